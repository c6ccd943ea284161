/*
 * Robolectric tests that drive the log in flows against the server in server: a stale session sent
 * back to log in, SMS registration, password log in, log out from settings, and WeChat log in.
 * They check toasts, started activities and the "init" preferences. waitFor is used wherever a
 * check depends on a network reply.
 */
package cn.gd23.password.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import cn.gd23.password.AppTest;
import cn.gd23.password.R;
import cn.gd23.password.wxapi.WXEntryActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import mimaji.MimajiServer;

public class LoginActivityTest extends AppTest {

    /**
     * Waits until the latest toast has exactly this text, so an earlier toast with different text
     * does not satisfy it.
     */
    private static void waitForToast(String text) {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * Sets the EditText's text directly; no key events are sent.
     */
    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    @Test
    public void listRequestWithoutLogInOpensLogIn() {
        // Stores a token the server is expected to reject, plus a nickname, so MainActivity's
        // first request should fail and clear both.
        prefs().edit().putString("token", "stale").putString("nickname", "someone").commit();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Intent intent;
        // Other activities may start first, so started intents are skipped until LoginActivity
        // appears.
        do {
            intent = nextStarted(main);
        } while (!LoginActivity.class.getName().equals(intent.getComponent().getClassName()));
        assertEquals("登录已失效，请重新登录", ShadowToast.getTextOfLatestToast());
        // The keys are expected to hold "" afterwards rather than be removed.
        assertEquals("", prefs().getString("token", null));
        assertEquals("", prefs().getString("nickname", null));
        assertTrue(main.isFinishing());
    }

    @Test
    public void registerWithSmsCode() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // With every field empty, the phone check fires first. The next click has a phone and a
        // password but no code.
        login.findViewById(R.id.register_bt).performClick();
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        String phone = newPhone();
        type(login, R.id.login_phone, phone);
        type(login, R.id.login_password, "secret1");
        login.findViewById(R.id.register_bt).performClick();
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        // The fresh phone has no code yet, because none has been requested.
        assertNull(server.smsCode(phone));

        login.findViewById(R.id.login_getcode).performClick();
        waitForToast("发送成功");
        String code = server.smsCode(phone);
        // Changes only the sixth character, so the code is wrong but keeps its length; for
        // example, "123450" becomes "123451" and "123459" becomes "123450".
        type(login, R.id.login_code, code.substring(0, 5) + (code.charAt(5) == '0' ? '1' : '0'));
        login.findViewById(R.id.register_bt).performClick();
        waitForToast("验证码错误");
        // A rejected code must not open any screen.
        assertNull(shadowOf(login).getNextStartedActivity());

        type(login, R.id.login_code, code);
        login.findViewById(R.id.register_bt).performClick();
        assertEquals(MainActivity.class.getName(), nextStarted(login).getComponent().getClassName());
        assertEquals(phone, prefs().getString("mobile", null));
        // Expects a 32-character unionid and a head image served from the server's base address.
        assertEquals(32, prefs().getString("unionid", "").length());
        assertTrue(prefs().getString("token", "").length() > 0);
        assertTrue(prefs().getString("headimgurl", "").startsWith(server.base()));
        assertTrue(login.isFinishing());
    }

    @Test
    public void logInWithPassword() throws Exception {
        // The user from logIn is expected to have the password pw123, which is used below.
        JSONObject user = logIn();
        // Clearing the preferences means the new token stored below can only come from this log
        // in.
        prefs().edit().clear().commit();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.login_phone, user.getString("mobile"));
        type(login, R.id.login_password, "wrong");
        login.findViewById(R.id.login_bt).performClick();
        waitForToast("密码或验证码错误");

        type(login, R.id.login_password, "pw123");
        login.findViewById(R.id.login_bt).performClick();
        assertEquals(MainActivity.class.getName(), nextStarted(login).getComponent().getClassName());
        assertEquals(user.getString("unionid"), prefs().getString("unionid", null));
        // Each log in is expected to issue a new token.
        assertTrue(!user.getString("token").equals(prefs().getString("token", null)));
        // No log line may contain the password or the new token.
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            assertFalse(item.msg, item.msg.contains("pw123") || item.msg.contains(prefs().getString("token", null)));
        }
    }

    @Test
    public void logOutFromSettings() throws Exception {
        logIn();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Opens the me tab and waits until its settings entry is in the view tree.
        main.findViewById(R.id.tab_me).performClick();
        waitFor(() -> main.findViewById(R.id.frag_seting) != null);
        main.findViewById(R.id.frag_seting).performClick();
        Intent settingIntent = nextStarted(main);
        assertEquals(SettingActivity.class.getName(), settingIntent.getComponent().getClassName());

        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class, settingIntent).setup().get();
        setting.findViewById(R.id.logout_bt).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(setting).getResultCode());
        // Log out removes the key, unlike the stale-session case, where it becomes "".
        assertNull(prefs().getString("token", null));

        // Robolectric does not route results between separately built activities, so the settings
        // result is delivered to MainActivity by hand.
        shadowOf(main).receiveResult(settingIntent, Activity.RESULT_OK, null);
        assertEquals(LoginActivity.class.getName(), nextStarted(main).getComponent().getClassName());
        assertTrue(main.isFinishing());
    }

    @Test
    public void weChatLogIn() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.wx_login).performClick();
        // Under test, the click is expected to start WXEntryActivity from this screen.
        Intent wechat = nextStarted(login);
        assertEquals(WXEntryActivity.class.getName(), wechat.getComponent().getClassName());
        ActivityController<WXEntryActivity> entry = Robolectric.buildActivity(WXEntryActivity.class, wechat).setup();
        // WXEntryActivity closes itself after handing over the code.
        assertTrue(entry.get().isFinishing());
        assertEquals(MainActivity.class.getName(), nextStarted(login).getComponent().getClassName());
        assertEquals("微信用户", prefs().getString("nickname", null));
        String unionid = prefs().getString("unionid", null);

        // the same WeChat account logs in to the same user
        login.findViewById(R.id.wx_login).performClick();
        Robolectric.buildActivity(WXEntryActivity.class, nextStarted(login)).setup();
        // Consumes the MainActivity start from the second log in, so the assertion below reads the
        // refreshed preferences.
        nextStarted(login);
        assertEquals(unionid, prefs().getString("unionid", null));

        // the server can't be reached: the user is told
        int port = java.net.URI.create(server.base()).getPort();
        server.stop();
        try {
            login.findViewById(R.id.wx_login).performClick();
            Robolectric.buildActivity(WXEntryActivity.class, nextStarted(login)).setup();
            waitForToast("网络错误");
        } finally {
            // Restarted in finally, so a failed assertion still leaves a running server.
            server = MimajiServer.start(port);
        }
    }
}
