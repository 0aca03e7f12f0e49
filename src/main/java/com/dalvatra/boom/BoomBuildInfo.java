package com.dalvatra.boom;

/**
 * These are compile-time constants, so readers inline them and must be recompiled after a change.
 */
public final class BoomBuildInfo {
    public static final boolean DEBUG = false;
    public static final String PACKAGE_NAME = "com.dalvatra.boom";
    public static final int VERSION_CODE = 203008;
    public static final String VERSION_NAME = "2.3.0.9";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "";
}
