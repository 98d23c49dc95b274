// Stand-in for PictureSelector's picked media: the path of a local copy.
package com.luck.picture.lib.entity;

public class LocalMedia {

    private final String compressPath;

    public LocalMedia(String compressPath) {
        this.compressPath = compressPath;
    }

    public String getCompressPath() {
        return compressPath;
    }
}
