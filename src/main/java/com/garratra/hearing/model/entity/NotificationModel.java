package com.garratra.hearing.model.entity;

/**
 * 用户消息。The message itself is the nested inform object.
 */
public class NotificationModel {
    private Inform inform;

    public Inform getInform() {
        return inform;
    }

    /** The inform's link (the lorritro message list reads it here). */
    public String getUrl() {
        return inform == null ? null : inform.getUrl();
    }

    public String getContent() {
        return inform == null ? null : inform.getContent();
    }

    public static class Inform {
        private String content;
        /**
         * Text; a millisecond number in the reply is read as its decimal digits.
         */
        private String createDate;
        private String imgPath;
        //消息链接，为空时显示详情
        private String url;

        public String getContent() {
            return content;
        }

        public String getCreateDate() {
            return createDate;
        }

        public String getImgPath() {
            return imgPath;
        }

        public String getUrl() {
            return url;
        }
    }
}
