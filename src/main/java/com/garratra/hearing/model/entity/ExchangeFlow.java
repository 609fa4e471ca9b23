/*
 * Read-only Gson target for one home carousel entry; it has no setters, so only parsing fills it.
 */
package com.garratra.hearing.model.entity;

import java.util.List;

/**
 * 首页轮播条目: a title, images and the link opened on tap.
 */
public class ExchangeFlow {
    private String title;
    private List<ImagesBean> images;
    //点击打开的完整链接
    private String targetNews;

    public String getTitle() {
        return title;
    }

    public List<ImagesBean> getImages() {
        return images;
    }

    public String getTargetNews() {
        return targetNews;
    }

    /**
     * One image of the entry, with its path as the server sends it.
     */
    public static class ImagesBean {
        private String path;

        public String getPath() {
            return path;
        }
    }
}
