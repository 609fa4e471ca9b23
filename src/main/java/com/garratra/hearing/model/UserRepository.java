/*
 * Sits between screens and the user web service. Each public method sends one asynchronous request
 * through the UserService built in the constructor. It either hands the caller's callback straight
 * to that request or wraps it in an anonymous callback that first writes the result to local
 * storage. Login results go through saveUserLocally into SharedPreferences and the shared Realm,
 * and then to the push-tag manager. Accounts, deal records and family lists are upserted into
 * Realm, and the operation list becomes a six-character task code in PreferenceStore.
 */
package com.garratra.hearing.model;

import com.garratra.hearing.R;
import com.garratra.hearing.util.ApiClient;
import com.garratra.hearing.base.MyApplication;
import com.garratra.hearing.model.cache.PreferenceStore;
import com.garratra.hearing.model.entity.AccountInfo;
import com.garratra.hearing.model.entity.AccountResponse;
import com.garratra.hearing.model.entity.AdRsp;
import com.garratra.hearing.model.entity.DealRecord;
import com.garratra.hearing.model.entity.FamilyInfo;
import com.garratra.hearing.model.entity.FamilyPushInfo;
import com.garratra.hearing.model.entity.ListResponse;
import com.garratra.hearing.model.entity.MultiResponse;
import com.garratra.hearing.model.entity.SignInfo;
import lorritro.library.common.retrofit.entity.SimpleResponse;
import com.garratra.hearing.model.entity.ThirdPartyInfo;
import com.garratra.hearing.model.entity.UserInfo;
import com.garratra.hearing.model.network.UserService;
import com.garratra.hearing.model.network.ListCallback;
import com.garratra.hearing.model.network.MultiCallback;
import com.garratra.hearing.model.network.SimpleCallback;
import com.garratra.hearing.util.CommonUtils;

import io.realm.Realm;

