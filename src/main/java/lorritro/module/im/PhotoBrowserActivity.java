/*
 * Image-browsing activity that returns layout id 0 and sets up no views.
 */
package lorritro.module.im;

import android.os.Bundle;

import lorritro.library.common.base.old.BaseActivity;

/**
 * 图片浏览
 */
public class PhotoBrowserActivity extends BaseActivity {
    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {

    }
}
