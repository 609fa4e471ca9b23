/*
 * Drives the common screen bases in Robolectric: SchemeFilterActivity turning a lorritro link into
 * a routed start, BaseFragmentActivity's add, switch, back and title event through the Host and
 * Page helpers, and SmsCountDownTimer's button. The tests advance the main looper by hand, since
 * fragment transactions and timer ticks are posted to it.
 */
package lorritro.library.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.launcher.ARouter;

import lorritro.library.common.arouter.SchemeFilterActivity;
import lorritro.library.common.base.old.BaseFragmentActivity;
import lorritro.library.common.widget.SmsCountDownTimer;
import lorritro.module.user.ui.UserLoginActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The lorritro bases as the module screens use them. */
@RunWith(RobolectricTestRunner.class)
public class LorritroBasesTest {

    /** A link is routed to the screen at its path, with its query as extras, and the filter closes. */
    @Test
    public void schemeLinkOpensItsRoute() {
        // The URI path picks the route, and the query parameter becomes a string extra of the same
        // name.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("lorritro://app/user/activity/login?ENTER_ID=/about/activity/simpleHome"));
        SchemeFilterActivity filter = Robolectric.buildActivity(SchemeFilterActivity.class, link).setup().get();
        Intent next = shadowOf(filter).getNextStartedActivity();
        assertEquals(UserLoginActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("/about/activity/simpleHome", next.getStringExtra("ENTER_ID"));
        assertTrue(filter.isFinishing());
    }

    /** A fragment shown in place over one on the back stack goes away on back, as the tinnitus flow does. */
    @Test
    public void backAfterSwitchShowsTheEarlierFragment() {
        // Both paths map to the blank Page class, so building either one gives a fragment with no
        // layout of its own.
        LogisticsCenter.routes().put("/t/headset", Page.class);
        LogisticsCenter.routes().put("/t/testing", Page.class);
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        // This is the fragment from createFragment, which back must bring back.
        Fragment first = host.getCurrentFragment();
        host.add("/t/headset");
        host.switchTo("/t/testing");
        // Fragment transactions are posted to the main looper, and idling runs them before back
        // and before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        host.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(first, host.getCurrentFragment());
        assertEquals(1, host.getSupportFragmentManager().getFragments().size());
        // event 18000 (a fragment's setTitle) is the screen's title
        Bundle title = new Bundle();
        title.putCharSequence("SET_TITLE", "Plan");
        host.onEvent(18000, title);
        assertEquals("Plan", ((TextView) host.findViewById(R.id.toolbar_title)).getText().toString());
    }

    /** The SMS code button is disabled while counting and enabled again, with its label, at the end. */
    @Test
    public void codeButtonComesBackAfterItsCount() {
        Button button = new Button(RuntimeEnvironment.getApplication());
        SmsCountDownTimer timer = new SmsCountDownTimer(3000, 1000, button, "Get code", "%ds");
        timer.start();
        // At 1.5 s into a 3 s count with 1 s ticks, the button is still disabled and shows the
        // format filled with the 2 seconds left.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertFalse(button.isEnabled());
        assertEquals("2s", button.getText().toString());
        // At 4.5 s the count has ended, so the button is enabled and its label is restored.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(button.isEnabled());
        assertEquals("Get code", button.getText().toString());
    }

    /**
     * Host's first fragment comes from createFragment. add and switchTo turn a path into an
     * ARouter postcard for the base's addFragment and switchFragment.
     */
    public static class Host extends BaseFragmentActivity {
        @Override
        protected Fragment createFragment() {
            return new Page();
        }

        void add(String path) {
            addFragment(ARouter.getInstance().build(path));
        }

        void switchTo(String path) {
            switchFragment(ARouter.getInstance().build(path));
        }
    }

    /**
     * Returns a bare View, so the page needs no layout resource.
     */
    public static class Page extends Fragment {
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            return new View(inflater.getContext());
        }
    }
}
