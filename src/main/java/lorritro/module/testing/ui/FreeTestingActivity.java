/*
 * Hosts a sequence of testing screens as fragments and keeps the music stream at full volume while
 * it is open. On first creation it broadcasts a pause request, records the current music volume,
 * raises it to the maximum and builds the opening fragment from a route. handleEvent then swaps
 * fragments or opens other screens according to event codes. originalVolume and audioManager are
 * set either by setMaxVolume or by initContent after recreation, and onDestroy reads them to put
 * the earlier volume back. One of those two paths must have run before onDestroy.
 */
package lorritro.module.testing.ui;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;

import lorritro.library.common.base.BaseFragmentActivity;
import lorritro.library.common.util.AppFileUtils;

@Route(path = "/testing/activity/free")
public class FreeTestingActivity extends BaseFragmentActivity {
    private int originalVolume;
    private AudioManager audioManager;

    @Override
    protected Fragment createFragment() {
        // The pause request goes out as an implicit broadcast, so every receiver registered for
        // this action gets it before the volume changes.
        sendBroadcast(new Intent("LORRITRO.ACTION.TINNITUS_SERVICE_PAUSE"));

        setMaxVolume();

        // On a fragment route, ARouter's navigation() returns the fragment instance rather than
        // starting a screen, which is why the result is cast to Fragment.
        return (Fragment) ARouter.getInstance().build("/noise/fragment/test").withInt("ENTER_TYPE", 18151).navigation();
    }

    @Override
    public void handleEvent(int eventCode, Object... params) {
        super.handleEvent(eventCode, params);
        // Event codes sent by the testing fragments
        switch (eventCode) {
            case 18013:
                showFragment(ARouter.getInstance().build("/testing/fragment/training"));
                break;
            case 18152:
                showFragment(ARouter.getInstance().build("/testing/fragment/freeOne"));
                break;
            case 18014:
                showFragment(ARouter.getInstance().build("/testing/fragment/freeTwo"));
                break;
            case 18015:
                showFragment(ARouter.getInstance().build("/testing/fragment/simply"));
                break;
            case 18281:
                // params[0] must be a String id: a call with no params throws
                // ArrayIndexOutOfBoundsException, and any other type throws ClassCastException.
                showFragment(ARouter.getInstance().build("/testing/fragment/bResult").withString("ENTER_ID", (String) params[0]));
                break;
            case 18016:
                ARouter.getInstance().build("/testing/activity/prepare").navigation();
                // Finishing this screen triggers its onDestroy, which puts the music volume back
                // to its earlier level.
                finish();
                break;
            case 18017:
                // The web page opens over this screen without finishing it, so the raised volume
                // stays in place.
                ARouter.getInstance().build("/common/web").withString("url", AppFileUtils.getWebUrl()).navigation();
                break;
        }
    }

    @Override
    protected void initContent(android.os.Bundle savedInstanceState) {
        super.initContent(savedInstanceState);
        // A recreated screen keeps its restored fragment, so createFragment does not run: the
        // volume from before the raise comes back from the saved state, and the old screen's
        // onDestroy restored it, so it is raised again.
        if (savedInstanceState != null) {
            audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
            originalVolume = savedInstanceState.getInt("originalVolume");
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC), 0);
        }
    }

    @Override
    protected void onSaveInstanceState(android.os.Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stores the level from before the raise, not the current maximum, so a recreated screen
        // restores the right volume.
        outState.putInt("originalVolume", originalVolume);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Flags 0 sets the level without showing the system volume panel.
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, originalVolume, 0);
    }

    public void setMaxVolume() {
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        // This must be read before the raise below; reading it afterwards would store the maximum,
        // and onDestroy would leave the volume at full.
        originalVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        int maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, maxVolume, 0);
    }
}
