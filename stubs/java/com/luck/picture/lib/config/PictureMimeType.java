// Stand-in for PictureSelector's media types: the MIME type given to the system picker.
package com.luck.picture.lib.config;

public final class PictureMimeType {

    public static String ofImage() {
        return "image/*";
    }
}
