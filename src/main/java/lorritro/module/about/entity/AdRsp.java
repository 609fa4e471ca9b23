package lorritro.module.about.entity;

/**
 * 启动页广告响应: status, image and the target opened on tap.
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
