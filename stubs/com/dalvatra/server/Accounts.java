/*
 * Part of BoomServerStandIn, the plain in-memory stand-in for the SDK's account, payment and
 * feedback server, which can't be had.
 */
package com.dalvatra.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.Period;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;

/**
 * Accounts and everything tied to them: guest accounts by uniqueId, phone accounts, session tokens
 * (the boom-client-token header), verification codes, one-key tokens, real-name records and the
 * anti-addiction play time.
 */
final class Accounts {

    static final class Account {
        final String openId;
        /** The guest id it was made with; null for an account made by phone. */
        final String uniqueId;
        String phone;
        String realName;
        String idCardNumber;
        LocalDate birthDate;
        /** Play time in seconds: all of it, and per day. */
        long playedSeconds;
        final Map<LocalDate, Long> dailySeconds = new HashMap<>();

        Account(String uniqueId, String phone) {
            this.openId = UUID.randomUUID().toString().replace("-", "");
            this.uniqueId = uniqueId;
            this.phone = phone;
        }
    }

    private final JsonObject data;
    private final Random random = new Random();
    private final Map<String, Account> accounts = new HashMap<>();
    /** session token → openId */
    private final Map<String, String> sessions = new HashMap<>();
    /** guest uniqueId → openId */
    private final Map<String, String> guests = new HashMap<>();
    /** uniqueIds no longer usable for a guest login: bound to a phone or closed */
    private final Set<String> spentGuestIds = new HashSet<>();
    /** phone → openId */
    private final Map<String, String> phones = new HashMap<>();
    /** phone → {code, expiry millis} of the code waiting to be used */
    private final Map<String, String[]> pendingCodes = new HashMap<>();
    private final Map<String, String> lastCodes = new HashMap<>();
    /** the account whose phone-change page is open */
    private String phoneChangeOpenId;

    Accounts(JsonObject data) {
        this.data = data;
    }

    Account session(BoomServerStandIn.Call c) {
        String openId = c.token == null ? null : sessions.get(c.token);
        return openId == null ? null : accounts.get(openId);
    }

    String lastCodeSentTo(String phone) {
        return lastCodes.get(phone);
    }

    // ---- sign-in

    Answer sessionLogin(BoomServerStandIn.Call c) {
        Account a = session(c);
        if (a == null) return Answer.notLoggedIn();
        return Answer.ok(loginResult(c.token, a, false), "登录成功");
    }

    Answer userInfo(BoomServerStandIn.Call c) {
        Account a = session(c);
        if (a == null) return Answer.notLoggedIn();
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("nickName", a.phone != null ? mask(a.phone) : "游客" + a.openId.substring(a.openId.length() - 6));
        info.put("openId", a.openId);
        info.put("registerType", a.phone != null ? 0 : 1);
        return Answer.ok(info);
    }

    Answer guestCheck(BoomServerStandIn.Call c) {
        String uniqueId = c.param("uniqueId");
        return Answer.ok(!uniqueId.isEmpty() && !spentGuestIds.contains(uniqueId));
    }

    Answer guestLogin(BoomServerStandIn.Call c) {
        String uniqueId = c.param("uniqueId");
        if (uniqueId.isEmpty() || spentGuestIds.contains(uniqueId)) {
            return Answer.fail(Answer.GUEST_ID_UNUSABLE, "游客标识已失效，请重新登录");
        }
        String openId = guests.get(uniqueId);
        if (openId != null) return login(accounts.get(openId), false);
        Account a = add(new Account(uniqueId, null));
        guests.put(uniqueId, a.openId);
        BoomServerStandIn.log("guest account " + a.openId + " made for uniqueId " + uniqueId);
        return login(a, true);
    }

    Answer sendCode(BoomServerStandIn.Call c) {
        String phone = c.param("phoneNumber");
        if (!isPhone(phone)) return badPhone();
        int length = data.getAsJsonObject("systemConfig").get("codeLength").getAsInt();
        StringBuilder code = new StringBuilder();
        for (int i = 0; i < length; i++) code.append(random.nextInt(10));
        int minutes = data.get("verificationCodeValidMinutes").getAsInt();
        long expiry = BoomServerStandIn.now().toInstant().toEpochMilli() + minutes * 60_000L;
        pendingCodes.put(phone, new String[]{code.toString(), Long.toString(expiry)});
        lastCodes.put(phone, code.toString());
        BoomServerStandIn.log("SMS to " + phone + ": 您的验证码是" + code + "，" + minutes + "分钟内有效。");
        return Answer.ok(true, "验证码已发送");
    }

