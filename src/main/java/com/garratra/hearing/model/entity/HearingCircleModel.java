/*
 * Post in the hearing-circle feed that is Serializable and is also a MultiTypeItem; its
 * getItemType picks a text layout or a picture layout from the image count. It nests CircleImg for
 * attached images and EasyReply for short replies. Several setters and getters turn null or
 * placeholder text into an empty string so that views can bind the values directly.
 */
package com.garratra.hearing.model.entity;

import android.text.TextUtils;

import com.garratra.hearing.base.adapter.entity.MultiTypeItem;
import com.garratra.hearing.util.CommonUtils;

import java.io.Serializable;
import java.util.List;

/**
 * 听力圈-帖子
 */
public class HearingCircleModel implements MultiTypeItem,Serializable {
    /*
    *
    * 1~文字，2~图片
    * */
    public static final int WORD = 1;
    public static final int PIC = 2;
    private String id;
    private String createDate;
    private String title;
    private String content;
    private int praise;
    private boolean isGetReply=false;
    private UserInfo user;
    private List<CircleImg> images;
    private List<EasyReply> easyReply;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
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
        // Turns an empty value or the literal text "null" into "", so content stored through this
        // setter never shows the word null.
        if (TextUtils.isEmpty(content) || content.equals("null")) {
            this.content = "";
        } else
            this.content = content;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public int getPraiseCount() {
        return praise;
    }

    public void setPraiseCount(int praise) {
        this.praise = praise;
    }

    /**
     * Raises only the local count by one; nothing in this class sends the praise anywhere.
     */
    public void addOnePraise() {
        praise++;
    }

    public List<CircleImg> getImages() {
        return images;
    }

    public void setImages(List<CircleImg> images) {
        this.images = images;
    }

    public UserInfo getUserInfo() {
        return user;
    }

    public void setUserInfo(UserInfo userInfo) {
        this.user = userInfo;
    }

    public boolean isGetReply() {
        return isGetReply;
    }

    public void setGetReply(boolean getReply) {
        isGetReply = getReply;
    }

    public List<EasyReply> getEasyReply() {
        return easyReply;
    }

    public void setEasyReply(List<EasyReply> easyReply) {
        this.easyReply = easyReply;
    }

    @Override
    public int getItemType() {
        // A single image still counts as WORD, and only two or more images select PIC. For
        // example, a null list or one image gives 1, while three images give 2.
        return (images == null || images.size() <= 1) ? WORD : PIC;
    }

    /**
     * This class is inner rather than static, so each CircleImg holds a reference to its enclosing
     * post. Serializing an image also writes that post, and creating one needs an existing
     * HearingCircleModel instance.
     */
    public class CircleImg implements Serializable {
        private String id;
        private String title;
        private String sourceName;
        private String path;
        private String breviaryPath;
        private long createDate;
        private String filedName;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getSourceName() {
            return sourceName;
        }

        public void setSourceName(String sourceName) {
            this.sourceName = sourceName;
        }

        public String getPath() {
            return path;
        }

        public void setPath(String path) {
            this.path = path;
        }

        public String getBreviaryPath() {
            // Falls back to the full path when no breviary path is set or when it is empty, so
            // callers get some path whenever path itself is set.
            return TextUtils.isEmpty(breviaryPath) ? path : breviaryPath;
        }

        public void setBreviaryPath(String breviaryPath) {
            this.breviaryPath = breviaryPath;
        }

        public long getCreateDate() {
            return createDate;
        }

        public void setCreateDate(long createDate) {
            this.createDate = createDate;
        }

        public String getFiledName() {
            return filedName;
        }

        public void setFiledName(String filedName) {
            this.filedName = filedName;
        }

    }

    public static class EasyReply implements Serializable {
        private String content;
        private String createDate;
        private String name;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            // Stores "" for null, matching setName below.
            this.content = content == null ? "" : content;
        }

        public String getCreateDate() {
            return createDate;
        }

        public void setCreateDate(String createDate) {
            this.createDate = createDate;
        }

        public String getName() {
            // Null is handled here too, because the field can be filled without going through the
            // setter.
            if (name == null) return "";
            if (CommonUtils.isPhone(name)) {
                // For a name that CommonUtils.isPhone accepts, it keeps the first three characters
                // and everything from index 7 onward, so "13812345678" becomes "138****5678".
                // substring(7) needs at least seven characters, so this step relies on isPhone
                // rejecting shorter names.
                return name.substring(0, 3) + "****" + name.substring(7);
            }
            return name;
        }

        public void setName(String name) {
            this.name = name == null ? "" : name;
        }
    }
}
