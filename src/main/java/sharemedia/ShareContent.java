/*
 * Describes a link to share. The URL is fixed at construction, while the title, text and thumbnail
 * are optional and stay null until set.
 */
package sharemedia;

/** A shared link: its URL, title, text and thumbnail. */
public class ShareContent {
    private final String url;
    private String title;
    private String content;
    /**
     * A sharemedia.ShareImage, given by URL rather than by bitmap.
     */
    private ShareImage thumb;

    public ShareContent(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public ShareImage getThumb() {
        return thumb;
    }

    public void setThumb(ShareImage thumb) {
        this.thumb = thumb;
    }
}
