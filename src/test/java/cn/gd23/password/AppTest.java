/*
 * Base for the app's Robolectric tests. It starts one MimajiServer for the whole JVM and points
 * the app at it through the password.api property. Before each test it clears the app's network
 * singletons and stores privacy consent. Some helpers drive the UI by polling the main looper:
 * waitFor, nextStarted, dialogWith and pick. Others call the server directly over HTTP with the
 * token saved in the preferences: post, save, stored and logIn. Tests can therefore set up data
 * outside the app and then check what the app sent.
 */
package cn.gd23.password;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import cn.gd23.password.network.NetworkRequest;
import cn.gd23.password.network.RequestCallBack;
import cn.gd23.password.network.RequestParameter;
import cn.gd23.password.network.VolleyServiceUtil;

import com.android.volley.VolleyError;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.atomic.AtomicLong;
import java.util.function.BiConsumer;
import java.util.function.BooleanSupplier;

import mimaji.MimajiServer;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Runs the app under Robolectric against stubs/server, started once and pointed at by password.api.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    /**
     * Static, so every test class shares one server and the URL already set in password.api stays
     * valid.
     */
    public static MimajiServer server;
    /**
     * Starts from the current time modulo 10^8 and is shared by all tests, so each newPhone call
     * in a run yields a different number.
     */
    private static final AtomicLong phones = new AtomicLong(System.currentTimeMillis() % 100000000L);

    @Before
    public void startServer() throws Exception {
        if (server == null) {
            server = MimajiServer.start(0);
            System.setProperty("password.api", server.base());
        }
        // one process per app run: the singletons must not keep the previous test's context
        for (Class<?> c : new Class<?>[]{NetworkRequest.class, VolleyServiceUtil.class, RequestParameter.class}) {
            for (java.lang.reflect.Field f : c.getDeclaredFields()) {
                // Only fields whose type is the class itself are cleared, that is, the singleton
                // instances. Passing null as the target works only because those fields are
                // static.
                if (f.getType() == c) {
                    f.setAccessible(true);
                    f.set(null, null);
                }
            }
        }
        // Consent is stored up front so that launches skip the privacy dialog. The consent tests
        // remove the key themselves.
        prefs().edit().putBoolean("Privacy", true).commit();
    }

    public static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("init", Context.MODE_PRIVATE);
    }

    /** Runs the main looper until cond holds, 10 s at most. */
    public static void waitFor(BooleanSupplier cond) {
        // Each round idles the main looper, tests cond, then sleeps 20 ms so background threads
        // can post results. The condition is checked before the deadline, and once 10,000 ms pass
        // without it the assertion fails the test.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (cond.getAsBoolean()) return;
            assertTrue("timed out", System.currentTimeMillis() < end);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** The next activity the given one starts, waiting for it. */
    public static Intent nextStarted(Activity activity) {
        Intent[] intent = new Intent[1];
        // getNextStartedActivity removes the intent it returns, so the first non-null one is kept
        // in the array. The array lets the lambda write a result while capturing only an
        // effectively final local.
        waitFor(() -> (intent[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return intent[0];
    }

    /** Makes a request through the app's NetworkRequest and waits for the server's reply. */
    public static JSONObject request(BiConsumer<NetworkRequest, RequestCallBack<String>> call) throws Exception {
        String[] reply = new String[1];
        // Every callback stores a string, so any outcome ends the wait. A failure or error text
        // that is not JSON makes the JSONObject constructor throw.
        call.accept(NetworkRequest.getInstance(RuntimeEnvironment.getApplication()), new RequestCallBack<String>() {
            @Override
            public void onSuccess(String s) {
                reply[0] = s;
            }

            @Override
            public void onFailure(String message) {
                reply[0] = message;
            }

            @Override
            public void onError(VolleyError volleyError) {
                reply[0] = String.valueOf(volleyError);
            }
        });
        waitFor(() -> reply[0] != null);
        return new JSONObject(reply[0]);
    }

    /** The newest showing dialog that holds a view with this id, or null. */
    public static Dialog dialogWith(int id) {
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        // Walks from the newest shown dialog backwards and skips dismissed ones, so when several
        // dialogs hold the id the top one is returned.
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            if (dialogs.get(i).isShowing() && dialogs.get(i).findViewById(id) != null) return dialogs.get(i);
        }
        return null;
    }

    /** Picks the entry with this text in the open list picker (MyDialog with a list). */
    public static void pick(String text) {
        waitFor(() -> dialogWith(R.id.rlist) != null);
        RecyclerView list = dialogWith(R.id.rlist).findViewById(R.id.rlist);
        // Rows exist only after a layout pass, so the helper waits for children. Only laid-out
        // rows are searched, so an entry off screen ends in the AssertionError.
        waitFor(() -> list.getChildCount() > 0);
        for (int i = 0; i < list.getChildCount(); i++) {
            View item = list.getChildAt(i);
            if (((TextView) item.findViewById(R.id.text)).getText().toString().equals(text)) {
                item.performClick();
                return;
            }
        }
        throw new AssertionError("no " + text);
    }

    /** Saves a password for the logged-in user on the server. */
    public static void save(String title, String passwd, String fenlei, String changdu) throws Exception {
        // Title and password are URL-encoded, but unionid, fenlei and changdu are sent as they are
        // and must not contain & or =.
        post("Mimaji/PassSave", "unionid=" + prefs().getString("unionid", "") + "&fenlei=" + fenlei + "&passtitle="
                + URLEncoder.encode(title, "UTF-8") + "&passtext=" + URLEncoder.encode(passwd, "UTF-8") + "&changdu=" + changdu);
    }

    /** The logged-in user's passwords of one category, as the server holds them. */
    public static JSONArray stored(String fenlei) throws Exception {
        return post("Mimaji/PassList", "unionid=" + prefs().getString("unionid", "") + "&fenlei=" + fenlei).getJSONArray("data");
    }

    public static String newPhone() {
        // Increments the counter and keeps 8 zero-padded digits; for example, a counter of 123
        // gives 13900000123.
        return "139" + String.format("%08d", phones.incrementAndGet() % 100000000L);
    }

    public static JSONObject post(String path, String form) throws Exception {
        // setDoOutput turns the request into a POST. The token header carries the stored login, or
        // an empty value when there is none.
        HttpURLConnection c = (HttpURLConnection) new URL(server.base() + path).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("token", prefs().getString("token", ""));
        try (OutputStream out = c.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        // The whole body is read as UTF-8 and must be a JSON object. An error status makes
        // getInputStream throw an IOException instead.
        return new JSONObject(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8));
    }

    /** Registers a new phone on the server and stores its log in as LoginActivity does. */
    public static JSONObject logIn() throws Exception {
        String phone = newPhone();
        post("Mimaji/sendSMS.do", "mobile=" + phone + "&type=1");
        // The code comes straight from the server's smsCode, so registration needs no message. Its
        // data object supplies the five preference values the app reads.
        JSONObject data = post("Mimaji/LoginMobleRegister", "mobile=" + phone + "&password=pw123&code=" + server.smsCode(phone)).getJSONObject("data");
        prefs().edit().putString("unionid", data.getString("unionid")).putString("token", data.getString("token"))
                .putString("nickname", data.getString("nickname")).putString("mobile", data.getString("mobile"))
                .putString("headimgurl", data.getString("headimgurl")).commit();
        return data;
    }
}
