/*
 * Hosts a shop web page in a BridgeWebView and lets its JavaScript ask the app to pay for an order
 * with Alipay or WeChat Pay. initContent builds both payment clients, registers the bridge
 * handlers, copies a stored cookie into the WebView's CookieManager, and only then loads a start
 * URL. Each pay handler parses an order id from the bridge JSON, fetches payment parameters from
 * CommunityRepository, and passes them to AliPayHelper or wxApi. AliPayHelper reports back as a
 * message to paymentHandler, which reloads the page on success. Back navigation steps through the
 * WebView history before finishing.
 */
package com.garratra.hearing.ui.activity;


import com.garratra.hearing.AppConfig;
import com.alibaba.android.arouter.facade.annotation.Route;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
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
import com.garratra.hearing.util.pay.AliPayHelper;
import com.garratra.hearing.util.pay.PayResult;
import com.garratra.hearing.base.ToolbarActivity;
import com.garratra.hearing.model.CommunityRepository;
import com.garratra.hearing.model.PushTagManager;
import com.garratra.hearing.model.entity.AliPayParam;
import com.garratra.hearing.model.entity.OrderId;
import com.garratra.hearing.model.entity.WeiXinPayInfo;
import com.garratra.hearing.model.network.MultiCallback;
import com.garratra.hearing.model.network.cookie.PersistentCookieStore;
import com.garratra.hearing.util.CommonUtils;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.util.List;

import okhttp3.Cookie;

@Route(path = "/shop/activity/e")
public class EShopActivity extends ToolbarActivity {
    public static final String EXTRA_START_URL = "START_URL";
    private BridgeWebView webView;
    /**
     * 支付宝支付
     */
    private AliPayHelper payHelper;

    private IWXAPI wxApi;

