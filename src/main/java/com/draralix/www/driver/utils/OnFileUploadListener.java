/*
 * Receives upload outcomes: the remote reference, local path and pixel size, or a bare failure.
 */
package com.draralix.www.driver.utils;

public interface OnFileUploadListener {
    void uploadSuccess(String remoteUrl, String localPath, int width, int height);

    void uploadFail();
}
