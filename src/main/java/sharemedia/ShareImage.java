package sharemedia;

/** A shared picture given by its URL. */
public class ShareImage {
    private final String url;

    public ShareImage(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
