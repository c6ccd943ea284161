/*
 * Checks the home tab against passwords created directly on the test server. It covers category
 * tabs that filter the list, pull-to-refresh, the banner pager, copying and masking entries, and
 * editing and deleting an entry through GuanLiMiMaActivity. Each test saves its data before
 * launching MainActivity and waits for rows to appear. An entry saved after launch shows only
 * after a refresh, or after a tab switch that reloads the list. Rows are found by their title text
 * among the RecyclerView's laid-out children.
 */
package cn.gd23.password.Fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import cn.gd23.password.Activity.GuanLiMiMaActivity;
import cn.gd23.password.Activity.MainActivity;
import cn.gd23.password.Activity.OKActivity;
import cn.gd23.password.AppTest;
import cn.gd23.password.R;

import com.google.android.material.tabs.TabLayout;

import java.lang.reflect.Field;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class HomeFragmentTest extends AppTest {

    private static RecyclerView list(Activity main) {
        return main.findViewById(R.id.list_all);
    }

    /**
     * Does not log in; callers log in first so the launch uses their unionid and token.
     */
    private static MainActivity launch() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> main.findViewById(R.id.list_all) != null);
        return main;
    }

    /**
     * Matches laid-out rows by title and returns null when none matches, which the waits treat as
     * not yet loaded.
     */
    private static View row(Activity main, String title) {
        RecyclerView list = list(main);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (((TextView) list.getChildAt(i).findViewById(R.id.titel)).getText().toString().equals(title)) return list.getChildAt(i);
        }
        return null;
    }

    private static void selectTab(Activity main, int index) {
        ((TabLayout) main.findViewById(R.id.tl_tab)).getTabAt(index).select();
    }

    @Test
    public void categoryTabsListTheirPasswordsAndRefresh() throws Exception {
        logIn();
        // Two slot entries go in fenlei 0, one in 1 and one plain entry in 100. The first tab
        // lists the fenlei 0 pair, tab 1 fenlei 1, tab 6 the plain entry, and tab 2 nothing.
        save("邮箱", "a，?，c", "0", "3");
        save("论坛", "x，y，z，?，", "0", "4");
        save("银行卡", "1，2，3", "1", "3");
        save("备忘", "plain text", "100", "-1");
        MainActivity main = launch();
        waitFor(() -> list(main).getChildCount() == 2);
        // A slot entry shows its characters in a nested list, so the first cell of a，?，c shows a.
        TextView first = (TextView) ((RecyclerView) row(main, "邮箱").findViewById(R.id.rlist_1)).getChildAt(0).findViewById(R.id.listitem2);
        assertEquals("a", first.getText().toString());

        selectTab(main, 1);
        // The selected tab's custom label turns #2D96D6.
        assertEquals(Color.parseColor("#2D96D6"), ((TextView) ((TabLayout) main.findViewById(R.id.tl_tab)).getTabAt(1).getCustomView().findViewById(R.id.name)).getCurrentTextColor());
        waitFor(() -> row(main, "银行卡") != null && list(main).getChildCount() == 1);
        selectTab(main, 6);
        waitFor(() -> row(main, "备忘") != null && list(main).getChildCount() == 1);
        selectTab(main, 2);
        waitFor(() -> list(main).getChildCount() == 0);

        // Saved after tab 2 has loaded, so the entry appears only once the refresh listener
        // reloads the list.
        save("游戏", "g，h，i", "2", "3");
        // the pull gesture ends in the listener SwipeRefreshLayout keeps
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(main.findViewById(R.id.refreshLayout))).onRefresh();
        waitFor(() -> row(main, "游戏") != null);

        ViewPager pager = main.findViewById(R.id.viewPager);
        // One page and one indicator dot, the same count in the pager adapter and the indicator
        // row.
        assertEquals(1, pager.getAdapter().getCount());
        assertEquals(1, ((ViewGroup) main.findViewById(R.id.indicators)).getChildCount());
    }

    @Test
    public void copyAndShowPasswords() throws Exception {
        logIn();
        save("邮箱", "a，?，c", "0", "3");
        save("备忘", "plain text", "100", "-1");
        MainActivity main = launch();
        waitFor(() -> row(main, "邮箱") != null);
        row(main, "邮箱").findViewById(R.id.copymima).performClick();
        ClipboardManager clipboard = (ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE);
        // Copying drops separators and keeps ? for blanks, so a，?，c becomes a?c. It then starts
        // OKActivity, which is built from that intent to check its message.
        assertEquals("a?c", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        Intent ok = nextStarted(main);
        OKActivity okActivity = Robolectric.buildActivity(OKActivity.class, ok).setup().get();
        assertEquals("密码复制成功", ((TextView) okActivity.findViewById(R.id.ok_text)).getText().toString());

        selectTab(main, 6);
        waitFor(() -> row(main, "备忘") != null);
        TextView text = row(main, "备忘").findViewById(R.id.pswdtext);
        // Plain entries start masked with twelve asterisks, although plain text has ten
        // characters. pswimg toggles between the mask and the text.
        assertEquals("************", text.getText().toString());
        row(main, "备忘").findViewById(R.id.pswimg).performClick();
        assertEquals("plain text", text.getText().toString());
        row(main, "备忘").findViewById(R.id.pswimg).performClick();
        assertEquals("************", text.getText().toString());
    }

    @Test
    public void editThenDeleteAnEntry() throws Exception {
        logIn();
        save("邮箱", "a，?，c", "0", "3");
        MainActivity main = launch();
        waitFor(() -> row(main, "邮箱") != null);
        row(main, "邮箱").performClick();
        Intent edit = nextStarted(main);
        assertEquals(GuanLiMiMaActivity.class.getName(), edit.getComponent().getClassName());
        GuanLiMiMaActivity activity = Robolectric.buildActivity(GuanLiMiMaActivity.class, edit).setup().get();
        // The edit screen splits the stored value on the separator. ? becomes an empty field, and
        // fields beyond the length of 3 are INVISIBLE.
        assertEquals("a", ((EditText) activity.findViewById(R.id.id1)).getText().toString());
        assertEquals("", ((EditText) activity.findViewById(R.id.id2)).getText().toString());
        assertEquals("c", ((EditText) activity.findViewById(R.id.id3)).getText().toString());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.id4).getVisibility());

        ((EditText) activity.findViewById(R.id.id2)).setText("b");
        activity.findViewById(R.id.mimaweishull).performClick();
        // Picking 9 shows fields up to id8, and picking 4 afterwards leaves id4 visible for the
        // fourth character.
        pick("9");
        assertEquals(View.VISIBLE, activity.findViewById(R.id.id8).getVisibility());
        activity.findViewById(R.id.mimaweishull).performClick();
        pick("4");
        assertEquals(View.VISIBLE, activity.findViewById(R.id.id4).getVisibility());
        EditText fourth = activity.findViewById(R.id.id4);
        // The separator and d are appended separately, and the saved a，b，c，d shows that the typed
        // separator adds no extra one.
        fourth.getText().append("，");
        fourth.getText().append("d");
        activity.findViewById(R.id.fenleixuanzhell).performClick();
        pick("邮箱密码");
        String token = prefs().getString("token", null);
        // A wrong token makes the server refuse the save with a toast while the activity stays
        // open. Restoring the real token lets the same form save.
        prefs().edit().putString("token", "stale").commit();
        activity.findViewById(R.id.baocun_bt).performClick();
        waitFor(() -> "登录已失效，请重新登录".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.isFinishing());
        prefs().edit().putString("token", token).commit();
        activity.findViewById(R.id.baocun_bt).performClick();
        waitFor(activity::isFinishing);
        JSONObject saved = stored("3").getJSONObject(0);
        assertEquals("a，b，c，d", saved.getString("passwd"));
        assertEquals("4", saved.getString("changdu"));
        // The new category moves the entry: fenlei 3 holds it and fenlei 0 is empty, so the edit
        // replaced the entry rather than adding a copy.
        assertEquals(0, stored("0").length());

        selectTab(main, 3);
        // Tab 3 lists fenlei 3. Waiting for four nested cells proves the row shows the edited
        // four-slot value.
        waitFor(() -> row(main, "邮箱") != null && ((RecyclerView) row(main, "邮箱").findViewById(R.id.rlist_1)).getChildCount() == 4);
        row(main, "邮箱").performClick();
        GuanLiMiMaActivity again = Robolectric.buildActivity(GuanLiMiMaActivity.class, nextStarted(main)).setup().get();
        assertEquals("d", ((EditText) again.findViewById(R.id.id4)).getText().toString());
        // changchu opens a confirmation dialog, and its shancu button deletes the entry and
        // finishes the activity.
        again.findViewById(R.id.changchu).performClick();
        dialogWith(R.id.shancu).findViewById(R.id.shancu).performClick();
        waitFor(again::isFinishing);
        assertEquals(0, stored("3").length());
        // Leaving home and coming back reloads the list, which must now be empty.
        main.findViewById(R.id.tab_add).performClick();
        main.findViewById(R.id.tab_home).performClick();
        waitFor(() -> list(main).getChildCount() == 0);
        assertNull(row(main, "邮箱"));
    }
}
