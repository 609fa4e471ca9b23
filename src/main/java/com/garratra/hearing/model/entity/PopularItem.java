package com.garratra.hearing.model.entity;

/**
 * 热门商城商品。Prices are kept as the text the server sends.
 */
public class PopularItem {
    private String id;
    private String title;
    private String price;
    //原价
    private String oprice;
    //图片相对路径
    private String photo;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getPrice() {
        return price;
    }

    public String getOprice() {
        return oprice;
    }

    public String getPhoto() {
        return photo;
    }
}
