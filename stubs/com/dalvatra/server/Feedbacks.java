/*
 * Part of BoomServerStandIn, the plain in-memory stand-in for the SDK's account, payment and
 * feedback server, which can't be had.
 */
package com.dalvatra.server;

import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Feedback (the JSON of model.FeedbackRequest), kept per account (openId; "" before login), and
 * the replies support gives to it.
 */
final class Feedbacks {

    static final class Feedback {
        long id;
        String owner;
        String issue;
        String contact;
        long issueTime;
        int issueType;
        long createdOn;
        final List<String> screenshots = new ArrayList<>();
        String logFile;
        String replyName;
        String reply;
        long replyTime;
    }

    private final Map<Long, Feedback> feedbacks = new LinkedHashMap<>();
    private long lastId;

    /** FEEDBACK: answers the new feedbackId. */
    Answer submit(BoomServerStandIn.Call c, String owner) {
        if (c.param("issue").trim().isEmpty()) return Answer.fail(Answer.EMPTY_FEEDBACK, "请填写问题描述");
        Long issueTime = c.longParam("issueTime");
        Integer issueType = c.intParam("issueType");
        if (issueTime == null) return Answer.badParameter("issueTime");
        if (issueType == null) return Answer.badParameter("issueType");
        Feedback f = new Feedback();
        f.id = ++lastId;
        f.owner = owner;
        f.issue = c.param("issue");
        f.contact = c.param("contact");
        f.issueTime = issueTime;
        f.issueType = issueType;
        f.logFile = c.param("logFile");
        f.createdOn = BoomServerStandIn.now().toInstant().toEpochMilli();
        if (c.json != null && c.json.has("screenshots") && c.json.get("screenshots").isJsonArray()) {
            for (JsonElement e : c.json.getAsJsonArray("screenshots")) f.screenshots.add(e.getAsString());
        }
        feedbacks.put(f.id, f);
        BoomServerStandIn.log("feedback " + f.id + " from '" + owner + "': " + f.issue
                + " (screenshots " + f.screenshots + ", logFile '" + f.logFile + "')");
        return Answer.ok(f.id, "提交成功");
    }

    /** FEEDBACK_HISTORY: newest first, size at most, older than feedbackId when it is sent. */
    Answer history(BoomServerStandIn.Call c, String owner) {
        Integer size = c.intParam("size");
        Long before = c.longParam("feedbackId");
        List<Map<String, Object>> page = new ArrayList<>();
        for (long id = lastId; id > 0 && (size == null || page.size() < size); id--) {
            Feedback f = feedbacks.get(id);
            if (f == null || !f.owner.equals(owner) || (before != null && id >= before)) continue;
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("feedbackId", f.id);
            item.put("issueTime", f.issueTime);
            item.put("createdOn", f.createdOn);
            item.put("issueTitle", f.issue);
            item.put("issueType", f.issueType);
            item.put("replyStatus", f.reply != null ? 1 : 0);
            page.add(item);
        }
        return Answer.ok(page);
    }

    /** FEEDBACK_DETAILS: the issue, its screenshots as URLs under fileBase, and the reply card. */
    Answer details(BoomServerStandIn.Call c, String owner, String fileBase) {
        Long id = c.longParam("feedbackId");
        Feedback f = id == null ? null : feedbacks.get(id);
        if (f == null || !f.owner.equals(owner)) return Answer.fail(Answer.NO_SUCH_FEEDBACK, "反馈不存在");
        Map<String, Object> detail = new LinkedHashMap<>();
        detail.put("createdOn", f.createdOn);
        detail.put("issue", f.issue);
        detail.put("issueTime", f.issueTime);
        detail.put("issueType", f.issueType);
        detail.put("replyStatus", f.reply != null ? 1 : 0);
        Map<String, Object> reply = null;
        if (f.reply != null) {
            reply = new LinkedHashMap<>();
            reply.put("describe", f.issue);
            reply.put("name", f.replyName);
            reply.put("reply", f.reply);
            reply.put("replyTime", f.replyTime);
        }
        detail.put("replyRes", reply);
        List<String> urls = new ArrayList<>();
        for (String key : f.screenshots) urls.add(fileBase + key);
        detail.put("screenshots", urls);
        return Answer.ok(detail);
    }

    String logFile(long feedbackId) {
        Feedback f = feedbacks.get(feedbackId);
        return f == null ? null : f.logFile;
    }

    boolean reply(long feedbackId, String name, String text) {
        Feedback f = feedbacks.get(feedbackId);
        if (f == null) return false;
        f.replyName = name;
        f.reply = text;
        f.replyTime = BoomServerStandIn.now().toInstant().toEpochMilli();
        return true;
    }
}
