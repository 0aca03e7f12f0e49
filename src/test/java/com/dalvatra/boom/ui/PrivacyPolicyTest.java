package com.dalvatra.boom.ui;

import static com.dalvatra.boom.ui.UiSteps.code;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.text.Spanned;
import android.text.style.URLSpan;
import android.webkit.WebView;
import android.widget.TextView;

import com.dalvatra.boom.enums.OperationEvent;
import com.dalvatra.boom.host.UnityHost;
import com.dalvatra.boom.login.OperationEventReporter;
import com.dalvatra.server.BoomServerStandIn;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Init with the SDK's UI (registerAppIdView) from a fresh start, in a JVM of its own: the SDK
 * stays inited for the life of the process.
 */
@RunWith(RobolectricTestRunner.class)
public class PrivacyPolicyTest {

    @Test
    public void initAsksThePolicyUntilAgreedAndRetriesAFailedRequest() throws Exception {
        UnityHost host = new UnityHost();
        BoomServerStandIn.stop();
        host.call("registerAppIdView", "refused", "app-test", "key-test", "boom", "true");
        assertTrue(host.texts().contains("网络连接失败，请检查网络后重试"));
        BoomServerStandIn.start();
        host.tap("btn_retry");

        // The policy's HTML shows as text with its links, each opening its page.
        assertTrue(host.texts().contains("欢迎使用本游戏。请阅读并同意《用户协议》和《隐私政策》后开始游戏。"));
        TextView info = (TextView) host.find("tv_info");
        URLSpan[] links = ((Spanned) info.getText()).getSpans(0, info.getText().length(), URLSpan.class);
        assertEquals(2, links.length);
        // Clicking the second link opens its page in the SDK's web_view, and back_icon returns to
        // the policy.
        links[1].onClick(info);
        host.settle();
        assertEquals("https://studio.example/game/privacy.html", shadowOf((WebView) host.find("web_view")).getLastLoadedUrl());
        host.tap("back_icon");

        // Another prompt's click (code 2) decides nothing here; the policy's own buttons use code 1.
        OperationEventReporter.INSTANCE.onOperationEvent(OperationEvent.PROMPT_DIALOG_CLICK_CANCEL, Map.of("promptCode", 2));
        host.settle();
        assertTrue(host.texts().contains("用户协议与隐私政策"));

        host.tap("btn_disagree");
        assertTrue(host.texts().contains("不同意隐私政策将无法进入游戏，确定放弃吗？"));
        // "取消" leads back to the policy, "确定" gives the game up.
        host.tap("btn_confirm");
        host.tap("btn_disagree");
        // No result is delivered while the confirmation is still open.
        assertNull(host.resultFor("refused"));
        host.tap("btn_cancel");
        assertEquals(-502, code(host, "refused"));

        // Init calls closer than a second apart are dropped.
        host.waitSeconds(1.1);
        // A new message id after the pause; btn_agree ends the gate with code 0.
        host.call("registerAppIdView", "agreed", "app-test", "key-test", "boom", "true");
        host.tap("btn_agree");
        assertEquals(0, code(host, "agreed"));
    }
}
