package cn.jalvano.charging.net;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The payment server's answer, {"status":"0","message":"...","data":"..."}: status "0" is
 * success and jo the whole answer (read DATA from it with JSONUtil). No answer (a network error)
 * or an unreadable one gives status "-1" with a message the screen can show.
 */
public class ResponseOld {
    public static final String DATA = "data";

    public String status = "-1";
    public String message = "网络异常请稍后重试";
    public JSONObject jo = new JSONObject();

    public ResponseOld(String json) {
        if (json == null) {
            return;
        }
        try {
            JSONObject o = new JSONObject(json);
            String s = o.optString("status", "-1");
            Integer.parseInt(s);
            message = o.optString("message", "");
            jo = o;
            status = s;
        } catch (JSONException | NumberFormatException e) {
            message = "数据异常请稍后重试";
        }
    }
}
