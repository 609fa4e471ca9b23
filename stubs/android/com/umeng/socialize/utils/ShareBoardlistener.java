// Stand-in for Umeng share's ShareBoardlistener (Umeng is served by no registry): told which board entry was tapped
// (media is null for an entry added with addButton).
package com.umeng.socialize.utils;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.shareboard.SnsPlatform;

public interface ShareBoardlistener {
    void onclick(SnsPlatform snsPlatform, SHARE_MEDIA media);
}
