/*
 * Checks the reset form on the device, then posts the phone, new password and code. The server's
 * reply decides the outcome.
 */
package app.module.user.presenter;

import android.text.TextUtils;

import lorritro.library.common.retrofit.callback.ResponseCallback;
import lorritro.library.common.retrofit.entity.SimpleResponse;
import lorritro.library.common.util.ToastUtil;
import lorritro.module.user.model.UserModel;
import retrofit2.Call;

/** Sets a new password for a phone with the SMS code sent to it; a refusal is shown as sent. */
public class ForgetPasswordPresenter {
    private final ForgetPasswordView view;

    public ForgetPasswordPresenter(ForgetPasswordView view) {
        this.view = view;
    }

    /**
     * The checks run in order, and only the first one that fails is reported. For example, an
     * empty phone and an empty password show only showPhoneEmpty. A null password2 counts as a
     * mismatch. The code is not checked here.
     */
    public void resetPassword(String phone, String password, String password2, String code) {
        if (TextUtils.isEmpty(phone)) {
            view.showPhoneEmpty();
        } else if (TextUtils.isEmpty(password)) {
            view.showPasswordEmpty();
        } else if (!password.equals(password2)) {
            view.showPasswordMismatch();
        } else {
            UserModel.api().resetPassword(phone, password, code).enqueue(new ResponseCallback() {
                @Override
                public void onSuccess(SimpleResponse response) {
                    view.onResetSuccess();
                }

                @Override
                public void onFailure(int code, String msg, Call<SimpleResponse> call) {
                    // On refusal, the server's own message is shown, and the screen stays as it
                    // is.
                    ToastUtil.show(msg);
                }
            });
        }
    }
}
