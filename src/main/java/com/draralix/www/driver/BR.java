/*
 * Holds the single binding variable id, _all, which the mapper's name lookup maps from 0.
 */
package com.draralix.www.driver;

public class BR {
  public static final int _all = 0;
}
