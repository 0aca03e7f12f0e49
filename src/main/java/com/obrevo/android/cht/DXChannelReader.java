package com.obrevo.android.cht;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.dx.cht.a.b;
import com.dx.cht.a.c;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.util.Map;

/**
 * 渠道读取器
 */
public final class DXChannelReader {
    private DXChannelReader() {
    }

    @Nullable
    public static String getChannel(@NonNull Context context) {
        return getChannel(context, null);
    }

    @Nullable
    public static String getChannel(@NonNull Context context, @NonNull String defaultChannel) {
        ChannelInfo channelInfo = readChannelInfo(context);
        if (channelInfo == null) {
            return defaultChannel;
        }
        //截掉第一个'\u0000'及其后的数据；没有'\u0000'时去掉最后一个字节
        try {
            byte[] bytes = channelInfo.getChannel().getBytes("UTF-8");
            int charPosition = bytes.length;
            for (int i = 0; i < bytes.length; i++) {
                if (bytes[i] == (byte) '\u0000') {
                    charPosition = i + 1;
                    break;
                }
            }
            if (charPosition > 0 && charPosition <= bytes.length) {
                return new String(bytes, 0, charPosition - 1, "UTF-8");
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return channelInfo.getChannel();
    }

    @Nullable
    private static ChannelInfo readChannelInfo(@NonNull Context context) {
        String sourceDir = getApkSourcePath(context);
        if (TextUtils.isEmpty(sourceDir)) {
            return null;
        }
        b channelInfo = c.a(new File(sourceDir));
        return channelInfo == null ? null : new ChannelInfo(channelInfo);
    }

    @Nullable
    private static String getChannelValue(@NonNull Context context, @NonNull String channelKey) {
        Map<String, String> channelMap = readChannelMap(context);
        if (channelMap == null) {
            return null;
        }
        return channelMap.get(channelKey);
    }

    @Nullable
    private static Map<String, String> readChannelMap(@NonNull Context context) {
        String sourceDir = getApkSourcePath(context);
        if (TextUtils.isEmpty(sourceDir)) {
            return null;
        }
        return c.b(new File(sourceDir));
    }

    @Nullable
    private static String getApkSourcePath(@NonNull Context context) {
        try {
            ApplicationInfo applicationInfo = context.getApplicationInfo();
            if (applicationInfo == null) {
                return null;
            }
            return applicationInfo.sourceDir;
        } catch (Throwable ignore) {
            return null;
        }
    }
}
