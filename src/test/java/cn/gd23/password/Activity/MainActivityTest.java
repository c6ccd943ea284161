package cn.gd23.password.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.TextView;

import cn.gd23.password.AppTest;
import cn.gd23.password.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class MainActivityTest extends AppTest {

    @Test
    public void firstStartAsksForPrivacyConsentOnce() {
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

        ShadowDialog.reset();
        Robolectric.buildActivity(MainActivity.class).setup();
        assertNull(dialogWith(R.id.ysxytext));
    }
}
