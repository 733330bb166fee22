package cn.jalvano.charging.net;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

/**
 * The member server's answer, {"result":"<message>","eventIDs":null,"errorMessages":null,
 * "validMessages":null,"total":n,"pages":n,"records":[...],"code":0}: code "0" is success, result
 * is the message and records the body. No answer (a network error) or an unreadable one gives
 * code "-1" with a message the screen can show.
 */
public class Response {
    private static final Gson GSON = new Gson();

    public String code = "-1";
    public String message = "网络异常请稍后重试";
    private JsonArray records = new JsonArray();

    public Response(String json) {
        if (json == null) {
            return;
        }
        try {
            JsonObject jo = JsonParser.parseString(json).getAsJsonObject();
            String c = jo.get("code").getAsString();
            Integer.parseInt(c);
            JsonElement result = jo.get("result");
            JsonElement body = jo.get("records");
            message = result == null || result.isJsonNull() ? "" : result.getAsString();
            if (body != null && body.isJsonArray()) {
                records = body.getAsJsonArray();
            }
            code = c;
        } catch (RuntimeException e) {
            message = "数据异常请稍后重试";
        }
    }

    /** All records as T, in a list the caller may change. */
    public <T> List<T> listFromBody(Class<T> clazz) {
        List<T> list = new ArrayList<>();
        for (JsonElement e : records) {
            list.add(fromJson(e, clazz));
        }
        return list;
    }

    /** The first record as T, or null when there is none. */
    public <T> T modelFromBody(Class<T> clazz) {
        return records.size() == 0 ? null : fromJson(records.get(0), clazz);
    }

    /** The field key of the first record as T, or null when there is none. */
    public <T> T modelFromBodyPrefix(Class<T> clazz, String key) {
        if (records.size() == 0 || !records.get(0).isJsonObject()) {
            return null;
        }
        JsonElement e = records.get(0).getAsJsonObject().get(key);
        return e == null ? null : fromJson(e, clazz);
    }

    private static <T> T fromJson(JsonElement e, Class<T> clazz) {
        if (e.isJsonNull()) {
            return null;
        }
        if (clazz == String.class && !e.isJsonPrimitive()) {
            return clazz.cast(e.toString());
        }
        return GSON.fromJson(e, clazz);
    }
}
