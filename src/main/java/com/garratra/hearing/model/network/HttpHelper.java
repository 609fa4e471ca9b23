/*
 * Wraps one shared loopj async client and a blocking HttpURLConnection path. Replies are parsed by
 * JsonResponseParser into a ResponseModel and delivered through a DefaultResponseCallback.
 * postRequest is the cached path: it checks connectivity and can show one shared loading dialog.
 * When the request starts it replays the last successful reply for the same URL and parameters
 * from SettingsStore, then caches new replies whose state is 0. getRequest and postJson skip the
 * cache, postJson also skips the connectivity check, and postSync blocks, sends a stored cookie
 * and returns the body.
 */
package com.garratra.hearing.model.network;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.PersistentCookieStore;
import com.loopj.android.http.RequestParams;
import com.garratra.hearing.R;
import com.garratra.hearing.model.entity.ResponseModel;
import com.garratra.hearing.model.cache.SettingsStore;
import com.garratra.hearing.util.CommonUtils;
import com.garratra.hearing.util.DialogUtils;
import com.garratra.hearing.util.ImageSaveUtil;
import com.garratra.hearing.util.JsonResponseParser;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;

import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Map;

import cz.msebera.android.httpclient.Header;
import cz.msebera.android.httpclient.entity.StringEntity;

public class HttpHelper {

    /**
     * Public and created eagerly; getClient only rebuilds it if something has set it to null,
     * which each async method checks for before sending.
     */
    public static HeaderedHttpClient httpClient = new HeaderedHttpClient();
    /**
     * One dialog is shared by all requests: showLoading reuses a visible one, and whichever
     * request finishes first hides it.
     */
    private static Dialog loadingDialog;
    /**
     * Set lazily by postRequest; applyCachedResponse and cacheResponse are only reached through
     * postRequest after that assignment.
     */
    private static SettingsStore sessionCache;

    public static HeaderedHttpClient getClient() {
        if (httpClient == null) {
            httpClient = new HeaderedHttpClient();
        }
        return httpClient;
    }


    /**
     * Installs a PersistentCookieStore, which keeps cookies across app restarts, on the shared
     * client; requests sent before this call do not use it.
     */
    public static void attachCookieStore(Context context) {
        if (httpClient == null)
            getClient();
        PersistentCookieStore myCookieStore = new PersistentCookieStore(context);
        httpClient.setCookieStore(myCookieStore);
    }

    private static void applyCachedResponse(
            String url, DefaultResponseCallback callback) {
        // url here is the cache key built in postRequest (URL plus parameter string), not a bare
        // URL.
        String responseString = sessionCache.getString(url);

        // Nothing is replayed when no reply has been cached yet or the stored text is the literal
        // string null.
        if (null != responseString && !responseString.equals("null")) {
            ResponseModel responseModel = JsonResponseParser.parseResponse(responseString);
            int state = responseModel.getState();
            String discription = responseModel.getDiscription();
            // Cached data goes to onResponseModel, not onSuccessModel, so callers can tell a
            // replay from a live reply.
            callback.onResponseModel(responseModel, discription, state);
        }
    }

    /**
     * 缓存数据处理，与后台保持数据
     */
    private static void cacheResponse(String url, String responseString) {
        sessionCache.saveString(url, responseString);
    }


    public static void postWithLoading(final Context context, RequestParams requestParams,
                                       String url, final DefaultResponseCallback callback) {
        postRequest(context, requestParams, url, callback, true);
    }

