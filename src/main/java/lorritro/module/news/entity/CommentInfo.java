/*
 * Holds a comment's text together with the news item it belongs to, wrapping the news ID in a
 * nested bean; NewsWebActivity builds one for each comment it submits.
 */
package lorritro.module.news.entity;

public class CommentInfo {

    /**
     * 评论内容
     */
    private String content;
    /**
     * 新闻ID
     */
    private NewsBean news;

    /**
     * The ID is always wrapped in a new NewsBean, so even a null id still yields a non-null news
     * field.
     */
    public CommentInfo(String content, String id) {
        this.content = content;
        news = new NewsBean(id);
    }

    public String getContent() {
        return content;
    }

    public NewsBean getNews() {
        return news;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setNews(NewsBean news) {
        this.news = news;
    }

    public static class NewsBean {

        private String id;

        public NewsBean(String id) {
            this.id = id;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }
    }
}
