/*
 * Covers two MyDialog variants that collect a phone number and an SMS code and pass them to a
 * listener as a single phone-code string, plus network calls made directly through request. The
 * binding variant checks the number locally, sends a code, counts down on its button and returns
 * what was typed. That result is then split and sent to banding, and a fresh SMS log-in with the
 * same number is tried. The gesture variant shows the logged-in number masked and passes any typed
 * code on, so yangzhengshouji on the server decides whether the code is right.
 */
package cn.gd23.password.MyView;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.widget.Button;
import android.widget.EditText;

import cn.gd23.password.Activity.OKActivity;
import cn.gd23.password.AppTest;
import cn.gd23.password.Base.BaseRecyclerAdapter;
import cn.gd23.password.R;

import java.time.Duration;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** MyDialog's phone-binding and gesture-reset variants, and the log-in requests no screen makes. */
public class MyDialogAccountTest extends AppTest {
    @Test
    public void bindPhoneThenBanding() throws Exception {
        logIn();
        OKActivity activity = Robolectric.buildActivity(OKActivity.class).setup().get();
        String[] picked = new String[1];
        new MyDialog(activity, (BaseRecyclerAdapter.MyItemClickListener<String>) data -> picked[0] = data).show();
        Dialog dialog = dialogWith(R.id.shoujihao);
        ((EditText) dialog.findViewById(R.id.shoujihao)).setText("1380000");
        dialog.findViewById(R.id.yzmbt).performClick();
        assertEquals("请输入正确手机号", ShadowToast.getTextOfLatestToast());

        String phone = newPhone();
        ((EditText) dialog.findViewById(R.id.shoujihao)).setText(phone);
        dialog.findViewById(R.id.yzmbt).performClick();
        waitFor(() -> "发送成功".equals(ShadowToast.getTextOfLatestToast()));
        // Idling the main looper for two seconds brings the button to 58 秒, and a tap during the
        // countdown only toasts the seconds left.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("58 秒", ((Button) dialog.findViewById(R.id.yzmbt)).getText().toString());
        dialog.findViewById(R.id.yzmbt).performClick();
        assertEquals("58秒后再试", ShadowToast.getTextOfLatestToast());

        ((EditText) dialog.findViewById(R.id.yanzhengma)).setText(server.smsCode(phone));
        dialog.findViewById(R.id.okbt).performClick();
        // The listener gets phone and code joined by a dash, for example 13800000000-1234; the
        // split below relies on there being only that one dash.
        assertEquals(phone + "-" + server.smsCode(phone), picked[0]);

        String[] parts = picked[0].split("-");
        assertEquals("绑定成功", request((network, callBack) -> network.banding(parts[0], parts[1], callBack)).getString("msg"));
        // Prefs are cleared, so the SMS log-in below starts with nothing stored on the device.
        prefs().edit().clear().commit();
        post("Mimaji/sendSMS.do", "mobile=" + phone);
        JSONObject login = post("Mimaji/LoginMoble", "mobile=" + phone + "&code=" + server.smsCode(phone));
        assertEquals(200, login.getInt("code"));
    }

    @Test
    public void gestureResetChecksTheCode() throws Exception {
        JSONObject user = logIn();
        String phone = user.getString("mobile");
        OKActivity activity = Robolectric.buildActivity(OKActivity.class).setup().get();
        String[] picked = new String[1];
        new MyDialog(activity, phone, (BaseRecyclerAdapter.MyItemClickListener<String>) data -> picked[0] = data).show();
        Dialog dialog = dialogWith(R.id.shoujihao);
        // When given a phone, the dialog fills the number field masked: the first three and last
        // four characters around four stars.
        assertEquals(phone.substring(0, 3) + "****" + phone.substring(7), ((EditText) dialog.findViewById(R.id.shoujihao)).getText().toString());
        // With no code typed, okbt is refused with a toast.
        dialog.findViewById(R.id.okbt).performClick();
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());

        // log in sent this phone a code a moment ago: the server refuses another, its message shows
        dialog.findViewById(R.id.yzmbt).performClick();
        waitFor(() -> "验证码发送过于频繁，请60秒后再试".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) dialog.findViewById(R.id.yanzhengma)).setText("x");
        // The dialog passes any typed code through, here x, so yangzhengshouji is what rejects it,
        // answering 400.
        dialog.findViewById(R.id.okbt).performClick();
        String wrong = picked[0].split("-")[1];
        assertEquals(400, request((network, callBack) -> network.yangzhengshouji(phone, wrong, callBack)).getInt("code"));

        ((EditText) dialog.findViewById(R.id.yanzhengma)).setText(server.smsCode(phone));
        dialog.findViewById(R.id.okbt).performClick();
        assertEquals(phone + "-" + server.smsCode(phone), picked[0]);
        assertEquals(200, request((network, callBack) -> network.yangzhengshouji(phone, server.smsCode(phone), callBack)).getInt("code"));
    }

    @Test
    public void saveidAndAppGetsaveidLogTheSameWeChatUserIn() throws Exception {
        String weixinid = "wx" + newPhone();
        JSONObject first = request((network, callBack) -> network.saveid("1", weixinid, "小明", callBack));
        assertEquals(200, first.getInt("code"));
        assertEquals("小明", first.getJSONObject("data").getString("nickname"));
        JSONObject second = request((network, callBack) -> network.app_getsaveid("小明", weixinid, "", callBack));
        // saveid answers with the stored nickname and a unionid; app_getsaveid, called with the
        // same weixinid and an empty third argument, finds that unionid again.
        assertEquals(first.getJSONObject("data").getString("unionid"), second.getJSONObject("data").getString("unionid"));
    }
}
