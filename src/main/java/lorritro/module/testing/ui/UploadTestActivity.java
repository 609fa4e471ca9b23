package lorritro.module.testing.ui;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;

import lorritro.library.common.base.BaseFragmentActivity;

@Route(path = "/testing/activity/upload")
public class UploadTestActivity extends BaseFragmentActivity {
    @Override
    protected Fragment createFragment() {
        // The fragment comes from its router path, and navigation() returns Object, hence the
        // cast.
        return (Fragment) ARouter.getInstance().build("/testing/fragment/upload").navigation();
    }

    @Override
    public void onMessage(int str, Object... what) {
        super.onMessage(str, what);
        switch (str) {
            // The first argument is the fragment's bundle; its ENTER_ID is passed on. finish() drops this screen from the
            // back stack.
            case 18244: {
                String id = ((android.os.Bundle) what[0]).getString("ENTER_ID");
                ARouter.getInstance().build("/testing/activity/result").withString("ENTER_ID", id).navigation();
                finish();
                break;
            }
        }
    }
}
