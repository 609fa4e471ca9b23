/*
 * Hosts the fragment registered under /noise/fragment/test, built through ARouter with an int
 * ENTER_TYPE of 18150, which TestNoiseFragment reads in initViews.
 */
package lorritro.module.noise.ui;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;

import lorritro.library.common.base.old.BaseFragmentActivity;

@Route(path = "/noise/activity/test")
public class TestNoiseActivity extends BaseFragmentActivity {
    @Override
    protected Fragment createFragment() {
        return (Fragment) ARouter.getInstance()
                .build("/noise/fragment/test")
                .withInt("ENTER_TYPE", 18150)
                .navigation();
    }
}
