/*
 * Meeting entry that is Serializable and exposes its fields both as public fields and through
 * get/set pairs. Callers may use either way, since both read and write the same fields. The start
 * and end times are plain strings, so any ordering or comparison of them is left to callers.
 */
package com.garratra.hearing.model.entity;

import java.io.Serializable;

/**
 * 会议
 */

public class MeetingModel implements Serializable {
    public String title;
    public String meetingid;
    public String meetingtype;
    public String meetingStartTime;
    public String meetingEndTime;
    public String type;
    public String imgurl;
    public String weiboid;
    public int state = 0; //0：未开始  1： 直播中  2:直播结束

    public String getImgurl() {
        return imgurl;
    }

    public void setImgurl(String imgurl) {
        this.imgurl = imgurl;
    }

    public String getmeetingtype() {
        return meetingtype;
    }

    public void setmeetingtype(String meetingtype) {
        this.meetingtype = meetingtype;
    }

    public String getmeetingStartTime() {
        return meetingStartTime;
    }

    public void setmeetingStartTime(String meetingStartTime) {
        this.meetingStartTime = meetingStartTime;
    }

    public String getmeetingid() {
        return meetingid;
    }

    public void setmeetingid(String meetingid) {
        this.meetingid = meetingid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getWeiboid() {
        return weiboid;
    }

    public void setWeiboid(String weiboid) {
        this.weiboid = weiboid;
    }

    /**
     * state starts at 0, and setState accepts any int; nothing in this class limits it to the
     * documented codes.
     */
    public int getState() {
        return state;
    }

    public String getMeetingEndTime() {
        return meetingEndTime;
    }

    public void setMeetingEndTime(String meetingEndTime) {
        this.meetingEndTime = meetingEndTime;
    }

    public void setState(int state) {
        this.state = state;
    }
}
