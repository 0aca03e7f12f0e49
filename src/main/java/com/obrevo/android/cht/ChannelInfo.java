/*
 * Holds the b instance given at construction and forwards getChannel to it; the class is visible
 * only inside this package.
 */
package com.obrevo.android.cht;

import com.dx.cht.a.b;

/**
 * The channel read by the com.dx.cht reader, as DXChannelReader uses it.
 */
final class ChannelInfo {

    private final b info;

    ChannelInfo(b info) {
        this.info = info;
    }

    String getChannel() {
        return info.getChannel();
    }
}
