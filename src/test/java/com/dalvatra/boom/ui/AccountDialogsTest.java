/*
 * Exercises the account screens that follow a login, through the SDK's UI with the host tapping
 * and typing as the player. Each test calls start itself, which sets the server config before
 * building the host and initialising the UI, so the SDK starts with real-name asked at login and
 * no guest real-name. Logins go through UiSteps, and answers are read by message id through code,
 * result and resultFor. After every test closeDialogs clears whatever screen is left open.
 */
package com.dalvatra.boom.ui;

import static com.dalvatra.boom.ui.UiSteps.code;
import static com.dalvatra.boom.ui.UiSteps.login;
import static com.dalvatra.boom.ui.UiSteps.oneKeyLogin;
import static com.dalvatra.boom.ui.UiSteps.result;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.dalvatra.boom.BoomUiManager;
import com.dalvatra.boom.host.UnityHost;
import com.dalvatra.server.BoomServerStandIn;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The account screens after a login: real-name (showRealNameAuthenticationView and the login
 * gate), phone change and account closing with the SDK's UI. The server asks real-name at login
 * (loginRealNameVerify 1) and lets no guest verify before binding a phone (guestIdentity 0).
 */
@RunWith(RobolectricTestRunner.class)
public class AccountDialogsTest {

    /**
     * Set only by start, which every test calls first; closeDialogs depends on that.
     */
    private UnityHost host;

    private void start() {
        // Set before initUi so the SDK is started with this config, not changed afterwards.
        BoomServerStandIn.setConfig("loginRealNameVerify", 1);
        BoomServerStandIn.setConfig("guestIdentity", 0);
        host = new UnityHost();
        host.initUi();
    }

    @After
    public void closeDialogs() {
        host.closeDialogs();
    }

    @Test
    public void realNameChecksTheInputsAndVerifiesOnce() throws Exception {
        start();
        oneKeyLogin(host, "login", "13800138011");
        // A freshly logged-in account starts without real-name.
        assertFalse(identityStatus().getBoolean("result"));

        host.call("showRealNameAuthenticationView", "verify");
        assertTrue(host.texts().contains("根据国家相关规定，游戏用户需进行实名认证"));
        // A one-character name or a 17-character ID number keeps the button disabled; only both
        // valid enables it.
        host.type("et_real_name", "张");
        host.type("et_id_number", "11010119900307123X");
        assertFalse(host.find("btn_authentication").isEnabled());
        host.type("et_real_name", "张三");
        host.type("et_id_number", "11010119900307123");
        assertFalse(host.find("btn_authentication").isEnabled());
        host.type("et_id_number", "11010119900307123X");
        host.tap("btn_authentication");
        assertEquals(0, code(host, "verify"));
        assertTrue(identityStatus().getBoolean("result"));

        host.call("showRealNameAuthenticationView", "again");
        // A second request from a verified account is answered at once with -3003 and a toast, and
        // no page opens.
        assertEquals(-3003, code(host, "again"));
        assertEquals(List.of("该账号已完成实名认证"), host.toast());
    }

    @Test
    public void theLoginGateAsksAPhoneUserForRealName() throws Exception {
        start();
        // The one-key login picks its phone number from this property.
        System.setProperty("shanyan.phoneNumber", "13800138012");
        // Logging out first lets the login view start from its login page.
        host.call("uiLogout");
        login(host, "loginView", "gate", "true");
        host.tap("cb_user_agreement");
        host.tap("btn_one_key_login");
        // Gives the one-key login's answer time to arrive before the reminder dialog is tapped.
        host.waitSeconds(1.2);
        // The server's reminder (40001) leads to real-name, which may be closed in this mode.
        host.tap("btn_confirm");
        // A shown close button means the real-name page may be dismissed in this flow.
        assertTrue(host.find("iv_close").isShown());
        host.type("et_real_name", "李四");
        host.type("et_id_number", "110101198807150016");
        // The login stays unanswered until real-name completes.
        assertNull(host.resultFor("gate"));
        host.tap("btn_authentication");
        assertEquals(0, code(host, "gate"));
    }

    @Test
    public void aGuestHasNoPhoneToChangeAndBindsOneBeforeRealName() throws Exception {
        start();
        // Cleared so no one-key number is offered and the guest path is taken.
        System.clearProperty("shanyan.phoneNumber");
        host.call("uiLogout");
        login(host, "localLogin", "guest");
        host.tap("cb_user_agreement");
        host.tap("btn_guest_login");
        host.waitSeconds(1.2);
        // The guest login is answered only after this dialog is cancelled.
        host.tap("btn_cancel");
        assertEquals(0, code(host, "guest"));
        host.call("phoneChangeHasUI", "change");
        // A guest has no phone, so phoneChangeHasUI answers with result false.
        assertFalse(result(host, "change").getBoolean("result"));

        System.setProperty("shanyan.phoneNumber", "13800138013");
        host.call("showRealNameAuthenticationView", "verify");
        // The guest's real-name page first offers binding the masked one-key number.
        assertTrue(host.texts().contains("138****8013"));
        host.tap("btn_one_key_binding");
        host.type("et_real_name", "王五");
        host.type("et_id_number", "110101198512240027");
        host.tap("btn_authentication");
        assertEquals(0, code(host, "verify"));
    }

