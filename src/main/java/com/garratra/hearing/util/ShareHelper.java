/*
 * Opens a share board that lists seven platforms plus an in-app "app_circle" button. Picking a
 * platform builds a fresh ShareAction from the arguments, with fallback title, text and target
 * URL. It reports the outcome to the caller's listener or, if there is none, through toasts.
 * Picking app_circle posts the title, content and image to the community feed instead. An image
 * given by URL is first fetched by downloadAndPost, which then calls uploadPost.
 */
package com.garratra.hearing.util;

import android.app.Activity;
import android.text.TextUtils;

import com.garratra.hearing.R;
import com.garratra.hearing.model.CommunityRepository;
import lorritro.library.common.retrofit.entity.SimpleResponse;
import com.garratra.hearing.model.network.FileDownloadCallback;
import com.garratra.hearing.model.network.SimpleCallback;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.utils.ShareBoardlistener;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class ShareHelper {

    private static ShareHelper instance;
    private final SHARE_MEDIA platforms[] = {
            SHARE_MEDIA.WEIXIN,
            SHARE_MEDIA.WEIXIN_CIRCLE,
            SHARE_MEDIA.QQ,
            SHARE_MEDIA.QZONE,
            SHARE_MEDIA.SINA,
            SHARE_MEDIA.SMS,
            SHARE_MEDIA.EMAIL
    };
    private final ShareAction shareAction;
    private Activity activity;

    /**
     * Default callback used when shareWithListener gets no listener; each outcome only shows a
     * toast on the held activity.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onResult(SHARE_MEDIA platform) {
            CommonUtils.showToast(activity, "分享成功啦");
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            CommonUtils.showToast(activity, "分享失败啦");
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            CommonUtils.showToast(activity, "分享取消了");
        }
    };

    public ShareHelper(Activity activity) {
        this.activity = activity;
        shareAction = new ShareAction(this.activity);
    }


    /**
     * Both branches build a new helper, so each call returns a helper tied to the activity just
     * passed and replaces the cached one.
     */
    public static synchronized ShareHelper getInstance(Activity activity) {
        if (instance == null) {
            instance = new ShareHelper(activity);
        } else {
            instance = new ShareHelper(activity);
        }
        return instance;
    }


    public void share(String title, String targetUrl, String content, UMImage media) {
        shareWithListener(title, targetUrl, content, media, null);
    }

    public void shareWithListener(final String title, final String url, final String content, final UMImage media, final UMShareListener listener) {
        // The ShareAction built in the constructor drives only the board; each platform pick below
        // creates its own ShareAction.
        shareAction
                .setDisplayList(platforms)
                .addButton("app_circle", "app_circle", "icon_tinglibao", "icon_tinglibao")
                .setShareboardclickCallback(new ShareBoardlistener() {
                    @Override
                    public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
                        // A null SHARE_MEDIA marks a custom button added through addButton, which
                        // is identified by its keyword, the first addButton argument.
                        if (share_media == null) { //其他按钮点击事件
                            if (snsPlatform.mKeyword.equals("app_circle")) {

                                // Depending on media.isUrlMedia(), the image is either downloaded
                                // first from media.toUrl() or taken from media.asFileImage(). Both paths end in
                                // uploadPost.
                                if (media.isUrlMedia()) {
                                    //网络图片
                                    downloadAndPost(title, content, media.toUrl());
                                } else {
                                    File file = media.asFileImage();
                                    uploadPost(title, content, file);
                                }

                            }
                        } else {
                            ShareAction action = new ShareAction(activity)
                                    .setPlatform(share_media);
                            // The title falls back to the share_Site string, and the Sina branch
                            // below reuses the same fallback.
                            if (title == null) {
                                action.withTitle(activity.getString(R.string.share_Site));
                            } else {
                                action.withTitle(title);
                            }
                            // Sina gets title, content and URL joined into one text, with null
                            // content treated as empty and a null URL replaced by the default site
                            // address. For example, title "A", content null and url "u" give "Au".
                            // Other platforms get the content alone, which may be null.
                            if (share_media == SHARE_MEDIA.SINA) {
                                action.withText((title == null ? activity.getString(R.string.share_Site) : title) + (content == null ? "" : content)
                                        + (url == null ? "http://www.share-site.example/" : url));
                            } else {
                                action.withText(content);
                            }
                            if (url == null) {
                                action.withTargetUrl("http://www.share-site.example/");
                            } else {
                                action.withTargetUrl(url);
                            }
                            action.withMedia(media);
                            // A caller's listener replaces the default toasts entirely instead of
                            // adding to them.
                            if (listener != null) {
                                action.setCallback(listener);
                            } else {
                                action.setCallback(shareListener);
                            }
                            action.share();
                        }
                    }
                }).open();
    }

    /**
     * Builds a multipart form with title, content and an optional "photo1" image part, sends it to
     * publishCircle, and shows the result as a toast.
     */
    public void uploadPost(String title, final String content, final File file) {
        //执行发布动态接口
        MultipartBody.Builder builder = new MultipartBody.Builder();
        // A null or empty title becomes the literal "title", and a null content then reuses that
        // title. An empty content string is sent as it is, because only null is checked.
        if (TextUtils.isEmpty(title)) {
            title = "title";
        }
        builder.addFormDataPart("title", title);
        if (content == null) {
            builder.addFormDataPart("content", title);
        } else {
            builder.addFormDataPart("content", content);
        }
        if (file != null) {
            // The part is labeled image/png whatever the file's actual format.
            RequestBody fileBody = RequestBody.create(MediaType.parse("image/png"), file);
            builder.addFormDataPart("photo1", file.getName(), fileBody);
        }
        // The FORM type sends the body as multipart/form-data.
        builder.setType(MultipartBody.FORM);
        MultipartBody multipartBody = builder.build();
        CommunityRepository.getInstance().publishCircle(multipartBody, new SimpleCallback() {
            @Override
            public void onSuccess(SimpleResponse response) {
                super.onSuccess(response);
                CommonUtils.showToast(activity, "发布成功");
            }

            @Override
            public void onError(int code, String message) {
                super.onError(code, message);
                CommonUtils.showToast(activity, message);
            }
        });
    }

    /**
     * Only onDownloaded is overridden here, so the post is made only after the download succeeds.
     */
    public void downloadAndPost(final String title, final String content, final String url) {
        CommunityRepository.getInstance().downloadFile(url, new FileDownloadCallback() {
            @Override
            public void onDownloaded(File file) {
                super.onDownloaded(file);
                uploadPost(title, content, file);
            }
        });
    }
}
