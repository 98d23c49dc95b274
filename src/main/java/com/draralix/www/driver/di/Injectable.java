/*
 * Marks a type that injects its own members through one no-argument call.
 */
package com.draralix.www.driver.di;

public interface Injectable {
    void injectMembers();
}
