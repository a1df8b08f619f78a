package com.elrovex.zgyj;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.elrovex.hwqh";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "HWQHQLB";
  public static final int VERSION_CODE = 55110;
  public static final String VERSION_NAME = "5.5.11.0";
  public static final String OpenAccount = "0076&507&qlb";
}
