/*
 * Launches MainActivity against the test server and follows what start-up triggers. That covers a
 * version check offering an update, an APK download behind a permission request, an optional ad
 * dialog, a banner in each tab fragment, and a reward gate shown when the stored exitTime is old.
 * Before launch the tests set the mimaji.version, mimaji.apk and mimaji.adOpen properties to
 * change what the server answers, and the @After method clears them again. Network replies arrive
 * asynchronously, so most checks go through waitFor, which keeps running the main looper.
 */
package cn.gd23.password.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import cn.gd23.password.AppTest;
import cn.gd23.password.R;
import cn.gd23.password.utils.FileUtil;

import com.qq.e.ads.banner2.UnifiedBannerView;

import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.HashMap;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** Version check, APK download, ad dialog, banners and the reward gate at launch. */
public class StartUpTest extends AppTest {

    /**
     * System properties are process-wide and the server is shared, so a property left set would
     * change the replies seen by every later test.
     */
    @After
    public void serverDefaults() {
        System.clearProperty("mimaji.version");
        System.clearProperty("mimaji.apk");
        System.clearProperty("mimaji.adOpen");
    }

    /**
     * Logs a fresh user in before building the activity, so each launch starts with a new unionid
     * and token in the preferences.
     */
    private static MainActivity launch() throws Exception {
        logIn();
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private static Dialog updateDialog() {
        // The dialog appears only after the version reply has arrived, hence the poll. The button
        // text check confirms that the dialog holding this id is the update offer.
        waitFor(() -> dialogWith(R.id.dialog_common_ensure) != null);
        Dialog dialog = dialogWith(R.id.dialog_common_ensure);
        assertEquals("立即更新", ((Button) dialog.findViewById(R.id.dialog_common_ensure)).getText().toString());
        return dialog;
    }

    @Test
    public void newerVersionDownloadsAndInstalls() throws Exception {
        // A reported version of 2 makes the launch offer an update, as updateDialog asserts.
        System.setProperty("mimaji.version", "2");
        MainActivity main = launch();
        updateDialog().findViewById(R.id.dialog_common_ensure).performClick();
        // the download starts once the asked permissions are granted
        ShadowActivity.PermissionsRequest asked = shadowOf(main).getLastRequestedPermission();
        // The activity's result handler expects request code 100. Granting in the shadow and
        // passing an int array of zeros mimics the user accepting, since PERMISSION_GRANTED is 0.
        assertEquals(100, asked.requestCode);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked.requestedPermissions);
        main.onRequestPermissionsResult(100, asked.requestedPermissions, new int[asked.requestedPermissions.length]);
        Intent install = nextStarted(main);
        assertEquals("安装包下载成功", ShadowToast.getTextOfLatestToast());
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals("cn.gd23.password.fileprovider", install.getData().getAuthority());
        // The downloaded file must be exactly 200 * 1024 bytes, so a short or cut-off download
        // fails here.
        assertEquals(200 * 1024, new File(FileUtil.getSdcardPath() + "/Download/pass.apk").length());
        ProgressDialog progress = null;
        // The loop keeps the last ProgressDialog in the shown list, so the message read is that of
        // the newest one.
        for (Dialog dialog : org.robolectric.shadows.ShadowDialog.getShownDialogs()) {
            if (dialog instanceof ProgressDialog) progress = (ProgressDialog) dialog;
        }
        assertEquals("正在下载 100%", shadowOf(progress).getMessage().toString());
    }

