package com.daltaria.commonlibrary.rx;

import com.alibaba.fastjson.JSON;
import com.lzy.okgo.convert.Converter;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Response;

/**
 * Parses the response body with fastjson into T. Always create it as an anonymous subclass
 * (new JsonConverter&lt;ResponseData&lt;X&gt;&gt;(){}) so that T can be read from the superclass at runtime.
 */
public abstract class JsonConverter<T> implements Converter<T> {

    @Override
    public T convertResponse(Response response) throws Throwable {
        return parse(this, response);
    }

    /**
     * Parses the body into the type argument that owner's class gives its generic superclass.
     */
    static <T> T parse(Object owner, Response response) throws Exception {
        Type type = ((ParameterizedType) owner.getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        return JSON.parseObject(response.body().string(), type);
    }
}
