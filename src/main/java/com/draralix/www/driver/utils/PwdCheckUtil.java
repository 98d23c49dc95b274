package com.draralix.www.driver.utils;

public class PwdCheckUtil {
    public static boolean isMobileNO(String mobile) {
        return mobile.matches("1[3-9]\\d{9}");
    }

    /**
     * 8 to 32 characters, not all digits, all letters or all symbols.
     */
    public static boolean isPwd(String pwd) {
        return pwd.matches("(?![0-9]+$)(?![a-zA-Z]+$)(?![^0-9a-zA-Z]+$).{8,32}");
    }
}
