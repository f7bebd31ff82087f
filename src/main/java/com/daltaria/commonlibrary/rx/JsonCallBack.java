package com.daltaria.commonlibrary.rx;

import com.lzy.okgo.callback.AbsCallback;

import okhttp3.Response;

/**
 * OkGo callback whose result is the JSON body parsed into T, read like JsonConverter from the
 * anonymous subclass's type argument.
 */
public abstract class JsonCallBack<T> extends AbsCallback<T> {

    @Override
    public T convertResponse(Response response) throws Throwable {
        return JsonConverter.parse(this, response);
    }
}