    @Test
    public void phoneChangeGoesThroughItsPageThenAsksToLogInAgain() throws Exception {
        start();
        oneKeyLogin(host, "login", "13800138014");
        host.call("phoneChangeHasUI", "change");
        WebView page = (WebView) host.find("web_view");
        assertTrue(shadowOf(page).getLastLoadedUrl().contains("/app/phoneChange1.html?len=6&t="));

        // Back goes one page back; the page's links keep to the server's pages, another site
        // opens outside.
        String pages = page.getUrl().substring(0, page.getUrl().indexOf("app/"));
        // The history becomes current, a, b, so one back lands on a, not on the first page.
        for (String visited : List.of(page.getUrl(), pages + "app/a.html", pages + "app/b.html")) {
            shadowOf(page).pushEntryToHistory(visited);
        }
        host.back();
        assertEquals(pages + "app/a.html", page.getUrl());
        WebViewClient client = shadowOf(page).getWebViewClient();
        // A link under the server's pages loads in place, while another site starts an outside
        // activity and leaves the last loaded URL at c.
        client.shouldOverrideUrlLoading(page, pages + "app/c.html");
        client.shouldOverrideUrlLoading(page, "https://example.com/");
        assertEquals(pages + "app/c.html", shadowOf(page).getLastLoadedUrl());
        assertEquals("https://example.com/", shadowOf(host.activity).getNextStartedActivity().getDataString());

        // The page, once the server changed the phone, calls the SDK's bridge.
        Object bridge = shadowOf(page).getJavascriptInterface("boom");
        bridge.getClass().getMethod("phoneChangeSuccess", String.class).invoke(bridge, "{\"code\":0}");
        // settle runs the work the bridge call posted before the screen is read.
        host.settle();
        assertTrue(host.texts().contains("手机号修改成功，请重新登录"));
        // The phone change stays unanswered until the player confirms the dialog.
        assertNull(host.resultFor("change"));
        host.tap("btn_confirm");
        assertEquals(0, code(host, "change"));
        host.call("getUserInfo", "after");
        // A non-zero getUserInfo code shows the change logged the account out.
        assertNotEquals(0, code(host, "after"));
    }

    @Test
    public void accountClosingShowsTheServersAnswer() throws Exception {
        start();
        oneKeyLogin(host, "login", "13800138015");
        host.call("accountClosingHasUI");
        assertEquals(List.of("提示", "您的账号已注销。", "确定"), host.texts());
        host.tap("btn_confirm");
        host.call("getUserInfo", "after");
        // After closing, the account is logged out, so user info fails.
        assertNotEquals(0, code(host, "after"));
    }

    /** BoomUiManager.identityStatus, which UnityBridge does not call. */
    private JSONObject identityStatus() throws Exception {
        List<String> answers = new ArrayList<>();
        // The answers are collected and then settle runs, so get(0) fails with
        // IndexOutOfBoundsException if no answer came.
        BoomUiManager.getInstance().identityStatus((result, code, message) -> answers.add(result));
        host.settle();
        return new JSONObject(answers.get(0));
    }

    @Test
    public void realNameAnsweredWithoutItsPageGetsNoLaterAnswer() throws Exception {
        start();
        oneKeyLogin(host, "login", "13800138191");
        // The real-name page is answered, then closes without being told of any later event.
        verifyRealName("verify", "赵六", "110101199203040015");
        host.call("showRealNameAuthenticationView", "again");
        assertEquals(-3003, code(host, "again"));

        // Another account's verification answers only its own request.
        oneKeyLogin(host, "other", "13800138192");
        verifyRealName("verifyOther", "钱七", "110101199405060021");
        // Counted over every message, so a second answer to "again" caused by the other account's
        // verification would show here.
        long againAnswers = host.messages().stream()
                .filter(m -> m.message != null && m.message.contains("\"unityMessageId\":\"again\"")).count();
        assertEquals(1, againAnswers);
    }

    private void verifyRealName(String messageId, String name, String idNumber) throws Exception {
        host.call("showRealNameAuthenticationView", messageId);
        host.type("et_real_name", name);
        host.type("et_id_number", idNumber);
        host.tap("btn_authentication");
        assertEquals(0, code(host, messageId));
    }
}
