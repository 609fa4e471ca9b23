/*
 * Plain holder for one pager item: an id, a URL and a title. All are strings that stay null until
 * the matching setter runs, and no accessor validates or converts them.
 */
package com.garratra.hearing.model.entity;

public class ImagePagerModel {
    private String pager_id;
    private String pager_url;
    private String pager_title;

    public String getPager_id() {
        return pager_id;
    }

    public void setPager_id(String pager_id) {
        this.pager_id = pager_id;
    }

    public String getPager_url() {
        return pager_url;
    }

    public void setPager_url(String pager_url) {
        this.pager_url = pager_url;
    }

    public String getPager_title() {
        return pager_title;
    }

    public void setPager_title(String pager_title) {
        this.pager_title = pager_title;
    }
}