    Answer phoneLogin(BoomServerStandIn.Call c) {
        String phone = c.param("phoneNumber");
        if (!isPhone(phone)) return badPhone();
        Answer wrong = useCode(phone, c.param("verificationCode"));
        return wrong != null ? wrong : loginByPhone(phone);
    }

    Answer oneKeyLogin(BoomServerStandIn.Call c) {
        String phone = oneKeyPhone(c.param("token"));
        return phone == null ? badOneKeyToken() : loginByPhone(phone);
    }

    Answer bindPhone(BoomServerStandIn.Call c) {
        Account a = session(c);
        if (a == null) return Answer.notLoggedIn();
        String phone = c.param("phoneNumber");
        if (!isPhone(phone)) return badPhone();
        Answer wrong = useCode(phone, c.param("verificationCode"));
        return wrong != null ? wrong : bind(a, phone);
    }

    Answer bindPhoneOneKey(BoomServerStandIn.Call c) {
        Account a = session(c);
        if (a == null) return Answer.notLoggedIn();
        String phone = oneKeyPhone(c.param("token"));
        return phone == null ? badOneKeyToken() : bind(a, phone);
    }

    /** SECURITY_LOGOUT, which the SDK calls to close the account (销户). */
    Answer closeAccount(BoomServerStandIn.Call c) {
        Account a = session(c);
        if (a == null) return Answer.notLoggedIn();
        accounts.remove(a.openId);
        if (a.phone != null) phones.remove(a.phone);
        if (a.uniqueId != null) {
            guests.remove(a.uniqueId);
            spentGuestIds.add(a.uniqueId);
        }
        sessions.values().removeIf(a.openId::equals);
        BoomServerStandIn.log("account " + a.openId + " closed");
        return Answer.ok("您的账号已注销。");
    }

    /** Answers true when the account has a phone to change, and lets the phone-change page change it. */
    Answer phoneChangeVerify(BoomServerStandIn.Call c) {
        Account a = session(c);
        if (a == null) return Answer.notLoggedIn();
        if (a.phone == null) return Answer.ok(false, "当前账号未绑定手机号");
        phoneChangeOpenId = a.openId;
        return Answer.ok(true);
    }

    /** The phone-change page's submit: the new phone and its verification code. */
    Answer changePhone(BoomServerStandIn.Call c) {
        Account a = phoneChangeOpenId == null ? null : accounts.get(phoneChangeOpenId);
        if (a == null) return Answer.notLoggedIn();
        String phone = c.param("phoneNumber");
        if (!isPhone(phone)) return badPhone();
        if (phones.containsKey(phone)) return phoneTaken();
        Answer wrong = useCode(phone, c.param("verificationCode"));
        if (wrong != null) return wrong;
        phones.remove(a.phone);
        a.phone = phone;
        phones.put(phone, a.openId);
        phoneChangeOpenId = null;
        BoomServerStandIn.log("account " + a.openId + " changed its phone to " + phone);
        return Answer.ok(mask(phone), "换绑成功");
    }

    private Answer loginByPhone(String phone) {
        String openId = phones.get(phone);
        if (openId != null) return login(accounts.get(openId), false);
        Account a = add(new Account(null, phone));
        phones.put(phone, a.openId);
        BoomServerStandIn.log("phone account " + a.openId + " made for " + phone);
        return login(a, true);
    }

    private Answer bind(Account a, String phone) {
        if (a.phone != null) return Answer.fail(Answer.PHONE_ALREADY_BOUND, "当前账号已绑定手机号");
        if (phones.containsKey(phone)) return phoneTaken();
        a.phone = phone;
        phones.put(phone, a.openId);
        if (a.uniqueId != null) {
            guests.remove(a.uniqueId);
            spentGuestIds.add(a.uniqueId);
        }
        BoomServerStandIn.log("account " + a.openId + " bound to " + phone);
        return Answer.ok(mask(phone), "绑定成功");
    }

