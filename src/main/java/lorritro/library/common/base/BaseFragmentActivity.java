package lorritro.library.common.base;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.alibaba.android.arouter.facade.Postcard;

import lorritro.library.common.ResourceIds;

/**
 * The newer fragment host: one container filled by createFragment(), fragments swapped by
 * showFragment(Postcard). Fragment events arrive at onEvent: 18000 sets the title, every event
 * then goes to handleEvent (and onMessage, the other version's name) with the bundle as its one
 * parameter.
 */
public abstract class BaseFragmentActivity extends BaseActivity implements event.OnEventListener {

    @Override
    protected int getLayoutId() {
        return ResourceIds.Layouts.fragmentActivity;
    }

    @Override
    protected void initContent(Bundle savedInstanceState) {
        // A restored fragment stays; a new one is added only to an empty container.
        if (getSupportFragmentManager().findFragmentById(ResourceIds.Ids.fragmentContainer) == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(ResourceIds.Ids.fragmentContainer, createFragment())
                    .commit();
        }
    }

    protected abstract Fragment createFragment();

    protected void showFragment(Postcard postcard) {
        FragmentManager fm = getSupportFragmentManager();
        fm.beginTransaction()
                .replace(ResourceIds.Ids.fragmentContainer, (Fragment) postcard.navigation())
                .commitAllowingStateLoss();
    }

    @Override
    public void onEvent(int id, Bundle bundle) {
        if (id == 18000) {
            setTitle(bundle.getCharSequence("SET_TITLE"));
        }
        handleEvent(id, bundle);
    }

    public void handleEvent(int eventCode, Object... params) {
        onMessage(eventCode, params);
    }

    public void onMessage(int eventCode, Object... params) {
    }
}
