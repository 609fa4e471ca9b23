/*
 * Builds the simplified home screen, where five tiles open other screens by router path and an
 * options menu offers contact, feedback, more and logout. Clicks on the tiles and on the contact
 * dialog's buttons are both handled in onViewClick. The contact dialog is built once on first use,
 * kept in dialog and shown again on later calls. Each of its two buttons dismisses it, then either
 * clears the cache or opens the phone dialer. Logout calls the server and, only on success,
 * restarts at the login screen in a new, cleared task.
 */
package lorritro.module.about.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;

import lorritro.library.common.arouter.RouteHelper;
import lorritro.library.common.base.old.BaseFragment;
import lorritro.library.common.retrofit.api.CommonApi;
import lorritro.library.common.retrofit.callback.ResponseCallback;
import lorritro.library.common.retrofit.entity.SimpleResponse;
import lorritro.module.about.AboutRes;

import retrofit2.Call;

@Route(path = "/about/fragment/simpleHome")
public class SimpleHomeFragment extends BaseFragment {
    /**
     * Stays null until the contact menu item is first chosen. The contact_* branches in
     * onViewClick depend on it, since those views exist only inside this dialog.
     */
    private AlertDialog dialog;

    ///////////////////////////////////////////////////////////////////////////
    // 生命周期
    ///////////////////////////////////////////////////////////////////////////

    @Override
    protected void initView(Bundle savedInstanceState) {
        setTitle(AboutRes.string.simple_home_title);
        // Without this call onCreateOptionsMenu is not invoked and the menu does not appear.
        setHasOptionsMenu(true);

        findView(AboutRes.id.home_testing).setOnClickListener(this);
        findView(AboutRes.id.home_noise).setOnClickListener(this);
        findView(AboutRes.id.home_aid).setOnClickListener(this);
        findView(AboutRes.id.home_members).setOnClickListener(this);
        findView(AboutRes.id.home_setting).setOnClickListener(this);
    }

    @Override
    protected int getLayoutId() {
        return AboutRes.layout.fragment_simple_home;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Adds the four items handled in onOptionsItemSelected.
        inflater.inflate(AboutRes.menu.menu_simple_home, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == AboutRes.id.menu_contact) {
            showContactDialog();
        } else if (item.getItemId() == AboutRes.id.menu_feedback) {
            openFeedback();
        } else if (item.getItemId() == AboutRes.id.menu_more) {
            RouteHelper.openMore();
        } else if (item.getItemId() == AboutRes.id.menu_logout) {
            navigateAfterLoad();
        }

        // Every item, whether handled above or not, is still passed to super, and its result is
        // returned.
        return super.onOptionsItemSelected(item);
    }


    @Override
    public void onViewClick(View view) {
        super.onViewClick(view);
        if (view.getId() == AboutRes.id.home_testing) {
            ARouter.getInstance().build("/testing/activity/prepare").navigation();
        } else if (view.getId() == AboutRes.id.home_noise) {
            ARouter.getInstance().build("/noise/activity/test").navigation();
        } else if (view.getId() == AboutRes.id.home_aid) {
            ARouter.getInstance().build("/aid/activity/aid").navigation();
        } else if (view.getId() == AboutRes.id.home_members) {
            ARouter.getInstance().build("/user/activity/memberList").navigation();
        } else if (view.getId() == AboutRes.id.home_setting) {
            ARouter.getInstance().build("/testing/activity/setting").navigation();
        } else if (view.getId() == AboutRes.id.contact_clear_cache) {
            dialog.dismiss();
            clearCacheData();
        } else if (view.getId() == AboutRes.id.contact_call) {
            dialog.dismiss();
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:01234567890"));
            // ACTION_DIAL only opens the dialer with the number filled in; the user still has to
            // place the call.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }
    }

    ///////////////////////////////////////////////////////////////////////////
    // 私有方法
    ///////////////////////////////////////////////////////////////////////////
    private void clearCacheData() {
        RouteHelper.clearCache();
    }

    private void openFeedback() {
        // ENTER_TYPE is sent as the boolean true here, while other screens in this module pass
        // ENTER_TYPE as an int.
        ARouter.getInstance().build("/user/activity/feedback")
                .withBoolean("ENTER_TYPE", true)
                .navigation();
    }

    private void navigateAfterLoad() {
        // onError and onFinish only defer to the base callback, so after a failed logout the user
        // stays on this screen.
        CommonApi.getInstance().logout(new ResponseCallback() {
            @Override
            public void onError(int code, String msg, Call<SimpleResponse> call) {
                super.onError(code, msg, call);
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }

            @Override
            public void onSuccess(SimpleResponse response) {
                super.onSuccess(response);
                // The main route is passed to the login route as ENTER_ID, and NEW_TASK with
                // CLEAR_TASK removes the existing activities so Back cannot return to the
                // logged-in screens.
                String screenId = getString(AboutRes.string.route_main);
                ARouter.getInstance().build(getString(AboutRes.string.route_login))
                        .withString("ENTER_ID", screenId)
                        .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK)
                        .navigation();
            }
        });
    }

    private void showContactDialog() {
        // The first call inflates the layout, wires both buttons to this fragment and caches the
        // dialog; later calls only show the cached one.
        if (dialog == null) {
            View view = LayoutInflater.from(context).inflate(AboutRes.layout.dialog_contact, null);
            view.findViewById(AboutRes.id.contact_clear_cache).setOnClickListener(this);
            view.findViewById(AboutRes.id.contact_call).setOnClickListener(this);
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setView(view);
            dialog = builder.create();
            dialog.show();
        } else {
            dialog.show();
        }
    }

}
