/*
 * Part of BoomServerStandIn, the plain in-memory stand-in for the SDK's server, which can't be
 * had: here the Qiniu cloud storage that the feedback's screenshots and logs go to, as the served
 * Qiniu SDK uses it (the SDK is pointed at it by qiniu.upHost in general-config.properties).
 */
package com.dalvatra.server;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.CRC32;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Upload tokens (ACCESS_KEY:SIGN:POLICY, SIGN being the URL-safe Base64 of the HMAC-SHA1 of the
 * encoded policy under the secret key), the form upload (a multipart POST of token, key, crc32
 * and file to the upload host's root, answered with Qiniu's JSON and an X-Reqid header), and the
 * kept files, served by GET under files/KEY.
 */
final class Uploads {

    /** An answer to an upload: its HTTP status and Qiniu's JSON ({"hash","key"} or {"error"}). */
    static final class Reply {
        final int status;
        final Map<String, Object> json = new LinkedHashMap<>();

        Reply(int status, String name, Object value) {
            this.status = status;
            json.put(name, value);
        }
    }

    private static final int BLOCK = 4 << 20;

    private final String accessKey;
    private final String secretKey;
    private final String bucket;
    private final Map<String, byte[]> files = new HashMap<>();
    private long requests;

    Uploads(JsonObject upload) {
        accessKey = upload.get("accessKey").getAsString();
        secretKey = upload.get("secretKey").getAsString();
        bucket = upload.get("bucket").getAsString();
    }

    /** TOKEN: a token for the key fileName, good for an hour. */
    Answer token(BoomServerStandIn.Call c) {
        String fileName = c.param("fileName");
        if (fileName.isEmpty()) return Answer.badParameter("fileName");
        Map<String, Object> policy = new LinkedHashMap<>();
        policy.put("scope", bucket + ":" + fileName);
        policy.put("deadline", BoomServerStandIn.now().toEpochSecond() + 3600);
        String encoded = Base64.getUrlEncoder().encodeToString(BoomServerStandIn.GSON.toJson(policy).getBytes(StandardCharsets.UTF_8));
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("fileKey", fileName);
        result.put("uploadToken", accessKey + ":" + sign(encoded) + ":" + encoded);
        return Answer.ok(result);
    }

    /** The form upload: keeps the file under its key when the token is one of ours for that key. */
    Reply upload(String contentType, byte[] body) {
        Map<String, byte[]> parts = parts(contentType, body);
        String token = text(parts.get("token"));
        String key = text(parts.get("key"));
        byte[] file = parts.get("file");
        String[] t = token.split(":");
        if (t.length != 3 || !t[0].equals(accessKey) || !t[1].equals(sign(t[2])) || file == null) {
            return new Reply(401, "error", "bad token");
        }
        JsonObject policy = JsonParser.parseString(new String(Base64.getUrlDecoder().decode(t[2]), StandardCharsets.UTF_8)).getAsJsonObject();
        if (policy.get("deadline").getAsLong() < BoomServerStandIn.now().toEpochSecond()) {
            return new Reply(401, "error", "expired token");
        }
        if (!policy.get("scope").getAsString().equals(bucket + ":" + key)) {
            return new Reply(403, "error", "key doesn't match with scope");
        }
        CRC32 crc = new CRC32();
        crc.update(file);
        if (parts.containsKey("crc32") && !text(parts.get("crc32")).equals(String.valueOf(crc.getValue()))) {
            return new Reply(406, "error", "crc32 not match");
        }
        files.put(key, file);
        BoomServerStandIn.log("upload " + key + " kept (" + file.length + " bytes)");
        Reply reply = new Reply(200, "hash", etag(file));
        reply.json.put("key", key);
        return reply;
    }

    /** A request id for the X-Reqid header, which the SDK looks for on every answer. */
    String requestId() {
        return "standin-" + ++requests;
    }

    byte[] file(String key) {
        return files.get(key);
    }

    private String sign(String encodedPolicy) {
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(secretKey.getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
            return Base64.getUrlEncoder().encodeToString(mac.doFinal(encodedPolicy.getBytes(StandardCharsets.UTF_8)));
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Qiniu's hash of a file: the SHA-1 of the file (or of its 4 MB blocks' SHA-1s), prefixed. */
    private static String etag(byte[] data) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-1").digest(data);
            byte prefix = 0x16;
            if (data.length > BLOCK) {
                MessageDigest blocks = MessageDigest.getInstance("SHA-1");
                for (int at = 0; at < data.length; at += BLOCK) {
                    blocks.update(MessageDigest.getInstance("SHA-1").digest(Arrays.copyOfRange(data, at, Math.min(data.length, at + BLOCK))));
                }
                digest = blocks.digest();
                prefix = (byte) 0x96;
            }
            byte[] tag = new byte[digest.length + 1];
            tag[0] = prefix;
            System.arraycopy(digest, 0, tag, 1, digest.length);
            return Base64.getUrlEncoder().encodeToString(tag);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The fields of a multipart/form-data body by name, as bytes. */
    private static Map<String, byte[]> parts(String contentType, byte[] body) {
        Map<String, byte[]> parts = new HashMap<>();
        Matcher boundary = Pattern.compile("boundary=\"?([^\";]+)").matcher(contentType);
        if (!boundary.find()) return parts;
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : text.split(Pattern.quote("--" + boundary.group(1)))) {
            int head = part.indexOf("\r\n\r\n");
            Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(head < 0 ? "" : part.substring(0, head));
            if (name.find() && part.endsWith("\r\n")) {
                parts.put(name.group(1), part.substring(head + 4, part.length() - 2).getBytes(StandardCharsets.ISO_8859_1));
            }
        }
        return parts;
    }

    private static String text(byte[] field) {
        return field == null ? "" : new String(field, StandardCharsets.UTF_8);
    }
}
