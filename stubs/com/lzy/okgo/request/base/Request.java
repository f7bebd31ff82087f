// Stand-in for OkGo (not served on Maven Central): what GET and POST requests share; okhttp does the HTTP work.
package com.lzy.okgo.request.base;

import android.os.Handler;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.adapter.CallAdapter;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.convert.Converter;
import com.lzy.okgo.model.Response;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Headers;
import okhttp3.OkHttpClient;

public abstract class Request<T, R extends Request> {

    protected final String url;
    protected Converter<T> converter;
    private final Headers.Builder headers = new Headers.Builder();
    private Object tag;
    private OkHttpClient client;

    protected Request(String url) {
        this.url = url;
    }

    /**
     * The okhttp request without headers and tag; callback, when given, receives upload progress.
     */
    protected abstract okhttp3.Request.Builder newRequestBuilder(AbsCallback<?> callback);

    public R headers(String key, String value) {
        if (value != null) headers.set(key, value);
        return self();
    }

    public R tag(Object tag) {
        this.tag = tag;
        return self();
    }

    public R client(OkHttpClient client) {
        this.client = client;
        return self();
    }

    public <E> E adapt(CallAdapter<T, E> adapter) {
        return adapter.adapt(this);
    }

    /**
     * Runs the request in the background; the callback converts the response and is called on
     * the main thread.
     */
    public <N> void execute(AbsCallback<N> callback) {
        Handler delivery = OkGo.getInstance().getDelivery();
        // Only onSuccess or onError reaches the callback in this stub; OkGo also calls onStart
        // before the request and onFinish after either.
        getRawCall(callback).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                delivery.post(() -> callback.onError(new Response<>(null, e)));
            }

            @Override
            public void onResponse(Call call, okhttp3.Response response) {
                try {
                    N body = convert(response, callback);
                    delivery.post(() -> callback.onSuccess(new Response<>(body, null)));
                } catch (Throwable t) {
                    delivery.post(() -> callback.onError(new Response<>(null, t)));
                }
            }
        });
    }

    public Call getRawCall(AbsCallback<?> callback) {
        okhttp3.Request request = newRequestBuilder(callback).headers(headers.build()).tag(tag).build();
        return (client != null ? client : OkGo.getInstance().getOkHttpClient()).newCall(request);
    }

    /**
     * Converts a response with this request's converter.
     */
    public T convert(okhttp3.Response response) throws Throwable {
        return convert(response, converter);
    }

    private static <N> N convert(okhttp3.Response response, Converter<N> converter) throws Throwable {
        try {
            // Any code outside 200–299 fails here before the converter runs; OkGo treats only 404
            // and codes from 500 up as errors and hands the rest to the converter.
            if (!response.isSuccessful()) {
                throw new IOException("HTTP " + response.code() + " " + response.message());
            }
            return converter.convertResponse(response);
        } finally {
            response.close();
        }
    }

    @SuppressWarnings("unchecked")
    private R self() {
        return (R) this;
    }
}
