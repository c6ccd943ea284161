/*
 * Exercises the add tab of MainActivity in its two forms, each with validation toasts, a random
 * generator dialog and a save. The slot form takes a password of a chosen length, one character
 * per field, and saves blank fields as ?. The plain form takes free text. Saves go through the app
 * to the test server. Each result is read back with stored and compared with the clipboard and
 * with the oktext extra of the confirmation activity.
 */
package cn.gd23.password.Fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import cn.gd23.password.Activity.MainActivity;
import cn.gd23.password.AppTest;
import cn.gd23.password.R;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class AddFragmentTest extends AppTest {
    private MainActivity main;

    @Before
    public void openAddTab() throws Exception {
        logIn();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tab_add).performClick();
        waitFor(() -> main.findViewById(R.id.baocun_bt) != null);
    }

    private void type(int id, String text) {
        ((EditText) main.findViewById(id)).setText(text);
    }

    private String text(int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    /**
     * Reads the latest toast right after the click, so it suits only toasts the click handler
     * shows synchronously, such as form validation.
     */
    private void click(int id, String toast) {
        main.findViewById(id).performClick();
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
    }

    private String clipboard() {
        return ((ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText().toString();
    }

    private String okText() {
        // A successful save starts a confirmation activity, and its oktext extra carries the
        // message to show.
        return nextStarted(main).getStringExtra("oktext");
    }

    @Test
    public void slotFormSavesItsSlots() throws Exception {
        // Validation runs in order: title, length, category, then slot contents. Each later toast
        // appears only once the earlier fields are filled.
        click(R.id.baocun_bt, "请填写密码提示名称");
        type(R.id.titeledt, "邮箱");
        click(R.id.baocun_bt, "请选择密码位数");
        main.findViewById(R.id.mimaweishull).performClick();
        pick("5");
        assertEquals("5", text(R.id.xuanzheweishu));
        click(R.id.baocun_bt, "请选择密码分类");
        main.findViewById(R.id.fenleixuanzhell).performClick();
        // This category is saved with fenlei 2, as the stored("2") call below shows.
        pick("游戏密码");
        click(R.id.baocun_bt, "请填写问号中的明文密码或随机生成");

        type(R.id.id1, "a");
        type(R.id.id3, "c");
        ((EditText) main.findViewById(R.id.id2)).getText().append("，");
        main.findViewById(R.id.baocun_bt).performClick();
        assertEquals("密码保存成功", okText());
        JSONObject saved = stored("2").getJSONObject(0);
        assertEquals("邮箱", saved.getString("passtitle"));
        assertEquals("a，?，c，?，?，", saved.getString("passwd"));
        assertEquals("5", saved.getString("changdu"));
        assertEquals("a?c??", clipboard());
        // After saving, the title and slots are cleared but the chosen length stays for the next
        // entry.
        assertEquals("", text(R.id.titeledt));
        assertEquals("", text(R.id.id1));
        assertEquals("", text(R.id.id3));
        assertEquals("5", text(R.id.xuanzheweishu));
    }

    @Test
    public void randomFillOfTheSlots() {
        click(R.id.suijibg, "请选择密码位数");
        main.findViewById(R.id.mimaweishull).performClick();
        pick("3");
        // With 3 chosen, okbt refuses until the dialog has generated a password, and generating
        // needs at least one rule checked.
        main.findViewById(R.id.suijibg).performClick();
        Dialog dialog = dialogWith(R.id.creatv);
        dialog.findViewById(R.id.okbt).performClick();
        assertEquals("请先生成密码", ShadowToast.getTextOfLatestToast());
        dialog.findViewById(R.id.creatv).performClick();
        assertEquals("请选择生成规则", ShadowToast.getTextOfLatestToast());
        ((CheckBox) dialog.findViewById(R.id.checb3)).setChecked(true);
        dialog.findViewById(R.id.creatv).performClick();
        String generated = ((TextView) dialog.findViewById(R.id.pswtext)).getText().toString();
        // With checb3 alone the result is three digits, matching the chosen length, and okbt
        // spreads them one per slot.
        assertTrue(generated, generated.matches("[0-9]{3}"));
        dialog.findViewById(R.id.okbt).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(generated, text(R.id.id1) + text(R.id.id2) + text(R.id.id3));
    }

    @Test
    public void plainFormSavesNameAndText() throws Exception {
        // The help dialog is opened and closed first, to check that quxiao dismisses it.
        main.findViewById(R.id.shiyongshuom).performClick();
        Dialog help = dialogWith(R.id.quxiao);
        help.findViewById(R.id.quxiao).performClick();
        assertFalse(help.isShowing());

        // mwmimall switches to the plain form, whose pastext field must then be shown.
        main.findViewById(R.id.mwmimall).performClick();
        assertTrue(main.findViewById(R.id.pastext).isShown());
        click(R.id.baocun_bt2, "请填写密码名称");
        type(R.id.pastext, "备忘");
        main.findViewById(R.id.suijibg2).performClick();
        Dialog dialog = dialogWith(R.id.pswnumber);
        dialog.findViewById(R.id.creatv).performClick();
        assertEquals("请输入密码位数", ShadowToast.getTextOfLatestToast());
        ((EditText) dialog.findViewById(R.id.pswnumber)).setText("12");
        ((CheckBox) dialog.findViewById(R.id.checb1)).setChecked(true);
        ((CheckBox) dialog.findViewById(R.id.checb4)).setChecked(true);
        // Here the length 12 is typed in the dialog. checb1 with checb4 limits the characters to
        // upper-case letters and !@#$%^&*, and okbt copies the result into passrc.
        dialog.findViewById(R.id.creatv).performClick();
        dialog.findViewById(R.id.okbt).performClick();
        String generated = text(R.id.passrc);
        assertTrue(generated, generated.matches("[A-Z!@#$%^&*]{12}"));

        main.findViewById(R.id.baocun_bt2).performClick();
        assertEquals("密码保存成功", okText());
        // Plain entries are stored under fenlei 100 with changdu -1 instead of a slot count, and
        // the whole text goes to the clipboard.
        JSONArray saved = stored("100");
        assertEquals(generated, saved.getJSONObject(0).getString("passwd"));
        assertEquals("-1", saved.getJSONObject(0).getString("changdu"));
        assertEquals(generated, clipboard());
        assertEquals("", text(R.id.pastext));
    }
}
