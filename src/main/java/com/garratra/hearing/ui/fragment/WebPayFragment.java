/*
 * Hosts the web store page in a BridgeWebView and carries out payments the page asks for.
 * initContent builds the loading dialog, the PayHelper bound to payHandler, the WeChat API and the
 * bridge handlers. It then copies the saved session cookie into the WebView and loads the store
 * index. The page calls the bridge with an order id, and the matching request method fetches pay
 * parameters from CommunityRepository while the loading dialog shows. It then either passes them
 * to PayHelper or sends a WeChat PayReq; payHandler turns an Alipay result message into a toast
 * and reloads the page on success.
 */
package com.garratra.hearing.ui.fragment;


import com.garratra.hearing.AppConfig;
import android.app.Dialog;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebView;
import android.widget.Toast;

import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.BridgeWebViewClient;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.github.lzyzsd.jsbridge.DefaultHandler;
import com.google.gson.Gson;
import com.garratra.hearing.R;
import com.garratra.hearing.base.ToolbarFragmentActivity;
import com.garratra.hearing.model.PushTagManager;
import com.garratra.hearing.model.CommunityRepository;
import com.garratra.hearing.model.entity.AliPayParam;
import com.garratra.hearing.model.entity.OrderId;
import com.garratra.hearing.model.entity.WeiXinPayInfo;
import com.garratra.hearing.model.network.MultiCallback;
import com.garratra.hearing.model.network.cookie.PersistentCookieStore;
import com.garratra.hearing.util.CommonUtils;
import com.garratra.hearing.util.DialogUtils;
import com.garratra.hearing.util.pay.PayHelper;
import com.garratra.hearing.util.pay.PayResult;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.util.List;

import okhttp3.Cookie;

public class WebPayFragment extends ToolbarFragmentActivity {

    private BridgeWebView webView;
    private IWXAPI wxApi;
    protected Dialog loadingDialog;

    public static WebPayFragment newInstance() {
        return new WebPayFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.webview;
    }
    @Override
    protected void initContent() {
        loadingDialog = DialogUtils.createCommonLoadingDialog(context);
        // payHandler is a field initializer, so it already exists when this line passes it to
        // PayHelper.
        payHelper = new PayHelper(payHandler);

        wxApi = WXAPIFactory.createWXAPI(context, "YOUR_WX_APP_ID");
        webView = (BridgeWebView) findView(R.id.mWebView);
        initBridgeHandlers();
        // Runs before loadUrl so the first request already carries the session cookie.
        syncCookies(); //添加cookies

        webView.loadUrl(AppConfig.SERVER_URL + "/app/user/resources/index.html");
    }

    private class TitleWebViewClient extends BridgeWebViewClient {
        public TitleWebViewClient(BridgeWebView webView) {
            super(webView);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // After the bridge client's own handling, the page's title goes into the toolbar, so
            // the title follows each navigation.
            super.onPageFinished(view, url);

            setToolbarTitle(view.getTitle());
        }
    }

    private void initBridgeHandlers() {
        webView.setWebViewClient(new TitleWebViewClient(webView));
        webView.setDefaultHandler(new DefaultHandler());

        // All three handlers reply "from Android" at once; the two pay handlers reply before their
        // server request returns, so this reply carries no payment outcome.
        webView.registerHandler("needLoginFromAppCallback", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                function.onCallBack("from Android");
            }
        });

        webView.registerHandler("needAlipayPayFromAppCallback", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                // data must be JSON that Gson maps to OrderId; only its order id is used.
                requestAliPay(data);
                function.onCallBack("from Android");
            }
        });

        webView.registerHandler("needWeiXinPayFromAppCallback", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                requestWxPay(data);

                function.onCallBack("from Android");
            }
        });
    }

    private void sendWxPayRequest(WeiXinPayInfo payInfo) {
        PayReq req = new PayReq();
        req.appId= payInfo.getAppid();
        req.partnerId= payInfo.getPartnerid();
        req.prepayId= payInfo.getPrepayid();
        req.nonceStr= payInfo.getNoncestr();
        req.timeStamp= payInfo.getTimestamp();
        req.packageValue = payInfo.getPackageX();
        req.sign= payInfo.getSign();
        // extData is a fixed tag; every other field is copied one to one from the server's
        // WeiXinPayInfo.
        req.extData= "app data";
        wxApi.sendReq(req);
    }

    @Override
    protected void initData() {

    }

    private PayHelper payHelper;
    private Handler payHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Only what 1 is handled, with msg.obj expected to hold the raw result string that
                // PayResult parses.
                case 1:
                    PayResult payResult = new PayResult((String) msg.obj);
                    String resultStatus = payResult.resultStatus;

                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        CommonUtils.showToast(context,getString(R.string.pay_success));
                        // On success the user is tagged as a paying user for push, and the page
                        // reloads to reflect the new state.
                        PushTagManager.getInstance().updatePay("pay_user");
                        webView.reload();
                    } else {
                        // 8000 shows a toast saying the result is still being confirmed; any other
                        // status shows the memo text from the result.
                        if (TextUtils.equals(resultStatus, "8000")) {
                            Toast.makeText(context, "支付结果确认中", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(context, payResult.memo, Toast.LENGTH_SHORT).show();
                            // 其他值就可以判断为支付失败，包括用户主动取消支付，或者系统返回的错误
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    };

    private void requestAliPay(String data) {
        showLoading(true);
        OrderId orderId = new Gson().fromJson(data, OrderId.class);
        CommunityRepository.getInstance().getAlipayOrder(orderId.getOrderid(), new MultiCallback<AliPayParam>() {
            @Override
            public void onDataWithMessage(AliPayParam payParam, String message) {
                //call alipay sdk to pay.
                payHelper.pay(getActivity(), message, payParam.getSign());
            }

            // Dismisses the dialog opened by showLoading(true) at the start of the request.
            @Override
            public void onFinish() {
                super.onFinish();
                showLoading(false);
            }
        });
    }

    private void requestWxPay(String data) {
        showLoading(true);
        OrderId orderId = new Gson().fromJson(data, OrderId.class);
        CommunityRepository.getInstance().getOrderWeiXinPayNo(orderId.getOrderid(), new MultiCallback<WeiXinPayInfo>(){
            @Override
            public void onData(WeiXinPayInfo response) {
                super.onData(response);

                // Sends the PayReq built from the server's response.
                sendWxPayRequest(response);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                showLoading(false);
            }
        });
    }

    /**
     * Copies only the last cookie in the store, as name=value for SERVER_URL, after clearing
     * session cookies. With cookies A and B stored, only B reaches the WebView; an empty store
     * leaves the WebView's cookies untouched.
     */
    private void syncCookies() {
        PersistentCookieStore store = new PersistentCookieStore(context);
        List<Cookie> cookies = store.getCookies();
        Cookie cookie = null;

        // 只保留最后一个cookie
        for (int i = 0; i < cookies.size(); i++) {
            cookie = cookies.get(i);
        }

        CookieSyncManager.createInstance(context);
        CookieManager cookieManager = CookieManager.getInstance();
        if (cookie != null) {
            cookieManager.removeSessionCookie();
            cookieManager.setCookie(AppConfig.SERVER_URL, cookie.name() + "=" + cookie.value());

            CookieSyncManager.getInstance().sync();
        }

    }

    /**
     * Both branches check isShowing, so a repeated call with the same flag does nothing; any
     * exception from show is printed and not rethrown.
     */
    private void showLoading(boolean isShow) {
        if (isShow) {
            if (loadingDialog != null && !loadingDialog.isShowing()) {
                try {
                    loadingDialog.show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
        }
    }
}
