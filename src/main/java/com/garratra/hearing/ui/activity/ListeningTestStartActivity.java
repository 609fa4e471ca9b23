/*
 * Runs the setup steps before a listening test inside one fragment container: choosing the tester,
 * the headset, a noise check and the test mode. Each step fragment is given stepHandler, and a
 * message whose what is a step code swaps that step's fragment in, pushes it on the back stack and
 * records the step. A back-stack listener maps whichever fragment is visible back to its step when
 * the user goes back, so currentStep, the title and the options menu stay in line with the screen.
 */
package com.garratra.hearing.ui.activity;


import com.alibaba.android.arouter.facade.annotation.Route;
import com.garratra.hearing.AppConfig;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import com.garratra.hearing.R;
import com.garratra.hearing.base.ToolbarActivity;
import com.garratra.hearing.ui.fragment.AudioSettings;
import com.garratra.hearing.ui.fragment.ChooseModeFragment;
import com.garratra.hearing.ui.fragment.ChooseTesterFragment;
import com.garratra.hearing.ui.fragment.NoiseTestFragment;

@Route(path = "/testing/activity/prepare")
public class ListeningTestStartActivity extends ToolbarActivity {
    /**
     * Step codes double as Message.what values for stepHandler and as values of currentStep;
     * family selection uses -1, the same value currentStep starts with.
     */
    public static final int STEP_HEADSET = 0;
    public static final int STEP_NOISE_TEST = 1;
    public static final int STEP_CHOOSE_MODE = 2;
    public static final int STEP_FAMILY_SELECT = -1;

    private int currentStep = -1;
    /**
     * Created with no Looper argument while the activity is built, so it handles messages on the
     * main thread and its fragment transactions run on the UI thread; a what value matching no
     * case is ignored.
     */
    private Handler stepHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case STEP_FAMILY_SELECT:
                    // A new fragment instance is built on every message, so sending the same step
                    // twice pushes a second copy rather than reusing the first.
                    showFragment(ChooseTesterFragment.newInstance(stepHandler));
                    setStep(STEP_FAMILY_SELECT);
                    break;
                case STEP_HEADSET:
                    showFragment(AudioSettings.newInstance(stepHandler));
                    setStep(STEP_HEADSET);
                    break;
                case STEP_NOISE_TEST:
                    showFragment(NoiseTestFragment.newInstance(stepHandler));
                    setStep(STEP_NOISE_TEST);
                    break;
                case STEP_CHOOSE_MODE:
                    showFragment(ChooseModeFragment.newInstance(stepHandler));
                    setStep(STEP_CHOOSE_MODE);
                    break;
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_stack;
    }

    @Override
    protected void initContent() {
        // The title and currentStep are set before the first fragment appears because the
        // back-stack listener does not fire for this initial add.
        setStep(STEP_FAMILY_SELECT);

        Fragment fragment = ChooseTesterFragment.newInstance(stepHandler);
        // Added without addToBackStack, so it stays as the bottom screen that every pop eventually
        // returns to.
        getSupportFragmentManager().beginTransaction().add(R.id.simple_fragment, fragment).commit();
        getSupportFragmentManager().addOnBackStackChangedListener(new FragmentManager.OnBackStackChangedListener() {
            @Override
            public void onBackStackChanged() {
                // After a push or a pop, the fragment now in the container decides the step; a
                // fragment of any other type leaves currentStep unchanged.
                Fragment shown = getSupportFragmentManager().findFragmentById(R.id.simple_fragment);
                if (shown instanceof ChooseTesterFragment) {
                    setStep(STEP_FAMILY_SELECT);
                } else if (shown instanceof AudioSettings) {
                    setStep(STEP_HEADSET);
                } else if (shown instanceof NoiseTestFragment) {
                    setStep(STEP_NOISE_TEST);
                } else if (shown instanceof ChooseModeFragment) {
                    setStep(STEP_CHOOSE_MODE);
                }
            }
        });
    }

    @Override
    protected void loadData() {

    }

    /**
     * Replace rather than add, so only one step fragment is attached at a time; the back-stack
     * entry lets Back restore the previous step, after which onBackStackChanged resets the title.
     */
    void showFragment(Fragment fragment) {
        FragmentTransaction ftb = getSupportFragmentManager().beginTransaction();
        ftb.replace(R.id.simple_fragment, fragment);
        ftb.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        ftb.addToBackStack(null);
        ftb.commit();
    }

    /**
     * invalidateOptionsMenu makes onPrepareOptionsMenu run again with the new currentStep; a value
     * outside the four codes still changes currentStep but keeps the old title.
     */
    public void setStep(int step) {
        currentStep = step;
        invalidateOptionsMenu();
        switch (step) {
            case STEP_FAMILY_SELECT:
                setTitle(R.string.listening_family_select);
                break;
            case STEP_HEADSET:
                setTitle(R.string.choose_headset);
                break;
            case STEP_NOISE_TEST:
                setTitle(R.string.test_noise_title);
                break;
            case STEP_CHOOSE_MODE:
                setTitle(R.string.choose_mode);
                break;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.buy_headset:
                Intent intent = new Intent(context, EShopActivity.class);
                // The shop page is reached through the app's server base URL plus a product-detail
                // path with a fixed goods_id query.
                intent.putExtra("START_URL", AppConfig.SERVER_URL + "/tlyht/user/resources/tmpl/product_detail.html?goods_id=8a2bbc5955fe67e9015668a7c4b25f49");
                startActivity(intent);
                break;
        }
        // Every item, including buy_headset, is still passed on to the base class.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflate = getMenuInflater();
        inflate.inflate(R.menu.test_start_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // The buy-headset entry shows only during the headset step; e.g. when Back pops the noise
        // test and AudioSettings is visible again, the listener sets step 0 and this makes the
        // entry reappear.
        if (currentStep == STEP_HEADSET) {
            menu.findItem(R.id.buy_headset).setVisible(true);
        } else {
            menu.findItem(R.id.buy_headset).setVisible(false);
        }
        return super.onPrepareOptionsMenu(menu);
    }
}
