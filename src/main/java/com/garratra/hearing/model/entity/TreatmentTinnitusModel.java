/*
 * One treatment song. NatureService streams it from the server address plus url and broadcasts its
 * name while it loads.
 */
package com.garratra.hearing.model.entity;

/**
 * 耳鸣治疗曲目
 */
public class TreatmentTinnitusModel {
    private String id;
    private String name;
    private String url;
    private String time;

    public String getName() {
        return name;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * time has no setter, so only parsing fills it.
     */
    public String getTime() {
        return time;
    }
}
