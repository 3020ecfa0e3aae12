package com.obvadex.marble.lost;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.obvadex.marble.lost";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "MarbleLost_releaseId";
  public static final int VERSION_CODE = 18133;
  public static final String VERSION_NAME = "1.8.133";
}
