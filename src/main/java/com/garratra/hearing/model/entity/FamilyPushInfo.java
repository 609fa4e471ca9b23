package com.garratra.hearing.model.entity;

/**
 * 家庭成员新增/修改请求体。A null id (add mode) is left out of the JSON.
 */
public class FamilyPushInfo {
    private String id;
    private String name;
    /**
     * 0 男, 1 女. Starts at -1 so an unchosen sex fails the 0/1 check before submitting.
     */
    private int sex = -1;
    private String birthday;
    private String relationship;
    private String audiphone;
    private String auricle;
    private OrdinaryUser ordinaryUser;

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getRelationship() {
        return relationship;
    }

    public void setRelationship(String relationship) {
        this.relationship = relationship;
    }

    public void setAudiphone(String audiphone) {
        this.audiphone = audiphone;
    }

    public void setAuricle(String auricle) {
        this.auricle = auricle;
    }

    public void setOrdinaryUser(OrdinaryUser ordinaryUser) {
        this.ordinaryUser = ordinaryUser;
    }

    /**
     * The owning user, sent as {"id": ...}.
     */
    public static class OrdinaryUser {
        private String id;

        public void setId(String id) {
            this.id = id;
        }
    }
}
