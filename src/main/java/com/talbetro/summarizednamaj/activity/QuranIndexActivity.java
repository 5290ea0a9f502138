/*
 * Lists 40 index rows as images and, on a tap, opens MainActivity at the page that row stands for.
 * init builds the entries in display order and hands them to an IndexAdapter. The click listener
 * maps the tapped position back to the same list to get the page index. Like the typed jump in
 * IndexActivity, it stores the page through PageIndexPreferences and passes it as the "PAGE_NO"
 * extra. Here the stored number is used as is, with no one subtracted.
 */
package com.talbetro.summarizednamaj.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.talbetro.summarizednamaj.R;
import com.talbetro.summarizednamaj.adapters.IndexAdapter;
import com.talbetro.summarizednamaj.model.Index;
import com.talbetro.summarizednamaj.sharedpreferences.PageIndexPreferences;

import java.util.ArrayList;

public class QuranIndexActivity extends AppCompatActivity {

    /**
     * The list view that shows the index rows; set in init from the activity_quran_index layout.
     */
    private ListView mLvQuranIndex;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quran_index);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setLogo(R.mipmap.ic_launcher);
        getSupportActionBar().setDisplayUseLogoEnabled(true);
        init();
    }
    /**
     * Must run after setContentView, because it looks up lv_index in that layout.
     */
    private void init() {
        // Final so the click listener can capture it. Row position i in the list view is entry i
        // here, so the order of the adds is the order on screen.
        final ArrayList<Index> quranIndexArrayList = new ArrayList<>();

        // Each entry pairs the page index to open with the drawable shown for its row. Several
        // rows share a page; for example, the second and third entries both open 64.
        quranIndexArrayList.add(new Index(60,R.drawable.namaj_index_01));
        quranIndexArrayList.add(new Index(64,R.drawable.namaj_index_02));
        quranIndexArrayList.add(new Index(64,R.drawable.namaj_index_03));
        quranIndexArrayList.add(new Index(51,R.drawable.namaj_index_04));
        quranIndexArrayList.add(new Index(52,R.drawable.namaj_index_05));
        quranIndexArrayList.add(new Index(52,R.drawable.namaj_index_06));
        quranIndexArrayList.add(new Index(53,R.drawable.namaj_index_07));
        quranIndexArrayList.add(new Index(28,R.drawable.namaj_index_08));
        quranIndexArrayList.add(new Index(50,R.drawable.namaj_index_09));
        quranIndexArrayList.add(new Index(50,R.drawable.namaj_index_10));
        quranIndexArrayList.add(new Index(32,R.drawable.namaj_index_11));
        quranIndexArrayList.add(new Index(40,R.drawable.namaj_index_12));
        quranIndexArrayList.add(new Index(48,R.drawable.namaj_index_13));
        quranIndexArrayList.add(new Index(61,R.drawable.namaj_index_14));
        quranIndexArrayList.add(new Index(56,R.drawable.namaj_index_15));
        quranIndexArrayList.add(new Index(59,R.drawable.namaj_index_16));
        quranIndexArrayList.add(new Index(62,R.drawable.namaj_index_17));
        quranIndexArrayList.add(new Index(63,R.drawable.namaj_index_18));
        quranIndexArrayList.add(new Index(65,R.drawable.namaj_index_19));
        quranIndexArrayList.add(new Index(65,R.drawable.namaj_index_20));
        quranIndexArrayList.add(new Index(66,R.drawable.namaj_index_21));
        quranIndexArrayList.add(new Index(66,R.drawable.namaj_index_22));
        quranIndexArrayList.add(new Index(67,R.drawable.namaj_index_23));
        quranIndexArrayList.add(new Index(67,R.drawable.namaj_index_24));
        quranIndexArrayList.add(new Index(68,R.drawable.namaj_index_25));
        quranIndexArrayList.add(new Index(68,R.drawable.namaj_index_26));
        quranIndexArrayList.add(new Index(69,R.drawable.namaj_index_27));
        quranIndexArrayList.add(new Index(69,R.drawable.namaj_index_28));
        quranIndexArrayList.add(new Index(70,R.drawable.namaj_index_29));
        quranIndexArrayList.add(new Index(71,R.drawable.namaj_index_30));
        quranIndexArrayList.add(new Index(71,R.drawable.namaj_index_31));
        quranIndexArrayList.add(new Index(56,R.drawable.namaj_index_32));
        quranIndexArrayList.add(new Index(55,R.drawable.namaj_index_33));
        quranIndexArrayList.add(new Index(50,R.drawable.namaj_index_34));
        quranIndexArrayList.add(new Index(50,R.drawable.namaj_index_35));
        quranIndexArrayList.add(new Index(51,R.drawable.namaj_index_36));
        quranIndexArrayList.add(new Index(51,R.drawable.namaj_index_37));
        quranIndexArrayList.add(new Index(58,R.drawable.namaj_index_38));
        quranIndexArrayList.add(new Index(49,R.drawable.namaj_index_39));
        // Last of the 40 entries, so valid click positions run from 0 to 39.
        quranIndexArrayList.add(new Index(10,R.drawable.namaj_index_40));



        mLvQuranIndex = (ListView) findViewById(R.id.lv_index);
        // List type 0 is only stored on the adapter; its getView draws just the row image from
        // each entry's drawable id.
        IndexAdapter itemsAdapter = new IndexAdapter(this, quranIndexArrayList, 0);
        mLvQuranIndex.setAdapter(itemsAdapter);
        mLvQuranIndex.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // Tapping the eighth row gives position 7, which is Index(28, namaj_index_08), so
                // pageIndex is 28.
                Index quranIndex = quranIndexArrayList.get(position);
                // Passed on unchanged as the page to open, unlike the typed number in
                // IndexActivity, which has one subtracted.
                int pageIndex = quranIndex.getIndexNo();
                // Saved before MainActivity starts and also sent as the PAGE_NO extra.
                PageIndexPreferences.getInstance(getApplicationContext())
                        .savePageIndex(pageIndex);
                Bundle bundle = new Bundle();
                bundle.putInt("PAGE_NO", pageIndex);
                Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
    }
}
