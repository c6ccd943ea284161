/*
 * Drives the app's dialog classes from an OKActivity host and records what their callbacks receive
 * in calls, which each test checks at its end. DeletUserDialog and DeletUserPswDialog are
 * subclassed to capture onOkbt, MyDialog is set up through chained setters, and
 * DialogUtil.showConfirmDialog is called in three forms with one listener. Every dialog is driven
 * by performClick on the shared ids dialog_common_ensure and dialog_common_cancel.
 */
package cn.gd23.password.MyView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import cn.gd23.password.Activity.OKActivity;
import cn.gd23.password.AppTest;
import cn.gd23.password.R;
import cn.gd23.password.utils.DialogUtil;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** The dialog parts the app offers its callers. */
public class DialogPartsTest extends AppTest {
    private OKActivity activity;
    /**
     * Collects callback labels and passwords in call order; JUnit creates a new instance for each
     * test, so the list starts empty in every test.
     */
    private final List<String> calls = new ArrayList<>();

    /**
     * A fresh OKActivity before every test serves as the context the dialogs are attached to.
     */
    @Before
    public void host() {
        activity = Robolectric.buildActivity(OKActivity.class).setup().get();
    }

    @Test
    public void deleteUserDialogs() {
        DeletUserDialog plain = new DeletUserDialog(activity) {
            @Override
            public void onOkbt() {
                calls.add("ok");
            }
        };
        plain.show();
        // Both buttons close the plain dialog, but only ensure reaches onOkbt, which is why calls
        // holds a single ok.
        plain.findViewById(R.id.dialog_common_cancel).performClick();
        assertFalse(plain.isShowing());
        plain.show();
        plain.findViewById(R.id.dialog_common_ensure).performClick();
        assertFalse(plain.isShowing());

        DeletUserPswDialog withPassword = new DeletUserPswDialog(activity) {
            @Override
            public void onOkbt(String password) {
                calls.add(password);
            }
        };
        withPassword.show();
        withPassword.findViewById(R.id.dialog_common_ensure).performClick();
        // An empty password field is refused with a toast, and the dialog stays open.
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        assertTrue(withPassword.isShowing());
        ((EditText) withPassword.findViewById(R.id.pswv)).setText("pw 1");
        withPassword.findViewById(R.id.dialog_common_ensure).performClick();
        assertFalse(withPassword.isShowing());
        assertEquals(List.of("ok", "pw 1"), calls);
    }

    @Test
    public void messageDialogSetters() {
        new MyDialog(activity, 0).setContentText("确定退出？").setOkButtonText("好").setCancelButtonText("不")
                .setOkOnclickListener(v -> calls.add("ok")).setCancelOnclickListener(v -> calls.add("cancel"))
                .setcancelbutenIsshow(false).setCancelable(false).show();
        Dialog dialog = dialogWith(R.id.dialog_common_message);
        assertEquals("确定退出？", ((TextView) dialog.findViewById(R.id.dialog_common_message)).getText().toString());
        Button ok = dialog.findViewById(R.id.dialog_common_ensure);
        Button cancel = dialog.findViewById(R.id.dialog_common_cancel);
        assertEquals("好", ok.getText().toString());
        assertEquals("不", cancel.getText().toString());
        // setcancelbutenIsshow(false) makes the cancel button GONE; performClick still fires its
        // listener, so the click below reaches it.
        assertEquals(View.GONE, cancel.getVisibility());
        ok.performClick();
        cancel.performClick();
        assertEquals(List.of("ok", "cancel"), calls);
        // Neither click closed the dialog; with these listeners set, the dialog stays open after
        // its buttons are pressed.
        assertTrue(dialog.isShowing());
    }

    @Test
    public void confirmDialogsHandTheirDialogToTheListener() {
        // A one-element array lets the anonymous listener record which dialog it was passed.
        Dialog[] handed = new Dialog[1];
        DialogUtil.MessageDialogListener listener = new DialogUtil.MessageDialogListener() {
            @Override
            public void onCancel(Dialog dialog) {
                calls.add("cancel");
                handed[0] = dialog;
            }

            @Override
            public void onConfirm(Dialog dialog) {
                calls.add("confirm");
                handed[0] = dialog;
            }
        };
        AlertDialog plain = DialogUtil.showConfirmDialog(activity, "", listener);
        // An empty message hides the message view instead of showing a blank line.
        assertEquals(View.GONE, plain.findViewById(R.id.dialog_common_message).getVisibility());
        plain.findViewById(R.id.dialog_common_ensure).performClick();
        assertSame(plain, handed[0]);
        // Confirm does not dismiss the dialog; the listener receives that same dialog instance.
        assertTrue(plain.isShowing());

        AlertDialog update = DialogUtil.showConfirmDialog(activity, Html.fromHtml("<b>新版本</b>"), listener, false);
        assertEquals("新版本", ((TextView) update.findViewById(R.id.dialog_common_message)).getText().toString());
        assertEquals("退出", ((Button) update.findViewById(R.id.dialog_common_cancel)).getText().toString());
        // With false passed, a back press leaves the dialog open, while its cancel button still
        // reaches onCancel.
        update.onBackPressed();
        assertTrue(update.isShowing());
        update.findViewById(R.id.dialog_common_cancel).performClick();
        assertSame(update, handed[0]);

        // The two trailing strings label the ensure and cancel buttons; nothing is clicked here,
        // so calls ends with the earlier confirm and cancel.
        AlertDialog labelled = DialogUtil.showConfirmDialog(activity, Html.fromHtml("x"), listener, true, "下载", "取消");
        assertEquals("下载", ((Button) labelled.findViewById(R.id.dialog_common_ensure)).getText().toString());
        assertEquals(List.of("confirm", "cancel"), calls);
    }
}
