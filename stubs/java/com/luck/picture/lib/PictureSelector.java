// Stand-in for PictureSelector: picks through the system picker and copies the picked content to a cache file; other options are taken and ignored.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Collections;
import java.util.List;

public class PictureSelector {

    private static Context context;
    private final Activity activity;
    private String mimeType;

    private PictureSelector(Activity activity) {
        this.activity = activity;
    }

    public static PictureSelector create(Activity activity) {
        context = activity.getApplicationContext();
        return new PictureSelector(activity);
    }

    public static List<LocalMedia> obtainMultipleResult(Intent data) throws IOException {
        File file = File.createTempFile("picked", ".jpg", context.getCacheDir());
        try (InputStream in = context.getContentResolver().openInputStream(data.getData());
             OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
        }
        // Always one item here, the copy of the single picked content, whereas the library returns
        // the list of LocalMedia its picker put into the result intent; maxSelectNum and similar
        // options have no effect.
        return Collections.singletonList(new LocalMedia(file.getPath()));
    }

    public PictureSelector openGallery(String mimeType) {
        this.mimeType = mimeType;
        return this;
    }

    public void forResult(int requestCode) {
        activity.startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType(mimeType), requestCode);
    }

    public PictureSelector maxSelectNum(int n) { return this; }
    public PictureSelector minSelectNum(int n) { return this; }
    public PictureSelector imageSpanCount(int n) { return this; }
    public PictureSelector selectionMode(int mode) { return this; }
    public PictureSelector previewImage(boolean b) { return this; }
    public PictureSelector isCamera(boolean b) { return this; }
    public PictureSelector isZoomAnim(boolean b) { return this; }
    public PictureSelector enableCrop(boolean b) { return this; }
    public PictureSelector compress(boolean b) { return this; }
    public PictureSelector synOrAsy(boolean b) { return this; }
    public PictureSelector glideOverride(int width, int height) { return this; }
    public PictureSelector hideBottomControls(boolean b) { return this; }
    public PictureSelector isGif(boolean b) { return this; }
    public PictureSelector freeStyleCropEnabled(boolean b) { return this; }
    public PictureSelector circleDimmedLayer(boolean b) { return this; }
    public PictureSelector showCropFrame(boolean b) { return this; }
    public PictureSelector showCropGrid(boolean b) { return this; }
    public PictureSelector openClickSound(boolean b) { return this; }
    public PictureSelector minimumCompressSize(int kb) { return this; }
}
