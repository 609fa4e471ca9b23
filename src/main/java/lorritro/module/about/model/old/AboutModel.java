/*
 * Sends the about module's network requests through a single Retrofit-created Api held by a lazily
 * created singleton. Each public method builds the matching call and enqueues it with the caller's
 * callback, so results arrive asynchronously and nothing is stored here. The three code methods
 * post the same code and phone fields to three different paths, with flag added only on the formal
 * path.
 */
package lorritro.module.about.model.old;

import com.garratra.hearing.base.MyApplication;
import com.garratra.hearing.model.entity.AdRsp;
import com.garratra.hearing.model.entity.UserInfo;

import java.util.List;

import lorritro.library.common.retrofit.RetrofitClient;
import lorritro.library.common.retrofit.callback.ObjectCallback;
import lorritro.library.common.retrofit.callback.ResponseCallback;
import lorritro.library.common.retrofit.entity.MultiResponse;
import lorritro.library.common.retrofit.entity.SimpleResponse;
import lorritro.module.about.entity.ChannelImg;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

/**
 * The about module's requests: SMS codes sent after the image captcha (formal, shop or plain), the
 * splash ad, the channel images and the signed-in user.
 */
public class AboutModel {
    /**
     * Created on the first getInstance(). Because the method is synchronized, concurrent first
     * calls still produce one instance.
     */
    private static AboutModel instance;
    /**
     * Built from MyApplication's context, so the model keeps no reference to any activity.
     */
    private final Api api = RetrofitClient.getInstance(MyApplication.getContext()).create2(Api.class);

    public static synchronized AboutModel getInstance() {
        if (instance == null) {
            instance = new AboutModel();
        }
        return instance;
    }

    /** flag true: a phone to register or bind; false: a registered phone (password reset). */
    public void submitFormalCode(String code, String phone, boolean flag, ResponseCallback callback) {
        api.formalCode(code, phone, flag).enqueue(callback);
    }

    public void submitShopCode(String code, String phone, ResponseCallback callback) {
        api.shopCode(code, phone).enqueue(callback);
    }

    public void submitCode(String code, String phone, ResponseCallback callback) {
        api.code(code, phone).enqueue(callback);
    }

    /**
     * screen is sent under the form field name resolution.
     */
    public void getAd(String screen, String deviceId, int adType, Callback<AdRsp> callback) {
        api.ad(screen, deviceId, adType).enqueue(callback);
    }

    /**
     * The call's body is a MultiResponse wrapping the list, and that typed response goes to the
     * given ObjectCallback.
     */
    public void getChannelImages(ObjectCallback<List<ChannelImg>> callback) {
        api.channelImages().enqueue(callback);
    }

    public void getUserInfo(ObjectCallback<UserInfo> callback) {
        api.userInfo().enqueue(callback);
    }

    interface Api {
        /**
         * Form-encoded POST. flag is sent as a boolean form field alongside code and phone.
         */
        @FormUrlEncoded
        @POST("formal/message/authcode")
        Call<SimpleResponse> formalCode(@Field("code") String code, @Field("phone") String phone, @Field("flag") boolean flag);

        @FormUrlEncoded
        @POST("shop/message/authcode")
        Call<SimpleResponse> shopCode(@Field("code") String code, @Field("phone") String phone);

        @FormUrlEncoded
        @POST("message/authcode")
        Call<SimpleResponse> code(@Field("code") String code, @Field("phone") String phone);

        @FormUrlEncoded
        @POST("bootUpInterstitials")
        Call<AdRsp> ad(@Field("resolution") String resolution, @Field("deviceId") String deviceId, @Field("adType") int adType);

        /**
         * channelImages posts with no form fields, unlike the requests above. userInfo is the only
         * GET in this interface.
         */
        @POST("channelImages")
        Call<MultiResponse<List<ChannelImg>>> channelImages();

        @GET("info")
        Call<MultiResponse<UserInfo>> userInfo();
    }
}
