/*
 * Runs the two server steps of sign-up for a RegisterView. verifyCode sends the phone number and
 * SMS code and, on success, moves the screen to step three; register then creates the account.
 * Both methods check their input first. Once a request is sent, they switch the loading indicator
 * on and let onFinish switch it off.
 */
package lorritro.module.user.presenter;

import android.text.TextUtils;

import com.galrafen.mvvm.presenter.BasePresenter;
import com.garratra.hearing.model.entity.UserInfo;

import lorritro.library.common.retrofit.callback.ObjectCallback;
import lorritro.library.common.retrofit.callback.ResponseCallback;
import lorritro.library.common.retrofit.entity.MultiResponse;
import lorritro.library.common.retrofit.entity.SimpleResponse;
import lorritro.library.common.util.ApiHostProvider;
import lorritro.module.user.model.UserModel;
import retrofit2.Call;

/**
 * Registration: the SMS code is checked (step 2 to 3), then the account is made with the phone
 * the code went to.
 */
public class RegisterPresenter extends BasePresenter<RegisterView> {
    private final RegisterView view;
    private final UserModel.Api api = UserModel.api();

    public RegisterPresenter(RegisterView view) {
        this.view = view;
    }

    /**
     * Checks the phone for emptiness and then for format; the code is passed on as given. An empty
     * phone shows only the empty-phone toast.
     */
    public void verifyCode(String phone, String code) {
        if (TextUtils.isEmpty(phone)) {
            view.showEmptyPhoneToast();
        } else if (!ApiHostProvider.isPhoneNumber(phone)) {
            view.showPhoneFormatError();
        } else {
            // Turned on only after validation passes, so rejected input never leaves the indicator
            // showing.
            view.onLoadingChanged(true);
            api.verifyCode(phone, code).enqueue(new ResponseCallback() {
                @Override
                public void onSuccess(SimpleResponse response) {
                    view.showStepThree();
                }

                @Override
                public void onFailure(int code, String msg, Call<SimpleResponse> call) {
                    // Every failure, whether from the server or the network, shows the same SMS
                    // message; code and msg are not used.
                    view.showSmsFailed();
                }

                @Override
                public void onFinish() {
                    view.onLoadingChanged(false);
                }
            });
        }
    }

    /**
     * password2 is the repeated entry and must match exactly, so "abc" and "abc " count as
     * different. An empty password is reported through the empty-account hint.
     */
    public void register(String name, String password, String password2, int gender, String birthday, String phone) {
        if (TextUtils.isEmpty(password)) {
            view.showEmptyAccountHint();
        } else if (!password.equals(password2)) {
            view.showPasswordMismatch();
        } else {
            view.onLoadingChanged(true);
            api.register(name, password, gender, birthday, phone).enqueue(new ObjectCallback<UserInfo>() {
                @Override
                public void onSuccess(UserInfo data) {
                    // The returned user is not stored here, unlike on login.
                    view.onRegisterSuccess();
                }

                @Override
                public void onFailed(int code, String msg, Call<MultiResponse<UserInfo>> call) {
                    // Any failure gives the same callback; the server's message is not passed to
                    // the screen.
                    view.onRegisterFailed();
                }

                @Override
                public void onFinish() {
                    view.onLoadingChanged(false);
                }
            });
        }
    }
}
