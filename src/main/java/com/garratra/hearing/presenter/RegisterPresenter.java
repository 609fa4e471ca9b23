/*
 * Drives a sign-up screen through UserRepository: it requests a phone code, confirms that code,
 * then validates the password and registers the user before chaining into a login. Each step is a
 * separate call from the view. The presenter keeps no state between the steps besides its view and
 * repository references. Results reach the view only through the repository callbacks.
 */
package com.garratra.hearing.presenter;

import android.text.TextUtils;

import com.garratra.hearing.contract.UserInfoContract;
import com.garratra.hearing.model.UserRepository;
import com.garratra.hearing.model.entity.MultiResponse;
import lorritro.library.common.retrofit.entity.SimpleResponse;
import com.garratra.hearing.model.entity.UserInfo;
import com.garratra.hearing.model.network.MultiCallback;
import com.garratra.hearing.model.network.SimpleCallback;

import retrofit2.Call;

public class RegisterPresenter implements UserInfoContract.UserInfoPresenter {
    private UserInfoContract.UserInfoView view;
    private UserRepository dataManager;

    public RegisterPresenter(UserInfoContract.UserInfoView registerView) {
        dataManager = UserRepository.getInstance();

        view = registerView;
        view.setPresenter(this);
    }

    @Override
    public void start() {
        // do nothing
    }

    @Override
    public void loadUserInfo(final String phone) {
        // Same 11-character length rule as the other phone checks; editability is turned on before
        // the request and back off on a server or network error.
        if (TextUtils.isEmpty(phone) || phone.length() != 11) {
            view.showLoading();
        } else {
            view.setEditable(true);
            // Passes true as the flag, where PhoneVerifyPresenter passes false.
            dataManager.requestPhoneCodeWithFlag(phone, true, new SimpleCallback() {
                @Override
                public void onSuccess(SimpleResponse data) {
                    view.hideLoading();
                }

                @Override
                public void onError(int code, String message) {
                    super.onError(code, message);
                    view.setEditable(false);
                }

                @Override
                public void onNetworkError(Call<SimpleResponse> call, Throwable t) {
                    super.onNetworkError(call, t);
                    view.setEditable(false);
                }
            });
        }    
    }

    @Override
    public void updateAvatar(String phone, String code) {
        // Only emptiness is checked here, not the 11-character length; the code goes to
        // confirmPhoneCode only when both values are non-empty.
        if (TextUtils.isEmpty(phone)) {
            view.showLoading();
        } else {
            if (TextUtils.isEmpty(code)) {
                view.showPermissionDenied();
            } else {
                dataManager.confirmPhoneCode(phone, code, new SimpleCallback() {
                    @Override
                    public void onSuccess(SimpleResponse data) {
                        view.showEmptyInfo();
                    }
                });
            }
        }
    }

    @Override
    public void saveUserInfo(final String phone, final String password, String repeat, 
                             int gender, String nickname, final String portrait) {
        // Checks run in order, so the first failing one decides the view call: an empty password,
        // then one shorter than six characters ("abc12" fails, "abc123" passes), then a mismatch
        // with repeat. The phone is not validated in this method.
        if (TextUtils.isEmpty(password)) {
            // Empty password
            view.showNameError();
        } else if (password.length() < 6) {
            // Password length less than 6
            view.showPhoneError();
        } else if (!password.equals(repeat)) {
            // Password mismatched
            view.showUpdateSuccess();
        } else {
            // Saving is enabled before the request; the network-error branch or the login()
            // callbacks set it back to false.
            view.setSaveEnabled(true);

            dataManager.register(phone, password, gender, nickname, portrait, new MultiCallback<UserInfo>() {
                @Override
                public void onData(UserInfo data) {
                    // portrait and password are declared final so this callback can pass them on
                    // to login() as its account and password arguments.
                    login(portrait, password);
                }

                @Override
                public void onNetworkError(Call<MultiResponse<UserInfo>> call, Throwable t) {
                    view.showAvatarPicker();
                    view.setSaveEnabled(false);
                }
            });
        }
    }

    /**
     * Both outcomes reset the save flag before showing their result.
     */
    private void login(String account, String password) {
        dataManager.login(account, password, new MultiCallback<UserInfo>() {
            @Override
            public void onData(UserInfo data) {
                view.setSaveEnabled(false);
                view.showSaveFailure();
            }

            @Override
            public void onNetworkError(Call<MultiResponse<UserInfo>> call, Throwable t) {
                view.setSaveEnabled(false);
                view.showUserDetails();
            }
        });
    }
}
