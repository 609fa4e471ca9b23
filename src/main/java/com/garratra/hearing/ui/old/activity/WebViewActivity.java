/*
 * Opens a page whose url comes in the intent extras inside an in-app WebView. Other screens reach
 * it through the routed path. When sharing is on and both content and imageUrl are supplied, it
 * also shows a comment bar with a comment-count badge, a comment box and a share button. A news id
 * taken from the url drives both the count request and comment posting. A successful post clears
 * the box, reloads the page and raises the local count by one.
 */
package com.garratra.hearing.ui.old.activity;

import com.alibaba.android.arouter.facade.annotation.Route;


import com.garratra.hearing.AppConfig;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garratra.hearing.R;
import com.garratra.hearing.base.BaseActivity;
import com.garratra.hearing.model.CommunityRepository;
import lorritro.module.news.entity.CommentInfo;
import lorritro.library.common.retrofit.entity.SimpleResponse;
import com.garratra.hearing.ui.view.BadgeView;
import com.garratra.hearing.util.ShareHelper;
import com.garratra.hearing.util.CommonUtils;
import com.umeng.socialize.media.UMImage;

@Route(path = "/common/web")
public class WebViewActivity extends BaseActivity {

    private String url;
    private WebView webView;
    private String title;

    private boolean share;
    private String content;
    private String imageUrl;

    private EditText commentEdit;
    private ImageButton commentNumButton;
    /**
     * Comment total shown on the badge: set from the server once, then raised by one after each
     * successful post without asking the server again.
     */
    private int commentCount = 0;

    public static final int STATE_ONE = 1;
    public static final int STATE_TWO = 2;
    public static final int STATE_THREE = 3;

    private BadgeView badgeView;

    @Override
    protected int getLayoutId() {
        return R.layout.webview;
    }

    @Override
    protected void initViews() {
        Bundle b = this.getIntent().getExtras();
        // Without any extras every field keeps its default, so share stays false and no comment
        // bar is built. When extras exist, a missing share flag defaults to true.
        if (b != null) {
            url = b.getString("url");
            title = b.getString("title");
            content = b.getString("content");
            imageUrl = b.getString("imageUrl");
            share = b.getBoolean("share", true);
        }
        setTitle(title);
        initWebView();

        if (share && content != null && imageUrl != null) {
            initComment();
        }
    }

    @Override
    protected void initListeners() {
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.comment_num:
                // Runs the page's own mScroll JavaScript function, which works only because
                // JavaScript is enabled in initWebView.
                webView.loadUrl("javascript:mScroll()");
                break;
            case R.id.comment_share:
                UMImage umImage = new UMImage(context, imageUrl);
                ShareHelper.getInstance(this).share(title, url, content, umImage);
        }
    }

    private void initComment() {
        // the news id is what follows the news page prefix in the url
        final String newsId = url.replaceAll(".*news_html\\?id=", "");
        LinearLayout layout = (LinearLayout) findView(R.id.comment_layout);
        layout.setVisibility(View.VISIBLE);

        commentNumButton = (ImageButton) findView(R.id.comment_num);
        commentNumButton.setOnClickListener(this);

        // The count arrives asynchronously, so the badge appears only once this response comes
        // back.
        CommunityRepository.getInstance().getNewsCommentNum(newsId, new com.garratra.hearing.model.network.SimpleCallback() {
            @Override
            public void onSuccess(SimpleResponse res) {
                super.onSuccess(res);
                commentCount = res.getIntValue();
                showCommentBadge();
            }
        });

        ImageButton commentShareButton = (ImageButton) findView(R.id.comment_share);
        commentShareButton.setOnClickListener(this);

        commentEdit = (EditText) findView(R.id.comment_edit);
        commentEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's send action is handled and consumed by returning true; any
                // other action returns false so default handling continues.
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    String commentContent = commentEdit.getText().toString().trim();
                    // Text is trimmed first, so a comment of only spaces is treated as empty and
                    // shows a toast without any request.
                    if (commentContent.length() > 0) {

                        CommunityRepository.getInstance().pushComment(new CommentInfo(commentContent, newsId), new com.garratra.hearing.model.network.SimpleCallback() {
                            @Override
                            public void onSuccess(SimpleResponse res) {
                                super.onSuccess(res);
                                onCommentSent();
                            }

                            @Override
                            public void onError(int statusCode, String errorMsg) {
                                super.onError(statusCode, errorMsg);
                                showCommentFailed();
                            }
                        });

                        // The keyboard is hidden as soon as the request is started, before its
                        // success or error callback runs.
                        hideSoftInput();
                    } else {
                        showCommentEmpty();
                    }
                    return true;
                }
                return false;
            }
        });

        commentEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Leaving the comment box also hides the keyboard, so it does not stay open over
                // the page.
                if (!hasFocus) {
                    hideSoftInput();
                }
            }
        });
    }

    /**
     * The badge is created once on first use and then reused; with a count of zero nothing is
     * shown or changed.
     */
    private void showCommentBadge() {
        if (commentCount > 0) {
            if (badgeView == null) {
                badgeView = new BadgeView(WebViewActivity.this, commentNumButton);
                badgeView.setTextSize(getResources().getDimension(R.dimen.badge_text_size));
                badgeView.setBadgeMargin(getResources().getDimensionPixelSize(R.dimen.badge_margin_right), getResources().getDimensionPixelSize(R.dimen.badge_margin_top));
            }
            badgeView.setText(String.valueOf(commentCount));
            badgeView.show();
        }
    }

    private void onCommentSent() {
        // The box is cleared and the page loaded again, then the count is raised locally, so the
        // badge moves from 3 to 4 without a new count request.
        commentEdit.setText("");
        webView.reload();

        commentCount++;
        showCommentBadge();
    }

    private void showCommentEmpty() {
        CommonUtils.showToast(WebViewActivity.this, getString(R.string.comment_is_null));
    }

    private void showCommentFailed() {
        CommonUtils.showToast(WebViewActivity.this, getString(R.string.comment_fail));

    }

    private void hideSoftInput() {
        Context context = this.context;
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // Only hides the keyboard, so it is safe to call when the keyboard is already closed.
        imm.hideSoftInputFromWindow(commentEdit.getWindowToken(), 0);
    }


    private void initWebView() {
        webView = (WebView) findViewById(R.id.mWebView);
        WebSettings webSettings = webView.getSettings();
        webSettings.setAllowFileAccess(true);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setSavePassword(false);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        // JavaScript is turned on here, which the mScroll call from the comment-count button
        // depends on.
        webSettings.setJavaScriptEnabled(true);
        // A fixed tablet Safari user agent is sent with every request from this WebView, so
        // servers see that browser rather than the device's own.
        webSettings
                .setUserAgentString("Mozilla/5.0   (iPad;  U;  CPU  OS   3_2  like  Mac   OS  X;  en-us) AppleWebKit/531.21.10 (KHTML, like Gecko) Version/4.0.4 Mobile/7B334b Safari/531.21.10");
        webSettings.setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
        // Together with wide viewport and overview mode, this starts the page at 100 percent
        // scale.
        webView.setInitialScale(100);

        webView.loadUrl(url);
        // 设置不用系统浏览器打开,直接显示在当前Webview
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return false;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // The progress indicator runs from each page start to its finish, including the
                // reload after a posted comment.
                showProgress(true);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                showProgress(false);
            }
        });

    }
}
