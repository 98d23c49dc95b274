/*
 * An empty class with only a public no-argument constructor and no state.
 */
package com.draralix.www.driver;

public class DataBindingInfo {

    public DataBindingInfo() {
    }
}
