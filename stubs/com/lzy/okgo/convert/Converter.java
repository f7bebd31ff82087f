// Stand-in for OkGo (not served on Maven Central): turns an okhttp response into the request's result type.
package com.lzy.okgo.convert;

public interface Converter<T> {

    T convertResponse(okhttp3.Response response) throws Throwable;
}
