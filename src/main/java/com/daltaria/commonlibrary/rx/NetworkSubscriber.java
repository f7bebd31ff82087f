package com.daltaria.commonlibrary.rx;

import android.text.TextUtils;

import com.daltaria.commonlibrary.config.Global;
import com.daltaria.commonlibrary.model.ResponseData;
import com.daltaria.commonlibrary.utils.ToastUtils;

import org.reactivestreams.Subscription;

import io.reactivex.FlowableSubscriber;

/**
 * Unwraps a ResponseData: success hands data to onSuccess; a server-reported failure or a failed
 * request goes to dealHttpException. Can be subscribed more than once.
 */
public abstract class NetworkSubscriber<T> implements FlowableSubscriber<ResponseData<T>> {

    @Override
    public void onSubscribe(Subscription s) {
        s.request(Long.MAX_VALUE);
    }

    @Override
    public void onNext(ResponseData<T> response) {
        if (response.success) {
            onSuccess(response.data);
        } else {
            dealHttpException(false, response.code, response.message, null);
        }
    }

    @Override
    public void onError(Throwable e) {
        dealHttpException(false, null, Global.Tag_Service_Error, e);
    }

    @Override
    public void onComplete() {
    }

    protected abstract void onSuccess(T data);

    /**
     * isSuccess is false for every failure; code is the server's code (null when the request
     * itself failed, e then holds the cause). Shows the message; subclasses that deal with the
     * error themselves return true without calling this.
     */
    protected boolean dealHttpException(boolean isSuccess, String code, String message, Throwable e) {
        if (e != null) e.printStackTrace();
        if (!TextUtils.isEmpty(message)) {
            ToastUtils.showToast(message);
        }
        return true;
    }
}