    private Account add(Account a) {
        accounts.put(a.openId, a);
        return a;
    }

    private Answer login(Account a, boolean register) {
        String token = UUID.randomUUID().toString().replace("-", "");
        sessions.put(token, a.openId);
        return Answer.ok(loginResult(token, a, register), register ? "注册成功" : "登录成功");
    }

    private static Map<String, Object> loginResult(String token, Account a, boolean register) {
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("token", token);
        result.put("openId", a.openId);
        result.put("register", register);
        return result;
    }

    /** Null when the code is the one sent to the phone and still valid (it is used up then). */
    private Answer useCode(String phone, String code) {
        String[] pending = pendingCodes.get(phone);
        if (pending == null || Long.parseLong(pending[1]) < BoomServerStandIn.now().toInstant().toEpochMilli()) {
            return Answer.fail(Answer.CODE_EXPIRED, "验证码已失效，请重新获取");
        }
        if (!pending[0].equals(code)) return Answer.fail(Answer.WRONG_CODE, "验证码错误");
        pendingCodes.remove(phone);
        return null;
    }

    /** A ShanYan one-key token is the phone number, a dot, then a nonce. */
    private static String oneKeyPhone(String token) {
        int dot = token.indexOf('.');
        String phone = dot > 0 ? token.substring(0, dot) : null;
        return isPhone(phone) ? phone : null;
    }

    private static boolean isPhone(String phone) {
        return phone != null && phone.matches("1\\d{10}");
    }

    private static String mask(String phone) {
        return phone.substring(0, 3) + "****" + phone.substring(7);
    }

    private static Answer badPhone() {
        return Answer.fail(Answer.BAD_PHONE, "请输入正确的手机号");
    }

    private static Answer badOneKeyToken() {
        return Answer.fail(Answer.BAD_ONE_KEY_TOKEN, "一键登录失败，请使用其他方式登录");
    }

    private static Answer phoneTaken() {
        return Answer.fail(Answer.PHONE_TAKEN, "该手机号已绑定其他账号");
    }

    // ---- real name

    Answer verifyIdentity(BoomServerStandIn.Call c) {
        Account a = session(c);
        if (a == null) return Answer.notLoggedIn();
        String name = c.param("realName").trim();
        String id = c.param("idCardNumber").trim().toUpperCase();
        if (name.isEmpty()) return Answer.fail(Answer.EMPTY_NAME, "请输入真实姓名");
        LocalDate birth = birthDateOf(id);
        if (birth == null) return Answer.fail(Answer.BAD_ID_NUMBER, "请输入正确的身份证号码");
        if (a.birthDate != null) return Answer.fail(Answer.ALREADY_VERIFIED, "当前账号已完成实名认证");
        a.realName = name;
        a.idCardNumber = id;
        a.birthDate = birth;
        BoomServerStandIn.log("account " + a.openId + " verified, age " + age(a));
        return Answer.ok("实名认证成功", "实名认证成功");
    }

    Answer identityStatus(BoomServerStandIn.Call c) {
        Account a = session(c);
        if (a == null) return Answer.notLoggedIn();
        return Answer.ok(a.birthDate != null);
    }

    /** The birth date of an 18-character ID number (17 digits and a digit or X), or null. */
    private static LocalDate birthDateOf(String id) {
        if (!id.matches("\\d{17}[0-9X]")) return null;
        try {
            LocalDate birth = LocalDate.parse(id.substring(6, 14), DateTimeFormatter.BASIC_ISO_DATE);
            return birth.getYear() >= 1900 && !birth.isAfter(today()) ? birth : null;
        } catch (DateTimeParseException e) {
            return null;
        }
    }

    /** Age in whole years, or -1 for an account without a real-name record. */
    int age(Account a) {
        return a.birthDate == null ? -1 : Period.between(a.birthDate, today()).getYears();
    }

    // ---- anti-addiction

