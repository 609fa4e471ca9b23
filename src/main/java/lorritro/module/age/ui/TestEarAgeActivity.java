/*
 * Hosts the hearing test fragment and, when it reports request code 18310, replaces it with the
 * share fragment, passing the result bundle and its ENTER_TYPE through as arguments.
 */
package lorritro.module.age.ui;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;

import lorritro.library.common.base.old.BaseFragmentActivity;

import androidx.annotation.NonNull;

/**
 * 耳朵年龄测试 activity
 */
@Route(path = "/age/activity/create")
public class TestEarAgeActivity extends BaseFragmentActivity {

  @Override
  protected Fragment createFragment() {
    // The route resolves to EarAgeTestFragment.
    Object navigation = ARouter.getInstance().build("/age/fragment/test").navigation();
    return (Fragment) navigation;
  }

  @Override
  public void onResult(int requestCode, @NonNull Bundle result) {
    super.onResult(requestCode, result);
    if (requestCode == 18310) {
      replaceFragment(ARouter.getInstance().build("/age/fragment/share").with(result));
    }
  }
}
