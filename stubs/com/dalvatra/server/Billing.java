/*
 * Part of BoomServerStandIn, the plain in-memory stand-in for the SDK's account, payment and
 * feedback server, which can't be had. Orders stay unpaid: only a test's own call to
 * BoomServerStandIn.markPaid (or payWhenMade) marks one paid.
 */
package com.dalvatra.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * Goods, the recharge limits of minors and unverified accounts, orders and their credentials.
 */
final class Billing {

    static final class Order {
        String orderNo;
        String cpOrderNo;
        String openId;
        String goodsId;
        String body;
        String subject;
        String clientIp;
        int amount;
        int goodsCount;
        int channel;
        long createTime;
        long payTime;
        boolean paid;
    }

    private static final int ALI_APP = 1;
    private static final int WX_H5 = 4;
    private static final int WX_SC = 5;
    private static final int ALI_SC = 6;

    private final JsonObject data;
    private final Accounts accounts;
    private final Map<String, Order> orders = new LinkedHashMap<>();
    private final Set<String> payWhenMade = new HashSet<>();
    private int sequence;

    Billing(JsonObject data, Accounts accounts) {
        this.data = data;
        this.accounts = accounts;
    }

    Answer goods(BoomServerStandIn.Call c) {
        JsonObject goods = findGoods(c.param("goodsId"));
        return goods == null ? noSuchGoods() : Answer.ok(goods);
    }

    /** RESULT_RECHARGE_CHECK: whether amount (fen) may be paid by the account. */
    Answer limitCheck(BoomServerStandIn.Call c) {
        Accounts.Account a = accounts.session(c);
        if (a == null) return Answer.notLoggedIn();
        Integer amount = c.intParam("amount");
        if (amount == null || amount < 0) return Answer.badParameter("amount");
        JsonObject limits = data.getAsJsonObject("rechargeLimits");
        String title = limits.get("title").getAsString();
        if (data.getAsJsonObject("systemConfig").get("realNameRechargeLimit").getAsInt() != 1) {
            return Answer.ok(limit(0, true, null, null));
        }
        int age = accounts.age(a);
        if (age < 0) return Answer.ok(limit(1, false, title, limits.get("unverifiedToast").getAsString()));
        for (JsonElement e : limits.getAsJsonArray("minors")) {
            JsonObject rule = e.getAsJsonObject();
            if (age >= rule.get("minAge").getAsInt() && age < rule.get("maxAge").getAsInt()) {
                boolean pass = amount <= rule.get("singleFen").getAsInt()
                        && paidThisMonth(a.openId) + amount <= rule.get("monthlyFen").getAsInt();
                return Answer.ok(limit(1, pass, title, rule.get("toast").getAsString()));
            }
        }
        return Answer.ok(limit(0, true, null, null));
    }

    /** RECHARGE_CREATE_ORDER, with the fields of OrderBody.toParamBody(). */
    Answer createOrder(BoomServerStandIn.Call c, String baseUrl) {
        Accounts.Account a = accounts.session(c);
        if (a == null) return Answer.notLoggedIn();
        Integer amount = c.intParam("amount");
        Integer count = c.intParam("goodsCount");
        Integer channel = c.intParam("purchaseChannel");
        String goodsId = c.param("goodsId");
        if (c.param("cpOrderNo").isEmpty()) return Answer.badParameter("cpOrderNo");
        if (c.param("body").isEmpty()) return Answer.badParameter("body");
        if (amount == null) return Answer.badParameter("amount");
        if (channel == null || (channel != ALI_APP && channel != WX_H5 && channel != WX_SC && channel != ALI_SC)) {
            return Answer.fail(Answer.CHANNEL_UNSUPPORTED, "不支持的支付渠道");
        }
        if (!goodsId.isEmpty()) {
            JsonObject goods = findGoods(goodsId);
            if (goods == null) return noSuchGoods();
            if (count == null || count < 1) return Answer.badParameter("goodsCount");
            int units = goods.get("goodsType").getAsInt() == 0 ? 1 : count;
            if (amount != goods.get("priceFen").getAsInt() * units) {
                return Answer.fail(Answer.BAD_AMOUNT, "订单金额与商品价格不符");
            }
        }
        if (amount <= 0) return Answer.fail(Answer.BAD_AMOUNT, "订单金额不正确");
        for (Order o : orders.values()) {
            if (o.paid && o.cpOrderNo.equals(c.param("cpOrderNo"))) return Answer.fail(Answer.ORDER_PAID, "该订单已支付");
        }
        ZonedDateTime now = BoomServerStandIn.now();
        Order o = new Order();
        o.orderNo = "BM" + now.format(DateTimeFormatter.ofPattern("yyyyMMddHHmmss")) + String.format("%04d", ++sequence);
        o.cpOrderNo = c.param("cpOrderNo");
        o.openId = a.openId;
        o.goodsId = goodsId.isEmpty() ? null : goodsId;
        o.body = c.param("body");
        o.subject = c.param("subject");
        o.clientIp = c.ip;
        o.amount = amount;
        o.goodsCount = count == null ? 1 : count;
        o.channel = channel;
        o.createTime = now.toInstant().toEpochMilli();
        orders.put(o.orderNo, o);
        BoomServerStandIn.log("order " + o.orderNo + " (cp " + o.cpOrderNo + ", " + o.amount + " fen, channel "
                + o.channel + ") made, unpaid");
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("credential", credential(o, baseUrl, now));
        result.put("order", orderRes(o));
        if (payWhenMade.remove(o.cpOrderNo)) markPaid(o.orderNo);
        return Answer.ok(result);
    }

