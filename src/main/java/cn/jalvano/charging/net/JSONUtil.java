package cn.jalvano.charging.net;

import org.json.JSONObject;

public class JSONUtil {

    /** The value of key as text, or "" when jo has none. */
    public static String getString(JSONObject jo, String key) {
        if (jo == null || jo.isNull(key)) {
            return "";
        }
        return jo.optString(key, "");
    }
}