import java.util.List;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UserRepository {

    /**
     * Declared volatile so that the double-checked read in getInstance never sees a repository
     * that is only partly built.
     */
    private static volatile UserRepository instance;
    private UserService userService;
    /**
     * Obtained on the thread that constructs the repository. Realm instances are bound to their
     * thread, so the save callbacks below must run on that same thread.
     */
    private Realm realm;

    public UserRepository() {
        // ApiClient turns the UserService interface into the object whose calls every method below
        // enqueues.
        this.userService = ApiClient.create(UserService.class);
        this.realm = Realm.getDefaultInstance();
    }

    public static UserRepository getInstance() {
        // The first check runs without the lock and keeps the common path cheap. The second check,
        // inside the lock, stops two threads that both saw null from each building a repository.
        if (instance == null) {
            synchronized (UserRepository.class) {
                if (instance == null) {
                    instance = new UserRepository();
                }
            }
        }

        return instance;
    }

    public void login(String name, String password,
                      final MultiCallback<UserInfo> callback) {
        // The anonymous wrapper handles the response first and only then reaches the caller's
        // callback.
        userService.userLogin(name, password).enqueue(new MultiCallback<UserInfo>() {

            @Override
            public void onData(UserInfo userInfo) {
                // The user is saved before the caller is called back, so the caller's onData
                // already finds the new user in SharedPreferences and Realm. phoneLogin and
                // thirdPartyLogin repeat the same three steps.
                saveUserLocally(userInfo);
                PushTagManager.getInstance().syncUserInfo(userInfo);
                callback.onData(userInfo);
            }

            @Override
            public void onError(int code, String desc) {
                // Server and network failures are forwarded unchanged and nothing is saved, so any
                // previously stored user stays in place.
                callback.onError(code, desc);
            }

            @Override
            public void onNetworkError(Call<MultiResponse<UserInfo>> call, Throwable throwable) {
                callback.onNetworkError(call, throwable);
            }
        });
    }

    /**
     * 手机快捷登录
     *
     * @param callback 结果回调
     */
    public void phoneLogin(String phone, String code,
                           final MultiCallback<UserInfo> callback) {
        userService.userPhoneLogin(phone, code).enqueue(new MultiCallback<UserInfo>() {

            @Override
            public void onData(UserInfo entity) {
                saveUserLocally(entity);
                PushTagManager.getInstance().syncUserInfo(entity);
                callback.onData(entity);
            }

            @Override
            public void onError(int code, String desc) {
                callback.onError(code, desc);
            }

            @Override
            public void onNetworkError(Call<MultiResponse<UserInfo>> call, Throwable throwable) {
                callback.onNetworkError(call, throwable);
            }
        });
    }

    /**
     * 第三方登录
     *
     * @param info 第三方登录信息
     */
    public void thirdPartyLogin(ThirdPartyInfo info,
                                final MultiCallback<UserInfo> callback) {
        userService.userLoginThird(info).enqueue(new MultiCallback<UserInfo>() {

            @Override
            public void onData(UserInfo userInfo) {
                saveUserLocally(userInfo);
                PushTagManager.getInstance().syncUserInfo(userInfo);
                callback.onData(userInfo);
            }

            @Override
            public void onError(int code, String desc) {
                callback.onError(code, desc);
            }

            @Override
            public void onNetworkError(Call<MultiResponse<UserInfo>> call, Throwable throwable) {
                callback.onNetworkError(call, throwable);
            }
        });
    }

    /**
     * Shared by every login path (the splash's auto-login too) and by fetchUserInfo, so a change
     * here affects all of them.
     */
    public void saveUserLocally(UserInfo userInfo) {
        // Writes the user to SharedPreferences first and then upserts the same object into Realm.
        // copyToRealmOrUpdate replaces a row with the same primary key instead of adding a second
        // one.
        userInfo.saveToSpf();

        // A manual transaction on the shared Realm field. It runs on whatever thread delivers the
        // network callback that calls this method.
        realm.beginTransaction();
        realm.copyToRealmOrUpdate(userInfo);
        realm.commitTransaction();
    }

    public void logout(final SimpleCallback callback) {
        userService.userLogout().enqueue(new SimpleCallback() {

            @Override
            public void onSuccess(SimpleResponse response) {
                // Local user data is cleared only after the server confirms the logout. On an
                // error or a network failure the stored user stays.
                UserInfo.removeInfo();
                callback.onSuccess(response);
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                callback.onError(errorCode, errorMessage);
            }

            @Override
            public void onNetworkError(Call<SimpleResponse> call, Throwable throwable) {
                callback.onNetworkError(call, throwable);
            }
        });
    }

    public void requestPhoneCodeWithFlag(String phone, boolean isRegister,
                                         SimpleCallback callback) {
        // The two phone-code requests differ only in the isRegister flag sent to the service. Both
        // hand the caller's callback straight to the request.
        userService.getPhoneCode(phone, isRegister).enqueue(callback);
    }

    public void requestPhoneCode(String phone, SimpleCallback callback) {
        userService.getPhoneCode(phone).enqueue(callback);
    }

    public void confirmPhoneCode(String phone, String code, SimpleCallback callback) {
        userService.confirmPhoneCode(phone, code).enqueue(callback);
    }

    public void register(String phone, String password, int type,
                         String invateCode, String code,
                         MultiCallback<UserInfo> callback) {
        // Unlike the login paths, a successful registration goes straight to the caller, with no
        // saveUserLocally and no push-tag sync.
        userService.userRegister(phone, password, type, invateCode, code)
                .enqueue(callback);
    }

    public void resetPassword(String userName, String phoneCode,
                              String newPassword, SimpleCallback callback) {
        userService.resetPassword(userName, phoneCode, newPassword).enqueue(callback);
    }

    public void modifyPassword(String oldPwd, String newPwd,
                               String type, SimpleCallback callback) {
        userService.modifyPassword(oldPwd, newPwd, type).enqueue(callback);
    }

    public void getAdvertisement(String id, String keyword, int type,
                                 Callback<AdRsp> callback) {
        // Takes a plain Callback<AdRsp> rather than the project's callback types, so the caller
        // handles the raw response and any failure itself.
        userService.getAdvertisement(id, keyword, type).enqueue(callback);
    }

    public void updatePortrait(MultipartBody.Part part,
                               SimpleCallback callback) {
        // Only uploads the image part. The locally stored portrait is not changed here.
        userService.updateUserPortrait(part).enqueue(callback);
    }

    /**
     * 用户签到
     */
    public void signIn(SignInfo signInfo, SimpleCallback callback) {
        userService.userSignIn(signInfo).enqueue(callback);
    }

    /**
     * 获取用户签到天数
     */
    public void getSignInDay(SimpleCallback callback) {
        userService.getSignInDay().enqueue(callback);
    }

    /**
     * 绑定第三方帐号
     *
     * @param type 第三方类型
     */
    public void bindThird(String type, String address, SimpleCallback callback) {
        userService.bindThird(type, address).enqueue(callback);
    }

    /**
     * 解绑第三方帐号
     *
     * @param type 第三方类型
     */
    public void unbindThird(String type, SimpleCallback callback) {
        userService.unbindThird(type).enqueue(callback);
    }

    /**
     * 从服务器获取最新用户信息并将其持久化到本地
     *
     * @param callback 结果回调
     */
    public void fetchUserInfo(final MultiCallback<UserInfo> callback) {
        userService.getUserInfo().enqueue(new MultiCallback<UserInfo>() {

            @Override
            public void onData(UserInfo userInfo) {
                // Refreshes local storage but, unlike the login paths, does not sync push tags.
                saveUserLocally(userInfo);
                callback.onData(userInfo);
            }

            @Override
            public void onError(int code, String desc) {
                callback.onError(code, desc);
            }

            @Override
            public void onNetworkError(Call<MultiResponse<UserInfo>> call, Throwable throwable) {
                callback.onNetworkError(call, throwable);
            }
        });
    }

    /**
     * 更新用户信息到服务器
     */
    public void updateUserInfo(UserInfo userInfo, SimpleCallback callback) {
        // The nine fields are passed by position, so their order must match the parameter list of
        // UserService.updateUserInfo. Local storage is not updated by this call.
        userService.updateUserInfo(userInfo.getPhone(), userInfo.getId(), userInfo.getGender(),
                userInfo.realmGet$username(), userInfo.getAddress(), userInfo.getEmail(),
                userInfo.getBirthday(), userInfo.getAudiphone(), userInfo.getAuricle())
                .enqueue(callback);
    }

    public void checkDiscount(SimpleCallback callback) {
        userService.isDiscount().enqueue(callback);
    }

    public void getRedPacket(SimpleCallback callback) {
        userService.getRedPacket().enqueue(callback);
    }

    public void getBoundPhoneCode(String phone, SimpleCallback callback) {
        userService.getBoundPhoneCode(phone).enqueue(callback);
    }

    public void bindPhone(String phone, MultiCallback<UserInfo> callback) {
        // The returned UserInfo goes to the caller as it is, and nothing is saved locally.
        userService.boundPhone(phone).enqueue(callback);
    }

    /**
     * 从服务器获取最新的账户信息并将其持久化到数据库中
     */
    public void fetchAccounts() {
        // Takes no callback. Results reach the rest of the app only through Realm and
        // PreferenceStore, and failures only as toasts.
        userService.getAllAccount().enqueue(new Callback<AccountResponse>() {

            @Override
            public void onResponse(Call<AccountResponse> call, Response<AccountResponse> response) {
                // Retrofit leaves body() null when the HTTP response was not successful. That case
                // gets the same network-unavailable toast as a transport failure.
                AccountResponse body = response.body();
                if (body == null) {
                    CommonUtils.showToast(MyApplication.getContext(),
                            MyApplication.getContext().getString(R.string.network_unavailable));
                    return;
                }
                // rspCode 0 marks success. Any other code shows the server's rspDesc text and
                // leaves the cached accounts unchanged.
                if (body.rspCode == 0) {
                    saveAccounts(body.getAccounts());
                } else {
                    CommonUtils.showToast(MyApplication.getContext(), body.rspDesc);
                }
            }

            @Override
            public void onFailure(Call<AccountResponse> call, Throwable throwable) {
                CommonUtils.showToast(MyApplication.getContext(),
                        MyApplication.getContext().getString(R.string.network_unavailable));
            }

        });
    }

    /**
     * 缓存账户信息
     */
    private void saveAccounts(final List<AccountInfo> accounts) {
        // All accounts are written in one transaction, so a reader sees either none or all of the
        // new rows.
        realm.executeTransaction(new Realm.Transaction() {

            @Override
            public void execute(Realm realm) {
                for (AccountInfo info : accounts) {
                    // Each account is stamped with the current user id from PreferenceStore before
                    // it is stored, which ties the cached rows to that user.
                    info.setUserId(PreferenceStore.getId());
                    // States 0, 1 and 2 choose which PreferenceStore id slot records this
                    // account's id. For example, an account with state 1 and id "a7" sets the
                    // red-packet id to "a7". Other states reach only Realm, and if two accounts
                    // share a state, the later one in the list wins.
                    switch (info.getState()) {
                        case 0:
                            PreferenceStore.setSurplusAmountId(info.getId());
                            break;

                        case 1:
                            PreferenceStore.setSurplusRedPacketId(info.getId());
                            break;

                        case 2:
                            PreferenceStore.setSurplusTingDouId(info.getId());
                            break;
                    }

                    realm.copyToRealmOrUpdate(info);
                }
            }
        });
    }

    /**
     * 从服务器获取最新交易明细并将其持久化到数据库中
     */
    public void fetchDealRecords(final String accountId, final ListCallback<DealRecord> callback) {
        // The caller's callback may be null. Every branch checks for that, so the call can also be
        // used just to refresh the cache.
        userService.getAccountDealRecord(accountId).enqueue(new ListCallback<DealRecord>() {
            @Override
            public void onDataLoaded(List<DealRecord> dealRecordList) {
                // The cache is written before the caller hears back, so a screen that reloads from
                // Realm in onDataLoaded sees the new rows.
                saveDealRecords(accountId, dealRecordList);

                if (callback != null) {
                    callback.onDataLoaded(dealRecordList);
                }
            }

            @Override
            public void onEmpty() {
                // An empty result writes nothing, so records cached earlier for this account are
                // kept.
                if (callback != null) {
                    callback.onEmpty();
                }
            }

            @Override
            public void onNetworkError(Call<ListResponse<DealRecord>> call,
                                       Throwable throwable) {
                if (callback != null) {
                    callback.onNetworkError(call, throwable);
                }
            }
        });
    }

    /**
     * 缓存交易明细
     */
    private void saveDealRecords(final String accountId, final List<DealRecord> records) {
        realm.executeTransaction(new Realm.Transaction() {

            @Override
            public void execute(Realm realm) {
                for (DealRecord record : records) {
                    // Each row gets the requested accountId, because that value is what links the
                    // row to its account locally.
                    record.setAccountId(accountId);
                    realm.copyToRealmOrUpdate(record);
                }
            }
        });
    }

    /**
     * 完成任务（分享、阅读）
     */
    public void completeTask(final String task) {
        // Takes no callback. The only visible result is a toast for two known task names.
        userService.setTask(task).enqueue(new SimpleCallback() {

            @Override
            public void onSuccess(SimpleResponse response) {
                // The base onSuccess runs first. Only the tasks "share" and "read" then show a
                // toast, and other task names finish silently.
                super.onSuccess(response);
                if (task.equals("share")) {
                    CommonUtils.showToast(MyApplication.getContext(), MyApplication.getContext().getString(R.string.task_share));
                } else if (task.equals("read")) {
                    CommonUtils.showToast(MyApplication.getContext(), MyApplication.getContext().getString(R.string.task_read));
                }
            }

            @Override
            public void onError(int code, String desc) {
                // 忽略错误
            }
        });
    }

    /**
     * 获取后台运营状况
     */
    public void fetchOperationInfo(final Runnable saved) {
        userService.getOperationInfo().enqueue(new MultiCallback<List<String>>() {

            @Override
            public void onData(List<String> info) {
                super.onData(info);
                // List.toString() joins the items into text of the form "[a, b, c]".
                // saveOperationCode then searches that text for each feature name as a substring.
                saveOperationCode(info.toString());
                // saved runs only from onData, and only after the task code is stored, so it can
                // read the new value.
                if (saved != null) saved.run();
            }
        });
    }

    /**
     * 根据运营信息生成任务开关编码并保存
     * 0: 开通签到
     * 1: 开通测听
     * 2: 开通听力圈
     * 3: 开通分享
     * 4: 开通新闻
     * 5: 未开通项的数量
     */
    public static void saveOperationCode(String info) {
        // count starts at the number of features and drops by one for each feature found. It
        // therefore stays within 0..5 and always fits in one digit.
        int count = 5;
        // Starts with every feature flag at '0' and the last slot at '5'. That is the same text as
        // the default in SettingsStore.getTaskInfo.
        char[] code = {'0', '0', '0', '0', '0', '5'};

        if (info.contains("签到")) {
            code[0] = '1';
            count--;
        }

        if (info.contains("测听")) {
            code[1] = '1';
            count--;
        }

        if (info.contains("听力圈")) {
            code[2] = '1';
            count--;
        }

        if (info.contains("分享")) {
            code[3] = '1';
            count--;
        }

        if (info.contains("新闻")) {
            code[4] = '1';
            count--;
        }

        // Character.forDigit turns the remaining count into its digit. For example, if only the
        // first and fourth names are found, the array ends as 1,0,0,1,0,3 and "100103" is stored.
        code[5] = Character.forDigit(count, 10);

        PreferenceStore.setTaskInfo(String.valueOf(code));
    }

    /**
     * 从服务器获取最新的亲友信息并将其持久化到数据库中
     */
    public void fetchFamily() {
        userService.getAllFamily().enqueue(new MultiCallback<List<FamilyInfo>>() {

            @Override
            public void onData(List<FamilyInfo> families) {
                super.onData(families);
                // A null or empty list writes nothing, so previously cached family rows stay as
                // they were.
                if (families != null && families.size() > 0) {
                    saveFamily(families);
                }
            }
        });
    }

    /**
     * 缓存亲友信息
     */
    private void saveFamily(final List<FamilyInfo> families) {
        realm.executeTransaction(new Realm.Transaction() {

            @Override
            public void execute(Realm realm) {
                // Upserts the whole list in one call. Rows for families missing from the list are
                // not removed.
                realm.copyToRealmOrUpdate(families);
            }

        });
    }

    /**
     * 根据服务器ID删除亲友
     */
    public void deleteFamily(final String id, final SimpleCallback callback) {
        // Only the server record is deleted. Any cached Realm row for this family is not touched
        // here.
        userService.deleteFamily(id).enqueue(callback);
    }

    /**
     * 更新亲友信息
     */
    public void updateFamily(FamilyPushInfo familyPushInfo, SimpleCallback callback) {
        userService.updateFamily(familyPushInfo).enqueue(callback);
    }

}
