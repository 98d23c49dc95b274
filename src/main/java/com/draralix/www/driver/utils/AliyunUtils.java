/*
 * Holds one OSS client, built with the application context, and one main-looper handler inside a
 * lazily created instance. Each upload derives an object key, puts the file asynchronously and, on
 * success, reads the image's pixel size from the local file before notifying the listener.
 */
package com.draralix.www.driver.utils;

import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSPlainTextAKSKCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.blankj.utilcode.util.Utils;

import java.io.File;

/**
 * Uploads files to the media bucket; the endpoint comes from the "oss.endpoint" system property.
 * Callbacks arrive on the main thread.
 */
public class AliyunUtils {
    private static AliyunUtils instance;
    private final OSSClient client = new OSSClient(Utils.getApp(),
            System.getProperty("oss.endpoint", "http://oss.service.example"),
            new OSSPlainTextAKSKCredentialProvider("accessKeyId", "accessKeySecret"));
    private final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Creates the instance on the first call and returns that same instance afterwards.
     */
    public static AliyunUtils getInstance() {
        if (instance == null) {
            instance = new AliyunUtils();
        }
        return instance;
    }

    public void uploadFile(final String path, final OnFileUploadListener listener) {
        // Example: path /sdcard/a.jpg at millisecond 1000 gives key avatar/1000_a.jpg, which
        // uploadSuccess later receives as remoteUrl.
        final String key = "avatar/" + System.currentTimeMillis() + "_" + new File(path).getName();
        client.asyncPutObject(new PutObjectRequest("media-bucket", key, path), new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                final BitmapFactory.Options options = new BitmapFactory.Options();
                // Only the header is read, so no bitmap is allocated; if the file cannot be
                // decoded, outWidth and outHeight are -1 when the listener sees them.
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(path, options);
                handler.post(() -> listener.uploadSuccess(key, path, options.outWidth, options.outHeight));
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException e, ServiceException e1) {
                // Both exception arguments are dropped; the listener only learns that the upload
                // failed.
                handler.post(listener::uploadFail);
            }
        });
    }
}
