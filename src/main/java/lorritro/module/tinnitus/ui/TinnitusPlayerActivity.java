/*
 * Hosts the plan player fragment, looked up by route, and passes the launching intent's ENTER_ID
 * to it unchanged. The activity finishes when the hosted fragment reports action code 18221.
 */
package lorritro.module.tinnitus.ui;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;

import lorritro.library.common.base.old.BaseFragmentActivity;

import androidx.annotation.Nullable;

@Route(path = "/tinnitus/activity/player")
public class TinnitusPlayerActivity extends BaseFragmentActivity {

    @Override
    protected Fragment createFragment() {
        String schemeId = getIntent().getStringExtra("ENTER_ID");
        // Navigating to a fragment route returns a new fragment instance instead of starting a
        // screen, hence the cast.
        return (Fragment) ARouter.getInstance().build("/tinnitus/fragment/player").withString("ENTER_ID", schemeId).navigation();
    }

    @Override
    public void onAction(int requestCode, @Nullable Bundle data) {
        super.onAction(requestCode, data);
        if (requestCode == 18221) {
            finish();
        }
    }
}
