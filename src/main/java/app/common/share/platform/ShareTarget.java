package app.common.share.platform;

/** Where a share goes; the default lets the user pick an app. */
public class ShareTarget {
    private static final ShareTarget DEFAULT = new ShareTarget(null);
    private final String title;

    private ShareTarget(String title) {
        this.title = title;
    }

    public static ShareTarget getDefault() {
        return DEFAULT;
    }

    public String getTitle() {
        return title;
    }
}
