// Stand-in for PictureSelector 2.x (not served on Maven Central): file helpers.
package com.luck.picture.lib.cameralibrary.util;

import java.io.File;

public final class FileUtil {
    private FileUtil() {
    }

    /** Size in bytes, 0 for a missing file. */
    public static long getFileSize(String path) {
        return new File(path).length();
    }
}
