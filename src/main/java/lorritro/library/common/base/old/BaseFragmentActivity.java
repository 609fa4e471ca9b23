/*
 * Base for screens that host a single fragment container. On a fresh start it fills the container
 * with createFragment. Later fragments come from ARouter postcards and are either swapped in place
 * or swapped while pushing a back stack entry named by the route path. Events from hosted code
 * arrive through onEvent, which handles the title event and then calls three empty hooks. A back
 * press goes first to FragmentUtils, then removes a fragment that does not match the top stack
 * entry, and only then runs the default pop.
 */
package lorritro.library.common.base.old;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.alibaba.android.arouter.facade.Postcard;
import com.galrafen.mvvm.presenter.BasePresenter;

import lorritro.library.common.ResourceIds;
import lorritro.library.common.util.FragmentUtils;

import annotation.NotNull;

public abstract class BaseFragmentActivity<T extends BasePresenter> extends BaseActivity<T>
        implements event.OnEventListener {
    @Override
    protected int getLayoutId() {
        return ResourceIds.Layouts.fragmentActivity;
    }
    @Override
    protected void initContent(Bundle savedInstanceState) {
        onInit(savedInstanceState);
    }
    /**
     * Fills the container; a screen that adds its first fragment itself overrides this.
     */
    protected void onInit(Bundle savedInstanceState) {
        // After a restore the fragment manager brings the old fragment back, so a new one is added
        // only on a fresh start or when the container came back empty.
        if (savedInstanceState == null || getSupportFragmentManager().findFragmentById(ResourceIds.Ids.fragmentContainer) == null) {
            getSupportFragmentManager()
                    .beginTransaction()
                    .add(ResourceIds.Ids.fragmentContainer, createFragment())
                    .commit();
        }
    }
    protected void popBackStackTo(String fragmentName, int flags) {
        getSupportFragmentManager().popBackStack(fragmentName, flags);
    }
    public Fragment getCurrentFragment() {
        return getSupportFragmentManager().findFragmentById(ResourceIds.Ids.fragmentContainer);
    }
    protected void popAllBackStack() {
        getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
    }
    @Override
    public void onEvent(int id, @NotNull Bundle bundle) {
        switch (id) {
            // For id 18000 the bundle is expected to hold the title under SET_TITLE; if the key is
            // missing, getCharSequence gives null and the title is cleared.
            case 18000:
                setTitle(bundle.getCharSequence("SET_TITLE"));
                invalidateOptionsMenu();
                break;
            default:
                break;
        }
        // The hook's names in the screens' versions; each screen overrides one.
        onResult(id, bundle);
        onFragmentEvent(id, bundle);
        onAction(id, bundle);
    }
    public void onResult(int requestCode, Bundle result) {
    }
    public void onFragmentEvent(int type, Bundle bundle) {
    }
    public void onAction(int requestCode, Bundle data) {
    }
    /**
     * Supplies the first fragment for the container; onInit calls it only when the container is
     * empty.
     */
    protected abstract Fragment createFragment();
    private void replaceFragment(Fragment fragment) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.replace(ResourceIds.Ids.fragmentContainer, fragment);
        // Once state has been saved, a plain commit throws IllegalStateException, so the change is
        // committed allowing state loss instead.
        if (fm.isStateSaved()) {
            ft.commitAllowingStateLoss();
        } else {
            ft.commit();
        }
    }
    protected void showFragment(Postcard postcard) {
        // ARouter's navigation() returns the object registered for the route, and it is cast to
        // Fragment for the container.
        replaceFragment((Fragment) postcard.navigation());
    }
    protected void replaceFragment(Postcard postcard) {
        showFragment(postcard);
    }
    protected void switchFragment(Postcard postcard) {
        showFragment(postcard);
    }
    protected void addFragment(Postcard postcard) {
        showFragmentWithBackStack(postcard);
    }
    /**
     * Shows the fragment of a route path: with 1 on the back stack, otherwise in place.
     */
    protected void routeTo(String path, int mode) {
        Postcard postcard = com.alibaba.android.arouter.launcher.ARouter.getInstance().build(path);
        // Any mode other than 1, including 0, replaces the fragment without adding a back stack
        // entry.
        if (mode == 1) {
            addFragment(postcard);
        } else {
            switchFragment(postcard);
        }
    }
    private void replaceFragmentWithBackStack(Fragment fragment, String backStackTag) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        // The same string is both the fragment's tag and the back stack entry name, and
        // onBackPressed compares the two to spot a fragment swapped in afterwards.
        ft.replace(ResourceIds.Ids.fragmentContainer, fragment, backStackTag);
        ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        ft.addToBackStack(backStackTag);
        if (fm.isStateSaved()) {
            ft.commitAllowingStateLoss();
        } else {
            ft.commit();
        }
    }
    /**
     * The route path becomes the back stack entry name (and the fragment's tag), so popBackStackTo
     * can unwind to it by path.
     */
    protected void showFragmentWithBackStack(Postcard postcard) {
        replaceFragmentWithBackStack((Fragment) postcard.navigation(), postcard.getPath());
    }
    @Override
    public void onBackPressed() {
        FragmentManager fm = getSupportFragmentManager();
        if (FragmentUtils.handleBackPressed(fm)) {
            return;
        }
        // Remove the shown fragment when it does not match the top back stack entry
        int backStackIndex = fm.getBackStackEntryCount() - 1;
        // Runs whenever there is a back stack entry: a fragment shown in place after it is not
        // undone by the pop.
        if (backStackIndex >= 0) {
            FragmentManager.BackStackEntry backStackEntry = fm.getBackStackEntryAt(backStackIndex);
            Fragment fragment = fm.findFragmentById(ResourceIds.Ids.fragmentContainer);
            // getName() is the route path set by showFragmentWithBackStack. A fragment later
            // replaced in place has a null tag, so it fails this match and is removed before the
            // pop.
            if (!backStackEntry.getName().equals(fragment.getTag())) {
                fm.beginTransaction()
                        .remove(fragment)
                        .commit();
            }
        }
        // The default handling then pops the top entry, or finishes the activity when the back
        // stack is empty.
        super.onBackPressed();
    }
}
