package com.garratra.hearing.util;

import android.text.TextUtils;

import com.garratra.hearing.model.entity.ProductBrandModel;
import com.garratra.hearing.model.entity.ResponseModel;

import com.google.gson.Gson;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;

/**
 * Reads the replies of the loopj requests into a ResponseModel. Every value is kept as text
 * (nested objects and lists as their JSON), as the callers cast them to String.
 */
public class JsonResponseParser {

    /**
     * An object reply gives the state ("rspCode"), the description ("rspDesc"), its fields, and
     * the rows of its "data" list with "total" as their count; a list gives its rows. Text that
     * is not JSON gives state -1.
     */
    public static ResponseModel parseResponse(String json) {
        ResponseModel model = new ResponseModel();
        if (TextUtils.isEmpty(json)) return model;
        try {
            String text = json.trim();
            if (text.startsWith("[")) {
                addRows(model, new JSONArray(text));
                model.setAllcount(model.getMaps().size());
                return model;
            }
            JSONObject object = new JSONObject(text);
            model.setState(object.optInt("rspCode", -1));
            model.setDiscription(object.optString("rspDesc", ""));
            Iterator<String> keys = object.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                model.getMap().put(key, asText(object.get(key)));
            }
            JSONArray data = object.optJSONArray("data");
            if (data != null) {
                addRows(model, data);
            }
            model.setAllcount(object.optInt("total", model.getMaps().size()));
        } catch (JSONException e) {
            model.setState(-1);
        }
        return model;
    }

    public static ResponseModel parse(String json) {
        return parseResponse(json);
    }

    /**
     * The value of a field in a JSON object, or in the first object of a JSON list; "" when
     * there is none.
     */
    public static String getJsonField(String json, String field) {
        ResponseModel model = parseResponse(json);
        Object value = !model.getMap().isEmpty() || model.getMaps().isEmpty() ? model.getMap().get(field)
                : model.getMaps().get(0).get(field);
        return value == null ? "" : value.toString();
    }

    /** The getBrand reply: the brand list with the series of each brand and the models of each series. */
    public static ProductBrandModel parseBrandResult(String json) {
        return new Gson().fromJson(json, ProductBrandModel.class);
    }

    private static void addRows(ResponseModel model, JSONArray rows) throws JSONException {
        for (int i = 0; i < rows.length(); i++) {
            JSONObject row = rows.optJSONObject(i);
            if (row == null) continue;
            HashMap<String, Object> map = new HashMap<String, Object>();
            Iterator<String> keys = row.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                map.put(key, asText(row.get(key)));
            }
            model.getMaps().add(map);
        }
    }

    private static Object asText(Object value) {
        return value == JSONObject.NULL ? null : value.toString();
    }
}
