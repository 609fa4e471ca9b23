package com.garratra.hearing.model.entity;

/**
 * 启动页广告响应 (user/bootUpInterstitials): the status and the ad fields share one object.
 */
public class AdRsp {
    private int rspCode = -1;
    private String imagePath;
    private Bui bui;

    public int getRspCode() {
        return rspCode;
    }

    public String getImagePath() {
        return imagePath;
    }

    public Bui getBui() {
        return bui;
    }

    /** What the ad opens when tapped (the lorritro splash reads it). */
    public static class Bui {
        private String targetNews;

        public String getTargetNews() {
            return targetNews;
        }
    }
}
