/*
 * Exposes the login, identity, payment and anti-addiction calls of the BoomManager and
 * BoomUiManager singletons to Unity. Most request methods take a messageId from the Unity side and
 * pass an anonymous CommonListener. When the listener fires, invokeCallback tags its result string
 * with that id and sends it to the "Plugins" object's onBoomSDKResult method. registerAppId sets
 * up BoomManager and registerAppIdView sets up BoomUiManager, and each registers its own event
 * listener. Event notifications, aliPay results and WeChat results go to their own Unity methods
 * without a messageId.
 */
package com.lannorio.unity3dandroid_lib;

import android.app.Activity;
import android.util.Log;

import com.dalvatra.boom.BoomManager;
import com.dalvatra.boom.BoomUiManager;
import com.dalvatra.boom.callback.CommonListener;
import com.dalvatra.boom.enums.DefaultBoomSkin;
import com.unity3d.player.UnityPlayer;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Has no fields, so instances share no state; each reply finds its request only through the
 * messageId captured in the listener.
 */
public class UnityBridge {

    /**
     * 注册AppId
     */
    public void registerAppId(final Activity activity, final String messageId, final String appId, final String appKey, final boolean debug) {
        // Passes the Application, not the Activity, to init; the init result is tagged with
        // messageId like any other request.
        BoomManager.getInstance().init(activity.getApplication(), appId, appKey, debug, new CommonListener<String>() {
            @Override
            public void onResult(String result, int code, String msg) {
                // Only result is forwarded; the listener's code and msg are not sent to Unity, so
                // any status Unity needs must be inside the result string.
                invokeCallback(messageId, result);
            }
        });
        // A second, long-lived listener for events the SDK raises by itself; its results answer no
        // request, so they carry no messageId and go to onBoomSDKNotificationCallback instead of
        // onBoomSDKResult.
        BoomManager.getInstance().registerCommonEventListener(new CommonListener<String>() {
            @Override
            public void onResult(String result, int code, String msg) {
                // 方法名
                String method = "onBoomSDKNotificationCallback";
                UnityPlayer.UnitySendMessage("Plugins", method, result);
            }
        });
    }

    /**
     * 查询实名认证信息
     */
    public void identityStatus(final String messageId) {
        BoomManager.getInstance().identityStatus(new CommonListener<String>() {
            @Override
            public void onResult(String result, int code, String msg) {
                invokeCallback(messageId, result);
            }
        });
    }

    /**
     * 实名认证
     */
    public void identityVerify(final String messageId, final String name, final String idNumber) {
        // The SDK call takes idNumber before name, the reverse of this method's parameter order;
        // both are Strings, so a swap here would still compile.
        BoomManager.getInstance().identityVerify(idNumber, name, new CommonListener<String>() {
            @Override
            public void onResult(String result, int code, String msg) {
                invokeCallback(messageId, result);
            }
        });
    }


    /**
     * @param goodsId    商品id
     * @param exchange   兑换
     * @param goodsTitle 商品名称
     * @param orderId    订单号
     * @param payType    支付类型
     */
    public void rechargeByGoods(final String messageId, final String goodsId, final int exchange, final String goodsTitle, final String notify,
                                final String orderId, final int payType) {
        // All arguments pass through unchecked in the same order as this method's parameters.
        BoomManager.getInstance().purchase(goodsId, exchange, goodsTitle, notify, orderId, payType, new CommonListener<String>() {
            @Override
            public void onResult(String result, int code, String msg) {
                invokeCallback(messageId, result);
            }
        });
    }

    /**
     * @param exchange   兑换
     * @param payType    支付类型
     */
    public void recharge(final String messageId, final String goodsTitle, final String desc, final String notify, final int exchange, final int payType) {
        // This overload is called as (exchange, notify, goodsTitle, desc, payType), which
        // rearranges the Unity-facing order (goodsTitle, desc, notify, exchange); the three String
        // arguments can be mixed up without a compile error.
        BoomManager.getInstance().purchase(exchange, notify, goodsTitle, desc, payType, new CommonListener<String>() {
            @Override
            public void onResult(String result, int code, String msg) {
                invokeCallback(messageId, result);
            }
        });
    }


