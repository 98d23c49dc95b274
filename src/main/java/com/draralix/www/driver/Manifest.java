/*
 * Holds the JPUSH_MESSAGE permission name as a string constant for code.
 */
package com.draralix.www.driver;

public final class Manifest {
  public static final class permission {
    public static final String JPUSH_MESSAGE="com.draralix.www.driver.permission.JPUSH_MESSAGE";
  }
}