    public static void postRequest(final Context context, RequestParams requestParams,
                                   String url, final DefaultResponseCallback callback, Boolean showLoading) {

        if (sessionCache == null) {
            sessionCache = SettingsStore.getInstance(context);
        }

        // The key joins the URL and the parameters' string form, so each parameter set gets its
        // own cache entry; for example page=1 and page=2 on the same URL are cached separately.
        final String key = url + requestParams.toString();

        boolean networkStatus = CommonUtils.isNetworkAvailable(context);
        // When offline the method shows a toast and returns without calling any callback method,
        // including onFinish.
        if (networkStatus) {

            // showLoading is a Boolean unboxed here, so it must not be null.
            if (showLoading) {
                showLoading(context);
            }
            if (httpClient == null)
                getClient();

            httpClient.post(context, url, requestParams, new AsyncHttpResponseHandler() {
                @Override
                public void onStart() {
                    // onStart fires before the network reply, so a cached reply reaches the
                    // callback first and the live one follows.
                    applyCachedResponse(key, callback);
                }

                @Override
                public void onSuccess(int statusCode, Header[] headers, byte[] response) {

                    String res_str = CommonUtils.bytesToString(response);

                    // Callbacks get the raw text first, then the parsed model.
                    callback.onSuccessString(res_str);

                    ResponseModel responseModel = JsonResponseParser.parseResponse(res_str);
                    int state = responseModel.getState();
                    String discription = responseModel.getDiscription();
                    //0:业务处理正常
                    if (state == 0) {
                        // Only replies with state 0 are stored, so a reply with any other state
                        // never overwrites the last good one that onStart replays.
                        cacheResponse(key, res_str);
                    }
                    callback.onSuccessModel(responseModel, discription, state);
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, byte[] errorResponse, Throwable e) {
                    // The HTTP status code is not passed on; every failure reports -1.
                    callback.onFailureString("onFailure", -1);
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                    // Dismisses the shared dialog even when this request did not show it.
                    hideLoading();
                    callback.onFinish();
                }
            });
        } else {
            Toast.makeText(context, context.getString(R.string.network_unavailable), Toast.LENGTH_SHORT)
                    .show();
            return;
        }

    }

