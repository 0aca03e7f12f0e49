/*
 * Drives init through UnityHost as the game would and reads the JSON answer each call leaves under
 * its message id. Login calls made before init each get -5000, and an init with an empty app id
 * gets -4002. The first valid init gets 0, a later one -1001, and only then does a guest login
 * succeed. The SDK keeps its init state for the whole JVM, so every step sits in one test method
 * in a fixed order.
 */
package com.dalvatra.boom.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.dalvatra.boom.host.UnityHost;
import com.dalvatra.server.BoomServerStandIn;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Init without the SDK's UI, in a JVM of its own: the SDK stays initialised for the life of the
 * process, so what comes before init is seen in the same test.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountInitTest {

    @Test
    public void loginsWaitForInitWhichRefusesAnEmptyAppIdAndRunsOnce() throws Exception {
        UnityHost host = new UnityHost();
        host.call("autoLogin", "a");
        host.call("guestRegister", "g");
        host.call("phoneLogin", "p", "13700000001", "123456");
        host.call("chuanglanLogin", "c");
        for (String id : new String[]{"a", "g", "p", "c"}) {
            assertEquals(id, -5000, code(host, id));
        }

        host.call("registerAppId", "i1", "", "key-test", "true");
        assertEquals(-4002, code(host, "i1"));
        // Init calls closer than a second apart are dropped.
        host.waitSeconds(1.1);
        host.call("registerAppId", "i2", "app-test", "key-test", "true");
        assertEquals(0, code(host, "i2"));
        // The same 1.1 s wait keeps i3 clear of the one-second drop, so its -1001 comes from init
        // having run already, not from the call being dropped.
        host.waitSeconds(1.1);
        host.call("registerAppId", "i3", "app-test", "key-test", "true");
        assertEquals(-1001, code(host, "i3"));

        // The init-success event reaches the server with the device's OAID from the MSA stand-in.
        List<Map<String, Object>> events = BoomServerStandIn.postedEvents();
        Map<String, Object> initSuccess = events.get(events.size() - 1);
        assertEquals(1L, initSuccess.get("eventId"));
        assertFalse(String.valueOf(initSuccess.get("oaid")).isEmpty());
        host.call("guestRegister", "g2");
        assertEquals(0, code(host, "g2"));
    }

    private static int code(UnityHost host, String messageId) throws Exception {
        // getInt throws JSONException when the answer has no integer code, which fails the test.
        return new JSONObject(host.resultFor(messageId)).getInt("code");
    }
}
