package cn.gd23.password.network;

import org.json.JSONObject;

public class JsonParserUtil {

    /**
     * The "msg" of a server reply, or "" when the text is no JSON or has none.
     */
    public static String filterMessage(String json) {
        try {
            // Null or non-JSON input lands in the catch, so callers never get null.
            return new JSONObject(json).optString("msg", "");
        } catch (Exception e) {
            return "";
        }
    }
}
