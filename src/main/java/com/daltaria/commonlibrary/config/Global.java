package com.daltaria.commonlibrary.config;

import android.app.Application;

/**
 * App-wide settings. The server address comes from the system property learnapp.server; the
 * fields are not final so that a test may point them elsewhere.
 */
public class Global {

    private static final String SERVER = trimSlash(System.getProperty("learnapp.server", "http://127.0.0.1:8080"));

    public static String BASE_URL = SERVER + "/";
    public static String BASE_LOGIN_URL = SERVER + "/";
    public static String BASE_URL_DOWNLOAD = SERVER + "/files/";
    public static String BASE_URL_VIDEO = SERVER + "/video/";

    /** Set by the Application in onCreate. */
    public static Application application;

    /** Camera and video output folders, relative to external storage. */
    public static String imgPath = "/learnapp/image";
    public static String VIDEOPATH = "/learnapp/video";

    public static String Tag_Service_Error = "服务器异常，请稍后重试";

    private static String trimSlash(String server) {
        return server.endsWith("/") ? server.substring(0, server.length() - 1) : server;
    }
}
