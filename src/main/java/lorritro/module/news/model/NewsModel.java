/*
 * Wraps three article endpoints as asynchronous Retrofit calls through one shared instance. Each
 * method builds the service through RetrofitClient and enqueues the call, and the ResponseCallback
 * receives the outcome.
 */
package lorritro.module.news.model;

import com.garratra.hearing.base.MyApplication;

import lorritro.library.common.retrofit.RetrofitClient;
import lorritro.library.common.retrofit.callback.ResponseCallback;
import lorritro.library.common.retrofit.entity.SimpleResponse;
import lorritro.module.news.entity.CommentInfo;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * The article's server calls: its comment count, a new comment and a view of it.
 */
public class NewsModel {
    interface NewsService {
        @FormUrlEncoded
        @POST("newsCommentCount")
        Call<SimpleResponse> getCommentCount(@Field("id") String id);

        /**
         * Unlike the form-encoded calls, which send only the id as a field, this one sends the
         * whole CommentInfo as the request body, converted by the client's body converter.
         */
        @POST("publishNewsComment")
        Call<SimpleResponse> addComment(@Body CommentInfo comment);

        @FormUrlEncoded
        @POST("newsView")
        Call<SimpleResponse> recordView(@Field("id") String id);
    }

    private static NewsModel instance;

    /**
     * Lazy creation is synchronized, so concurrent first calls still share one NewsModel.
     */
    public static synchronized NewsModel getInstance() {
        if (instance == null) {
            instance = new NewsModel();
        }
        return instance;
    }

    private NewsService service() {
        // getInstance is called with the application context on every call before create2 builds
        // the service, in the same way as NoiseModel.
        RetrofitClient.getInstance(MyApplication.getContext());
        return RetrofitClient.create2(NewsService.class);
    }

    public void getCommentCount(String id, ResponseCallback callback) {
        service().getCommentCount(id).enqueue(callback);
    }

    public void addComment(CommentInfo comment, ResponseCallback callback) {
        service().addComment(comment).enqueue(callback);
    }

    public void recordView(String id, ResponseCallback callback) {
        service().recordView(id).enqueue(callback);
    }
}
