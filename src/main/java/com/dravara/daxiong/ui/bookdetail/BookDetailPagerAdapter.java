/*
 * Feeds the detail screen's ViewPager from the activity's mFragments list and reads that list on
 * every call, so the page count and order follow it. Tab positions 0 and 1 in
 * BookDetailTabListener refer to the list's first two entries.
 */
package com.dravara.daxiong.ui.bookdetail;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

class BookDetailPagerAdapter extends FragmentStatePagerAdapter {

    final BookDetailActivity activity;

    BookDetailPagerAdapter(BookDetailActivity activity, FragmentManager fm) {
        super(fm);
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return activity.mFragments.size();
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return activity.mFragments.get(position);
    }
}
