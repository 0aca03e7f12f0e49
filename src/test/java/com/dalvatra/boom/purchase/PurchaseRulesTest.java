/*
 * Checks the rules beneath the purchase jobs: which channels may order, the input checks, the
 * recharge limit, the timing and end of the SDK's order poll, and the order body's signature.
 * Purchase calls go through purchase, which waits past the SDK's 1 s debounce before
 * PurchaseJobsTest.call. poll drives PurchaseBusiness directly and records each callback as state,
 * uptime and paid, so the tests can assert on how many callbacks came and when. Time moves only
 * through host.waitSeconds, which makes the poll's timing assertable to the second.
 */
package com.dalvatra.boom.purchase;

import static com.dalvatra.boom.purchase.PurchaseJobsTest.ADULT;
import static com.dalvatra.boom.purchase.PurchaseJobsTest.ALI_SC;
import static com.dalvatra.boom.purchase.PurchaseJobsTest.WX_H5;
import static com.dalvatra.boom.purchase.PurchaseJobsTest.call;
import static com.dalvatra.boom.purchase.PurchaseJobsTest.login;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;

import com.dalvatra.boom.host.UnityHost;
import com.dalvatra.boom.login.PurchaseBusiness;
import com.dalvatra.boom.model.CommonRes;
import com.dalvatra.boom.model.OrderBody;
import com.dalvatra.server.BoomServerStandIn;

import java.nio.charset.StandardCharsets;
import java.time.Clock;
import java.time.Instant;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The rules the purchase jobs rest on: the channel switch, the amount and goods checks, the
 * recharge limit, the order poll's retries and stop, and the signature over the order body.
 */
@RunWith(RobolectricTestRunner.class)
public class PurchaseRulesTest {

    private UnityHost host;

    @Before
    public void setUp() throws Exception {
        host = PurchaseJobsTest.start();
    }

    @After
    public void tearDown() {
        BoomServerStandIn.reset();
    }

    @Test
    public void onlyTheFourChannelsOrderAndWxH5NeedsWeChat() throws Exception {
        login(host, "13900000001", ADULT);
        // Channels 0, 2, 3 and 7 fall outside the four that are accepted and all get the same
        // refusal code.
        for (String channel : new String[]{"0", "2", "3", "7"}) {
            assertEquals(-4006, call(host, "recharge", "r" + channel, "cp-c" + channel, "s", "b", "600", channel).getInt("code"));
        }
        // Goods orders go through the same channel check, here with channel 3.
        assertEquals(-4006, call(host, "rechargeByGoods", "g", "gem_60", "1", "b", "cp-g", "s", "3").getInt("code"));
        // start installs no apps, so WX_H5 is refused for want of WeChat with a different code.
        assertEquals(-4003, call(host, "recharge", "w", "cp-w", "s", "b", "600", "" + WX_H5).getInt("code"));
        // No refused call may have reached the server as an order, so each refusal happens before
        // ordering.
        for (String cp : new String[]{"cp-c0", "cp-c2", "cp-c3", "cp-c7", "cp-g", "cp-w"}) {
            assertNull(BoomServerStandIn.lastOrderNo(cp));
        }
    }

    @Test
    public void amountAndGoodsAreCheckedBeforeTheOrder() throws Exception {
        login(host, "13900000002", ADULT);
        // The amount is 0 here, while the cpOrderNo, subject, goods count and goods id each go
        // wrong in the lines below.
        assertEquals(-4004, purchase("recharge", "a", "cp-a", "s", "b", "0", "" + ALI_SC).getInt("code"));
        assertEquals(-4002, purchase("recharge", "e", "", "s", "b", "600", "" + ALI_SC).getInt("code"));
        assertEquals(-4002, purchase("recharge", "n", "cp-n", "", "b", "600", "" + ALI_SC).getInt("code"));
        assertEquals(-4002, purchase("rechargeByGoods", "z", "gem_60", "0", "b", "cp-z", "s", "" + ALI_SC).getInt("code"));
        assertEquals(22001, purchase("rechargeByGoods", "u", "gem_999", "1", "b", "cp-u", "s", "" + ALI_SC).getInt("code"));
        // A goods order needs no subject; a single-purchase goods (goodsType 0) is bought once.
        JSONObject order = purchase("rechargeByGoods", "m", "month_card", "3", "b", "cp-m", "", "" + ALI_SC)
                .getJSONObject("result").getJSONObject("order");
        // 3000 is one month_card, not three, because a goods type 0 order ignores its count of 3.
        assertEquals(3000, order.getInt("amount"));
        for (String cp : new String[]{"cp-a", "cp-n", "cp-z", "cp-u"}) {
            assertNull(BoomServerStandIn.lastOrderNo(cp));
        }
    }

