/*
 * Shows one news article in a WebView, with optional sharing and commenting. initView reads the
 * article ID, title, summary, image and URL from the launch extras, loads the page and records the
 * view. When the comment flag resource is on, it also wires up the comment box and fetches the
 * comment count. The count lives in commentCount and is shown as a badge on the scroll button
 * through updateBadge; a successful submit reloads the page and raises the count locally.
 */
package lorritro.module.news.ui;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;

import lorritro.library.common.base.old.BaseActivity;
import lorritro.library.common.retrofit.callback.ResponseCallback;
import lorritro.library.common.retrofit.entity.SimpleResponse;
import lorritro.library.common.util.ApiHostProvider;
import lorritro.library.common.util.LogUtil;
import lorritro.library.common.util.ToastUtil;
import lorritro.library.share.ShareHelper;
import lorritro.library.share.engine.impl.ShareEngineImpl;
import lorritro.module.news.NewsResources;
import lorritro.module.news.entity.CommentInfo;
import lorritro.module.news.model.NewsModel;
import sharemedia.ShareContent;
import sharemedia.ShareImage;
import shareconfig.ShareConfig;

import retrofit2.Call;

/**
 * (新闻详情)
 */
@Route(path = "/news/activity/web")
public class NewsWebActivity extends BaseActivity {

    /**
     * Filled by the router's injector, then reassigned in initView straight from the extras, which
     * gives null when the key is absent.
     */
    @Autowired(name = "ENTER_ID")
    public String entryId;

    private WebView webView;
    private ImageButton scrollButton;
    private EditText commentInput;

    /**
     * Starts at zero and changes only when the server count arrives or after a successful submit;
     * the badge appears only while the count is above zero.
     */
    private int commentCount = 0;
    private BadgeView badge;

    private String title;
    private String content;
    private String image;
    private String url;

    @Override
    protected int getLayoutId() {
        return NewsResources.layout.activity_news_web;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        webView = findViewById(NewsResources.id.web_view);
        configureWebView(webView);

        Bundle extras = getIntent().getExtras();
        // Without extras nothing happens here: the page is not loaded, no view is recorded and the
        // comment box is not set up.
        if (extras != null) {
            entryId = extras.getString("ENTER_ID");
            title = extras.getString("WEB_TITLE");
            content = extras.getString("WEB_CONTENT");
            image = extras.getString("WEB_IMG");
            url = extras.getString("WEB_URL");
            if (!TextUtils.isEmpty(title)) {
                setTitle(title);
            }
            // Sharing needs the title, summary and image together, and a missing one hides the
            // button, although its click listener is still set.
            if (TextUtils.isEmpty(title) || TextUtils.isEmpty(content) || TextUtils.isEmpty(image)) {
                findViewById(NewsResources.id.share_button).setVisibility(View.GONE);
            }
            findViewById(NewsResources.id.share_button).setOnClickListener(this);
            // Falls back to the news URL with the ID as a query, e.g. ID 7 appends "?id=7".
            if (TextUtils.isEmpty(url)) {
                url = ApiHostProvider.getNewsUrl() + "?id=" + entryId;
            }
            webView.loadUrl(url);

            // The comment views are set up only here, so scrollButton and commentInput stay null
            // when the flag is off.
            if (getResources().getBoolean(NewsResources.bool.news_comment_enabled)) {
                // 评论功能是否启用
                findViewById(NewsResources.id.comment_layout).setVisibility(View.VISIBLE);
                initCommentViews();
            }

            loadCommentCount();
        }
    }

