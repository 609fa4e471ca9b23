/*
 * Result bag with public fields only: raw JSON, lists of posts, pagers, products and
 * notifications, a status, a total, a message and old-style user info.
 */
package com.garratra.hearing.model.entity;

import java.util.List;

public class JsonResultObject {
    public String json = null;
    public List<HearingCircleModel> circleModels;
    public List<PagerModel> pagerLists;
    public int status;
    public String pagerId;
    public int total;
    public String message;
    public UserInfoOld userInfo;
    public List<ProductBrandModel> products;
    public List<NotificationModel> notificationModels;


}