    /**
     * 调用支付宝SDK进行支付
     */
    public void openAlipay(final String data, final String code) {
        // Inside onResult the int parameter code hides the outer String code, which is used only
        // in this aliPay call.
        BoomManager.getInstance().aliPay(data, code, new CommonListener<String>() {
            @Override
            public void onResult(String result, int code, String msg) {
                // Skips invokeCallback, so the pay result reaches Unity untagged through
                // onBoomSDKAlipayResult, and the Unity side has no messageId to match it with.
                nativeToUnity3dAlipayPayResult(result);
            }
        });
    }


    /**
     * 防沉迷查询
     */
    public void antiAddictionStatistics() {
        // No listener is passed, so nothing is reported back to Unity from here.
        BoomManager.getInstance().antiAddictionStatistics();
    }

    /**
     * 微信H5支付
     */
    public void openWechat(final String messageId, final String data, final String source, final String code) {
        BoomManager.getInstance().wxH5Pay(data, source, code, new CommonListener<String>() {
            @Override
            public void onResult(String result, int code, String msg) {
                invokeCallback(messageId, result);
            }
        });
    }

    public void checkGoodsId(final String messageId, final String goodsId) {
        BoomManager.getInstance().checkGoodsId(goodsId, new CommonListener<String>() {
            @Override
            public void onResult(String result, int code, String msg) {
                invokeCallback(messageId, result);
            }
        });
    }

    public void guestBound(final String messageId, final String phone, final String verificationCode) {
        BoomManager.getInstance().guestPhoneBound(phone, verificationCode, new CommonListener<String>() {
            @Override
            public void onResult(String result, int code, String msg) {
                invokeCallback(messageId, result);
            }
        });
    }

    public void guestRegister(final String messageId) {
        BoomManager.getInstance().guestLogin(new CommonListener<String>() {
            @Override
            public void onResult(String result, int code, String msg) {
                invokeCallback(messageId, result);
            }
        });
    }

    /**
     * 手机 + 验证码 登录
     */
    public void phoneLogin(final String messageId, final String phone, final String verificationCode) {
        BoomManager.getInstance().phoneLogin(phone, verificationCode, new CommonListener<String>() {
            @Override
            public void onResult(String result, int code, String msg) {
                invokeCallback(messageId, result);
            }
        });
    }

    /**
     * 获取验证码
     */
    public void verificationCode(final String messageId, final String phone) {
        BoomManager.getInstance().getVerificationCode(phone, new CommonListener<String>() {
            @Override
            public void onResult(String result, int code, String msg) {
                invokeCallback(messageId, result);
            }
        });
    }

    /**
     * 自动注册登陆
     */
    public void autoLogin(final String messageId) {
        BoomManager.getInstance().login(new CommonListener<String>() {
            @Override
            public void onResult(String result, int code, String msg) {
                invokeCallback(messageId, result);
            }
        });
    }

    /**
     * Logs out through BoomManager; no result is sent to Unity.
     */
    public void logout() {
        BoomManager.getInstance().logout();
    }

    /**
     * The BoomUiManager counterpart of logout; it also sends no result.
     */
    public void uiLogout() {
        BoomUiManager.getInstance().logout();
    }

    /**
     * 账号注销
     */
    public void accountClosing(final String messageId) {
        BoomManager.getInstance().closeAccount(new CommonListener<String>() {
            @Override
            public void onResult(String result, int code, String msg) {
                invokeCallback(messageId, result);
            }
        });
    }

    /**
     * 订单查询
     */
    public void rechargeOrderQuery(final String messageId, final String orderId) {
        BoomManager.getInstance().rechargeOrderQuery(orderId, new CommonListener<String>() {
            @Override
            public void onResult(String result, int code, String msg) {
                invokeCallback(messageId, result);
            }
        });
    }

    /**
     * 在JSON结果中加入messageId后回调给Unity3d，结果不是JSON时原样回调
     */
    public void invokeCallback(final String messageId, String result) {
        try {
            // Parsing succeeds only for JSON object text; an array, plain text or malformed string
            // throws JSONException and goes to the catch.
            JSONObject jsonObject = new JSONObject(result);
            // put replaces any unityMessageId the result already has. Example: result {"code":0}
            // with messageId "7" becomes {"code":0,"unityMessageId":"7"}.
            jsonObject.put("unityMessageId", messageId);
            nativeToUnity3d(jsonObject.toString());
        } catch (JSONException e) {
            // Non-object results go out unchanged and without the messageId, so Unity cannot tie
            // them to a request.
            nativeToUnity3d(result);
        }
    }

