/*
 * Maps the app's share platforms onto Umeng share media, then drives Umeng's share board and
 * sign-in. share() builds the board's list from the config and defers the actual share until an
 * entry is tapped. authorize() asks Umeng for the platform's user info and relays start,
 * completion, error or cancel to the caller's AuthListener, each tagged with the app's platform
 * rather than the Umeng medium. init() only obtains the UMShareAPI instance for the activity.
 */
package lorritro.library.share.engine.impl;

import android.app.Activity;
import android.graphics.Bitmap;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import lorritro.library.share.engine.ShareEngine;
import sharecallback.AuthListener;
import sharedata.AuthResult;
import shareconfig.ShareConfig;
import shareplatform.SharePlatform;

/**
 * Sharing and sign-in through Umeng share: WX offers WeChat and its moments, QQ offers QQ and
 * Qzone.
 */
public class ShareEngineImpl implements ShareEngine {

    @Override
    public void share(Activity activity, ShareConfig config, String title, String text, String url, Bitmap image, String imageUrl) {
        List<SHARE_MEDIA> media = new ArrayList<>();
        // Every platform other than WX maps to QQ and Qzone. Entries are not de-duplicated, so a
        // config listing WX twice shows WeChat and moments twice on the board.
        for (SharePlatform platform : config.getPlatforms()) {
            if (platform == SharePlatform.WX) {
                media.add(SHARE_MEDIA.WEIXIN);
                media.add(SHARE_MEDIA.WEIXIN_CIRCLE);
            } else {
                media.add(SHARE_MEDIA.QQ);
                media.add(SHARE_MEDIA.QZONE);
            }
        }
        // The bitmap is preferred over the URL. With neither, withMedia receives null.
        UMImage umImage = image != null ? new UMImage(activity, image) : imageUrl != null ? new UMImage(activity, imageUrl) : null;
        new ShareAction(activity)
                .setDisplayList(media.toArray(new SHARE_MEDIA[0]))
                .setShareboardclickCallback((snsPlatform, shareMedia) -> new ShareAction(activity)
                        .setPlatform(shareMedia)
                        .withTitle(title)
                        .withText(text)
                        .withTargetUrl(url)
                        .withMedia(umImage)
                        .share())
                .open();
    }

    @Override
    public void init(Activity activity, SharePlatform platform) {
        UMShareAPI.get(activity);
    }

    @Override
    public void authorize(Activity activity, SharePlatform platform, AuthListener listener) {
        // onStart is reported before the request is issued, so the listener always sees a start
        // before any outcome.
        listener.onStart(platform);
        // Any platform other than WX signs in through QQ, as in share().
        SHARE_MEDIA media = platform == SharePlatform.WX ? SHARE_MEDIA.WEIXIN : SHARE_MEDIA.QQ;
        UMShareAPI.get(activity).getPlatformInfo(activity, media, new UMAuthListener() {
            @Override
            public void onComplete(SHARE_MEDIA m, int action, Map<String, String> data) {
                // The user-info map Umeng returns is wrapped in an AuthResult for the listener.
                listener.onComplete(platform, new AuthResult(data));
            }

            @Override
            public void onError(SHARE_MEDIA m, int action, Throwable t) {
                listener.onError(platform, t);
            }

            @Override
            public void onCancel(SHARE_MEDIA m, int action) {
                listener.onCancel(platform);
            }
        });
    }
}
