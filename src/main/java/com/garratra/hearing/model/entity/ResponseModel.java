package com.garratra.hearing.model.entity;

import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

/**
 * A reply of the loopj requests, as JsonResponseParser reads it: the state (rspCode, 0 when the
 * server handled the request normally), its description, the reply's own fields, and the rows of
 * its "data" list with their total count.
 */
public class ResponseModel implements java.io.Serializable {
    private int state = -1;
    private String discription;
    private Map<String, Object> map = new HashMap<String, Object>();
    private Vector<HashMap<String, Object>> maps = new Vector<HashMap<String, Object>>();
    private int allcount;

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getDiscription() {
        return discription;
    }

    public void setDiscription(String discription) {
        this.discription = discription;
    }

    public Map<String, Object> getMap() {
        return map;
    }

    public Vector<HashMap<String, Object>> getMaps() {
        return maps;
    }

    public int getAllcount() {
        return allcount;
    }

    public void setAllcount(int allcount) {
        this.allcount = allcount;
    }
}