    /**
     * 负责将支付宝支付结果回调给Unity3d
     */
    public void nativeToUnity3dAlipayPayResult(String payResult) {
        String callbackName = "onBoomSDKAlipayResult";
        // UnitySendMessage looks up the GameObject by name, so a "Plugins" object with a method of
        // this name must exist to receive the result.
        UnityPlayer.UnitySendMessage("Plugins", callbackName, payResult);
    }


    /**
     * 负责将微信支付结果回调给Unity3d
     */
    public static void nativeToUnity3dWechatPayResult(String payResult) {
        // Static, unlike the other senders, so it can be called without a UnityBridge instance.
        String callbackName = "onBoomSDKWechatPayResult";
        UnityPlayer.UnitySendMessage("Plugins", callbackName, payResult);
    }

    /**
     * 负责数据回调
     */
    public void nativeToUnity3d(String message) {
        // The common channel for every request result, not only payments.
        String callbackName = "onBoomSDKResult";
        UnityPlayer.UnitySendMessage("Plugins", callbackName, message);
    }

    /**
     * 更换手机
     */
    public void phoneChange(final String messageId) {
        BoomManager.getInstance().phoneChange(new CommonListener<String>() {
            @Override
            public void onResult(String result, int code, String msg) {
                invokeCallback(messageId, result);
            }
        });
    }

    /**
     * 查询防沉迷剩余时间
     */
    public void antiAddictionRemain(final String messageId) {
        BoomManager.getInstance().antiAddictionRemainTime(new CommonListener<String>() {
            @Override
            public void onResult(String result, int code, String msg) {
                invokeCallback(messageId, result);
            }
        });
    }

    /**
     * 获取手机信息
     */
    public void getChuanglanPhoneInfo(final String messageId) {
        BoomManager.getInstance().getPhoneInfo(new CommonListener<String>() {
            @Override
            public void onResult(String result, int code, String msg) {
                invokeCallback(messageId, result);
            }
        });
    }

    /**
     * 一键登录
     */
    public void chuanglanLogin(final String messageId) {
        BoomManager.getInstance().oneKeyLogin(new CommonListener<String>() {
            @Override
            public void onResult(String result, int code, String msg) {
                invokeCallback(messageId, result);
            }
        });
    }

    /**
     * 游客绑定手机
     */
    public void chuanglanBound(final String messageId) {
        BoomManager.getInstance().guestOneKeyBound(new CommonListener<String>() {
            @Override
            public void onResult(String result, int code, String msg) {
                invokeCallback(messageId, result);
            }
        });
    }

    /**
     * 获取用户信息
     */
    public void getUserInfo(final String messageId) {
        BoomManager.getInstance().getUserInfo(new CommonListener<String>() {
            @Override
            public void onResult(String result, int code, String msg) {
                invokeCallback(messageId, result);
            }
        });
    }

    public void registerTheme(int themeId) {
        DefaultBoomSkin defaultBoomSkin;
        // Only 1, 2 and 3 select a specific skin; any other id, such as 0, -1 or 7, falls to
        // PURPLE.
        switch (themeId) {
            case 1:
                defaultBoomSkin = DefaultBoomSkin.BLACK_GOLD;
                break;
            case 2:
                defaultBoomSkin = DefaultBoomSkin.BLUE;
                break;
            case 3:
                defaultBoomSkin = DefaultBoomSkin.ORANGE;
                break;
            default:
                defaultBoomSkin = DefaultBoomSkin.PURPLE;
                break;
        }
        // Stores the choice in the skin config of the BoomUiManager singleton.
        BoomUiManager.getInstance().getBoomSkinConfig().setDefaultBoomSkin(defaultBoomSkin);
    }

    public void setSkinJson(String json) {
        // The JSON string is passed on without being parsed or checked here.
        BoomUiManager.getInstance().getBoomSkinConfig().setSkinJson(json);
    }


    /**
     * The UI-layer counterpart of registerAppId. It also takes a channel and initialises
     * BoomUiManager instead of BoomManager.
     */
    public void registerAppIdView(final Activity activity, final String messageId, final String appId, final String appKey, String channel, final boolean debug) {
        BoomUiManager.getInstance().init(activity.getApplication(), appId, appKey, channel, debug, new CommonListener<String>() {
            @Override
            public void onResult(String result, int code, String msg) {
                invokeCallback(messageId, result);
            }
        });
        // Uses the same routing as registerAppId, so if both init methods run, both listeners send
        // to onBoomSDKNotificationCallback.
        BoomUiManager.getInstance().registerCommonEventListener(new CommonListener<String>() {
            @Override
            public void onResult(String result, int code, String msg) {
                // 方法名
                String method = "onBoomSDKNotificationCallback";
                UnityPlayer.UnitySendMessage("Plugins", method, result);
            }
        });
    }

