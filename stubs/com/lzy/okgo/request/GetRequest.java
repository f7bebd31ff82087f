// Stand-in for OkGo (not served on Maven Central): a GET request, params going into the query string.
package com.lzy.okgo.request;

import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.convert.Converter;
import com.lzy.okgo.request.base.Request;

import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.HttpUrl;

public class GetRequest<T> extends Request<T, GetRequest<T>> {

    private final Map<String, String> params = new LinkedHashMap<>();

    public GetRequest(String url) {
        super(url);
    }

    public GetRequest<T> params(String key, String value) {
        params.put(key, value);
        return this;
    }

    /**
     * Sets the converter; the request's result type becomes the converter's.
     */
    @SuppressWarnings("unchecked")
    public <N> GetRequest<N> converter(Converter<N> converter) {
        GetRequest<N> request = (GetRequest<N>) (GetRequest<?>) this;
        request.converter = converter;
        return request;
    }

    @Override
    protected okhttp3.Request.Builder newRequestBuilder(AbsCallback<?> callback) {
        HttpUrl.Builder httpUrl = HttpUrl.get(url).newBuilder();
        for (Map.Entry<String, String> param : params.entrySet()) {
            httpUrl.addQueryParameter(param.getKey(), param.getValue());
        }
        return new okhttp3.Request.Builder().url(httpUrl.build()).get();
    }
}
