/*
 * Plain holder for one displayed test result: a time, left, right and overall description strings,
 * left and right URL strings, and an integer id, each reached through a matching getter and setter
 * with no checks or conversion.
 */
package com.garratra.hearing.model.entity;

public class TestResultModel {

    /**
     * result_time is kept as the String given; nothing here parses or formats it.
     */
    private String result_time;
    private String result_left_desc;
    private String result_right_desc;
    private String result_rightUrl;
    private String result_leftUrl;
    /**
     * result_id is a primitive int, so an unset model reads 0 rather than null.
     */
    private int result_id;
    private String result_desc;

    public int getResult_id() {
        return result_id;
    }

    public void setResult_id(int result_id) {
        this.result_id = result_id;
    }

    public String getResult_time() {
        return result_time;
    }

    public void setResult_time(String result_time) {
        this.result_time = result_time;
    }

    public String getResult_leftUrl() {
        return result_leftUrl;
    }

    public void setResult_leftUrl(String result_leftUrl) {
        this.result_leftUrl = result_leftUrl;
    }

    public String getResult_rightUrl() {
        return result_rightUrl;
    }

    public void setResult_rightUrl(String result_rightUrl) {
        this.result_rightUrl = result_rightUrl;
    }

    public String getResult_left_desc() {
        return result_left_desc;
    }

    public void setResult_left_desc(String result_left_desc) {
        this.result_left_desc = result_left_desc;
    }

    public String getResult_right_desc() {
        return result_right_desc;
    }

    public void setResult_right_desc(String result_right_desc) {
        this.result_right_desc = result_right_desc;
    }

    public String getResult_desc() {
        return result_desc;
    }

    public void setResult_desc(String result_desc) {
        this.result_desc = result_desc;
    }
}
