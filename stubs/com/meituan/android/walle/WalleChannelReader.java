/*
 * Stand-in for Walle's channel reader (com.meituan.android.walle): the library is not served by
 * any registry. Walle reads a channel that its packer wrote into a signed APK; this build packs no
 * APK and so no channel, and the stand-in answers the default channel.
 */
package com.meituan.android.walle;

import android.content.Context;

public final class WalleChannelReader {

    private WalleChannelReader() {
    }

    /**
     * @return the packed channel; with none packed, defaultChannel
     */
    public static String getChannel(Context context, String defaultChannel) {
        return defaultChannel;
    }
}