    /** ANTIADDICTION_REMAIN, asked at login: true while the account may still play. */
    Answer remain(BoomServerStandIn.Call c) {
        Account a = session(c);
        if (a == null) return Answer.notLoggedIn();
        if (!antiAddictionOn() || age(a) >= 18) return Answer.ok(true, "不受游戏时长限制");
        if (a.birthDate == null) {
            long left = guestLimitSeconds() - a.playedSeconds;
            if (left > 0) {
                return Answer.prompt(40001, "您尚未完成实名认证，根据国家规定，游客体验时长剩余" + minutes(left)
                        + "分钟，请尽快完成实名认证。", true, 5, "实名认证提醒", "去实名认证");
            }
            return Answer.prompt(40002, "您的游客体验时长已用完，请完成实名认证后继续游戏。", false, 5,
                    "实名认证提醒", "去实名认证");
        }
        return minorAnswer(a, true);
    }

    /** ANTIADDICTION_ACTIVE, the heartbeat: count beats of interval seconds were played. */
    Answer active(BoomServerStandIn.Call c) {
        Account a = session(c);
        if (a == null) return Answer.notLoggedIn();
        Integer interval = c.intParam("interval");
        Integer count = c.intParam("count");
        if (interval == null || interval < 0) return Answer.badParameter("interval");
        if (count == null || count < 0) return Answer.badParameter("count");
        long seconds = (long) interval * count;
        a.playedSeconds += seconds;
        a.dailySeconds.merge(today(), seconds, Long::sum);
        if (!antiAddictionOn() || age(a) >= 18) return Answer.ok(true);
        if (a.birthDate == null) {
            if (a.playedSeconds < guestLimitSeconds()) return Answer.ok(true);
            return Answer.prompt(40003, "您的游客体验时长已用完，请完成实名认证后再进入游戏。", false, 4,
                    "防沉迷提醒", "退出游戏");
        }
        return minorAnswer(a, false);
    }

    /** A minor's answer: at login the reminders 40004/40005, in game only the ends 40015-40017. */
    private Answer minorAnswer(Account a, boolean atLogin) {
        JsonObject rules = data.getAsJsonObject("antiAddiction");
        ZonedDateTime now = BoomServerStandIn.now();
        int start = rules.get("curfewStartHour").getAsInt();
        int end = rules.get("curfewEndHour").getAsInt();
        if (now.getHour() >= start || now.getHour() < end) {
            return Answer.prompt(atLogin ? 40005 : 40015, "根据国家规定，每日" + start + "时至次日" + end
                    + "时不得为未成年用户提供游戏服务。", false, 4, "防沉迷提醒", "退出游戏");
        }
        boolean holiday = isHoliday(now.toLocalDate(), rules.getAsJsonArray("holidays"));
        long limit = rules.get(holiday ? "minorHolidayMinutes" : "minorWorkdayMinutes").getAsLong() * 60;
        long left = limit - a.dailySeconds.getOrDefault(now.toLocalDate(), 0L);
        if (left > 0) {
            if (!atLogin) return Answer.ok(true);
            return Answer.prompt(40004, "您是未成年用户，今日剩余游戏时长" + minutes(left) + "分钟。", true, 4,
                    "防沉迷提醒", "我知道了");
        }
        return Answer.prompt(holiday ? 40017 : 40016, "根据国家规定，您今日的游戏时长已用完，请注意休息。", false, 4,
                "防沉迷提醒", "退出游戏");
    }

    private boolean antiAddictionOn() {
        // As in the SDK, antiAddictionSwitch 0 means on.
        return data.getAsJsonObject("systemConfig").get("antiAddictionSwitch").getAsInt() == 0;
    }

    private long guestLimitSeconds() {
        return data.getAsJsonObject("systemConfig").get("antiAddictionGuestLimitMinute").getAsLong() * 60;
    }

    private static boolean isHoliday(LocalDate day, JsonArray holidays) {
        if (day.getDayOfWeek() == DayOfWeek.SATURDAY || day.getDayOfWeek() == DayOfWeek.SUNDAY) return true;
        for (JsonElement e : holidays) {
            if (day.toString().equals(e.getAsString())) return true;
        }
        return false;
    }

    private static long minutes(long seconds) {
        return (seconds + 59) / 60;
    }

    private static LocalDate today() {
        return BoomServerStandIn.now().toLocalDate();
    }
}
