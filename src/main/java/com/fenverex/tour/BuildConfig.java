package com.fenverex.tour;

/**
 * Build constants of the app, written by hand in the form the Android Gradle plugin generates them
 * (this build has no Gradle).
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.fenverex.tour";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "1.0.0";
}
