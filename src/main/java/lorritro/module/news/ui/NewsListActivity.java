/*
 * Routed screen for the news list that hosts a single NewsListFragment, sets the news title after
 * the base view setup, and passes the launching intent's extras unchanged as the fragment's
 * arguments.
 */
package lorritro.module.news.ui;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.annotation.Route;

import lorritro.library.common.base.old.BaseFragmentActivity;
import lorritro.module.news.NewsResources;

/**
 * (新闻列表)
 */
@Route(path = "/news/activity/list")
public class NewsListActivity extends BaseFragmentActivity {

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setTitle(NewsResources.string.news_title);
    }

    @Override
    protected Fragment createFragment() {
        return NewsListFragment.newInstance(getIntent().getExtras());
    }
}
