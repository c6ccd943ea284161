/*
 * Logs a user in, opens the me tab of MainActivity and checks what its entries show or start: the
 * masked nickname and the loaded avatar, the agreement web page, the about screen's version, a
 * share chooser and the version toast. Robolectric only records the activities an activity starts,
 * so each started screen is built from the intent that nextStarted takes from main. The tab's
 * views appear only after the click, hence the waits on R.id.uid. A second test writes nickname
 * and mobile into prefs directly to see when a nickname is masked.
 */
package cn.gd23.password.Fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import cn.gd23.password.Activity.AboutMeActivity;
import cn.gd23.password.Activity.MainActivity;
import cn.gd23.password.Activity.WebActivity;
import cn.gd23.password.AppTest;
import cn.gd23.password.R;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class MeFragmentTest extends AppTest {

    @Test
    public void profileAgreementsAboutShareAndVersion() throws Exception {
        JSONObject user = logIn();
        String phone = user.getString("mobile");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tab_me).performClick();
        waitFor(() -> main.findViewById(R.id.uid) != null);
        // The mobile number keeps its first three and last four characters: for 13812345678,
        // substring(0, 3) is 138 and substring(7) is 5678, giving 昵称：138****5678.
        assertEquals("昵称：" + phone.substring(0, 3) + "****" + phone.substring(7), ((TextView) main.findViewById(R.id.uid)).getText().toString());
        // the server's avatar, circle-cropped to the view's 56 px (the placeholder is 48 px)
        ImageView avatar = main.findViewById(R.id.title_bar_right_iv);
        waitFor(() -> avatar.getDrawable() instanceof BitmapDrawable && ((BitmapDrawable) avatar.getDrawable()).getBitmap().getWidth() == 56);

        main.findViewById(R.id.yanshillyh).performClick();
        // nextStarted(main) hands over the intent the click started, and only building WebActivity
        // from it makes its title and loaded URL checkable.
        WebActivity web = Robolectric.buildActivity(WebActivity.class, nextStarted(main)).setup().get();
        assertEquals("用户协议", ((TextView) web.findViewById(R.id.title_bar_title)).getText().toString());
        assertEquals("http://www.pwdapp.example/app/appPrivacy.html", shadowOf((WebView) web.findViewById(R.id.webview)).getLastLoadedUrl());

        main.findViewById(R.id.frag_about_us).performClick();
        AboutMeActivity about = Robolectric.buildActivity(AboutMeActivity.class, nextStarted(main)).setup().get();
        assertEquals("版本 1.0", ((TextView) about.findViewById(R.id.about_version)).getText().toString());

        main.findViewById(R.id.frag_fenxiang).performClick();
        // The share entry starts a chooser rather than ACTION_SEND itself, so the plain-text send
        // intent is read from the chooser's EXTRA_INTENT.
        Intent chooser = nextStarted(main);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        assertEquals(true, share.getStringExtra(Intent.EXTRA_TEXT).startsWith("最安全的密码管理工具"));

        main.findViewById(R.id.banben).performClick();
        assertEquals("已是最高版本", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void nicknameShownAsIs() throws Exception {
        logIn();
        prefs().edit().putString("nickname", "微信用户").putString("headimgurl", "").commit();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tab_me).performClick();
        waitFor(() -> main.findViewById(R.id.uid) != null);
        assertEquals("昵称：微信用户", ((TextView) main.findViewById(R.id.uid)).getText().toString());

        // an 11-character nickname is a phone number: it is shown masked
        prefs().edit().putString("nickname", "13812345678").putString("mobile", "").commit();
        // A fresh MainActivity is built after the edit, and mobile is emptied, so the masked text
        // can only come from the nickname.
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        again.findViewById(R.id.tab_me).performClick();
        waitFor(() -> again.findViewById(R.id.uid) != null);
        assertEquals("昵称：138****5678", ((TextView) again.findViewById(R.id.uid)).getText().toString());
    }
}
