/*
 * Sets the server's config to no purchase channels and an empty notice, then logs in and opens the
 * cashier. The cashier shows only the closed view with its retry button. Tapping retry asks the
 * server about the order, which was never made, so the purchase ends with the not-found message
 * and the view goes away. steps.end runs in finally, so dialogs and the scheduler hook never
 * outlive the test.
 */
package com.dalvatra.boom.cashier;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dalvatra.server.BoomServerStandIn;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** The cashier as the server's system config shapes it: here every channel closed and no notice. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CashierConfigTest {

    @Test
    public void closedChannelsShowTheClosedViewWhoseRetryAsksTheServer() throws Exception {
        // Set before the cashier opens, so the cashier shapes itself by this config.
        BoomServerStandIn.setConfig("purchaseChannel", new ArrayList<String>());
        BoomServerStandIn.setConfig("purchaseNotice", "");
        CashierSteps steps = new CashierSteps().loggedIn();
        try {
            steps.purchase("rechargeView", "r1", "600", "钻石充值", "cp-closed", "60钻石");
            List<String> texts = steps.host.texts();
            assertTrue(texts.containsAll(asList("支付渠道已关闭", "重试")));
            // Neither the notice title nor the channel list appears.
            assertFalse(texts.contains("公告") || steps.shown("rv_purchase_channel"));

            // no order was made: the retry finds none and ends the purchase
            steps.host.tap("btn_retry");
            assertEquals("订单不存在", steps.result("r1").getString("message"));
            assertFalse(steps.shown("btn_retry"));
        } finally {
            steps.end();
        }
    }
}
