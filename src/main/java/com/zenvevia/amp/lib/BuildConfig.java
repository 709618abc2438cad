package com.zenvevia.amp.lib;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.zenvevia.amp.lib";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "1.1.95 Domain 437";
  // Fields from build type: release
  public static final boolean DEBUG_MODE = false;
}
