/*
 * Drives each purchase job through UnityHost.call exactly as the game would and reads the answer
 * whose unityMessageId matches the call's first argument. setUp builds a host with the SDK
 * initialised without UI on an emptied server, and tearDown empties the server again. Tests log in
 * a fresh phone number each so accounts never overlap. The static helpers start, login, call and
 * onScreen are reused by PurchaseRulesTest, which relies on their names and behaviour.
 */
package com.dalvatra.boom.purchase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;

import com.dalvatra.boom.host.UnityHost;
import com.dalvatra.server.BoomServerStandIn;
import com.unity3d.player.UnityPlayer;


import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/**
 * The purchase jobs without the SDK's UI, each called through UnityBridge as the game calls it,
 * against a server stand-in that starts empty for every test. Orders stay unpaid unless a test
 * marks one paid.
 */
@RunWith(RobolectricTestRunner.class)
public class PurchaseJobsTest {

    /** The channels the SDK accepts (PurchaseChannel codes), and the credential each order gets. */
    static final int ALI_APP = 1;
    /**
     * CHANNELS and CREDENTIALS are parallel by index: ALI_SC expects qrCode, WX_SC codeUrl, WX_H5
     * mwebUrl, ALI_APP orderString; reordering one array without the other breaks the credential
     * asserts.
     */
    static final int WX_H5 = 4;
    static final int WX_SC = 5;
    static final int ALI_SC = 6;
    private static final int[] CHANNELS = {ALI_SC, WX_SC, WX_H5, ALI_APP};
    private static final String[] CREDENTIALS = {"qrCode", "codeUrl", "mwebUrl", "orderString"};

    /**
     * A new host per test, from setUp.
     */
    private UnityHost host;

    @Before
    public void setUp() throws Exception {
        host = start();
    }

    @After
    public void tearDown() {
        // Resetting after each test as well leaves an empty server for whichever test class runs
        // next.
        BoomServerStandIn.reset();
    }

    @Test
    public void checkGoodsIdAnswersTheGoodsConfig() throws Exception {
        JSONObject goods = call(host, "checkGoodsId", "g1", "gem_300").getJSONObject("result");
        assertEquals("300钻石", goods.getString("goodsName"));
        assertEquals(1, goods.getInt("goodsType"));
        assertEquals(3000, goods.getInt("priceFen"));
        // An unknown goods id and an empty one must each give their own code, not a goods entry.
        assertEquals(22001, call(host, "checkGoodsId", "g2", "gem_999").getInt("code"));
        assertEquals(-4002, call(host, "checkGoodsId", "g3", "").getInt("code"));
    }

    @Test
    public void rechargeCreatesTheOrderOnEachChannel() throws Exception {
        // WeChat is installed because the WX_H5 order is refused without it, as PurchaseRulesTest
        // checks.
        host.install("com.tencent.mm");
        login(host, "13800000001", ADULT);
        for (int i = 0; i < CHANNELS.length; i++) {
            // A distinct cpOrderNo per channel lets lastOrderNo find exactly this order on the
            // server.
            String cp = "cp-r" + CHANNELS[i];
            // recharge(id, cpOrderNo, subject, body, amount, channel) as the bridge hands them on
            JSONObject res = call(host, "recharge", "r" + i, cp, "60钻石", "gems", "600", "" + CHANNELS[i]);
            assertEquals(0, res.getInt("code"));
            JSONObject order = res.getJSONObject("result").getJSONObject("order");
            assertEquals(BoomServerStandIn.lastOrderNo(cp), order.getString("orderNo"));
            assertEquals(600, order.getInt("amount"));
            assertEquals(CHANNELS[i], order.getInt("purchaseChannel"));
            assertEquals("60钻石", order.getString("subject"));
            // A new order is unpaid, status 0; no test here marks it paid.
            assertEquals(0, order.getInt("orderStatus"));
            assertTrue(res.getJSONObject("result").getJSONObject("credential").getString(CREDENTIALS[i]).length() > 0);
            // Purchases closer than 1 s to the previous one are dropped by the SDK, so each loop
            // pass waits 1.1 s.
            host.waitSeconds(1.1);
        }
    }

    @Test
    public void rechargeByGoodsPricesTheOrderOnEachChannel() throws Exception {
        host.install("com.tencent.mm");
        login(host, "13800000002", ADULT);
        for (int i = 0; i < CHANNELS.length; i++) {
            String cp = "cp-g" + CHANNELS[i];
            // rechargeByGoods(id, goodsId, count, body, cpOrderNo, subject, channel)
            JSONObject res = call(host, "rechargeByGoods", "g" + i, "gem_60", "3", "gems", cp, "60钻石", "" + CHANNELS[i]);
            assertEquals(0, res.getInt("code"));
            JSONObject order = res.getJSONObject("result").getJSONObject("order");
            assertEquals(BoomServerStandIn.lastOrderNo(cp), order.getString("orderNo"));
            // 1800 is the count of 3 times gem_60's price of 600, so the amount comes from the
            // goods config and not from an amount argument.
            assertEquals(1800, order.getInt("amount"));
            assertEquals(CHANNELS[i], order.getInt("purchaseChannel"));
            assertTrue(res.getJSONObject("result").getJSONObject("credential").getString(CREDENTIALS[i]).length() > 0);
            host.waitSeconds(1.1);
        }
    }

