/*
 * Logs a user in, saves one password entry, launches MainActivity and, after about two seconds,
 * prints the text of every visible TextView on the screen and in any dialog that is still showing.
 */
package cn.gd23.password;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.gd23.password.Activity.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/**
 * Starts the app (README, "Start"): stubs/server, a user logged in with one saved password,
 * MainActivity launched, then the texts of the visible screen and dialogs are printed.
 */
public class StartApp extends AppTest {

    @Test
    public void start() throws Exception {
        logIn();
        save("邮箱", "a，?，c", "0", "3");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        long end = System.currentTimeMillis() + 2000;
        // The condition only turns true once the clock passes end, so this waits at least two
        // seconds.
        waitFor(() -> System.currentTimeMillis() > end);
        System.out.println("=== screen: " + activity.getClass().getSimpleName());
        print(activity.getWindow().getDecorView());
        // getShownDialogs also lists dialogs that were already dismissed, hence the isShowing
        // check.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) {
                System.out.println("=== dialog");
                print(dialog.getWindow().getDecorView());
            }
        }
    }

    private static void print(View view) {
        // isShown is false when the view or any of its ancestors is hidden, so hidden subtrees
        // print nothing.
        if (!view.isShown()) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i));
        }
    }
}
