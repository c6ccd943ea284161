/*
 * Exercises VolleyServiceUtil and the splash-ad request against the server: the
 * network-availability check, and bitmap loading into ImageViews both with and without sizing to
 * the view.
 */
package cn.gd23.password.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.gd23.password.AppTest;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class NetworkPartsTest extends AppTest {

    private static Bitmap bitmap(ImageView view) {
        // The image arrives later, so the helper waits for a drawable and takes it to be a
        // BitmapDrawable.
        waitFor(() -> view.getDrawable() != null);
        return ((BitmapDrawable) view.getDrawable()).getBitmap();
    }

    @Test
    public void adSplash() throws Exception {
        JSONObject ad = request((network, callBack) -> network.getadSplash(callBack));
        assertTrue(ad.getBoolean("isOpen"));
        assertEquals(server.base() + "app/ad.png", ad.getString("imgeurl"));
    }

    @Test
    public void networkState() {
        Context context = RuntimeEnvironment.getApplication();
        assertTrue(VolleyServiceUtil.isNetworkAvailable(context));
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network info, isNetworkAvailable returns false.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        assertFalse(VolleyServiceUtil.isNetworkAvailable(context));
    }

    @Test
    public void imagesThroughVolley() {
        Context context = RuntimeEnvironment.getApplication();
        VolleyServiceUtil volley = VolleyServiceUtil.getInstance(context);
        ImageView plain = new ImageView(context);
        volley.readBitmapViaVolley(server.base() + "app/head.png", plain);
        // readBitmapViaVolley sets the image at its own size, 64 px wide.
        assertEquals(64, bitmap(plain).getWidth());

        ImageView sized = new ImageView(context);
        sized.setLayoutParams(new ViewGroup.LayoutParams(100, 50));
        volley.readBitmapViaVolleys(server.base() + "app/head.png", sized);
        Bitmap zoomed = bitmap(sized);
        // Fitting the 64 px square image to a 100x50 view uses the larger of the ratios 100/64 and
        // 50/64, giving 100x100, so the view is fully covered.
        assertEquals(100, zoomed.getWidth());
        assertEquals(100, zoomed.getHeight());

        ImageView wrapped = new ImageView(context);
        wrapped.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        volley.readBitmapViaVolleys(server.base() + "app/head.png", wrapped);
        // WRAP_CONTENT gives no size to fit, so the image stays 64 px.
        assertEquals(64, bitmap(wrapped).getWidth());

        Bitmap wide = volley.zoomBitmap(Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888), 50, 50);
        // Same rule: 200x100 into 50x50 has the ratios 0.25 and 0.5, and the larger one, 0.5,
        // gives 100x50.
        assertEquals(100, wide.getWidth());
        assertEquals(50, wide.getHeight());
    }
}
