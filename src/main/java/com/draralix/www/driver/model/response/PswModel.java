/*
 * Holds a newPassword string exposed through a single getter, with no setter.
 */
package com.draralix.www.driver.model.response;

public class PswModel {

    private String newPassword;

    public String getNewPassword() {
        return newPassword;
    }
}
