package com.daltaria.uilibrary.base;

import android.app.Application;

import com.alibaba.fastjson.JSONObject;
import com.daltaria.commonlibrary.config.Global;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;

import java.io.File;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

/**
 * Builds the OkGo requests of the app's API: each carries the X-Auth-Token header from
 * BaseActivity.token and is tagged with the activity that asked for it.
 */
public class ApiService {

    private static final String AUTH_HEADER = "X-Auth-Token";

    /**
     * Sets up the client that runs every API request, with the given interceptor on it.
     */
    public static void init(Application application, Interceptor interceptor) {
        OkGo.getInstance().setOkHttpClient(new OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS)
                .addInterceptor(interceptor)
                .build());
    }

    /**
     * A client for file downloads: the API client's settings without its interceptors, plus the
     * given one when not null.
     */
    public static OkHttpClient getOkHttpClient(Interceptor interceptor) {
        OkHttpClient.Builder builder = OkGo.getInstance().getOkHttpClient().newBuilder();
        builder.interceptors().clear();
        if (interceptor != null) {
            builder.addInterceptor(interceptor);
        }
        return builder.build();
    }

    /**
     * POSTs the params as a JSON body.
     */
    protected static PostRequest<String> basePostRequest(String url, JSONObject params, BaseActivity activity) {
        return basePostRequest(url, params.toJSONString(), activity);
    }

    /**
     * POSTs json, text already serialised, as the body.
     */
    protected static PostRequest<String> basePostRequest(String url, String json, BaseActivity activity) {
        return OkGo.<String>post(url)
                .headers(AUTH_HEADER, BaseActivity.token)
                .tag(activity)
                .upJson(json);
    }

    protected static GetRequest<String> baseGetRequest(String url, BaseActivity activity) {
        return OkGo.<String>get(url)
                .headers(AUTH_HEADER, BaseActivity.token)
                .tag(activity);
    }

    /**
     * GETs with the params in the query string; keys whose value is null are left out.
     */
    protected static GetRequest<String> baseGetRequest(String url, JSONObject params, BaseActivity activity) {
        GetRequest<String> request = baseGetRequest(url, activity);
        for (Map.Entry<String, Object> param : params.entrySet()) {
            if (param.getValue() != null) {
                request.params(param.getKey(), String.valueOf(param.getValue()));
            }
        }
        return request;
    }

    /**
     * Uploads the local file at localPath as the multipart field "file"; the server answers with a
     * list of one UploadFileBean.
     */
    public static PostRequest<String> uploadFile(String localPath, BaseActivity activity) {
        return OkGo.<String>post(Global.BASE_URL + "learning-web-student/api/file/upload")
                .headers(AUTH_HEADER, BaseActivity.token)
                .tag(activity)
                .params("file", new File(localPath));
    }
}
