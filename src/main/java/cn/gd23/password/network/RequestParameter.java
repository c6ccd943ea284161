/*
 * Supplies the token header for requests. The token is read from the "init" preferences on each
 * call, so a new log in or a log out takes effect at once. One shared instance holds the
 * application context.
 */
package cn.gd23.password.network;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * The headers every request carries: the token stored at log in.
 */
public class RequestParameter {
    private static RequestParameter requestParameter;
    private Context mContext;

    private RequestParameter(Context context) {
        // Uses the application context so the shared instance does not hold on to the first
        // caller's activity.
        mContext = context.getApplicationContext();
    }

    public static RequestParameter getInstance(Context context) {
        if (requestParameter == null)
            requestParameter = new RequestParameter(context);
        return requestParameter;
    }

    public Map<String, String> getheaders() {
        Map<String, String> headers = new HashMap<>();
        // With no stored token, the header is sent as an empty string.
        headers.put("token", mContext.getSharedPreferences("init", Context.MODE_PRIVATE).getString("token", ""));
        return headers;
    }
}
