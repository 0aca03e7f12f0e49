package com.dalvatra.boom.cashier;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.dalvatra.boom.host.UnityHost;
import java.util.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Scratch {
    UnityHost h;
    void dump(String label) {
        ShadowWindowManagerImpl wm = Shadow.extract(h.activity.getWindowManager());
        System.out.println("== " + label + " toast=" + ShadowToast.getTextOfLatestToast());
        for (View v : wm.getViews()) {
            List<String> out = new ArrayList<>();
            collect(v, out);
            System.out.println("   win " + v.getClass().getSimpleName() + " " + out);
        }
    }
    static void collect(View view, List<String> out) {
        if (!view.isShown()) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), out);
    }
    @Test
    public void run() throws Exception {
        android.animation.ValueAnimator.setDurationScale(0f);
        rx.plugins.RxJavaHooks.setOnComputationScheduler(x -> rx.android.schedulers.AndroidSchedulers.mainThread());
        h = new UnityHost();
        h.initUi();
        h.call("loginView", "l1", "true");
        h.tap("cb_user_agreement");
        h.tap("btn_guest_login");
        h.waitSeconds(3);
        h.tap("btn_cancel");
        h.install("com.tencent.mm");
        h.call("rechargeView", "r1", "600", "钻石充值", "cp-001", "60钻石");
        h.type("et_real_name", "张三");
        h.type("et_id_number", "110101199003071233");
        h.tap("btn_authentication");
        h.waitSeconds(1);
        h.tapRow("rv_purchase_channel", 1, null);
        dump("wx_h5");
        System.out.println("clock " + android.os.SystemClock.uptimeMillis());
        h.tap("back_icon");
        System.out.println("clock " + android.os.SystemClock.uptimeMillis());
        dump("h5 closed");
        h.screenshot("/tmp/cs/confirm.png");
        h.waitSeconds(3);
        dump("h5 closed+3");
        h.call("rechargeView", "r2", "600", "钻石充值", "cp-002", "60钻石");
        h.tapRow("rv_purchase_channel", 3, null);
        h.waitSeconds(10);
        dump("qr+10");
        h.screenshot("/tmp/cs/qr10.png");
        h.waitSeconds(55);
        dump("qr+65");
        h.screenshot("/tmp/cs/qr65.png");
        System.out.println(h.messages());
    }
}
