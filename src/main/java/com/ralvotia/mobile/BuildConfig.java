package com.ralvotia.mobile;

public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.ralvotia.mobile";
    public static final String BUILD_TYPE = "release";
    public static final int VERSION_CODE = 606000;
    public static final String VERSION_NAME = "6.6.0";
    public static final boolean IS_HERMES_ENABLED = false;
    public static final boolean IS_NEW_ARCHITECTURE_ENABLED = false;
}
