/*
 * Checks the feedback screen in three cases. An empty text is refused locally with a toast. A
 * filled form from a logged-in user reaches the test server with its text, contact and unionid,
 * and the activity finishes. With no user logged in, the server's refusal toast appears and the
 * activity stays open with its text kept.
 */
package cn.gd23.password.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import cn.gd23.password.AppTest;
import cn.gd23.password.R;

import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class YijianActivityTest extends AppTest {

    /**
     * Builds a new activity for each call, fills both fields and presses save, leaving the checks
     * to the caller.
     */
    private static YijianActivity fill(String text, String contact) {
        YijianActivity activity = Robolectric.buildActivity(YijianActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.yijiantext)).setText(text);
        ((EditText) activity.findViewById(R.id.lianxifangshi)).setText(contact);
        activity.findViewById(R.id.baocunbt).performClick();
        return activity;
    }

    @Test
    public void feedbackIsSent() throws Exception {
        String unionid = logIn().getString("unionid");
        // The server is shared and keeps entries from earlier tests, so the count is taken first
        // and the new entry is read at index before.
        int before = server.feedback.size();
        YijianActivity empty = fill("", "qq 12345");
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        assertFalse(empty.isFinishing());

        YijianActivity activity = fill("希望支持指纹", "qq 12345");
        // Submission is asynchronous, so the test waits for the activity to finish before checking
        // the toast and the server.
        waitFor(activity::isFinishing);
        assertEquals("提交成功 非常感谢您的提交！", ShadowToast.getTextOfLatestToast());
        assertEquals(before + 1, server.feedback.size());
        Map<String, Object> sent = server.feedback.get(before);
        assertEquals("希望支持指纹", sent.get("text"));
        assertEquals("qq 12345", sent.get("lianxi"));
        assertEquals(unionid, sent.get("unionid"));
    }

    @Test
    public void refusedFeedbackKeepsTheInput() {
        YijianActivity activity = fill("希望支持指纹", "");
        waitFor(() -> "请先登录".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.isFinishing());
        assertTrue(((EditText) activity.findViewById(R.id.yijiantext)).getText().toString().equals("希望支持指纹"));
    }
}