    /**
     * No loading dialog and no cache: replies go straight to the parser and callback. When offline
     * it shows a toast and returns without callbacks, like postRequest.
     */
    public static void getRequest(final Context context, String url, final DefaultResponseCallback callback) {

        boolean networkStatus = CommonUtils.isNetworkAvailable(context);
        if (networkStatus) {

            if (httpClient == null)
                getClient();

            httpClient.get(context, url, new AsyncHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, byte[] response) {

                    String res_str = CommonUtils.bytesToString(response);
                    callback.onSuccessString(res_str);
                    ResponseModel responseModel = JsonResponseParser.parseResponse(res_str);
                    int state = responseModel.getState();
                    String discription = responseModel.getDiscription();
                    callback.onSuccessModel(responseModel, discription, state);
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, byte[] errorResponse, Throwable e) {
                    context.getResources().getString(R.string.service_err);
                    // Like postRequest, failures report -1 rather than the status code.
                    callback.onFailureString("onFailure", -1);
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                    callback.onFinish();
                }
            });
        } else {
            Toast.makeText(context, context.getString(R.string.network_unavailable), Toast.LENGTH_SHORT)
                    .show();
            return;
        }

    }

    /**
     * Sends json as a UTF-8 application/json body. Unlike the other async methods it performs no
     * connectivity check and does not call onSuccessString.
     */
    public static void postJson(final Context context, String url, String json,
                                final DefaultResponseCallback responseCallback) {

        StringEntity se = null;
        try {
            // 构造一个字符串的实体
            se = new StringEntity(json, "UTF-8");

            if (httpClient == null)
                getClient();

            httpClient.post(context, url, se, "application/json", new AsyncHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, byte[] response) {
                    String res_str = CommonUtils.bytesToString(response);
                    ResponseModel responseModel = JsonResponseParser.parseResponse(res_str);
                    int state = responseModel.getState();
                    String discription = responseModel.getDiscription();
                    responseCallback.onSuccessModel(responseModel, discription, state);
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, byte[] errorResponse, Throwable e) {
                    // Unlike postRequest and getRequest, the actual HTTP status code is passed on.
                    responseCallback.onFailureString("onFailure", statusCode);
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                    responseCallback.onFinish();
                }
            });
        } catch (java.nio.charset.UnsupportedCharsetException e1) {
            // Only reached if UTF-8 is unsupported; then no request is sent and no callback runs.
            e1.printStackTrace();
        }
    }

    /**
     * This blocks the calling thread, so it must not run on the main thread. Callbacks run on the
     * calling thread. It returns a copy of the response body for 200 or 201, otherwise null.
     */
    public static InputStream postSync(Context context, String path, String jsonString,
                                       DefaultResponseCallback callback) {
        InputStream inputStream = null;
        HttpURLConnection conn = null;
        try {
            URL url = new URL(path);
            conn = (HttpURLConnection) url.openConnection();
            //如果是下面这句，则 type 是json
            conn.setRequestProperty("Content-Type", "application/json");
            conn.setRequestProperty("Accept-Encoding", "gzip, deflate");
            conn.setRequestProperty("Accept-Language", "zh-CN");
            conn.setRequestProperty("Accept", "application/json, application/xml, text/html, text/*, image/*, */*");
            conn.setRequestProperty("Accept-Charset", "GB2312,utf-8;q=0.7,*;q=0.7");
            SettingsStore settingsStore = SettingsStore.getInstance(context);
            // The cookie comes from SettingsStore, not the shared client's cookie store, since
            // this path does not use the async client.
            String cookie = settingsStore.getCookie();
            if (null != cookie)
                conn.setRequestProperty("Cookie", cookie);

            // Both timeouts are 50000 ms, that is 50 seconds.
            conn.setReadTimeout(50000);     //设置超时时间
            conn.setConnectTimeout(50000);  //设置连接超时时间
            conn.setDoInput(true);  //设置输入
            conn.setDoOutput(true);     //设置输出
            conn.setUseCaches(false);   //设置缓存
            conn.setRequestMethod("POST");  //设置请求的方法
            // With a null jsonString nothing is sent and only onFinish is called.
            if (jsonString != null) {
                OutputStream outputStream = conn.getOutputStream();
                // Encoded with the platform's default charset.
                outputStream.write(jsonString.toString().getBytes());
                outputStream.flush();
                outputStream.close();

                int code = conn.getResponseCode();
                if (code == 200 || code==201) {
                    // The body is read fully into memory once, so it can be parsed here and also
                    // returned to the caller as a fresh stream.
                    byte[] body = ImageSaveUtil.readStreamBytes(conn.getInputStream());
                    inputStream = new ByteArrayInputStream(body);
                    BufferedReader bufferedReader = new BufferedReader(
                            new InputStreamReader(new ByteArrayInputStream(body)));

                    String lines;
                    String result = "";
                    while ((lines = bufferedReader.readLine()) != null) {
                        // Lines are joined without separators, which suits JSON but drops the
                        // newlines from the parsed text.
                        result += lines;
                    }
                    ResponseModel responseModel = JsonResponseParser.parseResponse(result);

                    int state = responseModel.getState();

                    callback.onSuccessModel(responseModel, responseModel.getDiscription(), state);
                } else {
                    // Any other status reaches onFailureString with that code, and the method
                    // returns null.
                    callback.onFailureString("onFailure", code);
                }
            }
        } catch (MalformedURLException e) {
            e.printStackTrace();
            callback.onFailureString("onFailure", -1);
        } catch (IOException e) {
            e.printStackTrace();
            callback.onFailureString("onFailure", -1);
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }

        // Runs after success, failure and the null-json case alike, once the connection is closed.
        callback.onFinish();

        return inputStream;
    }


    /**
     * map must hold url and id. An empty or missing key sends the id under the parameter name id,
     * otherwise under the name given by key; for example key=personID and id=7 post personID=7.
     */
    public static void deleteItem(final Context context, Map<String, String> map,
                                  final DefaultResponseCallback callback) {
        RequestParams requestParams = new RequestParams();
        String key = map.get("key");

        if (TextUtils.isEmpty(key)) {
            requestParams.put("id", map.get("id"));
        } else {
            requestParams.put(key, map.get("id"));
        }

        postWithLoading(context, requestParams, map.get("url"), new DefaultResponseCallback() {
            @Override
            public void onSuccessModel(ResponseModel responseModel, String discription, int state) {

                // The caller's onFinish runs only for state 0, so it signals a successful delete
                // rather than the end of the request.
                if (state == 0) {
                    callback.onFinish();
                    CommonUtils.showToast(context, "删除成功");
                } else {
                    CommonUtils.showToast(context, discription);
                }
            }
        });
    }

    public static void showLoading(Context context) {
        // A new dialog is created only when none is showing, so overlapping requests share one.
        if (loadingDialog == null || !loadingDialog.isShowing()) {
            try {
                loadingDialog = DialogUtils.createCommonLoadingDialog(context);
                loadingDialog.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static void hideLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }
}
