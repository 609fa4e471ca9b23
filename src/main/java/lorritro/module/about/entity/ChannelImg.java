package lorritro.module.about.entity;

import java.util.List;

/**
 * A distribution channel's splash images: the title is the channel name.
 */
public class ChannelImg {
    private String title;
    private List<ImagesBean> images;

    public String getTitle() {
        return title;
    }

    public List<ImagesBean> getImages() {
        return images;
    }

    public static class ImagesBean {
        private String path;

        public String getPath() {
            return path;
        }
    }
}
