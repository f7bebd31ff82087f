// Stand-in for okrx2 (not served on Maven Central): runs an OkGo request when subscribed and emits its converted body.
package com.lzy.okrx2.adapter;

import com.lzy.okgo.adapter.CallAdapter;
import com.lzy.okgo.request.base.Request;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import okhttp3.Call;

public class FlowableBody<T> implements CallAdapter<T, Flowable<T>> {

    @Override
    public Flowable<T> adapt(Request<T, ?> request) {
        return Flowable.create(emitter -> {
            Call call = request.getRawCall(null);
            emitter.setCancellable(call::cancel);
            try {
                emitter.onNext(request.convert(call.execute()));
                emitter.onComplete();
            } catch (Throwable t) {
                // A call cancelled on purpose (OkGo.cancelTag) ends quietly instead of failing.
                if (call.isCanceled()) {
                    emitter.onComplete();
                } else {
                    emitter.tryOnError(t);
                }
            }
        }, BackpressureStrategy.BUFFER);
    }
}
