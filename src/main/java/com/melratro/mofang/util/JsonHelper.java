/*
 * Wraps org.json lookups so that each getter checks the key with has() before reading it, and
 * turns a JSONException into a fixed fallback instead of throwing. The methods keep no state
 * beyond the EMPTY constant, so one instance can be shared. Each getter returns its fallback both
 * when the key is absent and when the stored value can't be converted to the requested type, so
 * callers can't tell those cases apart.
 */
package com.melratro.mofang.util;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @filename JsonHelper.java
 * @description 解析Json数据
 */
public class JsonHelper {

    private static final String EMPTY = "";

    /**
     * 如果key存在则返回，key不存在或解析异常则返回-1，
     */
    public int getInt(JSONObject json, String key) {
        // -1 doubles as "missing", so a stored -1 and an absent key give the same result.
        int obj = -1;
        try {
            if (json.has(key)) {
                obj = json.getInt(key);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return obj;
    }

    /**
     * 如果key存在则返回，key不存在或解析异常则返回EMPTY，
     */
    public String getString(JSONObject json, String key) {
        String obj = EMPTY;
        try {
            if (json.has(key)) {
                obj = json.getString(key);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return obj;
    }

    /**
     * 如果key存在则返回，key不存在或解析异常则返回0，
     */
    public double getDouble(JSONObject json, String key) {
        // A stored 0.0 and a missing or unconvertible value all return 0.
        double obj = 0;
        try {
            if (json.has(key)) {
                obj = json.getDouble(key);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return obj;
    }

    /**
     * 如果key存在则返回，key不存在、数组为空或解析异常则返回null，
     */
    public List<String> getStringList(JSONObject json, String key) {
        List<String> list = null;
        try {
            JSONArray tempArray = null;
            if (json.has(key)) {
                tempArray = json.getJSONArray(key);
            }
            // An empty array also yields null rather than an empty list, so callers must
            // null-check even when the key exists; for example {"tags":[]} returns null.
            if (tempArray != null && tempArray.length() > 0) {
                list = new ArrayList<String>();
                for (int i = 0; i < tempArray.length(); i++) {
                    list.add(tempArray.getString(i));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // Resetting to null drops any elements already added before a lookup threw, so a
            // partly filled list is never returned.
            list = null;
        }

        return list;
    }

    /**
     * 如果key存在则返回，key不存在或解析异常则返回null，
     */
    public JSONArray getJsonArray(JSONObject json, String key) {
        JSONArray jsonArray = null;
        try {
            if (json.has(key)) {
                jsonArray = json.getJSONArray(key);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return jsonArray;
    }

    /**
     * 如果key存在则返回，key不存在或解析异常则返回null，
     */
    public JSONObject getJsonObject(JSONObject json, String key) {
        JSONObject jsonObject = null;
        try {
            if (json.has(key)) {
                jsonObject = json.getJSONObject(key);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return jsonObject;
    }

    /**
     * 如果key存在则返回，key不存在或解析异常则返回false，
     */
    public boolean getBoolean(JSONObject json, String key) {
        // A stored false and a missing key both return false.
        boolean b = false;
        try {
            if (json.has(key)) {
                b = json.getBoolean(key);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return b;
    }
}
