/*
 * Signs users in by password, by phone code, or through WeChat, Weibo or QQ authorization with the
 * UMShareAPI library. Each path ends in a UserRepository request whose outcome drives progress and
 * result calls on the view. The third-party path has three stages: an authorize method stores the
 * share API and activity and starts OAuth, authListener turns the returned map into a
 * ThirdPartyInfo, and fetchPlatformInfo adds name and gender before loginThirdParty submits it.
 * fetchPlatformInfo relies on shareApi and activity having been set by an authorize call first.
 * Progress is shown when a login request starts and hidden in every callback of those requests.
 */
package com.garratra.hearing.presenter;

import android.app.Activity;
import android.text.TextUtils;

import com.garratra.hearing.contract.ThirdPartyLoginContract;
import com.garratra.hearing.model.UserRepository;
import com.garratra.hearing.model.cache.PreferenceStore;
import com.garratra.hearing.model.entity.MultiResponse;
import lorritro.library.common.retrofit.entity.SimpleResponse;
import com.garratra.hearing.model.entity.ThirdPartyInfo;
import com.garratra.hearing.model.entity.UserInfo;
import com.garratra.hearing.model.network.MultiCallback;
import com.garratra.hearing.model.network.SimpleCallback;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

import retrofit2.Call;

public class ThirdPartyLoginPresenter implements ThirdPartyLoginContract.ThirdPartyLoginPresenter {
    /**
     * activity and shareApi hold the first non-null values passed to setShareContext and are read
     * later by fetchPlatformInfo.
     */
    private Activity activity;
    private ThirdPartyLoginContract.ThirdPartyLoginView view;
    private UserRepository dataManager;
    /**
     * Rebuilt on each successful authorization; the same object is then filled in by
     * fetchPlatformInfo and sent by loginThirdParty.
     */
    private ThirdPartyInfo thirdPartyInfo;
    private UMShareAPI shareApi;
    /**
     * Receives the OAuth result for every authorize call, and the platform it reports selects
     * which map keys are read.
     */
    private UMAuthListener authListener = new UMAuthListener() {
        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            view.setProgressVisible(true);

            thirdPartyInfo = new ThirdPartyInfo();
            // Each supported platform supplies its user id under its own key (openid or uid) plus
            // an access_token, and the type string tags which platform the info came from.
            switch (platform) {
            case WEIXIN:
                thirdPartyInfo.setUid(data.get("openid"));
                thirdPartyInfo.setToken(data.get("access_token"));
                thirdPartyInfo.setType("WX");
                break;
            case SINA:
                thirdPartyInfo.setUid(data.get("uid"));
                thirdPartyInfo.setToken(data.get("access_token"));
                thirdPartyInfo.setType("WB");
                break;
            case QQ:
                thirdPartyInfo.setUid(data.get("uid"));
                thirdPartyInfo.setToken(data.get("access_token"));
                thirdPartyInfo.setType("QQ");
                break;
            default:
                // Any other platform ends here, so no profile is fetched, no login is made, and
                // the progress shown above stays visible.
                return;
            }
            
            // The platform is passed on so that fetchPlatformInfo requests profile data from the
            // same service.
            fetchPlatformInfo(thirdPartyInfo, platform);
        }