    @Test
    public void openAlipayRunsPayV2ThenPollsTheUnpaidOrder() throws Exception {
        login(host, "13800000003", ADULT);
        JSONObject res = call(host, "recharge", "r", "cp-ali", "60钻石", "gems", "600", "" + ALI_APP);
        String orderString = res.getJSONObject("result").getJSONObject("credential").getString("orderString");
        // Alipay's payV2 turns a call within 3 s of the device's start away as a repeated request.
        host.waitSeconds(3);
        // Taken before the call so alipayResult scans only messages that came after it.
        int before = host.messages().size();

        // openAlipay carries no message id; its answer arrives as an onBoomSDKAlipayResult
        // message.
        host.call("openAlipay", "cp-ali", orderString);
        // payV2 runs on an IO thread: here it cannot reach Alipay and returns after some seconds.
        host.waitUntil(() -> alipayResult(before) != null);

        assertNotNull("payV2 did not return", alipayResult(before));
        JSONObject result = new JSONObject(alipayResult(before));
        assertEquals(0, result.getInt("code"));
        // The payment result is false because the order was never marked paid.
        assertFalse(result.getBoolean("result"));
    }

    @Test
    public void openWechatShowsThePayPageAndQueriesOnReturn() throws Exception {
        host.install("com.tencent.mm");
        login(host, "13800000004", ADULT);
        JSONObject credential = call(host, "recharge", "r", "cp-wx", "60钻石", "gems", "600", "" + WX_H5)
                .getJSONObject("result").getJSONObject("credential");

        // The arguments are message id, cpOrderNo, mwebUrl and redirectUrl, in that order.
        host.call("openWechat", "w", "cp-wx", credential.getString("mwebUrl"), credential.getString("redirectUrl"));
        ShadowWebView page = shadowOf((WebView) host.find("web_view"));
        assertEquals(credential.getString("mwebUrl"), page.getLastLoadedUrl());
        // The redirectUrl goes out as the Referer header of the page load.
        assertEquals(credential.getString("redirectUrl"), page.getLastAdditionalHttpHeaders().get("Referer"));
        // The player pays in WeChat and comes back: the page closes and the order is queried.
        ReflectionHelpers.callInstanceMethod(Activity.class, host.activity, "performPause");
        ReflectionHelpers.callInstanceMethod(Activity.class, host.activity, "performResume",
                ClassParameter.from(boolean.class, false), ClassParameter.from(String.class, "back from WeChat"));
        // Gives the page time to close and the order query time to answer.
        host.waitSeconds(3);

        assertFalse(onScreen(host, "web_view"));
        JSONObject result = new JSONObject(host.resultFor("w"));
        assertEquals(0, result.getInt("code"));
        assertFalse(result.getBoolean("result"));
    }

    @Test
    public void rechargeOrderQueryAnswersUnpaidThenPaid() throws Exception {
        login(host, "13800000005", ADULT);
        call(host, "recharge", "r", "cp-q", "60钻石", "gems", "600", "" + ALI_SC);

        JSONObject unpaid = call(host, "rechargeOrderQuery", "q1", "cp-q");
        assertEquals(0, unpaid.getInt("code"));
        assertFalse(unpaid.getBoolean("result"));
        // markPaid returns true here because the order number is known to the server.
        assertTrue(BoomServerStandIn.markPaid(BoomServerStandIn.lastOrderNo("cp-q")));
        assertTrue(call(host, "rechargeOrderQuery", "q2", "cp-q").getBoolean("result"));
        // An empty cpOrderNo is refused before any query.
        assertEquals(-4002, call(host, "rechargeOrderQuery", "q3", "").getInt("code"));
    }

    /**
     * Returns the first onBoomSDKAlipayResult message at or after index after, or null, which
     * makes it usable as a waitUntil condition.
     */
    private String alipayResult(int after) {
        for (int i = after; i < host.messages().size(); i++) {
            UnityPlayer.Message m = host.messages().get(i);
            if (m.method.equals("onBoomSDKAlipayResult")) {
                return m.message;
            }
        }
        return null;
    }

    // ---- shared with PurchaseRulesTest

    static final String ADULT = "110101199001011234";

    /** A host with the SDK initialised. */
    static UnityHost start() {
        UnityHost host = new UnityHost();
        // The server is emptied before initNoUi, so the SDK starts against no state left by an
        // earlier test.
        BoomServerStandIn.reset();
        host.initNoUi();
        return host;
    }

    /** Logs in with phone and code as a new account, real-name verified with idNumber unless null. */
    static void login(UnityHost host, String phone, String idNumber) throws Exception {
        // The answer is not checked; the call only makes the server record a code that
        // lastCodeSentTo reads on the next line.
        host.call("verificationCode", "vc", phone);
        assertEquals(0, call(host, "phoneLogin", "pl", phone, BoomServerStandIn.lastCodeSentTo(phone)).getInt("code"));
        if (idNumber != null) {
            // A null idNumber skips real-name, leaving an unverified account, as the recharge
            // limit test needs.
            assertEquals(0, call(host, "identityVerify", "iv", "张三", idNumber).getInt("code"));
        }
    }

    /** Calls a UnityBridge method whose first argument is the message id, and parses its answer. */
    static JSONObject call(UnityHost host, String method, String... args) throws Exception {
        // Only messages after this index count, so a message id reused across calls still finds
        // the newest answer.
        int before = host.messages().size();
        host.call(method, args);
        for (int i = before; i < host.messages().size(); i++) {
            String message = host.messages().get(i).message;
            // The closing quote is part of the match, so id "r" does not match "r1"; args must not
            // be empty, since args[0] is the message id.
            if (message.contains("\"unityMessageId\":\"" + args[0] + "\"")) {
                return new JSONObject(message);
            }
        }
        // Only messages present when host.call returns are searched; an answer posted later makes
        // this throw.
        throw new AssertionError(method + " answered nothing");
    }

    static boolean onScreen(UnityHost host, String idName) {
        try {
            // A find that throws IllegalArgumentException counts as not shown rather than failing
            // the test.
            return host.find(idName).isShown();
        } catch (IllegalArgumentException e) {
            return false;
        }
    }
}
