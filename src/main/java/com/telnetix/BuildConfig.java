package com.telnetix;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String BUILD_TYPE = "release";
  public static final String APPLICATION_ID = "com.telnetix";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "1.0.0.201207";
  public static final boolean MONKEY = false;
  public static final boolean LOG = false;
  public static final String TINKER_ID = "929516";
  public static final String MESSAGE = "I am the base apk";
  public static final String PLATFORM = "all";
}
