/*
 * Keeps a single int page index in a private SharedPreferences file through one lazily created
 * shared instance. savePageIndex writes it under a fixed key and getPageIndex reads it back,
 * giving 0 when nothing has been saved.
 */
package com.talbetro.summarizednamaj.sharedpreferences;

import android.content.Context;
import android.content.SharedPreferences;

public class PageIndexPreferences {

    private final String PAGE_INDEX_PREFERENCES = "LQ_27_H_PAGE_INDEX_PREF";
    private final String PAGE_INDEX_KEY = "Page_Index";

    private Context mContext;
    private static PageIndexPreferences pageIndexPreferences;

    private PageIndexPreferences(Context context){
        mContext = context;
    }

    /**
     * The instance is built on the first call and keeps that call's context; any context passed
     * later is ignored.
     */
    public static PageIndexPreferences getInstance(Context context){
        if(pageIndexPreferences == null){
            pageIndexPreferences = new PageIndexPreferences(context);
        }
        return pageIndexPreferences;
    }


    public void savePageIndex(int pageIndex){

      SharedPreferences.Editor editor = mContext.getSharedPreferences(PAGE_INDEX_PREFERENCES, Context.MODE_PRIVATE).edit();
        editor.putInt(PAGE_INDEX_KEY, pageIndex);
        // commit writes synchronously, so the value is stored before this method returns.
        editor.commit();
    }

    public int getPageIndex(){

        SharedPreferences prefs = mContext.getSharedPreferences(PAGE_INDEX_PREFERENCES, Context.MODE_PRIVATE);
        return prefs.getInt(PAGE_INDEX_KEY, 0);
    }
}