    @Test
    public void failedDownloadAndExit() throws Exception {
        System.setProperty("mimaji.version", "2");
        // The APK path is pointed at app/missing.apk so the download ends in the failure toast.
        // Granting both permissions before launch lets the ensure click go straight to the
        // download.
        System.setProperty("mimaji.apk", "app/missing.apk");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.WAKE_LOCK);
        MainActivity main = launch();
        Dialog dialog = updateDialog();
        dialog.findViewById(R.id.dialog_common_ensure).performClick();
        waitFor(() -> "下载失败".equals(ShadowToast.getTextOfLatestToast()));
        // After the failure no ad dialog has appeared. Cancelling the still-open update dialog
        // then finishes the activity.
        assertNull(dialogWith(R.id.imgevv));
        dialog.findViewById(R.id.dialog_common_cancel).performClick();
        assertTrue(main.isFinishing());
    }

    @Test
    public void adDialogOpensTheAd() throws Exception {
        MainActivity main = launch();
        // The dialog waits on the server and the image on its load, hence two waits. Clicking only
        // after the drawable is set means the click acts on a loaded ad.
        waitFor(() -> dialogWith(R.id.imgevv) != null);
        Dialog ad = dialogWith(R.id.imgevv);
        ImageView image = ad.findViewById(R.id.imgevv);
        waitFor(() -> image.getDrawable() != null);
        image.performClick();
        assertFalse(ad.isShowing());
        Intent view = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        // The click dismisses the dialog and opens the ad page on the server as an ACTION_VIEW
        // intent.
        assertEquals(server.base() + "app/ad.html", view.getDataString());

        // A second launch shows the ad dialog again. Closing it with xxv must dismiss it and start
        // no activity.
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> dialogWith(R.id.imgevv) != null);
        Dialog closed = dialogWith(R.id.imgevv);
        closed.findViewById(R.id.xxv).performClick();
        assertFalse(closed.isShowing());
        assertNull(shadowOf(again).getNextStartedActivity());
    }

    @Test
    public void closedAdShowsNoDialog() throws Exception {
        System.setProperty("mimaji.adOpen", "false");
        launch();
        // Idling the looper for a fixed 1.5 s gives any ad reply time to arrive before asserting
        // that no dialog was shown.
        long end = System.currentTimeMillis() + 1500;
        waitFor(() -> System.currentTimeMillis() > end);
        assertNull(dialogWith(R.id.imgevv));
    }

    /**
     * Reads the fragment's private mLoadSuccess flag by reflection and takes the first child of
     * bannerContainer as the banner. The fragment must already have a view, so its tab must have
     * been opened.
     */
    private static UnifiedBannerView banner(Fragment fragment) throws Exception {
        Field loaded = fragment.getClass().getDeclaredField("mLoadSuccess");
        loaded.setAccessible(true);
        assertTrue(loaded.getBoolean(fragment));
        return (UnifiedBannerView) ((android.view.ViewGroup) fragment.getView().findViewById(R.id.bannerContainer)).getChildAt(0);
    }

    @Test
    public void bannersLoadAndAreDestroyed() throws Exception {
        logIn();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        // Clicking both other tabs creates all three fragments, so each one has a banner to check.
        main.findViewById(R.id.tab_add).performClick();
        main.findViewById(R.id.tab_me).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        UnifiedBannerView home = banner(main.getSupportFragmentManager().findFragmentByTag("home"));
        UnifiedBannerView add = banner(main.getSupportFragmentManager().findFragmentByTag("add"));
        UnifiedBannerView me = banner(main.getSupportFragmentManager().findFragmentByTag("me"));
        // Destroying the activity must destroy the banner of every one of the three fragments.
        controller.destroy();
        assertTrue(home.isDestroyed() && add.isDestroyed() && me.isDestroyed());
    }

    @Test
    public void rewardGateAfterFifteenDays() throws Exception {
        // 16 days back is 16 × 24 × 3600 × 1000 = 1,382,400,000 ms, past the fifteen days in the
        // test name, so the gate is due.
        prefs().edit().putLong("exitTime", System.currentTimeMillis() - 16L * 24 * 3600 * 1000).commit();
        logIn();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        View gate = main.findViewById(R.id.adjili);
        assertEquals(View.GONE, gate.getVisibility());
        // The gate shows with a delay: it is still GONE right after setup and VISIBLE once the
        // looper has run one second of posted work.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.VISIBLE, gate.getVisibility());
        gate.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, gate.getVisibility());
        // Clicking the gate hides it, resets exitTime to within the last 60 s, and leaves the home
        // tab showing.
        assertTrue(System.currentTimeMillis() - prefs().getLong("exitTime", 0) < 60000);
        assertFalse(main.getSupportFragmentManager().findFragmentByTag("home").isHidden());

        // the ad's callbacks come, in either order, while the ad covers the app and its state is saved
        main.findViewById(R.id.tab_me).performClick();
        // The activity is stopped with its state saved before the callbacks run. After resume,
        // home must be showing even though me was clicked last.
        controller.pause().saveInstanceState(new Bundle()).stop();
        main.onVideoComplete();
        main.onReward(new HashMap<>());
        controller.start().resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(main.getSupportFragmentManager().findFragmentByTag("home").isHidden());
    }

    @Test
    public void noGateWithinFifteenDays() throws Exception {
        // 14 days is 1,209,600,000 ms, inside the limit, so the gate stays GONE even after two
        // seconds of looper time.
        prefs().edit().putLong("exitTime", System.currentTimeMillis() - 14L * 24 * 3600 * 1000).commit();
        MainActivity main = launch();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(View.GONE, main.findViewById(R.id.adjili).getVisibility());
    }
}
