package cn.gd23.password.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * Shows short toasts from anywhere through a static application context, which init must set
 * first. BaseActivity.onCreate does this.
 */
public class ToastUtil {
    private static Context context;

    /**
     * BaseActivity hands over the application context.
     */
    public static void init(Context ctx) {
        context = ctx.getApplicationContext();
    }

    public static void s(String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
}