    @Test
    public void rechargeLimitRefusesUnverifiedAndMinorsOverTheirLimit() throws Exception {
        // The clock is fixed so the age read from the ID number below stays at the age the
        // comments give.
        BoomServerStandIn.setClock(Clock.fixed(Instant.parse("2025-06-02T04:00:00Z"), ZoneOffset.UTC));
        login(host, "13900000003", null);
        // The account logged in with a null ID number has no real-name, so its order is refused.
        JSONObject refused = purchase("recharge", "u", "cp-u", "s", "b", "600", "" + ALI_SC);
        assertEquals(1006, refused.getInt("code"));
        assertEquals("充值限制", refused.getString("message"));
        assertTrue(refused.getString("result").contains("未实名认证"));

        // 12 years old: at most 50 yuan at once.
        login(host, "13900000004", "110101201301010016");
        // The limit is inclusive: 5001 fen is refused and exactly 5000 fen is ordered.
        assertEquals(1006, purchase("recharge", "o", "cp-o", "s", "b", "5001", "" + ALI_SC).getInt("code"));
        assertEquals(0, purchase("recharge", "k", "cp-k", "s", "b", "5000", "" + ALI_SC).getInt("code"));
        assertNull(BoomServerStandIn.lastOrderNo("cp-u"));
        assertNull(BoomServerStandIn.lastOrderNo("cp-o"));

        // A check the server cannot answer (the session is gone) stops the order too.
        BoomServerStandIn.reset();
        assertEquals(-1005, purchase("recharge", "x", "cp-x", "s", "b", "600", "" + ALI_SC).getInt("code"));
    }

    @Test
    public void orderPollQueriesMaxRetriesTimesThenStops() throws Exception {
        login(host, "13900000005", ADULT);
        purchase("recharge", "r", "cp-p", "s", "b", "600", "" + ALI_SC);
        // Taken before the poll starts so callback times are measured from it.
        long start = SystemClock.uptimeMillis();
        List<long[]> seen = poll("cp-p", 1000, 3);
        host.waitSeconds(4);

        // Querying at once, then three unpaid answers a second apart, the last one ending the poll.
        assertEquals(2, seen.size());
        assertEquals(PurchaseBusiness.STATE_QUERYING, seen.get(0)[0]);
        assertEquals(PurchaseBusiness.STATE_FINISHED, seen.get(1)[0]);
        assertEquals(0, seen.get(1)[2]);
        assertTrue(seen.get(1)[1] - start >= 2000 && seen.get(1)[1] - start < 3000);
        // Stopped: paying now brings no more answers.
        BoomServerStandIn.markPaid(BoomServerStandIn.lastOrderNo("cp-p"));
        host.waitSeconds(2);
        assertEquals(2, seen.size());
    }