        @Override
        public void onError(SHARE_MEDIA platform, int i, Throwable throwable) {
            view.showWelcome();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int i) {
            view.showLogout();
        }
    };

    public ThirdPartyLoginPresenter(ThirdPartyLoginContract.ThirdPartyLoginView authView) {
        dataManager = UserRepository.getInstance();

        view = authView;
        view.setPresenter(this);
    }
    
    @Override
    public void start() {
        // do nothing
    }

    @Override
    public void loginWithPassword(String account, String password) {
        // The account is checked before the password, so an empty account alone decides the result
        // even when the password is also empty.
        if (TextUtils.isEmpty(account)) {
            // Empty phone number or user name
            view.showLoading();
        } else if (TextUtils.isEmpty(password)) {
            // Empty password
            view.hideLoading();
        } else {
            view.setProgressVisible(true);
            // password is captured as effectively final so the success callback can store it once
            // login data arrives.
            dataManager.login(account, password, new MultiCallback<UserInfo>() {
                @Override
                public void onData(UserInfo data) {
                    PreferenceStore.setPassword(password); // the splash's next auto-login
                    view.setProgressVisible(false);
                    view.showFailure();
                }
                
                @Override
                public void onError(int code, String message) {
                    super.onError(code, message);
                    view.setProgressVisible(false);
                    view.showCancel();
                }

                @Override
                public void onNetworkError(Call<MultiResponse<UserInfo>> call, Throwable t) {
                    super.onNetworkError(call, t);
                    view.setProgressVisible(false);
                    view.showCancel();
                }
            });
        }
    }

    @Override
    public void checkAccount(final String account) {
        // As in the other phone checks, only emptiness and an exact length of 11 characters are
        // tested.
        if (TextUtils.isEmpty(account) || account.length() != 11) {
            view.showLoading();
        } else {
            view.setLoginEnabled(true);
            dataManager.requestPhoneCode(account, new SimpleCallback() {
                @Override
                public void onSuccess(SimpleResponse data) {
                    view.showBindSuccess();
                }

                @Override
                public void onError(int code, String message) {
                    super.onError(code, message);
                    view.setLoginEnabled(false);
                }

                // Unlike onError, this branch neither calls the base handler nor disables login;
                // it only reports the failure.
                @Override
                public void onNetworkError(Call call, Throwable t) {
                    view.showBindFailure();
                }
            });
        }
    }

    @Override
    public void bindAccount(final String account, final String code) {
        if (TextUtils.isEmpty(account) || account.length() != 11) {
            view.showLoading();
        } else {
            // An empty code stops before any request; otherwise the phone and code go to
            // phoneLogin.
            if (TextUtils.isEmpty(code)) {
                view.showSuccess();
            } else {
                view.setProgressVisible(true);
                dataManager.phoneLogin(account, code, new MultiCallback<UserInfo>() {
                    @Override
                    public void onData(UserInfo data) {
                        view.setProgressVisible(false);
                        view.showFailure();
                    }

                    @Override
                    public void onError(int code, String message) {
                        view.setProgressVisible(false);
                        view.showCancel();
                    }

                    @Override
                    public void onNetworkError(Call<MultiResponse<UserInfo>> call, Throwable t) {
                        view.setProgressVisible(false);
                        view.showCancel();
                    }
                });
            }
        }
    }

    /**
     * Final step of the third-party path, reached from fetchPlatformInfo once the name and gender
     * have been set.
     */
    private void loginThirdParty(ThirdPartyInfo info) {
        dataManager.thirdPartyLogin(info, new MultiCallback<UserInfo>() {
            @Override
            public void onData(UserInfo data) {
                view.setProgressVisible(false);
                view.showFailure();
            }

            @Override
            public void onError(int code, String message) {
                view.setProgressVisible(false);
                view.showCancel();
            }

            @Override
            public void onNetworkError(Call<MultiResponse<UserInfo>> call, Throwable t) {
                view.setProgressVisible(false);
                view.showCancel();
            }
        });
    }

    /**
     * Each field is set only while it is still null, so later authorize calls keep the first API
     * and activity even when they pass new ones.
     */
    private void setShareContext(UMShareAPI api, Activity target) {
        if (shareApi == null) {
            shareApi = api;
        }
        if (activity == null) {
            activity = target;
        }
    }

    @Override
    public void authorizeWeibo(UMShareAPI api, Activity target) {
        setShareContext(api, target);
        // Starts OAuth with SHARE_MEDIA.QQ; the result arrives in authListener, which branches on
        // the platform it reports.
        api.doOauthVerify(target, SHARE_MEDIA.QQ, authListener);
    }

    @Override
    public void authorizeWechat(UMShareAPI api, Activity target) {
        setShareContext(api, target);
        // Starts OAuth with SHARE_MEDIA.SINA, handled by the same authListener.
        api.doOauthVerify(target, SHARE_MEDIA.SINA, authListener);
    }

    @Override
    public void authorizeQq(UMShareAPI api, Activity target) {
        setShareContext(api, target);
        // Starts OAuth with SHARE_MEDIA.WEIXIN, handled by the same authListener.
        api.doOauthVerify(target, SHARE_MEDIA.WEIXIN, authListener);
    }

    /**
     * Uses the stored shareApi and activity, so an authorize method must have run first; within
     * this class it is called only from authListener.
     */
    public void fetchPlatformInfo(final ThirdPartyInfo info, SHARE_MEDIA platform) {
        shareApi.getPlatformInfo(activity, platform, new UMAuthListener() {
            @Override
            public void onComplete(SHARE_MEDIA platform, int i, Map<String, String> data) {
                switch (platform) {
                case WEIXIN:
                    info.setUsername(data.get("nickname"));
                    // WeChat and Weibo map a value of "1" to gender "0" and anything else to "1",
                    // so for example sex "2" gives "1".
                    if (data.get("sex").equals("1")) {
                        info.setGender("0");
                    } else {
                        info.setGender("1");
                    }
                    break;
                case SINA:
                    info.setUsername(data.get("screen_name"));
                    if (data.get("gender").equals("1")) {
                        info.setGender("0");
                    } else {
                        info.setGender("1");
                    }
                    break;
                case QQ:
                    info.setUsername(data.get("screen_name"));
                    // QQ compares the gender against a text literal instead of "1", with the same
                    // 0/1 output mapping.
                    if (data.get("gender").equals("男")) {
                        info.setGender("0");
                    } else {
                        info.setGender("1");
                    }
                    break;
                }
                
                // Login is sent only after the profile fields are filled; a platform outside the
                // three cases is sent with no name or gender set.
                loginThirdParty(info);
            }

            @Override
            public void onError(SHARE_MEDIA platform, int i, Throwable throwable) {
                // Profile errors and cancels hide the progress here, unlike the matching
                // authListener callbacks, which run before progress is shown.
                view.setProgressVisible(false);
                view.showWelcome();
            }

            @Override
            public void onCancel(SHARE_MEDIA platform, int i) {
                view.setProgressVisible(false);
                view.showLogout();
            }
        });
    }
}
