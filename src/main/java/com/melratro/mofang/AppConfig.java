/*
 * Build constants for the release build: application id, build type, flavor, and version code and
 * name, with DEBUG false.
 */
package com.melratro.mofang;

public final class AppConfig {
  public static final String APPLICATION_ID = "com.melratro.mofang";
  public static final String BUILD_TYPE = "release";
  public static final boolean DEBUG = false;
  public static final String FLAVOR = "qihu360";
  public static final int VERSION_CODE = 100;
  public static final String VERSION_NAME = "1.0.0";
}
