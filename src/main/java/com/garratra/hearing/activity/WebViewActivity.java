/*
 * Shows a web page in a WebView, taking the url, title, share text and image link from the intent
 * extras. The title goes to the top bar. A share button is added on the right only when sharing is
 * allowed and both the content and the image link are present. Tapping that button passes the
 * title, url, content and an image built from imageUrl to ShareHelper.
 */
package com.garratra.hearing.activity;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.garratra.hearing.R;
import com.garratra.hearing.util.AppUtils;
import com.garratra.hearing.util.DialogUtil;
import com.garratra.hearing.util.ShareHelper;
import com.umeng.socialize.media.UMImage;

public class WebViewActivity extends BaseActivity {

	private WebView webView;
	Dialog loadingDialog;
	private Context context;
	private String url;
	private String title;
	private String content;
	private String imageUrl;
	private Boolean share;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		init();
	}

	private void init() {
		context = this;
		View view = LayoutInflater.from(context).inflate(R.layout.webview, null);
		setContentView(view);

		initData(view);

		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			url = bundle.getString("url");
			title = bundle.getString("title");
			content = bundle.getString("content");
			imageUrl = bundle.getString("imageUrl");
			// A missing share extra counts as true, so a caller must pass false to keep the share
			// button hidden.
			share = bundle.getBoolean("share", true);
		}

		AppUtils.log("url===" + url + "|||title===" + title + "|||content==="
				+ content + "|||imageUrl===" + imageUrl);

		loadingDialog = DialogUtil.createLoadingDialog(context);

		setTopBarTitle(title);
		
		umengEnabled = false;
		if (share && content != null && imageUrl != null) {
			setTopBarRight(getResources().getString(R.string.share), -1);
		}

		initWebView();
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		// This is the right side of the top bar set up by setTopBarRight; any other id is left to
		// the base class onClick called above.
		case R.id.topBar_right_layout:
			UMImage image = new UMImage(context, imageUrl);
			ShareHelper.getInstance(this).share(title, url,
					content, image);
			break;
		default:
			break;
		}
	}

	private void initWebView() {
		webView = (WebView) findViewById(R.id.mWebView);
		WebSettings webSettings = webView.getSettings();
		// The settings below enable file access, zoom controls and JavaScript, and fit the page
		// width to the view through the wide viewport and overview mode.
		webSettings.setAllowFileAccess(true);
		webSettings.setBuiltInZoomControls(true);
		webSettings.setSavePassword(false);
		webSettings.setUseWideViewPort(true);
		webSettings.setLoadWithOverviewMode(true);
		webSettings.setJavaScriptEnabled(true);
		String userAgent = "Mozilla/5.0   (iPad;  U;  CPU  OS   3_2  like  Mac   OS  X;  en-us) AppleWebKit/531.21.10 (KHTML, like Gecko) Version/4.0.4 Mobile/7B334b Safari/531.21.10";
		// A fixed user agent string replaces the default for every request this view makes.
		webSettings.setUserAgentString(userAgent);
		webSettings.setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
		webView.setInitialScale(100);
		webView.loadUrl(url);
		webView.setWebViewClient(new CustomWebViewClient(this));
	}
}
