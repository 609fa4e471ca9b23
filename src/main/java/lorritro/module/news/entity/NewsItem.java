package lorritro.module.news.entity;

import java.util.List;

/**
 * 资讯条目。Image paths are relative to the host; callers prefix them.
 */
public class NewsItem {
    private String id;
    private String title;
    private String content;
    private List<ImagesBean> images;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public List<ImagesBean> getImages() {
        return images;
    }

    public static class ImagesBean {
        private String path;
        //缩略图路径
        private String breviaryPath;

        public String getPath() {
            return path;
        }

        public String getBreviaryPath() {
            return breviaryPath;
        }
    }
}