    public void loginView(final String messageId, boolean isFastLogin) {
        // isFastLogin is passed straight through to the UI login.
        BoomUiManager.getInstance().login(isFastLogin, new CommonListener<String>() {
            @Override
            public void onResult(String result, int code, String msg) {
                invokeCallback(messageId, result);
            }
        });
    }

    public void showRealNameAuthenticationView(final String messageId) {
        BoomUiManager.getInstance().showRealNameAuthenticationDialog(new CommonListener<String>() {
            @Override
            public void onResult(String result, int code, String msg) {
                invokeCallback(messageId, result);
            }
        });
    }

    /**
     * @param exchange   兑换
     * @param goodsTitle 商品名称
     * @param orderId    订单号
     */
    public void rechargeView(final String messageId, final int exchange, final String goodsTitle, final String notify,
                             final String orderId) {
        // The UI purchase takes no payType and no goodsId, and its arguments follow this method's
        // parameter order.
        BoomUiManager.getInstance().purchase(exchange, goodsTitle, notify, orderId, new CommonListener<String>() {
            @Override
            public void onResult(String result, int code, String msg) {
                invokeCallback(messageId, result);
            }
        });
    }

    /**
     * @param goodsId    商品id
     * @param exchange   兑换
     * @param goodsTitle 商品名称
     * @param orderId    订单号
     */
    public void rechargeByGoodsView(final String messageId, final String goodsId, final int exchange, final String goodsTitle,
                                    final String orderId) {
        // The goodsId variant of rechargeView; unlike rechargeByGoods, it has no notify or
        // payType.
        BoomUiManager.getInstance().purchase(goodsId, exchange, goodsTitle, orderId, new CommonListener<String>() {
            @Override
            public void onResult(String result, int code, String msg) {
                invokeCallback(messageId, result);
            }
        });
    }

    /**
     * 账号注销
     */
    public void accountClosingHasUI() {
        // Passes no listener and takes no messageId, so unlike accountClosing the outcome is not
        // reported to Unity.
        BoomUiManager.getInstance().closeAccount();
    }

    /**
     * 更换手机
     */
    public void phoneChangeHasUI(final String messageId) {
        BoomUiManager.getInstance().phoneChange(new CommonListener<String>() {
            @Override
            public void onResult(String result, int code, String msg) {
                invokeCallback(messageId, result);
            }
        });
    }

    /**
     * 意见和反馈
     */
    public void feedBack(final String messageId) {
        BoomUiManager.getInstance().feedBack(new CommonListener<String>() {
            @Override
            public void onResult(final String result, int code, String msg) {
                invokeCallback(messageId, result);
            }
        });
    }

    /**
     * 主动吊起登录
     */
    public void localLogin(final String messageId) {
        BoomUiManager.getInstance().localLogin(new CommonListener<String>() {
            @Override
            public void onResult(String result, int code, String msg) {
                invokeCallback(messageId, result);
            }
        });
    }

    /**
     * 渠道值
     */
    public void getChannel(final String messageId) {
        // Read synchronously, so the reply is sent before this method returns instead of from a
        // listener.
        String channel = BoomManager.getInstance().getChannel();
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("unityMessageId", messageId);
            // A hand-built reply, e.g.
            // {"unityMessageId":"3","code":0,"message":"","result":{"channel":"x"}}, with code
            // fixed at 0 and an empty message.
            jsonObject.put("code", 0);
            jsonObject.put("message", "");
            JSONObject resultObject = new JSONObject();
            // resultObject is attached before it is filled. The channel added next still appears in
            // the output because the same object is referenced.
            jsonObject.put("result", resultObject);
            resultObject.put("channel", channel);
            nativeToUnity3d(jsonObject.toString());
        } catch (JSONException e) {
            // On failure only a log line is written, and Unity gets no reply for this messageId.
            Log.i("unity", String.format("getChannel: 异常: %s", e.getMessage()));
        }
    }
}
