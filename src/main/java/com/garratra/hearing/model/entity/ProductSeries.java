/*
 * Holds one product series' id and name as strings; ProductBrandModel uses the name as the key
 * into its model map.
 */
package com.garratra.hearing.model.entity;

public class ProductSeries {
    private String SeriesId;
    private String SeriesName;

    public String getSeriesId() {
        return SeriesId;
    }

    public void setSeriesId(String seriesId) {
        SeriesId = seriesId;
    }

    public String getSeriesName() {
        return SeriesName;
    }

    public void setSeriesName(String seriesName) {
        SeriesName = seriesName;
    }
}
