package com.garratra.hearing.model.entity;

import com.garratra.hearing.model.cache.SettingsStore;
import com.garratra.hearing.util.JsonResponseParser;

import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

/**
 * 用户/家庭成员资料 of the old loopj screens. Gender is an index: 0 男, 1 女.
 */
public class UserInfoOld {
    private String id;
    private String username;
    private String relationship;
    private int gender;
    private String birthday;
    private String phone;
    private String address;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setRelationship(String relationship) {
        this.relationship = relationship;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    /**
     * Copies the profile in a user/info reply into settings. The user is read from the reply's
     * "userInfo" or "data" object (a map, or its JSON text as JsonResponseParser hands it on),
     * else from its first list row, else from the top-level fields.
     * Only keys present in the reply are written, so absent ones keep their stored values.
     * login also turns auto-login on, as a fresh sign-in does; a plain refresh passes false.
     */
    public static void saveUserInfo(SettingsStore settings, ResponseModel model, boolean login) {
        if (settings == null || model == null) {
            return;
        }
        Map<String, Object> user = userMap(model);
        if (user == null) {
            return;
        }
        if (user.containsKey("id")) settings.setId(text(user.get("id")));
        if (user.containsKey("username")) settings.setUsername(text(user.get("username")));
        if (user.containsKey("phone")) settings.setPhone(text(user.get("phone")));
        if (user.containsKey("boundPhone")) settings.setBoundPhone(text(user.get("boundPhone")));
        if (user.containsKey("portrait")) settings.setPortrait(text(user.get("portrait")));
        // Gender is stored as text, "0" or "1".
        if (user.containsKey("gender")) settings.setGender(text(user.get("gender")));
        if (user.containsKey("birthday")) settings.setBirthday(text(user.get("birthday")));
        if (user.containsKey("address")) settings.setAddress(text(user.get("address")));
        if (user.containsKey("email")) settings.setEmail(text(user.get("email")));
        if (user.containsKey("audiphone")) settings.setAudiphone(text(user.get("audiphone")));
        if (user.containsKey("auricle")) settings.setAuricle(text(user.get("auricle")));
        if (user.containsKey("integral")) settings.setIntegral(number(user.get("integral")));
        if (login) {
            settings.setAutoLogin(true);
        }
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> userMap(ResponseModel model) {
        Map<String, Object> map = model.getMap();
        if (map != null) {
            if (map.get("userInfo") instanceof String) {
                return JsonResponseParser.parseResponse((String) map.get("userInfo")).getMap();
            }
            if (map.get("userInfo") instanceof Map) {
                return (Map<String, Object>) map.get("userInfo");
            }
            if (map.get("data") instanceof Map) {
                return (Map<String, Object>) map.get("data");
            }
        }
        Vector<HashMap<String, Object>> maps = model.getMaps();
        if (maps != null && maps.size() > 0 && maps.get(0) != null) {
            return maps.get(0);
        }
        if (map != null && map.containsKey("id")) {
            return map;
        }
        return null;
    }

    /**
     * Null stays null; whole numbers lose the ".0" a JSON parser may give them, so 1.0 reads "1".
     */
    private static String text(Object value) {
        if (value == null) {
            return null;
        }
        if (value instanceof Number) {
            double d = ((Number) value).doubleValue();
            if (d == Math.rint(d) && !Double.isInfinite(d)) {
                return String.valueOf((long) d);
            }
        }
        return String.valueOf(value);
    }

    private static float number(Object value) {
        if (value instanceof Number) {
            return ((Number) value).floatValue();
        }
        try {
            return value == null ? 0f : Float.parseFloat(String.valueOf(value).trim());
        } catch (NumberFormatException e) {
            return 0f;
        }
    }
}
