/*
 * Same shape as sharemedia.ShareContent, but with a description in place of text and a
 * bitmap-backed sharemodel.ShareImage. The URL is fixed at construction; the other fields stay
 * null until set.
 */
package sharemodel;

/** A shared link: its URL, title, description and picture. */
public class ShareContent {
    private final String url;
    private String title;
    private String description;
    /**
     * Holds a bitmap in memory, unlike the URL-only thumbnail of the other ShareContent.
     */
    private ShareImage image;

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

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public ShareImage getImage() {
        return image;
    }

    public void setImage(ShareImage image) {
        this.image = image;
    }
}
