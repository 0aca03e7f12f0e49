package com.dalvatra.boom.ui;

import static com.dalvatra.boom.ui.UiSteps.code;
import static com.dalvatra.boom.ui.UiSteps.login;
import static com.dalvatra.boom.ui.UiSteps.oneKeyLogin;
import static com.dalvatra.boom.ui.UiSteps.result;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.dalvatra.boom.host.UnityHost;
import com.dalvatra.boom.utils.SharedUtils;
import com.dalvatra.server.BoomServerStandIn;

import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The login dialogs (loginView, localLogin) and the gates after a login, with the SDK inited
 * once for the JVM on a device that accepted the current privacy policy in an earlier run.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginDialogsTest {

    /**
     * These are static so that whichever test runs first does the only init, and
     * anAcceptedPolicyVersionIsNotAskedAgain can still check what that init showed and answered. A
     * null initResult means no init has run yet.
     */
    private static String initResult;
    private static List<String> initTexts;

    private UnityHost host;

    @After
    public void closeDialogs() {
        host.closeDialogs();
    }

    private void start() {
        host = new UnityHost();
        if (initResult == null) {
            // The server's current policy version, agreed to in an earlier run of the game.
            RuntimeEnvironment.getApplication().getSharedPreferences(SharedUtils.UNIVERSAL_CONFIG, 0).edit()
                    .putString("privacyPolicyVersion", "1").commit();
            host.call("registerAppIdView", "init", "app-test", "key-test", "boom", "true");
            initTexts = host.texts();
            initResult = host.resultFor("init");
        }
    }

    @Test
    public void anAcceptedPolicyVersionIsNotAskedAgain() throws Exception {
        start();
        // The policy dialog's title is absent because the saved version matches, and init answers
        // code 0 with no tap.
        assertFalse(initTexts.contains("用户协议与隐私政策"));
        assertEquals(0, new JSONObject(initResult).getInt("code"));
    }

    @Test
    public void oneKeyLoginNeedsTheAgreementTicked() throws Exception {
        start();
        // A game held sideways: the landscape layout of the dialog.
        RuntimeEnvironment.setQualifiers("+land");
        System.setProperty("shanyan.phoneNumber", "13800138001");
        // With no cached session, loginView opens the one-key dialog rather than the
        // cached-session popup.
        host.call("uiLogout");
        login(host, "loginView", "onekey", "true");
        List<String> texts = host.texts();
        assertTrue(texts.contains("138****8001"));
        assertTrue(texts.contains("中国移动提供认证服务"));
        assertTrue(texts.contains("登录即代表同意《中国移动认证服务条款》、《用户协议》、《隐私政策》"));

        host.tap("btn_one_key_login");
        assertEquals(List.of("请先阅读并勾选用户协议和隐私政策"), host.toast());
        host.tap("cb_user_agreement");
        host.tap("btn_one_key_login");
        // The welcome shows after 0.2 s. A second later the real-name reminder for an unverified
        // account replaces it, and the result is held back until btn_cancel closes that reminder.
        host.waitSeconds(0.2);
        assertTrue(host.texts().contains("138****8001，欢迎回来"));
        host.waitSeconds(1);
        assertTrue(host.texts().contains("实名认证提醒"));
        assertNull(host.resultFor("onekey"));
        host.tap("btn_cancel");
        JSONObject login = result(host, "onekey");
        assertEquals(0, login.getInt("code"));
        assertTrue(login.getJSONObject("result").getBoolean("register"));
    }

    @Test
    public void otherWayChecksTheNumberAndTheCode() throws Exception {
        start();
        System.setProperty("shanyan.phoneNumber", "13800138002");
        host.call("uiLogout");
        login(host, "loginView", "phone", "true");
        host.tap("tv_other_login_type");
        assertTrue(host.texts().contains("手机号登录"));
        host.tap("cb_user_agreement");
        host.type("et_phone_number", "1390013");
        assertFalse(host.find("btn_verification_code").isEnabled());
        // This number has eleven digits but no leading 1, so the tap only toasts and no code is
        // recorded for it.
        host.type("et_phone_number", "23900139002");
        host.tap("btn_verification_code");
        assertEquals(List.of("请输入正确的手机号"), host.toast());
        assertNull(BoomServerStandIn.lastCodeSentTo("23900139002"));

        host.type("et_phone_number", "13900139002");
        host.tap("btn_verification_code");
        assertTrue(host.texts().contains("验证码已发送至 13900139002"));
        TextView resend = (TextView) host.find("tv_resend_verification_code");
        assertEquals("40s后重新获取", resend.getText().toString());
        host.waitSeconds(2);
        assertEquals("39s后重新获取", resend.getText().toString());
        assertFalse(resend.isEnabled());

        host.type("piw_verification_code", "000000");
        assertEquals("", ((TextView) host.find("piw_verification_code")).getText().toString());
        assertNull(host.resultFor("phone"));
        host.type("piw_verification_code", BoomServerStandIn.lastCodeSentTo("13900139002"));
        // As in UiSteps.oneKeyLogin, the welcome popup is gone after 1.2 s, and btn_cancel puts
        // off the real-name reminder, which lets the result through.
        host.waitSeconds(1.2);
        host.tap("btn_cancel");
        assertEquals(0, code(host, "phone"));
        // The closed code dialog's countdown has stopped with it.
        String shown = resend.getText().toString();
        host.waitSeconds(2);
        assertEquals(shown, resend.getText().toString());
    }

    @Test
    public void localLoginLetsAGuestPlayWithoutAPhoneOrClosesWithItsCode() throws Exception {
        start();
        System.clearProperty("shanyan.phoneNumber");
        host.call("uiLogout");
        login(host, "localLogin", "closed");
        // Without a SIM the phone login dialog opens at once, and can be closed.
        assertTrue(host.texts().contains("手机号登录"));
        host.tap("close");
        // -2001 is the answer for a login dialog the player closes, as for the one-key dialog in
        // the last test.
        assertEquals(-2001, code(host, "closed"));

        // login first waits out the 2 s gap the SDK needs after the previous login call.
        login(host, "localLogin", "local");
        host.tap("cb_user_agreement");
        host.tap("btn_guest_login");
        host.waitSeconds(1.2);
        // Going to real-name from the reminder: a guest of a local login binds no phone first.
        host.tap("btn_confirm");
        assertEquals(0, code(host, "local"));
    }

    @Test
    public void aGuestOfLoginViewIsAskedToBindAPhoneWithACode() throws Exception {
        start();
        System.setProperty("shanyan.phoneNumber", "13800138005");
        host.call("uiLogout");
        login(host, "loginView", "guest", "true");
        host.tap("tv_other_login_type");
        host.tap("cb_user_agreement");
        host.tap("btn_guest_login");
        host.waitSeconds(1.2);
        // From loginView, confirming the reminder offers a guest a phone binding, unlike the
        // localLogin guest above.
        host.tap("btn_confirm");
        assertTrue(host.texts().contains("您当前为游客账号，游戏数据可能丢失，建议绑定手机号"));

        host.tap("btn_binding_phone_number");
        host.waitSeconds(0.2);
        assertTrue(host.texts().contains("138****8005"));
        host.tap("tv_other_login_type");
        assertTrue(host.texts().contains("为保障您的账号安全，请绑定手机号"));
        // A number other than the device's is bound through the code dialog, and only then does
        // the guest's login result arrive with code 0.
        host.type("et_phone_number", "13700137005");
        host.tap("btn_verification_code");
        host.type("piw_verification_code", BoomServerStandIn.lastCodeSentTo("13700137005"));
        assertEquals(0, code(host, "guest"));
        host.call("getUserInfo", "u");
        // registerType 0 shows the account now has a phone; an account without one answers 1.
        assertEquals(0, result(host, "u").getJSONObject("result").getInt("registerType"));
    }

    @Test
    public void aCachedSessionLogsInThroughThePopupOrChangesAccount() throws Exception {
        start();
        oneKeyLogin(host, "first", "13800138006");
        login(host, "loginView", "cached", "true");
        // With a session cached, loginView shows only this popup, which logs in by itself after
        // about 3 s unless the player changes account.
        assertEquals(List.of("138****8006，正在登录…", "切换账号"), host.texts());
        host.waitSeconds(3.1);
        assertEquals(List.of("138****8006，欢迎回来"), host.texts());
        host.waitSeconds(1.1);
        host.tap("btn_cancel");
        JSONObject login = result(host, "cached");
        assertEquals(0, login.getInt("code"));
        assertFalse(login.getJSONObject("result").getBoolean("register"));

        login(host, "loginView", "changed", "true");
        host.tap("btn_change");
        assertTrue(host.texts().contains("本机号码一键登录"));
        host.tap("iv_close");
        assertEquals(-2001, code(host, "changed"));
    }
}
