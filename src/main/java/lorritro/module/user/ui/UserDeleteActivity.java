/*
 * Account deletion screen: it shows a tips text with an inline link to the deletion agreement
 * page, a cancel button that only closes the screen, and a confirm button that sends the delete
 * request through a UserModel. When the request succeeds a dialog appears, and dismissing it
 * closes the screen. The model is kept in a field so onDestroy can cancel a request that is still
 * running.
 */
package lorritro.module.user.ui;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;

import lorritro.library.common.base.old.BaseActivity;
import lorritro.library.common.retrofit.callback.ResponseCallback;
import lorritro.library.common.retrofit.entity.SimpleResponse;
import lorritro.library.common.util.DialogUtils;
import lorritro.module.user.R;
import lorritro.module.user.model.UserModel;

/**
 * 注销账号
 */
@Route(path = "/user/activity/delete")
public class UserDeleteActivity extends BaseActivity {

    private UserModel deleteModel;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_delete;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setTitle(R.string.user_delete_title);
        // 取消注销
        findViewById(R.id.delete_cancel).setOnClickListener(this);
        // 确定注销
        findViewById(R.id.delete_confirm).setOnClickListener(this);

        // The link covers a fixed character range of the localized tips text, from 20 up to but
        // not including 26. The resource string must therefore be at least 26 characters long or
        // setSpan throws, and any edit to that string must keep the linked words at those
        // positions.
        TextView tips = findViewById(R.id.delete_tips);
        SpannableStringBuilder tipsSpan = new SpannableStringBuilder();
        tipsSpan.append(getText(R.string.user_delete_tips));
        tipsSpan.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                // 跳转注销协议页面
                ARouter.getInstance().build("/common/web")
                        .withString("url", "https://www.service.example/user/resources/log-off.html")
                        .navigation();
            }
        }, 20, 26, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Uses the same range as the ClickableSpan, so only the clickable characters take the link
        // color.
        tipsSpan.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.link_color)), 20, 26, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tips.setText(tipsSpan);
        // Without LinkMovementMethod the TextView does not pass touches to the ClickableSpan, and
        // tapping the link would do nothing.
        tips.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    public void doClick(View view) {
        super.doClick(view);
        if (view.getId() == R.id.delete_cancel) {
            // 取消注销
            finish();
        } else if (view.getId() == R.id.delete_confirm) {
            // 确定注销
            requestDeleteAccount();
        }
    }

    private void requestDeleteAccount() {
        // A new model is created on each confirm tap, and the field holds the latest one so
        // onDestroy can cancel it.
        deleteModel = new UserModel();
        deleteModel.deleteAccount(new ResponseCallback() {
            @Override
            public void onSuccess(SimpleResponse response) {
                super.onSuccess(response);

                // 注销成功
                showDeleteSuccessDialog();
            }
        });
    }

    private void showDeleteSuccessDialog() {
        // Finishing in the dismiss listener, not on the button, closes the screen however the
        // dialog goes away.
        DialogUtils.showDialog(context, R.string.user_delete_success_title, R.string.user_delete_success_message, R.string.common_confirm, new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (deleteModel != null) {
            deleteModel.cancel();
        }
    }
}
