package com.garratra.hearing;

public final class AppConfig {

  /** Whether the app is debug version or not. */
  public static final boolean DEBUG = false;

  public static final String APPLICATION_ID = "com.garratra.hearing";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "product";
  /**
   * Matches VERSION_NAME with the dots removed (2.09.00 becomes 20900), so change both together.
   */
  public static final int VERSION_CODE = 20900;
  public static final String VERSION_NAME = "2.09.00";

  /** The backend's address: the system property "hearing.server" where it is set (runs and tests). */
  public static final String SERVER_URL = System.getProperty("hearing.server", "http://203.0.113.10:8080");
  public static final boolean TEST_MODE = false;
}
