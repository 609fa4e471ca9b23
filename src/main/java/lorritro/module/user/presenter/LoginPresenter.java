/*
 * Drives the login screen. Each login method checks its input in order and stops at the first
 * failure with a toast on the view. Otherwise it sends one request, whose result goes to a fresh
 * LoginCallback. The callback stores the returned user and reports success, failure or a network
 * error, and its onFinish tells the screen that the attempt has ended.
 */
package lorritro.module.user.presenter;

import android.text.TextUtils;

import com.galrafen.mvvm.presenter.BasePresenter;
import com.garratra.hearing.model.entity.UserInfo;

import lorritro.library.common.retrofit.callback.ObjectCallback;
import lorritro.library.common.retrofit.entity.MultiResponse;
import lorritro.library.common.util.ApiHostProvider;
import lorritro.module.user.model.UserModel;
import lorritro.module.user.ui.UserLoginActivity;
import retrofit2.Call;
import sharedata.AuthResult;

/**
 * Signs in by password, by SMS code or with a QQ/WeChat authorisation; the user the server
 * answers with is kept (UserInfo.saveToSpf) before the screen is told.
 */
public class LoginPresenter extends BasePresenter<UserLoginActivity> {
    private final UserLoginActivity view;
    /**
     * Built at construction through UserModel.api(), so each presenter has its own service.
     */
    private final UserModel.Api api = UserModel.api();

    public LoginPresenter(UserLoginActivity view) {
        this.view = view;
    }

    /**
     * The checks run in order: empty account, then not a phone number, then empty password. For
     * example, an empty account with an empty password shows only the account toast.
     */
    public void loginByPassword(String account, String password) {
        if (TextUtils.isEmpty(account)) {
            view.showAccountEmptyToast();
        } else if (!ApiHostProvider.isPhoneNumber(account)) {
            view.showInvalidPhoneToast();
        } else if (TextUtils.isEmpty(password)) {
            view.showPasswordEmptyToast();
        } else {
            api.login(account, password).enqueue(new LoginCallback());
        }
    }

    /**
     * Only emptiness is checked here, and an empty phone is reported before an empty code.
     */
    public void loginBySms(String phone, String code) {
        if (TextUtils.isEmpty(phone)) {
            view.showAccountEmptyToast();
        } else if (TextUtils.isEmpty(code)) {
            view.showCodeEmptyToast();
        } else {
            api.loginBySms(phone, code).enqueue(new LoginCallback());
        }
    }

    /** type "WX" or "QQ"; the authorisation's uid, accessToken and name (Umeng's keys) go along. */
    public void thirdLogin(AuthResult result, String type) {
        // Reads the "uid", "accessToken" and "name" keys from the result's map. A missing key is
        // sent as null, which Retrofit leaves out of the form.
        api.thirdLogin(type, result.getData().get("uid"), result.getData().get("accessToken"), result.getData().get("name")).enqueue(new LoginCallback());
    }

    private class LoginCallback extends ObjectCallback<UserInfo> {
        @Override
        public void onSuccess(UserInfo user) {
            // Saved before onLoginSucceeded, so the stored user is already in place when the
            // screen reacts.
            user.saveToSpf();
            view.onLoginSucceeded();
        }

        @Override
        public void onFailed(int code, String msg, Call<MultiResponse<UserInfo>> call) {
            // This branch treats -1 as a network failure; any other code shows the server's own
            // message.
            if (code == -1) {
                view.showNetworkErrorToast();
            } else {
                view.showErrorMessage(msg);
            }
        }

        @Override
        public void onFinish() {
            // Called after the success or failure handling, so the screen can end its waiting
            // state in one place.
            view.onLoginCompleted();
        }
    }
}
