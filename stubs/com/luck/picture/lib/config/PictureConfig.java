// Stand-in for PictureSelector 2.x (not served on Maven Central): picker constants.
package com.luck.picture.lib.config;

public final class PictureConfig {
    /** The request code the app's pickers use. */
    public static final int CHOOSE_REQUEST = 188;
    /** Selection mode: one picture. */
    public static final int SINGLE = 1;

    private PictureConfig() {
    }
}
