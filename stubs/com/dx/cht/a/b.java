/*
 * Stand-in for the channel info of the com.dx.cht APK channel reader: the library is not served by
 * any registry. Only the unused leftover com.obrevo.android.cht.DXChannelReader uses it.
 */
package com.dx.cht.a;

/**
 * The raw channel text packed into an APK.
 */
public class b {

    private final String channel;

    public b(String channel) {
        this.channel = channel;
    }

    public String getChannel() {
        return channel;
    }
}
