package com.dalvatra.boom.cashier;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;

import com.dalvatra.boom.enums.BusinessCode;
import com.dalvatra.boom.host.UnityHost;
import com.dalvatra.boom.viewmodel.QRCodePurchaseVM;
import com.dalvatra.server.BoomServerStandIn;

import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowSystemProperties;

/**
 * The SDK's cashier (rechargeView, rechargeByGoodsView) as the player drives it, a guest logged
 * in once for the JVM; the server's config lists all four channels. Orders stay unpaid unless a
 * test pays one.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CashierTest {

    private CashierSteps steps;
    private UnityHost host;

    @Before
    public void start() {
        // loggedIn logs in only the first time in the JVM; later tests reuse that session.
        steps = new CashierSteps().loggedIn();
        host = steps.host;
    }

    @After
    public void end() {
        steps.end();
    }

    @Test
    public void rechargeViewPaysByAlipaysQrCode() throws Exception {
        steps.purchase("rechargeView", "r1", "600", "钻石充值", "cp-qr", "60钻石");
        // The amount 600 shows as 6.00, so the argument counts hundredths of the price.
        assertTrue(host.texts().containsAll(asList("收银台", "60钻石", "6.00")));
        assertEquals(asList("支付宝支付", "微信支付", "微信扫码支付", "支付宝扫码支付"), steps.channels());

        // Row 3 is the Alipay QR channel in the default order.
        host.tapRow("rv_purchase_channel", 3, null);
        // The short wait lets the order be made and the QR code drawn.
        steps.waitSeconds(0.1);
        String orderNo = BoomServerStandIn.lastOrderNo("cp-qr");
        // The QR text ends with the order's pay path, so the code belongs to the order just made.
        assertTrue(steps.qrCode().endsWith("/pay/" + orderNo));
        assertEquals(asList("支付宝扫码支付", "¥", "6.00", "59秒后二维码失效"), host.texts());

        BoomServerStandIn.markPaid(orderNo);
        // Three seconds give the poll time to see the paid order.
        steps.waitSeconds(3);
        JSONObject result = steps.result("r1");
        assertEquals(0, result.getInt("code"));
        assertTrue(result.getBoolean("result"));
        // A paid order closes both the QR code and the cashier.
        assertFalse(steps.shown("boom_qrcode_image") || steps.shown("rv_purchase_channel"));
    }

    @Test
    public void rechargeByGoodsViewOpensTheCashierTurned() throws Exception {
        // Landscape resources give the channel grid two spans.
        RuntimeEnvironment.setQualifiers("+land");
        steps.purchase("rechargeByGoodsView", "g1", "gem_60", "2", "钻石", "cp-goods");
        assertTrue(host.texts().containsAll(asList("60钻石*2", "12.00")));
        RecyclerView list = (RecyclerView) host.find("rv_purchase_channel");
        assertEquals(2, ((GridLayoutManager) list.getLayoutManager()).getSpanCount());
        assertEquals(4, steps.channels().size());

        host.tap("tv_help");
        assertTrue(host.texts().containsAll(asList("充值帮助", "400-000-0000", "support@studio.example")));
        // The first back only leaves the help page, so no answer is given yet.
        host.tap("iv_back");
        assertNull(steps.result("g1"));
        // closing the cashier ends the purchase
        host.tap("iv_back");
        assertEquals(BusinessCode.USER_CLOSE_PURCHASE.getCode(), steps.result("g1").getInt("code"));
        // No order is made until a channel is chosen.
        assertNull(BoomServerStandIn.lastOrderNo("cp-goods"));
    }

    @Test
    public void anUnpaidQrCodeIsPolledUntilItExpires() throws Exception {
        steps.purchase("rechargeView", "r2", "600", "钻石充值", "cp-expiry", "60钻石");
        // Row 2 is the WeChat QR channel.
        host.tapRow("rv_purchase_channel", 2, null);
        assertEquals("微信扫码支付", host.texts().get(0));
        // After 60 s the countdown reads zero and there is still no answer: an unpaid code never
        // ends the purchase on its own.
        steps.waitSeconds(60);
        assertEquals("0秒后二维码失效", host.texts().get(3));
        assertNull(steps.result("r2"));

        // the poll has ended: a payment now shows only when the player closes the code
        BoomServerStandIn.markPaid(BoomServerStandIn.lastOrderNo("cp-expiry"));
        // No poll runs in these four seconds, so the payment goes unseen and the code stays up.
        steps.waitSeconds(4);
        assertTrue(steps.shown("boom_qrcode_image"));
        host.tap("boom_qrcode_close");
        assertTrue(steps.result("r2").getBoolean("result"));
    }

    /** The QR code's countdown, started again after one ran down, counts from 60 once more. */
    @Test
    public void theQrCountdownStartsAgainFromSixty() {
        // The model is driven directly, with a callback that always returns false, so the test
        // sees only the countdown.
        QRCodePurchaseVM model = new QRCodePurchaseVM();
        model.checkOrderPayment("cp-none", 3000, 20, (res, code) -> false);
        steps.waitSeconds(60);
        assertEquals(0, model.getCountdown().get());
        model.checkOrderPayment("cp-none", 3000, 20, (res, code) -> false);
        steps.waitSeconds(1);
        assertEquals(58, model.getCountdown().get());
        // Closes the model as its dialog would, once the check is done.
        model.onDialogClose();
    }

    @Test
    public void anOrderIsReusedOnlyOnItsChannel() throws Exception {
        steps.purchase("rechargeView", "r3", "600", "钻石充值", "cp-again", "60钻石");
        host.tapRow("rv_purchase_channel", 3, null);
        String orderNo = BoomServerStandIn.lastOrderNo("cp-again");
        String code = steps.qrCode();
        host.tap("boom_qrcode_close");
        // Closing the QR code ends the purchase with code 0 and result false.
        JSONObject unpaid = steps.result("r3");
        assertEquals(0, unpaid.getInt("code"));
        assertFalse(unpaid.getBoolean("result"));

        steps.purchase("rechargeView", "r4", "600", "钻石充值", "cp-again", "60钻石");
        host.tapRow("rv_purchase_channel", 3, null);
        assertEquals(orderNo, BoomServerStandIn.lastOrderNo("cp-again"));
        assertEquals(code, steps.qrCode());
        host.tap("boom_qrcode_close");

        steps.purchase("rechargeView", "r5", "600", "钻石充值", "cp-again", "60钻石");
        host.tapRow("rv_purchase_channel", 2, null);
        // A different channel makes a new order.
        assertNotEquals(orderNo, BoomServerStandIn.lastOrderNo("cp-again"));
    }

    @Test
    public void wechatH5OpensTheOrdersPageOnlyWithWechat() throws Exception {
        steps.purchase("rechargeView", "r6", "600", "钻石充值", "cp-h5", "60钻石");
        host.tapRow("rv_purchase_channel", 1, null);
        // Without WeChat installed, the H5 channel shows a hint and makes no order.
        assertTrue(host.texts().contains("未检测到微信客户端，请安装后重试"));
        assertNull(BoomServerStandIn.lastOrderNo("cp-h5"));
        // the player takes WeChat's QR code instead
        host.tap("btn_confirm");
        assertEquals("微信扫码支付", host.texts().get(0));
        assertTrue(steps.qrCode().endsWith("/pay/" + BoomServerStandIn.lastOrderNo("cp-h5")));
        host.tap("boom_qrcode_close");

        // With WeChat installed, the H5 channel loads the order's pay page in the SDK's WebView.
        host.install("com.tencent.mm");
        steps.purchase("rechargeView", "r7", "600", "钻石充值", "cp-h5-app", "60钻石");
        host.tapRow("rv_purchase_channel", 1, null);
        WebView page = (WebView) host.find("web_view");
        assertTrue(shadowOf(page).getLastLoadedUrl().endsWith("/pay/" + BoomServerStandIn.lastOrderNo("cp-h5-app")));
        assertNull(steps.result("r7"));
        // back from the page, the cashier confirms the order with the server: three queries a
        // second apart on the looper's clock
        host.tap("back_icon");
        steps.waitSeconds(3);
        JSONObject result = steps.result("r7");
        assertEquals(0, result.getInt("code"));
        // Still unpaid after the three queries: code 0 with result false.
        assertFalse(result.getBoolean("result"));
    }

    @Test
    public void alipaysAppPaysThroughTheAlipaySdk() throws Exception {
        steps.purchase("rechargeView", "r8", "1200", "钻石充值", "cp-app", "120钻石");
        // the player pays in Alipay: the order is paid before the cashier can query it
        BoomServerStandIn.payWhenMade("cp-app");
        host.tapRow("rv_purchase_channel", 0, null);
        // the Alipay SDK answers on its own thread (no Alipay app here), then the cashier confirms
        // the order
        host.waitUntil(() -> host.resultFor("r8") != null);
        JSONObject result = steps.result("r8");
        assertEquals(0, result.getInt("code"));
        assertTrue(result.getBoolean("result"));
    }

    @Test
    public void scanChannelsComeFirstOnTablets() throws Exception {
        // A tablet puts the scan channels first.
        ShadowSystemProperties.override("ro.build.characteristics", "tablet");
        steps.purchase("rechargeView", "r9", "600", "钻石充值", "cp-tablet", "60钻石");
        List<String> channels = steps.channels();
        assertEquals(asList("微信扫码支付", "支付宝扫码支付", "支付宝支付", "微信支付"), channels);
        host.tap("iv_back");
    }
}
