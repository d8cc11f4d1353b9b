package com.valtavia.e2me;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.valtavia.e2me.foodeez";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "foodeez";
  public static final int VERSION_CODE = 205;
  public static final String VERSION_NAME = "2.4.9 Foodeez";
}
