/*
 * Tabbed news home page: the tab titles come from a string array, a pager adapter builds one page
 * per title, and the tab layout is linked to the pager so tabs and swipes stay in step.
 */
package lorritro.module.news.ui;

import android.os.Bundle;

import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.android.material.tabs.TabLayout;

import lorritro.library.common.base.old.BaseActivity;
import lorritro.module.news.NewsResources;
import lorritro.module.news.adapter.NewsMainPagerAdapter;

/**
 * (新闻主页)
 */
@Route(path = "/news/activity/pager")
public class NewsPagerActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return NewsResources.layout.activity_news_pager;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setTitle(NewsResources.string.news_title);
        ViewPager vp = findViewById(NewsResources.id.view_pager);
        TabLayout tab = findViewById(NewsResources.id.tab_layout);
        String[] titles = getResources().getStringArray(NewsResources.array.news_tabs);
        NewsMainPagerAdapter adapter = new NewsMainPagerAdapter(getSupportFragmentManager(), titles);
        vp.setAdapter(adapter);
        // Keeping as many offscreen pages as there are titles keeps every tab's page alive; e.g.
        // three tabs get a limit of three.
        vp.setOffscreenPageLimit(titles.length);
        tab.setupWithViewPager(vp);
        vp.setCurrentItem(0);
    }
}
