/*
 * Stand-in for the com.dx.cht APK channel reader: the library is not served by any registry. Only
 * the unused leftover com.obrevo.android.cht.DXChannelReader uses it. The reader finds the channel
 * that a packer wrote into a signed APK; this build packs no APK and so no channel, and it answers
 * "none packed" (null), on which DXChannelReader falls back to its default.
 */
package com.dx.cht.a;

import java.io.File;
import java.util.Map;

public final class c {

    private c() {
    }

    /**
     * @return the channel packed into apk, or null when none is
     */
    public static b a(File apk) {
        return null;
    }

    /**
     * @return the key-value pairs packed into apk, or null when none are
     */
    public static Map<String, String> b(File apk) {
        return null;
    }
}
