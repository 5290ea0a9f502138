package com.talbetro.summarizednamaj.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;

import com.talbetro.summarizednamaj.R;
import com.talbetro.summarizednamaj.adapters.OurTalkPageAdapters;

/**
 * A pager of the "our talk" pages, opened from the home screen's menu.
 */
public class OurTalkActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_our_talk);
        // Without an action bar in the theme, getSupportActionBar() returns null. Home display and
        // logo use must both be enabled for the logo to show.
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setLogo(R.mipmap.ic_launcher);
        getSupportActionBar().setDisplayUseLogoEnabled(true);

        // The pager always holds exactly three "our talk" pages.
        OurTalkPageAdapters ourTalkPageAdapters = new OurTalkPageAdapters(getSupportFragmentManager(), 3);
        ViewPager ourTalkViewPager = (ViewPager) findViewById(R.id.our_talk_pager);
        ourTalkViewPager.setAdapter(ourTalkPageAdapters);
    }
}
