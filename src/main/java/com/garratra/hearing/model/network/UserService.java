/*
 * Declares Retrofit endpoints for registration and login by password, SMS code or third-party
 * identity, profile reads and updates, portrait upload and password changes. Further endpoints
 * cover phone binding, sign-in, balances, family members, deal records, task rewards and the
 * startup advertisement. Form methods send each parameter as a named field; Body methods serialize
 * the given object.
 */
package com.garratra.hearing.model.network;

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

import java.util.List;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

public interface UserService {
    /**
     * gender is sent as an int, while birthday is a string whose format this interface does not
     * fix.
     */
    @FormUrlEncoded
    @POST("user/register")
    Call<MultiResponse<UserInfo>> userRegister(@Field("username") String name,
                                               @Field("password") String password,
                                               @Field("gender") int gender,
                                               @Field("birthday") String birthday,
                                               @Field("phone") String phone);

    /**
     * Password login sends phone and password; userPhoneLogin below sends the SMS code under
     * n_rand instead.
     */
    @FormUrlEncoded
    @POST("user/login")
    Call<MultiResponse<UserInfo>> userLogin(@Field("phone") String phone,
                                            @Field("password") String password);

    /**
     * n_rand carries the SMS code here and in confirmPhoneCode, resetPassword and boundPhone.
     */
    @FormUrlEncoded
    @POST("user/authcodeLogin")
    Call<MultiResponse<UserInfo>> userPhoneLogin(@Field("phone") String phone,
                                                 @Field("n_rand") String pinCode);

    @POST("user/thirdpartyRegister")
    Call<MultiResponse<UserInfo>> userLoginThird(@Body ThirdPartyInfo info);

    @POST("user/isDiscount")
    Call<SimpleResponse> isDiscount();

    /**
     * Logout, like getUserInfo, is a GET and carries no parameters.
     */
    @GET("user/logout")
    Call<SimpleResponse> userLogout();

    /**
     * Shares the path user/info with updateUserInfo; the HTTP method tells them apart, GET to read
     * and POST to update.
     */
    @GET("user/info")
    Call<MultiResponse<UserInfo>> getUserInfo();

    /**
     * Retrofit omits a Field whose value is null, so a null string leaves that profile field out
     * of the form, while gender is an int and is always sent.
     */
    @FormUrlEncoded
    @POST("user/info")
    Call<SimpleResponse> updateUserInfo(@Field("phone") String phone, @Field("id") String userId,
                                        @Field("gender") int gender,
                                        @Field("username") String name,
                                        @Field("address") String area,
                                        @Field("email") String email,
                                        @Field("birthday") String birthday,
                                        @Field("audiphone") String audiphone,
                                        @Field("auricle") String auricle
    );

    /**
     * Multipart request; the Part carries its own name and content type, so the caller builds it
     * with MultipartBody.Part.
     */
    @Multipart
    @POST("user/updateUserPortrait")
    Call<SimpleResponse> updateUserPortrait(@Part MultipartBody.Part portrait);

    /**
     * Sends the phone with both the old and the new password, the new one under the key password.
     */
    @FormUrlEncoded
    @POST("user/modifyPassword")
    Call<SimpleResponse> modifyPassword(@Field("phone") String phone,
                                        @Field("oldPassword") String oldPassword,
                                        @Field("password") String password);

    /**
     * type is sent as thirdpartyType and uuid as thirdpartyUid; unbindThird sends only the type.
     */
    @FormUrlEncoded
    @POST("user/boundThirdpartyUid")
    Call<SimpleResponse> bindThird(@Field("thirdpartyType") String type,
                                   @Field("thirdpartyUid") String uuid);

    @FormUrlEncoded
    @POST("user/unwrapThirdpartyUid")
    Call<SimpleResponse> unbindThird(@Field("thirdpartyType") String type);

    /**
     * Two overloads share this path; this one sends only the phone.
     */
    @FormUrlEncoded
    @POST("user/messages/authcode")
    Call<SimpleResponse> getPhoneCode(@Field("phone") String phone);

    /**
     * isVerifyPhone is sent as the text true or false.
     */
    @FormUrlEncoded
    @POST("user/messages/authcode")
    Call<SimpleResponse> getPhoneCode(@Field("phone") String phone,
                                      @Field("isVerifyPhone") boolean isVerify);

    @FormUrlEncoded
    @POST("user/bootUpInterstitials")
    Call<AdRsp> getAdvertisement(@Field("resolution") String resolution,
                                 @Field("deviceType") String deviceType,
                                 @Field("appVersions") int version);

    @FormUrlEncoded
    @POST("user/messages/boundPhoneAuthcode")
    Call<SimpleResponse> getBoundPhoneCode(@Field("phone") String phone);

    @FormUrlEncoded
    @POST("user/messages/acceptauthcode")
    Call<SimpleResponse> confirmPhoneCode(@Field("phone") String phone,
                                          @Field("n_rand") String pinCode);

    @FormUrlEncoded
    @POST("user/messages/resetPassword")
    Call<SimpleResponse> resetPassword(@Field("phone") String phone,
                                       @Field("password") String password,
                                       @Field("n_rand") String pinCode);

    /**
     * Only the code is sent; no phone field is part of this request.
     */
    @FormUrlEncoded
    @POST("user/messages/boundPhone")
    Call<MultiResponse<UserInfo>> boundPhone(@Field("n_rand") String pinCode);
    //签到
    @POST("user/signIn")
    Call<SimpleResponse> userSignIn(@Body SignInfo body);

    //查询余额
    @POST("user/queryAllAccount")
    Call<AccountResponse> getAllAccount();
    //查询当前用户的家庭成员
    @POST("user/person/findAll")
    Call<MultiResponse<List<FamilyInfo>>> getAllFamily();

    @POST("user/person/saveOrUpdate")
    Call<SimpleResponse> updateFamily(@Body FamilyPushInfo body);

    @FormUrlEncoded
    @POST("user/person/delete")
    Call<SimpleResponse> deleteFamily(@Field("id") String id);

    /**
     * Returns a plain list of strings wrapped in MultiResponse.
     */
    @POST("user/currentOperationInfo")
    Call<MultiResponse<List<String>>> getOperationInfo();

    @FormUrlEncoded
    @POST("user/queryDealRecord")
    Call<ListResponse<DealRecord>> getAccountDealRecord(@Field("accountID") String accountId);
    //设置任务状态
    @FormUrlEncoded
    @POST("user/taskRewards")
    Call<SimpleResponse> setTask(@Field("type") String type);
    //连续签到
    @POST("user/continuousSignIn")
    Call<SimpleResponse> getSignInDay();
    //幸运抽奖
    @POST("user/winPrize")
    Call<SimpleResponse> getRedPacket();
}
