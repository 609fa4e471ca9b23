/*
 * Creates one NewsListFragment per title. The tab position is passed as ENTER_TYPE, which
 * NewsListPresenter turns into a news category, so the order of the titles must match that
 * mapping.
 */
package lorritro.module.news.adapter;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import lorritro.module.news.ui.NewsListFragment;

/**
 * One news list per tab; ENTER_TYPE gives the list its tab (category) index.
 */
public class NewsMainPagerAdapter extends FragmentPagerAdapter {
    private final String[] titles;

    public NewsMainPagerAdapter(FragmentManager fm, String[] titles) {
        // With this behaviour only the visible page's fragment is resumed, and the other pages
        // held by the pager stay started.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.titles = titles;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        Bundle args = new Bundle();
        // The position is the only argument, so page 0 gets ENTER_TYPE 0, which is the tab that
        // also loads the recommend banner.
        args.putInt("ENTER_TYPE", position);
        return NewsListFragment.newInstance(args);
    }

    @Override
    public int getCount() {
        return titles.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }
}
