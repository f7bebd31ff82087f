// Stand-in for PictureSelector 2.x (not served on Maven Central): the kinds of media a picker can open.
package com.luck.picture.lib.config;

public final class PictureMimeType {
    private PictureMimeType() {
    }

    public static int ofImage() {
        return 1;
    }
}
