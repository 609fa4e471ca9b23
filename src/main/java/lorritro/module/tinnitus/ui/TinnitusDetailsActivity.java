/*
 * Shows a treatment's details page for the ENTER_ID taken from the launching intent. It turns the
 * page's event codes into routes to the plan, questionnaire, result, FAQ and audition pages.
 */
package lorritro.module.tinnitus.ui;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;

import lorritro.library.common.base.old.BaseFragmentActivity;

import org.jetbrains.annotations.NotNull;

@Route(path = "/tinnitus/activity/details")
public class TinnitusDetailsActivity extends BaseFragmentActivity {

    @Override
    protected Fragment createFragment() {
        // Null when the intent lacks ENTER_ID; the value is passed on as it is to the details
        // fragment.
        final String treatmentId = getIntent().getStringExtra("ENTER_ID");
        Fragment fragment = (Fragment) ARouter.getInstance()
                .build("/tinnitus/fragment/details")
                .withString("ENTER_ID", treatmentId)
                .navigation();
        return fragment;
    }

    @Override
    public void onFragmentEvent(int type, @NotNull Bundle bundle) {
        super.onFragmentEvent(type, bundle);
        switch (type) {
            case 18253:
                // 18253 comes from the audition fragment after a listen-test treatment is created.
                // Here it leads to the plan instead of closing.
                routeTo("/tinnitus/fragment/plan", 1);
                break;
            case 18301:
                routeTo("/testing/fragment/question", 1);
                break;
            case 182701:
                addFragment(ARouter.getInstance().build("/tinnitus/fragment/plan")
                        .with(bundle));
                break;
            case 182702:
                // Writes ENTER_TYPE 2 into the event's bundle before the bundle is handed to the
                // questionnaire page.
                bundle.putInt("ENTER_TYPE", 2);
                addFragment(ARouter.getInstance().build("/testing/fragment/question")
                        .with(bundle));
                break;
            case 182703:
                // Puts false under ENTER_TYPE; the creation flow opens this page with true.
                bundle.putBoolean("ENTER_TYPE", false);
                addFragment(ARouter.getInstance().build("/testing/fragment/aResult").with(bundle));
                break;
            case 182704:
                addFragment(ARouter.getInstance().build("/about/fragment/faq")
                        .withInt("ENTER_TYPE", 2));
                break;
            case 181702:
                addFragment(ARouter.getInstance().build("/tinnitus/fragment/audition")
                        .with(bundle));
                break;
        }
    }
}
