package com.dalvatra.boom.purchase;

import static org.robolectric.Shadows.shadowOf;
import android.app.Activity;
import android.os.Looper;
import com.alipay.sdk.app.PayTask;
import com.dalvatra.boom.host.UnityHost;
import java.util.Map;
import java.util.concurrent.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ScratchTest {
    @Test
    public void pay() throws Exception {
        UnityHost host = new UnityHost();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(10));
        long t0 = System.currentTimeMillis();
        ExecutorService ex = Executors.newSingleThreadExecutor();
        Future<Map<String, String>> f = ex.submit(() -> new PayTask(host.activity).payV2("app_id=standin&biz_content=x&version=1.0", true));
        while (!f.isDone() && System.currentTimeMillis() - t0 < 60000) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20); }
        System.out.println("DONE " + f.isDone() + " after " + (System.currentTimeMillis() - t0));
        if (f.isDone()) System.out.println("RESULT " + f.get());
        for (Thread t : Thread.getAllStackTraces().keySet()) { if (t.getName().contains("pool")) { System.out.println(t); for (StackTraceElement e : t.getStackTrace()) System.out.println("   " + e); } }
    }
}
