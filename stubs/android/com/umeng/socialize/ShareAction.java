// Stand-in for Umeng share's ShareAction (Umeng is served by no registry): open() shows the board as a plain list
// dialog and reports the tapped entry; share() sends nothing and answers onCancel on the main thread.
package com.umeng.socialize;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;

import java.util.ArrayList;
import java.util.List;

public class ShareAction {
    private final Activity activity;
    private final List<SnsPlatform> entries = new ArrayList<>();
    private final List<SHARE_MEDIA> media = new ArrayList<>();
    private ShareBoardlistener boardListener;
    private SHARE_MEDIA platform;
    private UMShareListener callback;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction setDisplayList(SHARE_MEDIA... list) {
        entries.clear();
        media.clear();
        for (SHARE_MEDIA m : list) add(m.name(), m.name(), m);
        return this;
    }

    /**
     * The icon arguments are ignored; the plain list dialog in this stub shows only the word.
     */
    public ShareAction addButton(String showWord, String keyword, String icon, String grayIcon) {
        add(showWord, keyword, null);
        return this;
    }

    private void add(String showWord, String keyword, SHARE_MEDIA m) {
        SnsPlatform p = new SnsPlatform();
        p.mShowWord = showWord;
        p.mKeyword = keyword;
        entries.add(p);
        media.add(m);
    }

    public ShareAction setShareboardclickCallback(ShareBoardlistener listener) {
        boardListener = listener;
        return this;
    }

    public void open() {
        String[] words = new String[entries.size()];
        for (int i = 0; i < words.length; i++) words[i] = entries.get(i).mShowWord;
        new AlertDialog.Builder(activity).setItems(words, (d, i) -> {
            if (boardListener != null) boardListener.onclick(entries.get(i), media.get(i));
        }).show();
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    /**
     * The title, text, target URL and image are dropped in this stub, whereas the library puts
     * them into the shared content.
     */
    public ShareAction withTitle(String title) {
        return this;
    }

    public ShareAction withText(String text) {
        return this;
    }

    public ShareAction withTargetUrl(String url) {
        return this;
    }

    public ShareAction withMedia(UMImage image) {
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        callback = listener;
        return this;
    }

    public void share() {
        if (callback != null) new Handler(Looper.getMainLooper()).post(() -> callback.onCancel(platform));
    }
}
