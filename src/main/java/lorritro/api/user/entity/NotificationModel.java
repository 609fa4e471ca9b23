package lorritro.api.user.entity;

/**
 * 用户消息: text and an optional link.
 */
public class NotificationModel {
    private String content;
    //消息链接，为空时显示文字
    private String url;

    public String getContent() {
        return content;
    }

    public String getUrl() {
        return url;
    }
}
