/*
 * Hashes text with MD5 through EncryptUtils and returns the hex digest in lower case.
 */
package com.draralix.www.driver.utils;

import com.blankj.utilcode.util.EncryptUtils;

public class DubSha1Md5 {
    public static String MD5(String text) {
        return EncryptUtils.encryptMD5ToString(text).toLowerCase();
    }
}
