/*
 * Fitting-site record holding an id, remarks, a unit name, a phone number, an address, a user
 * name, map coordinates, a URL and an is_my flag. Its only logic is setHearing_coordinates, which
 * turns two server strings into the double longitude and latitude and leaves both untouched if
 * either one is bad. The per-field setters remain for callers that already hold numbers.
 */
package com.garratra.hearing.model.entity;

public class HearingAidModel {
    /***hearingaid****字段
     id	序号
     content	备注信息
     address	安装地址
     phone	联系电话
     unitName	安装单位名称
     name 	用户姓名
     latitude 	纬度
     longitude	经度
     ***/


    private String hearing_id;
    private String hearing_content;
    private String hearing_unit;
    private String hearing_phone;
    private String hearing_address;
    private String hearing_nama;
    /**
     * Defaults to 0.0, as hearing_latitude does, until a setter or setHearing_coordinates
     * succeeds, so 0.0 can mean "never set" as well as a real coordinate.
     */
    private double hearing_longitude;
    private boolean is_my;
    private String hearing_url;



    private double hearing_latitude;

    public String getHearing_id() {
        return hearing_id;
    }

    public void setHearing_id(String hearing_id) {
        this.hearing_id = hearing_id;
    }

    public String getHearing_nama() {
        return hearing_nama;
    }

    public void setHearing_nama(String hearing_nama) {
        this.hearing_nama = hearing_nama;
    }

    public String getHearing_content() {
        return hearing_content;
    }

    public void setHearing_content(String hearing_content) {
        this.hearing_content = hearing_content;
    }

    public String getHearing_unit() {
        return hearing_unit;
    }

    public void setHearing_unit(String hearing_unit) {
        this.hearing_unit = hearing_unit;
    }

    public String getHearing_phone() {
        return hearing_phone;
    }

    public void setHearing_phone(String hearing_phone) {
        this.hearing_phone = hearing_phone;
    }

    public String getHearing_address() {
        return hearing_address;
    }

    public void setHearing_address(String hearing_address) {
        this.hearing_address = hearing_address;
    }

    public double getHearing_longitude() {
        return hearing_longitude;
    }

    public void setHearing_longitude(double hearing_longitude) {
        this.hearing_longitude = hearing_longitude;
    }

    public double getHearing_latitude() {
        return hearing_latitude;
    }

    public void setHearing_latitude(double hearing_latitude) {
        this.hearing_latitude = hearing_latitude;
    }

    /** Sets both coordinates from the server's text; a null or non-numeric value leaves them unset. */
    public void setHearing_coordinates(String longitude, String latitude) {
        // Both strings are parsed into locals before either field is assigned, so the pair changes
        // together. For ("116.40", "abc") the second parse throws, and longitude keeps its old
        // value as well instead of pairing a new longitude with an old latitude.
        try {
            double parsedLongitude = Double.parseDouble(longitude);
            double parsedLatitude = Double.parseDouble(latitude);
            this.hearing_longitude = parsedLongitude;
            this.hearing_latitude = parsedLatitude;
        } catch (NumberFormatException | NullPointerException e) {
            // keep the default coordinates
        }
    }

    public boolean isIs_my() {
        return is_my;
    }

    public void setIs_my(boolean is_my) {
        this.is_my = is_my;
    }

    public String getHearing_url() {
        return hearing_url;
    }

    public void setHearing_url(String hearing_url) {
        this.hearing_url = hearing_url;
    }
}