    /** RECHARGE_ORDER_QUERY by cpOrderNo (or the order number): true once an order of it is paid. */
    Answer query(BoomServerStandIn.Call c) {
        String key = c.param("cpOrderNo");
        boolean found = false;
        boolean paid = false;
        for (Order o : orders.values()) {
            if (o.cpOrderNo.equals(key) || o.orderNo.equals(key)) {
                found = true;
                paid |= o.paid;
            }
        }
        if (!found) return Answer.fail(Answer.NO_SUCH_ORDER, "订单不存在");
        return Answer.ok(paid, paid ? "支付成功" : "订单未支付");
    }

    boolean markPaid(String orderNo) {
        Order o = orders.get(orderNo);
        if (o == null || o.paid) return false;
        o.paid = true;
        o.payTime = BoomServerStandIn.now().toInstant().toEpochMilli();
        BoomServerStandIn.log("order " + orderNo + " marked paid");
        return true;
    }

    void payWhenMade(String cpOrderNo) {
        payWhenMade.add(cpOrderNo);
    }

    String lastOrderNo(String cpOrderNo) {
        String last = null;
        for (Order o : orders.values()) {
            if (o.cpOrderNo.equals(cpOrderNo)) last = o.orderNo;
        }
        return last;
    }

    /** The page that codeUrl, qrCode and mwebUrl lead to: the order and its state, no payment. */
    String payPage(String orderNo) {
        Order o = orders.get(orderNo);
        if (o == null) return null;
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>订单 " + o.orderNo + "</title></head><body>"
                + "<p>订单号：" + o.orderNo + "</p><p>商品：" + escape(o.subject) + "</p><p>金额：" + yuan(o.amount)
                + " 元</p><p>状态：" + (o.paid ? "已支付" : "未支付") + "</p>"
                + "<p>（服务端替身，不收取任何款项）</p></body></html>";
    }

    private Map<String, Object> credential(Order o, String baseUrl, ZonedDateTime now) {
        String page = baseUrl + "pay/" + o.orderNo;
        Map<String, Object> credential = new LinkedHashMap<>();
        switch (o.channel) {
            case ALI_APP:
                Map<String, Object> biz = new LinkedHashMap<>();
                biz.put("out_trade_no", o.orderNo);
                biz.put("total_amount", yuan(o.amount));
                biz.put("subject", o.subject);
                biz.put("product_code", "QUICK_MSECURITY_PAY");
                credential.put("orderString", "app_id=" + data.getAsJsonObject("upload").get("accessKey").getAsString()
                        + "&biz_content=" + encode(BoomServerStandIn.GSON.toJson(biz))
                        + "&charset=utf-8&method=alipay.trade.app.pay&notify_url=" + encode(page)
                        + "&timestamp=" + encode(now.format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")))
                        + "&version=1.0");
                break;
            case WX_H5:
                credential.put("mwebUrl", page);
                credential.put("redirectUrl", baseUrl);
                break;
            case WX_SC:
                credential.put("codeUrl", page);
                break;
            default:
                credential.put("qrCode", page);
        }
        return credential;
    }

    private static Map<String, Object> orderRes(Order o) {
        Map<String, Object> order = new LinkedHashMap<>();
        order.put("amount", o.amount);
        order.put("body", o.body);
        order.put("cpOrderNo", o.cpOrderNo);
        order.put("createTime", o.createTime);
        order.put("openId", o.openId);
        order.put("orderNo", o.orderNo);
        order.put("orderStatus", o.paid ? 1 : 0);
        order.put("payTime", o.payTime);
        order.put("purchaseChannel", o.channel);
        order.put("subject", o.subject);
        order.put("clientIp", o.clientIp);
        return order;
    }

    private static Map<String, Object> limit(int limitSwitch, boolean pass, String title, String toast) {
        Map<String, Object> limit = new LinkedHashMap<>();
        limit.put("limitSwitch", limitSwitch);
        limit.put("pass", pass);
        limit.put("title", title);
        limit.put("toast", toast);
        return limit;
    }

    private long paidThisMonth(String openId) {
        ZonedDateTime now = BoomServerStandIn.now();
        long sum = 0;
        for (Order o : orders.values()) {
            if (!o.paid || !o.openId.equals(openId)) continue;
            ZonedDateTime paidAt = java.time.Instant.ofEpochMilli(o.payTime).atZone(now.getZone());
            if (paidAt.getYear() == now.getYear() && paidAt.getMonth() == now.getMonth()) sum += o.amount;
        }
        return sum;
    }

    private JsonObject findGoods(String goodsId) {
        for (JsonElement e : data.getAsJsonArray("goods")) {
            if (e.getAsJsonObject().get("goodsId").getAsString().equals(goodsId)) return e.getAsJsonObject();
        }
        return null;
    }

    private static Answer noSuchGoods() {
        return Answer.fail(Answer.NO_SUCH_GOODS, "商品不存在");
    }

    private static String yuan(int fen) {
        return String.format("%d.%02d", fen / 100, fen % 100);
    }

    private static String encode(String s) {
        return URLEncoder.encode(s, StandardCharsets.UTF_8);
    }

    private static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;");
    }
}
