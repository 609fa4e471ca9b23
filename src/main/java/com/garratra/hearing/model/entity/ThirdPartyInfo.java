/*
 * Carries a third-party login's user id, type, token, username and gender as public fields.
 */
package com.garratra.hearing.model.entity;

public class ThirdPartyInfo {

    public String thirdpartyUid;

    public String thirdpartyType;

    public String thirdpartyToken;

    public String username;

    public String gender;

    /**
     * getUid and setUid, getType and getToken read and write the thirdparty-prefixed fields;
     * because those fields are public, direct access and the accessors see the same values.
     */
    public String getUid() {
        return thirdpartyUid;
    }

    public void setUid(String uid) {
        this.thirdpartyUid = uid;
    }

    public String getType() {
        return thirdpartyType;
    }

    public void setType(String type) {
        this.thirdpartyType = type;
    }

    public String getToken() {
        return thirdpartyToken;
    }

    public void setToken(String token) {
        this.thirdpartyToken = token;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }
}
