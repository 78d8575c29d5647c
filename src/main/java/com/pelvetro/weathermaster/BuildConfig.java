package com.pelvetro.weathermaster;

public final class BuildConfig {
  public static final boolean DEBUG = false;

  public static final String APPLICATION_ID = "com.pelvetro.weathermaster";

  public static final String BUILD_TYPE = "release";

  public static final int VERSION_CODE = 46;

  public static final String VERSION_NAME = "3.0.0-beta3";

  public static final String GEO_NAMES_USERNAME = "YOUR_GEONAMES_USERNAME";
}
