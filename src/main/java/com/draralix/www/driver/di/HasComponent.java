/*
 * Gives access to an object's component, whose type is the parameter C.
 */
package com.draralix.www.driver.di;

public interface HasComponent<C> {
    C getComponent();
}