    @Test
    public void orderPollEndsPaidWhenTheOrderIsPaidBetweenQueriesAndANewPollCancelsTheOld() throws Exception {
        login(host, "13900000006", ADULT);
        purchase("recharge", "r1", "cp-1", "s", "b", "600", "" + ALI_SC);
        purchase("recharge", "r2", "cp-2", "s", "b", "600", "" + ALI_SC);
        List<long[]> first = poll("cp-1", 1000, 3);
        // After half an interval only the initial QUERYING callback has arrived.
        host.waitSeconds(0.5);
        assertEquals(1, first.size());
        BoomServerStandIn.markPaid(BoomServerStandIn.lastOrderNo("cp-1"));
        // The next query, at 1 s, sees the order paid and ends the poll with STATE_INIT and paid
        // 1.
        host.waitSeconds(1);

        assertEquals(PurchaseBusiness.STATE_INIT, first.get(first.size() - 1)[0]);
        assertEquals(1, first.get(first.size() - 1)[2]);

        // The cp-2 poll is started and then replaced at once; having only its first callback after
        // 3 s shows the new poll cancelled it.
        List<long[]> old = poll("cp-2", 1000, 3);
        List<long[]> current = poll("cp-1", 1000, 3);
        host.waitSeconds(3);
        assertEquals(1, old.size());
        assertEquals(PurchaseBusiness.STATE_INIT, current.get(current.size() - 1)[0]);
    }

    @Test
    public void orderBodyIsSignedWithTheAppIdOverItsSortedFields() throws Exception {
        Map<String, Object> extra = new HashMap<>();
        extra.put("server", "s1");
        OrderBody goods = new OrderBody(1800, "gems", "cp-s", 3, "gem_60", "o-1", ALI_SC, "60钻石", extra, "");
        Map<String, Object> params = goods.toParamBody();
        // Fields are sorted by name and joined as key=value with &, extra is written as JSON, and
        // sign itself is left out; the last constructor argument, empty here, is in no signed
        // field.
        assertEquals(hmacSha1("app-test", "amount=1800&body=gems&cpOrderNo=cp-s"
                + "&extra={\"server\":\"s1\"}&goodsCount=3&goodsId=gem_60&openId=o-1&purchaseChannel=6&subject=60钻石"),
                params.get("sign"));
        assertEquals("gem_60", params.get("goodsId"));

        // With a null goods id, goodsId is left out of both the parameters and the signed string.
        OrderBody amount = new OrderBody(600, "gems", "cp-s", 1, null, "o-1", ALI_SC, "60钻石", new HashMap<>(), "");
        Map<String, Object> amountParams = amount.toParamBody();
        assertFalse(amountParams.containsKey("goodsId"));
        assertEquals(hmacSha1("app-test", "amount=600&body=gems&cpOrderNo=cp-s&extra={}&goodsCount=1"
                + "&openId=o-1&purchaseChannel=6&subject=60钻石"), amountParams.get("sign"));
    }

    /** A purchase call a debounce window after the previous one (the SDK drops one within 1 s). */
    private JSONObject purchase(String method, String... args) throws Exception {
        // 1.1 s clears the 1 s window even when the previous call came just before.
        host.waitSeconds(1.1);
        return call(host, method, args);
    }

    /** Starts the SDK's order poll; each callback adds {state, clock, paid (1/0/-1 unknown)}. */
    private List<long[]> poll(String cpOrderNo, long interval, int maxRetries) {
        // Filled later by callbacks as the host's waits advance time, so it is read only after a
        // wait.
        List<long[]> seen = new ArrayList<>();
        PurchaseBusiness.INSTANCE.startOrderQuery(cpOrderNo, interval, maxRetries, (CommonRes<Boolean> res, Integer state) -> {
            // paid is -1 when no answer or no result came, else 1 for true and 0 for false.
            long paid = res == null || res.getResult() == null ? -1 : res.getResult() ? 1 : 0;
            seen.add(new long[]{state, SystemClock.uptimeMillis(), paid});
            return true;
        });
        return seen;
    }

    private static String hmacSha1(String key, String data) throws Exception {
        Mac mac = Mac.getInstance("HmacSHA1");
        mac.init(new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
        StringBuilder hex = new StringBuilder();
        for (byte b : mac.doFinal(data.getBytes(StandardCharsets.UTF_8))) {
            // %02x on a byte formats its unsigned 8-bit value, e.g. -1 gives "ff", so a 20-byte
            // HMAC-SHA1 gives 40 lowercase hex digits.
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }
}
