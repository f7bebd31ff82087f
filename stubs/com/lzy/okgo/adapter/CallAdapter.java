// Stand-in for OkGo (not served on Maven Central): turns a request into another form, e.g. a Flowable.
package com.lzy.okgo.adapter;

import com.lzy.okgo.request.base.Request;

public interface CallAdapter<T, R> {

    R adapt(Request<T, ?> request);
}
