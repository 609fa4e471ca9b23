package com.garratra.hearing.ui.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.garratra.hearing.ui.fragment.NewsFragment;

public class TabPagerAdapter extends FragmentPagerAdapter {
    private String[] titles;

    public TabPagerAdapter(FragmentManager fm, String[] titles) {
        super(fm);
        this.titles = titles;
    }

    /**
     * Positions 0 to 4 each get NewsFragment.newInstance with the same index. Any other position
     * returns null, so titles after the fifth have no fragment.
     */
    @Override
    public Fragment getItem(int position) {
        Fragment fragment = null;
        switch (position) {
            case 0:
                fragment = NewsFragment.newInstance(0);
                break;
            case 1:
                fragment = NewsFragment.newInstance(1);
                break;
            case 2:
                fragment = NewsFragment.newInstance(2);
                break;
            case 3:
                fragment = NewsFragment.newInstance(3);
                break;
            case 4:
                fragment = NewsFragment.newInstance(4);
                break;
        }
        return fragment;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // titles also sets getCount, so the array's order is the tab order.
        return titles[position];
    }

    @Override
    public int getCount() {
        return titles.length;
    }
}
