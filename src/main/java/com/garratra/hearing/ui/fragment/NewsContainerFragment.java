/*
 * Hosts the news tabs: one page per title in the news_tab string array, built by TabPagerAdapter
 * and linked to the TabLayout so that tabs and swipes stay in step.
 */
package com.garratra.hearing.ui.fragment;

import com.google.android.material.tabs.TabLayout;
import androidx.viewpager.widget.ViewPager;

import com.garratra.hearing.R;
import com.garratra.hearing.base.BaseFragment;
import com.garratra.hearing.ui.adapter.TabPagerAdapter;

public class NewsContainerFragment extends BaseFragment {

    public static NewsContainerFragment newInstance() {
        return new NewsContainerFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_news_layout;
    }

    @Override
    protected void initViews() {
        String[] titles = getResources().getStringArray(R.array.news_tab);

        TabLayout tabLayout = findView(R.id.news_tab);
        ViewPager viewPager = findView(R.id.news_pager);
        viewPager.setAdapter(new TabPagerAdapter(getChildFragmentManager(), titles));
        // Keeping as many off-screen pages as there are tabs means switching between tabs does not
        // destroy and re-create their pages.
        viewPager.setOffscreenPageLimit(titles.length);
        tabLayout.setupWithViewPager(viewPager);
        viewPager.setCurrentItem(0);
    }

    @Override
    protected void initPresenter() {

    }
}
