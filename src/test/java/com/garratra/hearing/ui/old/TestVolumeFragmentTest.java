/*
 * Adds the headphone picker fragment to a bare FragmentActivity and waits until its
 * HorizontalListView adapter holds entries loaded from the test backend. It then checks that the
 * first child view has content.
 */
package com.garratra.hearing.ui.old;

import static org.junit.Assert.assertTrue;

import androidx.fragment.app.FragmentActivity;

import com.garratra.hearing.Backend;
import com.garratra.hearing.R;
import com.garratra.hearing.ui.old.fragment.TestVolumeFragment;
import com.garratra.hearing.ui.view.HorizontalListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The headphone picker opens and lists the headphone types calibrated for this device. */
@RunWith(RobolectricTestRunner.class)
public class TestVolumeFragmentTest {

    @Test
    public void listsTheCalibratedHeadphones() throws Exception {
        Backend.start();
        FragmentActivity host = Robolectric.setupActivity(FragmentActivity.class);
        TestVolumeFragment picker = new TestVolumeFragment();
        // commitNow attaches the fragment synchronously, so getView returns its view on the next
        // line.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, picker).commitNow();
        HorizontalListView headphones = picker.getView().findViewById(R.id.horListview_pic);
        // The list is filled only after a backend reply, so the test waits for a non-zero adapter
        // count before reading a child.
        Backend.await(() -> headphones.getAdapter().getCount() > 0);
        assertTrue(((android.view.ViewGroup) headphones.getChildAt(0)).getChildCount() > 0);
    }
}
