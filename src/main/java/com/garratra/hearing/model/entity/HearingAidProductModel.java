/*
 * Plain holder for one hearing-aid product listing: id, name, URL, price, brand, series and model.
 * All of them are kept as strings, with no validation or conversion in any accessor.
 */
package com.garratra.hearing.model.entity;

public class HearingAidProductModel {
    /**
     * Nothing here enforces that an id is set or unique. Two instances with equal ids still
     * compare as distinct objects, since the class defines no equals or hashCode.
     */
    private String hearing_product_id;
    private String hearing_product_name;
    private String hearing_product_url;
    /**
     * The price stays a string, so sorting or totalling it needs parsing by the caller. Any
     * non-numeric text in it passes through unchanged.
     */
    private String hearing_product_price;
    private String hearing_product_brand;
    private String hearing_product_series;
    private String hearing_product_model;

    public String getHearing_product_id() {
        return hearing_product_id;
    }

    public void setHearing_product_id(String hearing_product_id) {
        this.hearing_product_id = hearing_product_id;
    }

    public String getHearing_product_name() {
        return hearing_product_name;
    }

    public void setHearing_product_name(String hearing_product_name) {
        this.hearing_product_name = hearing_product_name;
    }

    public String getHearing_product_url() {
        return hearing_product_url;
    }

    public void setHearing_product_url(String hearing_product_url) {
        this.hearing_product_url = hearing_product_url;
    }

    public String getHearing_product_price() {
        return hearing_product_price;
    }

    public void setHearing_product_price(String hearing_product_price) {
        this.hearing_product_price = hearing_product_price;
    }

    public String getHearing_product_brand() {
        return hearing_product_brand;
    }

    public void setHearing_product_brand(String hearing_product_brand) {
        this.hearing_product_brand = hearing_product_brand;
    }

    public String getHearing_product_series() {
        return hearing_product_series;
    }

    public void setHearing_product_series(String hearing_product_series) {
        this.hearing_product_series = hearing_product_series;
    }

    public String getHearing_product_model() {
        return hearing_product_model;
    }

    public void setHearing_product_model(String hearing_product_model) {
        this.hearing_product_model = hearing_product_model;
    }
}
