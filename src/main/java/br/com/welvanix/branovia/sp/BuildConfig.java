package br.com.welvanix.branovia.sp;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean(null);
  public static final String APPLICATION_ID = "br.com.welvanix.branovia.sp";
  public static final String BUILD_TYPE = "alfa";
  public static final int VERSION_CODE = 64;
  public static final String VERSION_NAME = "3.9.1";
}