    /**
     * Only what == 1 is handled: msg.obj is parsed by PayResult. Status "9000" shows the success
     * toast, updates the push tag with "pay_user" and reloads the page; "8000" shows a fixed
     * toast; any other status shows payResult.desc.
     */
    private Handler paymentHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1: {
                    PayResult payResult = new PayResult((String) msg.obj);
                    String resultStatus = payResult.resultStatus;
                    if (TextUtils.equals(resultStatus, "9000")) {
                        CommonUtils.showToast(context, getString(R.string.pay_success));
                        PushTagManager.getInstance().updatePay("pay_user");
                        webView.reload();
                    } else if (TextUtils.equals(resultStatus, "8000")) {
                        Toast.makeText(context, "支付结果确认中", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(context, payResult.desc, Toast.LENGTH_SHORT).show();
                    }
                    break;
                }
            }
        }
    };

    /**
     * Copies each field of the server's WeiXinPayInfo into a PayReq, with extData fixed to "app
     * data", and hands it to wxApi; no result of this request is handled in this class.
     */
    private void startWeChatPay(WeiXinPayInfo weiXinPayInfo) {
        PayReq request = new PayReq();
        request.appId = weiXinPayInfo.getAppid();
        request.partnerId = weiXinPayInfo.getPartnerid();
        request.prepayId = weiXinPayInfo.getPrepayid();
        request.nonceStr = weiXinPayInfo.getNoncestr();
        request.timeStamp = weiXinPayInfo.getTimestamp();
        request.packageValue = weiXinPayInfo.getPackageX();
        request.sign = weiXinPayInfo.getSign();
        request.extData = "app data";
        wxApi.sendReq(request);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.webview;
    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected void initContent() {
        payHelper = new AliPayHelper(paymentHandler);
        String appId = "YOUR_WECHAT_APP_ID";
        wxApi = WXAPIFactory.createWXAPI(this, appId);
        webView = (BridgeWebView) findView(R.id.mWebView);
        setupWebView();
        // Runs before loadUrl so the stored cookie is already in the CookieManager when the first
        // page is requested.
        syncCookies();
        String url = getIntent().getStringExtra(EXTRA_START_URL);
        // The URL is taken from EXTRA_START_URL, then from "ENTER_ID", and only if both are empty
        // is the default index page on AppConfig.SERVER_URL loaded.
        if (TextUtils.isEmpty(url)) {
            // the lorritro shop's route puts the address in ENTER_ID
            url = getIntent().getStringExtra("ENTER_ID");
        }
        if (TextUtils.isEmpty(url)) {
            webView.loadUrl(AppConfig.SERVER_URL + "/tlyht/user/resources/index.html");
        } else {
            webView.loadUrl(url);
        }
    }

    @Override
    public boolean onCreatePanelMenu(int featureId, Menu menu) {
        getMenuInflater().inflate(R.menu.e_shop_menu, menu);
        return super.onCreatePanelMenu(featureId, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.logout:
                finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Always reports the back action as handled; it steps back in the page history when possible
     * and otherwise does nothing, never finishing the activity.
     */
    @Override
    public boolean handleBack() {
        if (webView.canGoBack()) {
            webView.goBack();
        }
        return true;
    }

    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // On the default index page the back key closes the activity even when history exists;
            // elsewhere it walks back through history and finishes at its start. Returning true
            // consumes the key.
            if (webView.getUrl().equals(AppConfig.SERVER_URL + "/tlyht/user/resources/index.html")) {
                finish();
            } else if (webView.canGoBack()) {
                webView.goBack();
            } else {
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void setupWebView() {
        webView.setWebViewClient(new EShopWebClient(webView));
        webView.setDefaultHandler(new DefaultHandler());
        //检测是否登录
        webView.registerHandler("needLoginFromAppCallback", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                function.onCallBack("from Android");
            }
        });
        //请求支付宝支付
        webView.registerHandler("needAlipayPayFromAppCallback", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                requestAliPay(data);
                function.onCallBack("from Android");
            }
        });
        //微信支付
        webView.registerHandler("needWeiXinPayFromAppCallback", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                //微信支付
                requestWeChatPay(data);
                function.onCallBack("from Android");
            }
        });
    }

    /**
     * Wraps BridgeWebViewClient so the bridge keeps working, and after each page load sets the
     * screen title to the page's title.
     */
    private class EShopWebClient extends BridgeWebViewClient {
        public EShopWebClient(BridgeWebView webView) {
            super(webView);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            setTitle(view.getTitle());
        }
    }

    /**
     * The progress indicator shown here is hidden in onFinish, whether or not onData ran and
     * started the payment.
     */
    private void requestWeChatPay(String data) {
        showProgress(true);
        Gson gson = new Gson();
        OrderId orderId = gson.fromJson(data, OrderId.class);
        CommunityRepository.getInstance().getOrderWeiXinPayNo(orderId.getOrderid(), new MultiCallback<WeiXinPayInfo>() {
            @Override
            public void onData(WeiXinPayInfo weiXinPayInfo) {
                super.onData(weiXinPayInfo);
                startWeChatPay(weiXinPayInfo);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                showProgress(false);
            }
        });
    }

    /**
     * The loop leaves the last cookie of the stored list in latestCookie, and only that cookie is
     * copied. When the store is empty nothing is changed; otherwise session cookies are removed
     * first and name=value is set on SERVER_URL.
     */
    private void syncCookies() {
        PersistentCookieStore cookieStore = new PersistentCookieStore(this);
        List<Cookie> cookies = cookieStore.getCookies();
        Cookie latestCookie = null;
        for (int x = 0; x < cookies.size(); x++) {
            latestCookie = cookies.get(x);
        }

        String domain = AppConfig.SERVER_URL;
        CookieSyncManager.createInstance(this);
        CookieManager cookieManager = CookieManager.getInstance();

        if (latestCookie != null) {
            String cookieString = latestCookie.name() + "=" + latestCookie.value();
            cookieManager.removeSessionCookie();
            cookieManager.setCookie(domain, cookieString);
            CookieSyncManager.getInstance().sync();
        }
    }

    private void requestAliPay(String data) {
        showProgress(true);
        Gson gson = new Gson();
        OrderId orderId = gson.fromJson(data, OrderId.class);
        // The payment string arrives as the message of onDataWithMessage and is passed to
        // payHelper with the sign from AliPayParam; the outcome returns through paymentHandler.
        CommunityRepository.getInstance().getAlipayOrder(orderId.getOrderid(), new MultiCallback<AliPayParam>() {
            @Override
            public void onDataWithMessage(AliPayParam data, String orderStr) {
                payHelper.pay(EShopActivity.this, orderStr, data.getSign());
            }

            @Override
            public void onFinish() {
                super.onFinish();
                showProgress(false);
            }
        });
    }
}
