// Stand-in for the PictureSelector library (com.luck.picture.lib): builder + result parsing over a small picker screen.
package com.luck.picture.lib.entity;

/**
 * A chosen picture. The stand-in picker neither crops nor compresses, so only the original path
 * is set.
 */
public class LocalMedia {

    private final String path;
    private String cutPath;
    private String compressPath;
    private boolean isCut;
    private boolean compressed;

    public LocalMedia(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    public String getCutPath() {
        return cutPath;
    }

    public String getCompressPath() {
        return compressPath;
    }

    public boolean isCut() {
        return isCut;
    }

    public boolean isCompressed() {
        return compressed;
    }
}
