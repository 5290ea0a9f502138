package com.talbetro.summarizednamaj.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;

import com.talbetro.summarizednamaj.R;
import com.talbetro.summarizednamaj.adapters.BuyBookAdapters;

/**
 * A pager of the buy-book pages, opened from the home screen's menu.
 */
public class BuyBookActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buy_book);
        // getSupportActionBar() returns null when the theme has no action bar. The logo only shows
        // when both home display and logo use are enabled.
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setLogo(R.mipmap.ic_launcher);
        getSupportActionBar().setDisplayUseLogoEnabled(true);

        // The pager always holds exactly two buy-book pages.
        BuyBookAdapters buyBookAdapters = new BuyBookAdapters(getSupportFragmentManager(), 2);
        ViewPager buyBookViewPager = (ViewPager) findViewById(R.id.buy_book_pager);
        // The page count comes from the adapter. Layout and adapter must agree only on the pager
        // id.
        buyBookViewPager.setAdapter(buyBookAdapters);
    }
}
