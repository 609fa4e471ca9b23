/*
 * Declares Retrofit endpoints for news and comments, notifications, shop payments, top-ups, the
 * topic circle with replies and praise, flow exchange and raw file downloads. Paged lists take
 * page and rows form fields, and results come wrapped in ListResponse, MultiResponse or
 * SimpleResponse.
 */
package com.garratra.hearing.model.network;

import com.garratra.hearing.model.entity.AliPayParam;
import com.garratra.hearing.model.entity.AlipayPayInfo;
import lorritro.module.news.entity.CommentInfo;
import com.garratra.hearing.model.entity.ExchangeFlow;
import com.garratra.hearing.model.entity.HearingCircleModel;
import com.garratra.hearing.model.entity.ListResponse;
import com.garratra.hearing.model.entity.MultiResponse;
import com.garratra.hearing.model.entity.NewsItem;
import com.garratra.hearing.model.entity.NotificationModel;
import com.garratra.hearing.model.entity.PopularItem;
import lorritro.library.common.retrofit.entity.SimpleResponse;
import com.garratra.hearing.model.entity.SpecialInfo;
import com.garratra.hearing.model.entity.TopUpInfo;
import com.garratra.hearing.model.entity.WeiXinPayInfo;

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface MediaService {
    @FormUrlEncoded
    @POST("user/publishNews/page")
    Call<ListResponse<NewsItem>> getNews(@Field("part") String part,
                                         @Field("zt") String zt,
                                         @Field("page") int page,
                                         @Field("rows") int rows);

    //查询通知
    @POST("user/inform2Client/page")
    Call<MultiResponse<ListResponse<NotificationModel>>> getNotification();

    @FormUrlEncoded
    @POST("user/newsCommentCount")
    Call<SimpleResponse> getNewsCommentNum(@Field("id") String id);

    @POST("user/getNewsZt")
    Call<MultiResponse<List<SpecialInfo>>> getNewsForZT();

    //热门商城商品
    @POST("user/eb/getCommodityPageByterritory")
    Call<ListResponse<PopularItem>> getPopularList();

    //微信支付返回参数
    @FormUrlEncoded
    @POST("user/eb/weixinPayAppGetParame")
    Call<WeiXinPayInfo> getOrderWeiXinPayNo(@Field("id") String id);

    //支付宝订单参数
    @POST("user/eb/orderAliPay/{id}")
    Call<MultiResponse<AliPayParam>> getAlipayOrder(@Path("id") String id);

    //支付宝支付
    @POST("user/eb/orderPayAliPay/{id}")
    Call<MultiResponse<AlipayPayInfo>> getShopAlipayOrder(@Path("id") String id);


    @POST("user/publishNewsComment")
    Call<SimpleResponse> pushComment(@Body CommentInfo body);

    /**
     * The top-up reply uses the same AlipayPayInfo payload as the shop Alipay call, wrapped in
     * MultiResponse.
     */
    @POST("user/addDealRecord")
    Call<MultiResponse<AlipayPayInfo>> topUpMoney(@Body TopUpInfo body);

    /**
     * page and rows are ints, so both are always sent.
     */
    @FormUrlEncoded
    @POST("user/findPageAllTopic")
    Call<ListResponse<HearingCircleModel>> getCircle(@Field("page") int page,@Field("rows") int rows);
    /**
     * The id parameter is sent under the form key topic.
     */
    @FormUrlEncoded
    @POST("user/topic/del")
    Call<SimpleResponse> delPosition(@Field("topic") String id);
    @FormUrlEncoded
    @POST("user/topic/praise")
    Call<SimpleResponse> praise(@Field("topic") String topic);
    /**
     * The MultipartBody is sent as the raw body without a Multipart annotation, so the caller
     * builds all parts and the boundary content type comes from the body itself.
     */
    @POST("user/publishTopic")
    Call<SimpleResponse> publishCircle(@Body MultipartBody body);
    @FormUrlEncoded
    @POST("user/publishReply")
    Call<SimpleResponse> publishReply(@Field("topic") String topic,@Field("content") String replyContent);
    /**
     * paragraphId is sent under the key topic, the same key publishReply and praise use.
     */
    @FormUrlEncoded
    @POST("user/findPageReplyByTopic")
    Call<MultiResponse<ListResponse<HearingCircleModel>>> getPageReply(@Field("topic") String paragraphId);
    @FormUrlEncoded
    @POST("user/findPageMyTopic")
    Call<MultiResponse<ListResponse<HearingCircleModel>>> getMyCircle(@Field("page") int page,@Field("rows") int rows);
    /**
     * Streaming keeps Retrofit from buffering the whole body, and the Url parameter replaces the
     * base URL, so a full address can be passed; FileDownloadCallback is a Callback for this
     * ResponseBody type.
     */
    @Streaming
    @GET
    Call<ResponseBody> downloadFileAsync(@Url String url);

    @POST("user/exchangeFlow")
    Call<MultiResponse<List<ExchangeFlow>>> getExchangeFlow();

}
