/*
 * Drives MainActivity to check three behaviours: the privacy consent dialog on first start, the
 * tab bar that shows one fragment and hides the others, and exit on a second back press. Each test
 * first sets or clears the Privacy flag in the shared preferences and then builds a new activity,
 * so that launch sees the chosen value.
 */
package cn.gd23.password.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.TextView;

import cn.gd23.password.AppTest;
import cn.gd23.password.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class MainActivityTest extends AppTest {

    @Test
    public void firstStartAsksForPrivacyConsentOnce() {
        // AppTest stores consent as given before each test, so removing the key makes this launch
        // behave as a first start.
        prefs().edit().remove("Privacy").commit();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals("首页", ((TextView) activity.findViewById(R.id.tab_home)).getText().toString());
        assertEquals("添加", ((TextView) activity.findViewById(R.id.tab_add)).getText().toString());
        assertEquals("我的", ((TextView) activity.findViewById(R.id.tab_me)).getText().toString());
        Dialog privacy = dialogWith(R.id.ysxytext);
        assertTrue(privacy.isShowing());
        privacy.findViewById(R.id.okbt).performClick();
        assertFalse(privacy.isShowing());
        assertTrue(prefs().getBoolean("Privacy", false));

        // Clearing the recorded dialogs means dialogWith can only find a dialog raised by the
        // second launch, so null proves the stored consent is honoured.
        ShadowDialog.reset();
        Robolectric.buildActivity(MainActivity.class).setup();
        assertNull(dialogWith(R.id.ysxytext));
    }

    @Test
    public void refusingPrivacyTwiceClosesTheApp() {
        prefs().edit().remove("Privacy").commit();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Dialog privacy = dialogWith(R.id.ysxytext);
        // Clicking the agreement text opens WebActivity and leaves the dialog open, which the
        // later clicks on the same dialog depend on.
        privacy.findViewById(R.id.ysxytext).performClick();
        Intent link = nextStarted(activity);
        assertEquals(WebActivity.class.getName(), link.getComponent().getClassName());
        assertEquals("隐私协议", link.getStringExtra("title"));

        // A first refusal raises a second dialog that also holds nonobt. Its okbt returns to the
        // privacy dialog, which is still open. Refusing in both dialogs finishes the activity and
        // leaves the Privacy flag unset.
        privacy.findViewById(R.id.nonobt).performClick();
        Dialog second = dialogWith(R.id.nonobt);
        second.findViewById(R.id.okbt).performClick();
        assertTrue(privacy.isShowing());
        privacy.findViewById(R.id.nonobt).performClick();
        second.findViewById(R.id.nonobt).performClick();
        assertTrue(activity.isFinishing());
        assertFalse(prefs().getBoolean("Privacy", false));
    }

    @Test
    public void tabsSwitchAndBackTwiceExits() throws Exception {
        logIn();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.findViewById(R.id.tab_add).performClick();
        // The tab click posts its fragment transaction to the main looper, so the looper must be
        // idled before the hidden and visible state is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("home").isHidden());
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("add").isVisible());
        activity.findViewById(R.id.tab_me).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("add").isHidden());
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("me").isVisible());

        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // The first press only shows a toast and keeps the activity. The second press, made right
        // after it, finishes the activity.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertTrue(activity.isFinishing());
    }
}