    /**
     * The scroll button is looked up before the count request, so the callback can attach the
     * badge to it.
     */
    private void initCommentViews() {
        scrollButton = findViewById(NewsResources.id.comment_scroll);
        scrollButton.setOnClickListener(this);
        NewsModel.getInstance().getCommentCount(entryId, new ResponseCallback() {
            @Override
            public void onSuccess(SimpleResponse rsp) {
                super.onSuccess(rsp);
                // The count comes from the response's integer value and replaces any local count.
                commentCount = rsp.getIntValue();
                updateBadge();
            }
        });
        commentInput = findViewById(NewsResources.id.comment_input);
        commentInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the send action is handled and returns true to consume it; other actions
                // return false and get default handling.
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    String comment = commentInput.getText().toString().trim();
                    // The input is trimmed first, so text made only of spaces counts as empty and
                    // shows the empty tip instead of sending a request.
                    if (comment.length() > 0) {
                        NewsModel.getInstance().addComment(new CommentInfo(comment, entryId), new ResponseCallback() {
                            @Override
                            public void onFailure(int code, String msg, Call<SimpleResponse> rsp) {
                                super.onFailure(code, msg, rsp);
                                showCommentFailed();
                            }

                            @Override
                            public void onSuccess(SimpleResponse rsp) {
                                super.onSuccess(rsp);
                                onCommentSubmitted();
                            }
                        });
                        ApiHostProvider.hideKeyboard(webView);
                    } else {
                        showEmptyCommentTip();
                    }
                    return true;
                }
                return false;
            }
        });
        commentInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    //隐藏键盘
                    ApiHostProvider.hideKeyboard(webView);
                }
            }
        });
    }

    /**
     * Sends the view record for this article with a default callback, so its result is not acted
     * on here.
     */
    private void loadCommentCount() {
        NewsModel.getInstance().recordView(entryId, new ResponseCallback());
    }

    private void configureWebView(WebView webView) {
        WebSettings ws = webView.getSettings();
        ws.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        // 设置自适应屏幕
        ws.setLoadWithOverviewMode(true);
        ws.setUseWideViewPort(true);
        ws.setJavaScriptEnabled(true);
        ws.setDomStorageEnabled(true);
        ws.setDisplayZoomControls(false);
        ws.setBuiltInZoomControls(false);
        ws.setTextZoom(100);
        ws.setAllowFileAccess(true);
        ws.setSavePassword(false);
        // UA
        String uaString = ws.getUserAgentString() + " Lorritro/" + ApiHostProvider.versionName;
        ws.setUserAgentString(uaString);
        ws.setLoadsImagesAutomatically(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // A title from the extras is kept; otherwise the page's own title fills the empty
                // title view once loading ends.
                if (TextUtils.isEmpty(titleView.getText())) {
                    // 标题为空，使用WebView中的标题
                    setTitle(view.getTitle());
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                //https开头的不需要拦截
                if (url.startsWith("https")) {
                    return super.shouldOverrideUrlLoading(view, url);
                } else {
                    //否则就不在WebView中加载
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        LogUtil.d("No Activity found to handle Intent");
                    }
                    return true;
                }
            }
        });
    }

    @Override
    public void doClick(View v) {
        super.doClick(v);
        if (v.getId() == NewsResources.id.share_button) {
            // The shared link is the same URL the WebView loaded, with the extras' title and
            // summary and the image as thumbnail.
            ShareContent shareContent = new ShareContent(this.url);
            shareContent.setTitle(title);
            shareContent.setContent(this.content);
            shareContent.setThumb(new ShareImage(this.image));
            ShareHelper.with(this)
                    .setConfig(ShareConfig.defaults())
                    .setTitle(title)
                    .setContent(this.content)
                    .setShareContent(shareContent)
                    .share(new ShareEngineImpl());
        } else if (v.getId() == NewsResources.id.comment_scroll) {
            // Runs the page's own mScroll script function, which works only because
            // configureWebView enables JavaScript.
            webView.loadUrl("javascript:mScroll()");
        }
    }

    /**
     * Creates the badge on the scroll button once and reuses it; a count of zero or less leaves
     * any existing badge as it was.
     */
    private void updateBadge() {
        if (commentCount > 0) { // 大于0才使用提示
            if (badge == null) {
                badge = new BadgeView(this, scrollButton);
                badge.setTextSize(getResources().getDimension(NewsResources.dimen.badge_text_size));
                badge.setBadgeMargin(getResources()
                        .getDimensionPixelSize(NewsResources.dimen.badge_margin_horizontal), getResources()
                        .getDimensionPixelSize(NewsResources.dimen.badge_margin_vertical));
            }
            badge.setText(String.valueOf(commentCount));
            badge.show();
        }
    }

    private void showCommentFailed() {
        ToastUtil.show(NewsResources.string.comment_failed);
    }

    private void showEmptyCommentTip() {
        ToastUtil.show(NewsResources.string.comment_empty);
    }

    /**
     * Clears the input, reloads the page so the new comment can appear, and raises the count by
     * one without asking the server.
     */
    private void onCommentSubmitted() {
        commentInput.setText("");
        webView.reload();
        commentCount++;
        updateBadge();
    }
}
