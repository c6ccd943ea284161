/*
 * Queues two downloads from the server, cancels one by its URL before either runs, then runs both
 * and checks the listener events and the files left in the cache dir.
 */
package cn.gd23.password.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import cn.gd23.password.AppTest;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class DownloadQueueTest extends AppTest {

    @Test
    public void newestFirstAndCancelByUrl() throws Exception {
        List<String> events = new ArrayList<>();
        File dir = RuntimeEnvironment.getApplication().getCacheDir();
        String apk = server.base() + "app/pass.apk";
        DownloadConfiguration configuration = new DownloadConfiguration.Builder().build();
        DownloadTask first = new DownloadTask(new DownloadParams(apk, dir + "/a.apk"), configuration, listener("a", events));
        DownloadTask second = new DownloadTask(new DownloadParams(server.base() + "app/ad.png", dir + "/b.png"), configuration, listener("b", events));
        DownloadQueue queue = new DownloadQueue();
        queue.add(first);
        queue.add(second);
        assertEquals(2, queue.size());
        // The order is read from the private queue field by reflection; index 0 holding the task
        // added last shows that new tasks go to the front.
        Field list = DownloadQueue.class.getDeclaredField("queue");
        list.setAccessible(true);
        assertSame(second, ((List<?>) list.get(queue)).get(0));

        // A cancel issued before run makes the apk task report onCancel and leave no a.apk file,
        // while the png task still downloads.
        queue.cancel(apk);
        first.run();
        second.run();
        waitFor(() -> events.size() == 2);
        assertEquals(List.of("a cancel", "b success"), events);
        assertEquals(false, new File(dir, "a.apk").exists());
        assertEquals(true, new File(dir, "b.png").length() > 0);
    }

    /**
     * Each callback appends the task name and its outcome, so one list shows the results of both
     * tasks in the order they arrived.
     */
    private static DownloadListener listener(String name, List<String> events) {
        return new DownloadListener() {
            @Override
            public void onSuccess() {
                events.add(name + " success");
            }

            @Override
            public void onCancel() {
                events.add(name + " cancel");
            }

            @Override
            public void onFailure(String errMsg) {
                events.add(name + " failure");
            }
        };
    }
}
