/*
 * Feeds a ViewPager a fixed number of BookPageFragment pages, set once by the constructor, each
 * with an empty title.
 */
package com.talbetro.summarizednamaj.adapters;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.talbetro.summarizednamaj.fragments.BookPageFragment;

public class BookPageAdapters extends FragmentStatePagerAdapter {

    /**
     * Page count; the pager asks getItem only for positions 0 to count - 1.
     */
    private int count;

    public BookPageAdapters(FragmentManager fm, int count) {
        super(fm);
        this.count = count;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return "";
    }


    @Override
    public int getCount() {
        return count;
    }

    @Override
    public Fragment getItem(int position) {
        // A fresh fragment per call, with the position as both arguments, so page 3 gets
        // newInstance(3, 3).
        return BookPageFragment.newInstance(position, position);
    }

}
