/*
 * Plain holder for a shop: id, name, phone and address as strings, plus longitude and latitude as
 * long values, with no conversion or checks in any accessor.
 */
package com.garratra.hearing.model.entity;

public class HearingShopModel {
    private String hearingShop_id;
    private String hearingShop_name;
    private String hearingShop_phone;
    private String hearingShop_address;
    /**
     * Both coordinates are typed long, so callers can only pass whole numbers. Both read 0 until
     * their setter runs, which cannot be told apart from a real value of 0.
     */
    private long hearingShop_longitude;
    private long hearingShop_latitude;

    public String getHearingShop_id() {
        return hearingShop_id;
    }

    public void setHearingShop_id(String hearingShop_id) {
        this.hearingShop_id = hearingShop_id;
    }

    public String getHearingShop_name() {
        return hearingShop_name;
    }

    public void setHearingShop_name(String hearingShop_name) {
        this.hearingShop_name = hearingShop_name;
    }

    public String getHearingShop_phone() {
        return hearingShop_phone;
    }

    public void setHearingShop_phone(String hearingShop_phone) {
        this.hearingShop_phone = hearingShop_phone;
    }

    public String getHearingShop_address() {
        return hearingShop_address;
    }

    public void setHearingShop_address(String hearingShop_address) {
        this.hearingShop_address = hearingShop_address;
    }

    public long getHearingShop_longitude() {
        return hearingShop_longitude;
    }

    public void setHearingShop_longitude(long hearingShop_longitude) {
        this.hearingShop_longitude = hearingShop_longitude;
    }

    public long getHearingShop_latitude() {
        return hearingShop_latitude;
    }

    public void setHearingShop_latitude(long hearingShop_latitude) {
        this.hearingShop_latitude = hearingShop_latitude;
    }

}
