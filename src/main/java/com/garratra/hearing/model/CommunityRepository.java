/*
 * Wraps MediaService calls for news, the hearing circle, notifications, payments and popular
 * items, shared as one lazily built instance with no local storage. Most methods enqueue the
 * caller's callback directly, so ListCallback, SimpleCallback and MultiCallback must themselves be
 * Retrofit callbacks that unwrap the reply. The circle, reply and notification loaders turn a
 * ListResponse into onDataLoaded or onEmpty. Publishing a post also refreshes the user's operation
 * info, and the WeChat order call adapts a plain Retrofit callback whose status sits in the reply
 * body.
 */
package com.garratra.hearing.model;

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
import com.garratra.hearing.model.network.FileDownloadCallback;
import com.garratra.hearing.model.network.ListCallback;
import com.garratra.hearing.model.network.MediaService;
import com.garratra.hearing.model.network.MultiCallback;
import com.garratra.hearing.model.network.SimpleCallback;
import com.garratra.hearing.util.ApiClient;

import java.util.List;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CommunityRepository {
    /**
     * Volatile so the double-checked creation in getInstance never publishes a half-built object.
     */
    private static volatile CommunityRepository instance;

    private MediaService mediaService;

    public static CommunityRepository getInstance() {
        if (instance == null) {
            synchronized (UserRepository.class) {
                if (instance == null) {
                    instance = new CommunityRepository();
                }
            }
        }
        return instance;
    }

    /**
     * Public, so direct construction yields a separate service object outside the shared instance.
     */
    public CommunityRepository() {
        mediaService = ApiClient.create(MediaService.class);
    }

    public void downloadFile(String fullUrl, FileDownloadCallback callback) {
        mediaService.downloadFileAsync(fullUrl).enqueue(callback);
    }

    //获取资讯专题数据
    public void getNewsForZt(MultiCallback<List<SpecialInfo>> callback) {
        mediaService.getNewsForZT().enqueue(callback);
    }

    //获取资讯列表
    public void getNews(String typeID, String keyWord, int PageIndex, int PageSize, ListCallback<NewsItem> callback) {
        // Paging arguments are sent as given, and this class applies no bounds or defaults.
        mediaService.getNews(typeID, keyWord, PageIndex, PageSize).enqueue(callback);
    }

    //获取资讯评论数量
    public void getNewsCommentNum(String id, SimpleCallback callback) {
        // The count arrives inside a SimpleResponse, and reading it is left to the callback.
        mediaService.getNewsCommentNum(id).enqueue(callback);
    }

    //提交评论
    public void pushComment(CommentInfo info, SimpleCallback callback) {
        mediaService.pushComment(info).enqueue(callback);
    }

    //听友圈 模块
    //加载听友圈
    public void getCircle(int pageIndex, int pageSize, ListCallback<HearingCircleModel> callback) {
        // ListCallback is handed straight to Retrofit here, unlike getMyCircle, which unwraps
        // ListResponse itself.
        mediaService.getCircle(pageIndex, pageSize).enqueue(callback);
    }

    //获取听友圈-我的发送
    public void getMyCircle(int pageIndex, int pageSize, final ListCallback<HearingCircleModel> callback) {
        // Unwraps ListResponse. Null or empty data and server errors both give onEmpty. Network
        // errors are forwarded with a null call, and onFinish is forwarded.
        mediaService.getMyCircle(pageIndex, pageSize).enqueue(new MultiCallback<ListResponse<HearingCircleModel>>() {
            @Override
            public void onData(ListResponse<HearingCircleModel> listResponse) {
                // Only the inner data list is used, and the other fields of ListResponse are
                // dropped.
                List<HearingCircleModel> data = listResponse.getData();
                if (data != null && data.size() > 0) {
                    callback.onDataLoaded(data);
                } else {
                    callback.onEmpty();
                }
            }

            @Override
            public void onError(int errCode, String errMsg) {
                // Server errors look like an empty feed, so the caller cannot tell them from a
                // user with no posts.
                callback.onEmpty();
            }

            @Override
            public void onNetworkError(Call<MultiResponse<ListResponse<HearingCircleModel>>> call, Throwable e) {
                callback.onNetworkError(null, e);
            }

            @Override
            public void onFinish() {
                callback.onFinish();
            }
        });
    }

    /**
     * On success the user's operation info is refreshed before the caller hears of it. Errors,
     * network failures with the original call, and onFinish are forwarded as they are.
     */
    public void publishCircle(MultipartBody multipartBody, final SimpleCallback callback) {
        mediaService.publishCircle(multipartBody).enqueue(new SimpleCallback() {
            @Override
            public void onSuccess(SimpleResponse data) {
                // A null callback means the refresh result reaches no caller.
                UserRepository.getInstance().fetchOperationInfo(null);
                callback.onSuccess(data);
            }

            @Override
            public void onError(int errCode, String errMsg) {
                callback.onError(errCode, errMsg);
            }

            @Override
            public void onNetworkError(Call<SimpleResponse> call, Throwable e) {
                callback.onNetworkError(call, e);
            }

            @Override
            public void onFinish() {
                callback.onFinish();
            }
        });
    }

    /**
     * Only the post id is sent, and the callback receives the server's SimpleResponse unchanged.
     */
    public void praise(String id, SimpleCallback callback) {
        mediaService.praise(id).enqueue(callback);
    }

    public void deletePosition(String id, SimpleCallback callback) {
        mediaService.delPosition(id).enqueue(callback);
    }

    public void publishReply(String id, String content, SimpleCallback callback) {
        mediaService.publishReply(id, content).enqueue(callback);
    }

    public void getPageReply(String id, final ListCallback<HearingCircleModel> callback) {
        // Same unwrapping as getMyCircle. Network errors and onFinish are not forwarded here.
        mediaService.getPageReply(id).enqueue(new MultiCallback<ListResponse<HearingCircleModel>>() {
            @Override
            public void onData(ListResponse<HearingCircleModel> listResponse) {
                List<HearingCircleModel> data = listResponse.getData();
                if (data != null && data.size() > 0) {
                    callback.onDataLoaded(data);
                } else {
                    callback.onEmpty();
                }
            }

            @Override
            public void onError(int errCode, String errMsg) {
                callback.onEmpty();
            }
        });
    }

    public void getNotification(final ListCallback<NotificationModel> callback) {
        // Like getMyCircle, this forwards network errors with a null call, and forwards
        // onFinish.
        mediaService.getNotification().enqueue(new MultiCallback<ListResponse<NotificationModel>>() {
            @Override
            public void onData(ListResponse<NotificationModel> listResponse) {
                if (listResponse.getData() != null && listResponse.getData().size() > 0) {
                    callback.onDataLoaded(listResponse.getData());
                } else {
                    callback.onEmpty();
                }
            }

            @Override
            public void onError(int errCode, String errMsg) {
                // Unlike getMyCircle, the base MultiCallback error handling runs before the caller
                // gets onEmpty.
                super.onError(errCode, errMsg);
                callback.onEmpty();
            }

            @Override
            public void onNetworkError(Call<MultiResponse<ListResponse<NotificationModel>>> call, Throwable e) {
                callback.onNetworkError(null, e);
            }

            @Override
            public void onFinish() {
                callback.onFinish();
            }
        });
    }

    /**
     * 积分订单查询
     */
    public void getExchangeFlow(MultiCallback<List<ExchangeFlow>> callback) {
        mediaService.getExchangeFlow().enqueue(callback);
    }

    /**
     * 获取商城支付宝订单
     */
    public void getShopAlipayOrder(String pid, MultiCallback<AlipayPayInfo> callback) {
        mediaService.getShopAlipayOrder(pid).enqueue(callback);
    }

    /**
     * 获取微信支付订单号
     */
    public void getOrderWeiXinPayNo(String phone, final MultiCallback<WeiXinPayInfo> callback) {
        // Uses a plain Retrofit Callback because this reply is not wrapped in MultiResponse, so
        // success is read from rspCode in the body.
        mediaService.getOrderWeiXinPayNo(phone).enqueue(new Callback<WeiXinPayInfo>() {
            @Override
            public void onResponse(Call<WeiXinPayInfo> call, Response<WeiXinPayInfo> response) {
                WeiXinPayInfo weiXinPayInfo = response.body();
                // rspCode 0 means success. Any other code, say 3, reaches onError(3, rspDesc).
                if (weiXinPayInfo.rspCode == 0) {
                    callback.onData(weiXinPayInfo);
                } else {
                    callback.onError(weiXinPayInfo.rspCode, weiXinPayInfo.rspDesc);
                }
                // Follows both branches, so each reply ends with onFinish.
                callback.onFinish();
            }

            @Override
            public void onFailure(Call<WeiXinPayInfo> call, Throwable t) {
                // A null call is passed because this Call type does not fit MultiCallback's, and
                // onFinish follows as it does for a reply.
                callback.onNetworkError(null, t);
                callback.onFinish();
            }
        });
    }

    /**
     * 获取支付宝订单参数
     */
    public void getAlipayOrder(String pid, MultiCallback<AliPayParam> callback) {
        mediaService.getAlipayOrder(pid).enqueue(callback);
    }

    /**
     * 获取充值支付宝支付参数
     */
    public void topUpMoney(TopUpInfo topUpInfo, MultiCallback<AlipayPayInfo> callback) {
        mediaService.topUpMoney(topUpInfo).enqueue(callback);
    }

    public void getPopularList(ListCallback<PopularItem> callback) {
        mediaService.getPopularList().enqueue(callback);
    }
}
