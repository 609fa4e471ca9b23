/*
 * Robolectric tests for jobs on the Home and Mine tabs and on the Mine more screen, each run
 * against the local test backend started before every test. tab switches the main tabs to an index
 * and returns the view of the fragment that is then visible. versionCheck opens the more screen,
 * clicks its version row and returns the message shown in the dialog that follows. Each test that
 * needs a user logs in its own phone number first.
 */
package com.garratra.hearing.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.garratra.hearing.Backend;
import com.garratra.hearing.R;
import com.garratra.hearing.model.UserRepository;
import com.garratra.hearing.model.cache.PreferenceStore;
import com.garratra.hearing.ui.fragment.MineFragment;
import com.garratra.hearing.ui.old.activity.MineMoreActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Jobs of the Home and Mine tabs, from the main tabs as the app opens them (issue 14, items 5 to 8). */
@RunWith(RobolectricTestRunner.class)
public class MineTabJobsTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void server() throws Exception {
        Backend.start();
    }

    /**
     * The main looper is idled so the tab switch commits before visibility is checked; the first
     * visible fragment's view is returned, and an AssertionError is thrown if none is visible.
     */
    private static View tab(MainTabsActivity tabs, int index) {
        tabs.selectTab(index);
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment f : tabs.getSupportFragmentManager().getFragments()) if (f.isVisible()) return f.getView();
        throw new AssertionError("no tab " + index);
    }

    @Test
    public void theMineTabShowsHowManyTasksAreLeft() throws Exception {
        NewScreensTest.logIn("13800001501", "secret");
        // The stored count is set before the task is completed, so the tab cannot pass on a value
        // left over from earlier.
        PreferenceStore.setTaskInfo("000005"); // the last user's count
        UserRepository.getInstance().completeTask("read");
        // The task_read toast shows that the completion reached the app before the tab is opened.
        Backend.await(() -> app.getString(R.string.task_read).equals(ShadowToast.getTextOfLatestToast()));
        View mine = tab(Robolectric.buildActivity(MainTabsActivity.class).setup().get(), 3); // the reply comes later
        TextView task = mine.findViewById(R.id.my_task_tv);
        Backend.await(() -> "还有4个任务未完成".equals(task.getText().toString()));
    }

    @Test
    public void withoutADiscountHomeShowsNoEventButton() throws Exception {
        NewScreensTest.logIn("13800001502", "secret");
        View home = tab(Robolectric.buildActivity(MainTabsActivity.class).setup().get(), 0);
        // The discount flag is read from the server's reply, so the visibility check waits until
        // that reply has been stored.
        Backend.await(() -> !PreferenceStore.isDiscount());
        assertEquals(View.GONE, home.findViewById(R.id.main_huodong_button).getVisibility());
    }

    @Test
    public void theVersionRowChecksTheServersVersion() throws Exception {
        // The installed version gives the more_version_no message; raising versionCode to 20800
        // must give more_version_update, so the message depends on the installed code as compared
        // with the server's.
        assertEquals(app.getString(R.string.more_version_no), versionCheck());
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionCode = 20800;
        assertEquals(app.getString(R.string.more_version_update), versionCheck());
    }

    private static String versionCheck() throws InterruptedException {
        MineMoreActivity more = Robolectric.buildActivity(MineMoreActivity.class).setup().get();
        ListView rows = more.findViewById(R.id.listView);
        // Row 6 is the version row; its view comes from the adapter because performItemClick
        // passes the clicked view to the listener.
        rows.performItemClick(rows.getAdapter().getView(6, null, rows), 6, 6);
        TextView[] text = new TextView[1];
        // The array lets the lambda keep the text view it finds, and the wait ends only once the
        // dialog's confirm_content holds text.
        Backend.await(() -> (text[0] = ShadowDialog.getLatestDialog().findViewById(R.id.confirm_content)) != null
                && text[0].length() > 0);
        return text[0].getText().toString();
    }

    @Test
    public void sharingFromMineToTheHearingCirclePosts() throws Exception {
        NewScreensTest.logIn("13800001504", "secret");
        View mine = tab(Robolectric.buildActivity(MainTabsActivity.class).setup().get(), 3);
        mine.findViewById(R.id.share).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(7); // the board's app_circle entry
        Backend.await(() -> "发布成功".equals(ShadowToast.getTextOfLatestToast()));
    }
}
