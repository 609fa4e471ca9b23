/*
 * Collects a real name and an amount for a withdrawal to the WeChat account passed in through
 * intent extras, and submits it through the fetcher. initViews reads the extras and shows the
 * account name and portrait. The withdraw button then triggers submitWithdraw, which validates the
 * inputs and calls withdraw with the stored openId. The button stays disabled while a request is
 * pending: success closes the screen with a toast, and failure re-enables the button and toasts
 * the returned message. The options menu opens the withdrawal record list.
 */
package lorritro.module.user.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.Glide;

import com.alibaba.android.arouter.launcher.ARouter;

import lorritro.library.common.base.BaseActivity;
import lorritro.library.common.retrofit.callback.SimpleCallback;
import lorritro.library.common.retrofit.entity.SimpleResponse;

import lorritro.library.common.util.DialogUtils;
import lorritro.library.common.util.ToastUtil;
import app.module.user.UserRes;
import app.module.user.model.NotificationFetcher;

@Route(path = "/user/activity/withdraw")
public class WithdrawActivity extends BaseActivity {
    private NotificationFetcher presenter;
    private EditText realNameEdit, amountEdit;
    /**
     * Set from the "openid" extra in loadWeChatInfo and sent unchanged with every withdraw
     * request; it is null if the extra is absent.
     */
    private String openId;

    @Override
    protected int getLayoutId() {
        return UserRes.LayoutRes.user_withdraw_layout;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setTitle(UserRes.StringRes.user_withdraw);
        realNameEdit = (EditText) findViewById(UserRes.IdRes.real_name_et);
        amountEdit = (EditText) findViewById(UserRes.IdRes.withdraw_amount_et);
        findViewById(UserRes.IdRes.withdraw_bt).setOnClickListener(this);
        // Created before any click can reach submitWithdraw, and released in onDestroy.
        presenter = new NotificationFetcher();
        loadWeChatInfo();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == UserRes.IdRes.withdraw_bt) {
            //提现
            submitWithdraw();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(UserRes.MenuRes.withdraw_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.release();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == UserRes.IdRes.withdraw_list) {
            ARouter.getInstance().build("/user/activity/withdrawRecord").navigation();
        }
        return super.onOptionsItemSelected(item);
    }

    // =============================================================================================
    // Other
    // =============================================================================================

    private void loadWeChatInfo() {
        String weChatName = getIntent().getStringExtra("name");
        String portrait = getIntent().getStringExtra("portrait");
        openId = getIntent().getStringExtra("openid");

        ((TextView) findViewById(UserRes.IdRes.wx_name_tv)).setText(weChatName);

        ImageView wxImageView = (ImageView) findViewById(UserRes.IdRes.wx_icon);
        // Glide loads the portrait extra asynchronously into the icon and binds the request to
        // this activity's lifecycle.
        Glide.with(this).load(portrait).into(wxImageView);
    }

    private void submitWithdraw() {
        String realName = realNameEdit.getText().toString().trim();
        String amount = amountEdit.getText().toString().trim();
        float fAmount;
        // Parsed only for the range check; the trimmed string, not the float, is what gets sent.
        try {
            fAmount = Float.parseFloat(amount);
        } catch (NumberFormatException e) {
            // An empty or malformed amount is treated as out of range
            fAmount = 0F;
        }

        // The name is checked before the amount, so only the first failing check shows its dialog.
        if (TextUtils.isEmpty(realName)) {
            DialogUtils.showMessageDialog(context, UserRes.StringRes.common_confirm_title, UserRes.StringRes.user_real_name_hint);
        } else if (fAmount < 0.3 || fAmount > 1000.0) {
            DialogUtils.showMessageDialog(context, UserRes.StringRes.common_confirm_title, UserRes.StringRes.user_withdraw_range);
        } else {
            final View withdrawButton = findViewById(UserRes.IdRes.withdraw_bt);
            // Blocks repeated taps from sending duplicate requests while this one is in flight.
            withdrawButton.setEnabled(false);
            presenter.withdraw(openId, amount, realName, new SimpleCallback() {
                @Override
                public void onSuccess(SimpleResponse simpleRsp) {
                    super.onSuccess(simpleRsp);
                    ToastUtil.show(UserRes.StringRes.user_withdraw_success);
                    finish();
                }

                @Override
                public void onFailure(int errorCode, String msg, retrofit2.Call<SimpleResponse> simpleRspCall) {
                    super.onFailure(errorCode, msg, simpleRspCall);
                    // Only failure re-enables the button; on success the activity finishes
                    // instead.
                    withdrawButton.setEnabled(true);
                    ToastUtil.show(msg);
                }
            });
        }
    }
}
