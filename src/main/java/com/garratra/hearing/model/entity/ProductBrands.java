package com.garratra.hearing.model.entity;

/**
 * A brand entry of ProductBrandModel's brand list.
 */
public class ProductBrands {
    private String brandId;
    private String brandName;

    public String getBrandId() {
        return brandId;
    }

    public String getBrandName() {
        return brandName;
    }
}
