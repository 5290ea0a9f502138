/*
 * Displays one page of the buy-book section as a zoomable view. newInstance puts a zero-based
 * position into the arguments bundle, and onCreate copies it into a field. onCreateView then
 * inflates the page layout, hooks touches on the zoom layout, and loads the matching PNG from
 * assets into the container's background without blocking. The position has to be set through
 * newInstance before onCreate runs.
 */
package com.talbetro.summarizednamaj.fragments;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.talbetro.summarizednamaj.R;
import com.talbetro.summarizednamaj.utils.ZoomLayout;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

public class BuyBookPageFragment extends Fragment {

    private static final String ARG_POSITION = "position";
    private static final String ARG_PAGE_NO = "buybook_no";

    private View mainView;
    private int position;
    private int pageNo;

    /**
     * Android re-creates fragments through this no-argument constructor and restores the saved
     * arguments bundle, so state must travel in the bundle rather than in constructor parameters.
     */
    public BuyBookPageFragment(){

    }


    public static BuyBookPageFragment newInstance(int position, int pageNo){
        BuyBookPageFragment f = new BuyBookPageFragment();
        Bundle b = new Bundle();
        b.putInt(ARG_POSITION, position);
        b.putInt(ARG_PAGE_NO, pageNo);
        f.setArguments(b);
        return f;

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Throws if the fragment was built with the bare constructor, because getArguments() is
        // then null.
        position = getArguments().getInt(ARG_POSITION);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        System.out.println("Page setting : " + position);

        mainView = inflater.inflate(R.layout.layout_buy_book_page, null);

        final ZoomLayout zoomlayout = (ZoomLayout) mainView.findViewById(R.id.zoomLayout_buybook);

        zoomlayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                zoomlayout.init(getActivity());
                // Returning false leaves the event unconsumed, so the zoom layout's own touch
                // handling still runs after init.
                return false;
            }
        });

        final RelativeLayout relativeLayout = (RelativeLayout)mainView.findViewById(R.id.buy_book_container);
        // The page image comes from assets and is shown as the container's background
        String pageFileName = String.format("buybook_%1d.png", position+1);
        // The file name adds one to the zero-based position, and the %1d width is only a minimum:
        // position 0 gives buybook_1.png and position 11 gives buybook_12.png, with no zero
        // padding.
        ImageLoader.getInstance()
                .loadImage("assets://"+pageFileName, new SimpleImageLoadingListener(){
                    @Override
                    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                        super.onLoadingComplete(imageUri, view, loadedImage);

                        relativeLayout.setBackground(new BitmapDrawable(relativeLayout.getResources(), loadedImage));
                    }
                });

        return mainView;
    }
}
