package com.talbetro.summarizednamaj.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;

import com.talbetro.summarizednamaj.R;
import com.talbetro.summarizednamaj.adapters.BookPageAdapters;
import com.talbetro.summarizednamaj.sharedpreferences.PageIndexPreferences;

/**
 * The reader: a pager of the book's pages, opened at the "PAGE_NO" extra or, without it, at the
 * page saved in PageIndexPreferences.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setLogo(R.mipmap.ic_launcher);
        getSupportActionBar().setDisplayUseLogoEnabled(true);

        // The book has 72 pages, numbered 0 to 71.
        BookPageAdapters bookPageAdapters = new BookPageAdapters(getSupportFragmentManager(), 72);
        ViewPager bookViewPager = (ViewPager) findViewById(R.id.book_pager);
        bookViewPager.setAdapter(bookPageAdapters);
        // An explicit PAGE_NO extra wins over the saved page. Indices are zero-based, so book page
        // 5 is index 4 and shows page_05.png.
        int pageNo = getIntent().getIntExtra("PAGE_NO",
                PageIndexPreferences.getInstance(getApplicationContext()).getPageIndex());
        // This must come after setAdapter, because without an adapter there is nothing to select.
        // ViewPager clamps an out-of-range index into 0..71.
        bookViewPager.setCurrentItem(pageNo);
    }
}
