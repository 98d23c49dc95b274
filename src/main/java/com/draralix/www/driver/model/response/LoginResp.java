/*
 * Holds a single token string exposed through a getter, with no setter.
 */
package com.draralix.www.driver.model.response;

public class LoginResp {

    private String token;

    public String getToken() {
        return token;
    }
}
