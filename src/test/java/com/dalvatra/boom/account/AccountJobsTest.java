package com.dalvatra.boom.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.webkit.WebView;

import com.dalvatra.boom.callback.CommonListener;
import com.dalvatra.boom.enums.OperationEvent;

import com.dalvatra.boom.host.UnityHost;
import com.dalvatra.boom.login.OperationEventReporter;
import com.dalvatra.boom.login.PromptClickListener;
import com.dalvatra.server.BoomServerStandIn;
import com.unity3d.player.UnityPlayer;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Clock;
import java.time.Duration;
import java.time.Instant;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

/**
 * The account jobs without the SDK's UI, each called through UnityBridge as the game calls it,
 * against a server stand-in that starts empty for every test.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

    /**
     * Recreated before each test, so messages and answers from an earlier test are never read.
     */
    private UnityHost host;

    @Before
    public void setUp() {
        host = new UnityHost();
        BoomServerStandIn.reset();
        host.initNoUi();
    }

    @After
    public void tearDown() {
        // Cleared so a number set by one of the chuanglan tests cannot reach a later test.
        System.clearProperty("shanyan.phoneNumber");
        BoomServerStandIn.reset();
    }

    @Test
    public void notificationListenerGetsTheHeartbeatsAnswer() throws Exception {
        // 23:30 in China on a school night: a minor's heartbeat is told the curfew has begun.
        BoomServerStandIn.setClock(Clock.fixed(Instant.parse("2025-03-05T15:30:00Z"), ZoneOffset.UTC));
        guest();
        assertEquals(0, call("identityVerify", "iv", "李小明", "110101201206010011").getInt("code"));

        host.call("antiAddictionStatistics");

        // The loop keeps overwriting sent, so the last notification sent to Unity is the one
        // checked.
        String sent = null;
        for (UnityPlayer.Message m : host.messages()) {
            if (m.method.equals("onBoomSDKNotificationCallback")) {
                sent = m.message;
            }
        }
        assertNotNull("no notification", sent);
        JSONObject notification = new JSONObject(sent);
        // The notification carries the heartbeat's answer as the server gave it: code 40015 and
        // result false.
        assertEquals(40015, notification.getInt("code"));
        assertFalse(notification.getBoolean("result"));
    }

    @Test
    public void autoLoginUsesTheCachedToken() throws Exception {
        String openId = guest();
        JSONObject login = call("autoLogin", "a");
        assertEquals(0, login.getInt("code"));
        assertEquals(openId, login.getJSONObject("result").getString("openId"));
        // register false shows that the cached token reached the guest made by guest() and no new
        // account was created.
        assertFalse(login.getJSONObject("result").getBoolean("register"));
    }

    @Test
    public void guestRegisterMakesAGuestAccount() throws Exception {
        JSONObject login = call("guestRegister", "g");
        assertEquals(0, login.getInt("code"));
        assertTrue(login.getJSONObject("result").getBoolean("register"));
        // registerType 1 for a guest; getUserInfoTellsTheAccount shows 0 for an account made by
        // phone login.
        assertEquals(1, call("getUserInfo", "u").getJSONObject("result").getInt("registerType"));
    }

    @Test
    public void verificationCodeIsSent() throws Exception {
        JSONObject sent = call("verificationCode", "vc", "13700000005");
        assertEquals(0, sent.getInt("code"));
        assertTrue(sent.getBoolean("result"));
        assertNotNull(BoomServerStandIn.lastCodeSentTo("13700000005"));
    }

    @Test
    public void phoneLoginTakesTheCodeSentAndGetsTheServersErrorForAnother() throws Exception {
        call("verificationCode", "vc", "13700000006");
        String code = BoomServerStandIn.lastCodeSentTo("13700000006");

        // Picks a code that surely differs from the one sent: 111111 if the sent code happens to
        // be 000000, otherwise 000000.
        JSONObject wrong = call("phoneLogin", "p1", "13700000006", code.equals("000000") ? "111111" : "000000");
        assertEquals(20002, wrong.getInt("code"));
        // The server's own code and message come through to the game unchanged.
        assertEquals("验证码错误", wrong.getString("message"));

        JSONObject login = call("phoneLogin", "p2", "13700000006", code);
        assertEquals(0, login.getInt("code"));
        // register true: the first login of a number creates its account.
        assertTrue(login.getJSONObject("result").getBoolean("register"));
    }

    @Test
    public void chuanglanLoginSignsInWithTheDevicesNumber() throws Exception {
        // The chuanglan jobs take the device's number from this property.
        System.setProperty("shanyan.phoneNumber", "13800000007");
        JSONObject login = call("chuanglanLogin", "cl");
        assertEquals(0, login.getInt("code"));
        // The nickname is the number masked, with the first three and last four digits kept.
        assertEquals("138****0007", call("getUserInfo", "u").getJSONObject("result").getString("nickName"));
    }

    @Test
    public void getChuanglanPhoneInfoGivesTheMaskedNumber() throws Exception {
        System.setProperty("shanyan.phoneNumber", "13800000008");
        JSONObject info = call("getChuanglanPhoneInfo", "pi");
        assertEquals(0, info.getInt("code"));
        assertEquals("138****0008", info.getJSONObject("result").getString("number"));
    }

    @Test
    public void chuanglanBoundBindsTheGuestToTheDevicesNumber() throws Exception {
        String openId = guest();
        System.setProperty("shanyan.phoneNumber", "13800000009");
        JSONObject bound = call("chuanglanBound", "cb");
        assertEquals(0, bound.getInt("code"));
        JSONObject user = call("getUserInfo", "u").getJSONObject("result");
        // Same openId after binding: the guest account is kept and only gains the phone.
        assertEquals(openId, user.getString("openId"));
        assertEquals("138****0009", user.getString("nickName"));
    }

    @Test
    public void guestBoundBindsTheGuestToAPhone() throws Exception {
        String openId = guest();
        call("verificationCode", "vc", "13700000010");
        JSONObject bound = call("guestBound", "gb", "13700000010", BoomServerStandIn.lastCodeSentTo("13700000010"));
        assertEquals(0, bound.getInt("code"));
        // Unlike the login jobs, the bind answers with the masked number as a plain string result.
        assertEquals("137****0010", bound.getString("result"));
        // Logging in with that phone now reaches the guest's account.
        assertEquals(openId, phoneLogin("13700000010"));
    }

    @Test
    public void phoneChangeOpensThePageAndAnswersWhenThePageHasChangedThePhone() throws Exception {
        String openId = phoneLogin("13700000011");
        host.call("phoneChange", "pc");
        ShadowWebView page = shadowOf((WebView) host.find("web_view"));
        // The URL the WebView last loaded is kept whole so the form below can be posted next to
        // it.
        URL url = new URL(page.getLastLoadedUrl());
        // The URL path must end with the phone-change page and its query must carry len=6.
        assertTrue(url.toString(), url.getPath().endsWith("app/phoneChange1.html") && url.getQuery().contains("len=6"));

        // What the page does: the new phone gets a code, both go to the server, then the page
        // calls the SDK's JS bridge.
        call("verificationCode", "vc", "13700000111");
        // Resolved against the page's URL, so phone-change goes to the same host and folder as the
        // page; the code is URL-encoded in the form body.
        String answer = post(new URL(url, "phone-change"), "phoneNumber=13700000111&verificationCode="
                + URLEncoder.encode(BoomServerStandIn.lastCodeSentTo("13700000111"), "UTF-8"));
        assertEquals(0, new JSONObject(answer).getInt("code"));
        // The object registered under the name boom is called by reflection, as the page's script
        // would call it.
        Object bridge = page.getJavascriptInterface("boom");
        bridge.getClass().getMethod("phoneChangeSuccess", String.class).invoke(bridge, answer);
        // settle lets the work the bridge call started run before the answer to pc is read.
        host.settle();

        assertEquals(0, result("pc").getInt("code"));
        // The new phone logs into the same account, so the change kept the openId.
        assertEquals(openId, phoneLogin("13700000111"));
    }

    @Test
    public void getUserInfoTellsTheAccount() throws Exception {
        String openId = phoneLogin("13700000012");
        JSONObject user = call("getUserInfo", "u").getJSONObject("result");
        assertEquals(openId, user.getString("openId"));
        assertEquals("137****0012", user.getString("nickName"));
        assertEquals(0, user.getInt("registerType"));
    }

    @Test
    public void logoutAndUiLogoutEndTheSession() throws Exception {
        // Both logout kinds run in one test, each after a fresh guest login; ids carry the logout
        // name so the two passes never read each other's answer.
        for (String logout : new String[]{"logout", "uiLogout"}) {
            guest();
            host.call(logout);
            // No session goes to the server any more, and no token is left for the next auto login.
            assertEquals(logout, 10002, call("getUserInfo", "u-" + logout).getInt("code"));
            assertEquals(logout, -5001, call("autoLogin", "a-" + logout).getInt("code"));
        }
    }

    @Test
    public void accountClosingClosesTheAccount() throws Exception {
        String openId = guest();
        JSONObject closed = call("accountClosing", "ac");
        assertEquals(0, closed.getInt("code"));
        assertEquals(10002, call("getUserInfo", "u").getInt("code"));
        // The closed guest's id is spent: the next guest login makes a new account.
        assertNotEquals(openId, guest());
    }

    @Test
    public void identityVerifySendsNameAndIdNumberAndIdentityStatusTellsIt() throws Exception {
        guest();
        // Before verification the status result is false.
        assertFalse(call("identityStatus", "s1").getBoolean("result"));
        JSONObject verified = call("identityVerify", "iv", "张三", "110101199001011234");
        assertEquals(0, verified.getInt("code"));
        assertTrue(call("identityStatus", "s2").getBoolean("result"));
    }

    @Test
    public void antiAddictionRemainTellsAGuestTheTimeLeft() throws Exception {
        guest();
        JSONObject remain = call("antiAddictionRemain", "ar");
        // A guest's time-left answer comes with 40001, and with no heartbeat counted yet the
        // message names the full 60 minutes.
        assertEquals(40001, remain.getInt("code"));
        assertTrue(remain.getString("message"), remain.getString("message").contains("60分钟"));
    }

    @Test
    public void getChannelAnswersTheChannel() throws Exception {
        JSONObject channel = call("getChannel", "ch");
        assertEquals(0, channel.getInt("code"));
        assertEquals("boom", channel.getJSONObject("result").getString("channel"));
    }

    @Test
    public void emptyParametersAreRefusedBeforeAnyRequest() throws Exception {
        assertEquals(-4002, call("verificationCode", "vc", "").getInt("code"));
        assertEquals(-4002, call("phoneLogin", "pl", "13700000013", "").getInt("code"));
        assertEquals(-4002, call("guestBound", "gb", "", "123456").getInt("code"));
        assertEquals(-4002, call("identityVerify", "iv", "", "110101199001011234").getInt("code"));
    }

    @Test
    public void reportingStatisticsNowKeepsOneHeartbeat() throws Exception {
        host.call("logout");
        guest();
        host.call("antiAddictionStatistics");
        // The report now, then one heartbeat an interval (60 s) later: two intervals played.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        host.settle();
        JSONObject remain = call("antiAddictionRemain", "ar");
        // Two intervals counted from 60 minutes leave 58.
        assertTrue(remain.getString("message"), remain.getString("message").contains("剩余58分钟"));
    }

    @Test
    public void onLoginResultHoldsAGuestAccountAtTheBindPhonePrompt() throws Exception {
        // Each login answer is collected in order, so a missing or extra answer shows up as a
        // wrong list size.
        List<JSONObject> answers = new ArrayList<>();
        CommonListener<String> listener = new CommonListener<String>() {
            @Override
            public void onResult(String result, int code, String message) {
                try {
                    answers.add(new JSONObject(result));
                } catch (JSONException e) {
                    throw new AssertionError(result, e);
                }
            }
        };
        // A phone account passes at once after the time-left reminder is confirmed.
        String openId = phoneLogin("13700000014");
        confirmReminder(listener);
        // The phone account's answer arrives as soon as the reminder is confirmed.
        assertEquals(openId, answers.remove(0).getJSONObject("result").getString("openId"));

        // A guest account is first offered to bind a phone; declining lets the login through.
        openId = guest();
        confirmReminder(listener);
        // Nothing yet: the guest's login is held at the bind-phone prompt.
        assertTrue(answers.isEmpty());
        // Declining the bind releases the held answer.
        host.tap("btn_cancel");
        assertEquals(openId, answers.remove(0).getJSONObject("result").getString("openId"));
    }

    /** The player confirms the prompt of the guests' time-left reminder shown at login. */
    private void confirmReminder(CommonListener<String> listener) {
        // The listener carries the reminder's code 40001 and text, and the confirm event is then
        // fed to the reporter by hand, as the prompt's button would.
        OperationEventReporter.INSTANCE.addListener(new PromptClickListener(40001, listener, "剩余60分钟"));
        OperationEventReporter.INSTANCE.onOperationEvent(OperationEvent.PROMPT_DIALOG_CLICK_CONFIRM, null);
        host.settle();
    }

    /** Calls a UnityBridge job with a request id and gives the answer carrying that id. */
    private JSONObject call(String method, String messageId, String... args) throws Exception {
        // The message id goes first because every job takes it as its first argument;
        // call("phoneLogin", "p", "x", "y") sends {"p", "x", "y"}.
        String[] all = new String[args.length + 1];
        all[0] = messageId;
        System.arraycopy(args, 0, all, 1, args.length);
        host.call(method, all);
        return result(messageId);
    }

    private JSONObject result(String messageId) throws Exception {
        String message = host.resultFor(messageId);
        // Fails with the id named when the job gave no answer under it.
        assertNotNull("no answer for " + messageId, message);
        return new JSONObject(message);
    }

    /** Logs in as this device's guest; gives the openId. */
    private String guest() throws Exception {
        JSONObject login = call("guestRegister", "guest");
        assertEquals(0, login.getInt("code"));
        return login.getJSONObject("result").getString("openId");
    }

    /** Logs in with a code sent to phone; gives the openId. */
    private String phoneLogin(String phone) throws Exception {
        // Ids built from the phone keep answers for different numbers apart within one test.
        call("verificationCode", "code-" + phone, phone);
        JSONObject login = call("phoneLogin", "login-" + phone, phone, BoomServerStandIn.lastCodeSentTo(phone));
        assertEquals(0, login.getInt("code"));
        return login.getJSONObject("result").getString("openId");
    }

    private static String post(URL url, String form) throws Exception {
        // Posts the form as the page would: a urlencoded body in UTF-8, with the reply read whole
        // as text.
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = connection.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        return new String(connection.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    }
}
