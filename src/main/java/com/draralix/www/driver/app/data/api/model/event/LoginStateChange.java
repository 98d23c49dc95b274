/*
 * Event object carrying one integer login state fixed at construction.
 */
package com.draralix.www.driver.app.data.api.model.event;

public class LoginStateChange {

    private int state;

    public LoginStateChange(int state) {
        this.state = state;
    }
}
