package com.daltaria.commonlibrary.rx;

import com.daltaria.commonlibrary.model.ResponseData;

import org.reactivestreams.Publisher;

import io.reactivex.Flowable;
import io.reactivex.functions.Function;

/**
 * For flatMap: a successful first reply starts the next call with its data; a failed one is
 * passed on unchanged, so the final NetworkSubscriber reports its code and message.
 */
public abstract class HandlerFlowableFunc<T, R> implements Function<ResponseData<T>, Publisher<ResponseData<R>>> {

    @Override
    public Publisher<ResponseData<R>> apply(ResponseData<T> response) {
        if (response.success) {
            return onSuccess(response.data);
        }
        return Flowable.just(new ResponseData<R>(response.code, response.message, false, null));
    }

    public abstract Flowable<ResponseData<R>> onSuccess(T data);
}
