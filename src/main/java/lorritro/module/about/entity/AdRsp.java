package lorritro.module.about.entity;

/**
 * The splash ad (bootUpInterstitials): rspCode 0 when there is one, its image path on the server
 * and the news it opens.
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

    public static class Bui {
        private String targetNews;

        public String getTargetNews() {
            return targetNews;
        }
    }
}
