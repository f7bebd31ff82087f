package com.daltaria.commonlibrary.utils;

import com.daltaria.commonlibrary.config.Global;

import java.io.File;

public class FileUtils {

    /**
     * The last path segment, e.g. "/a/b/c.pdf" gives "c.pdf".
     */
    public static String getFileName(String path) {
        if (path == null) {
            return "";
        }
        return path.substring(path.lastIndexOf('/') + 1);
    }

    /**
     * Where the file downloaded from url is cached: the app's cache folder "download", under a
     * name made of the url's hash and its file name (so the extension stays).
     */
    public static String getLocalPathByUrl(String url) {
        File base = Global.application.getExternalCacheDir();
        if (base == null) {
            base = Global.application.getCacheDir();
        }
        File dir = new File(base, "download");
        dir.mkdirs();
        int query = url.indexOf('?');
        String name = getFileName(query >= 0 ? url.substring(0, query) : url);
        return new File(dir, Integer.toHexString(url.hashCode()) + "_" + name).getAbsolutePath();
    }
}
