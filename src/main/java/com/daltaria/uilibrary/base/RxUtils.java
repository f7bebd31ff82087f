package com.daltaria.uilibrary.base;

import android.view.View;

import java.util.concurrent.TimeUnit;

import io.reactivex.Flowable;
import io.reactivex.FlowableTransformer;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * Rx helpers: the thread switch and loading dialog of network calls, throttled clicks, and timers
 * that cancel() stops.
 */
public class RxUtils {

    private static final CompositeDisposable TIMERS = new CompositeDisposable();

    /**
     * Runs the call on io and delivers on the main thread. With an activity, its loading dialog is
     * shown while the call runs; pass null for no dialog.
     */
    public static <T> FlowableTransformer<T, T> rxSchedulerHelper(BaseActivity activity) {
        return upstream -> {
            Flowable<T> flowable = upstream.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());
            if (activity == null) {
                return flowable;
            }
            return flowable.doOnSubscribe(subscription -> activity.showLoadingDialog())
                    .doFinally(activity::cancelLoadingDialog)
                    .subscribeOn(AndroidSchedulers.mainThread());
        };
    }

    /**
     * Calls consumer on clicks of view, at most once a second.
     */
    public static void click(View view, Consumer<Object> consumer) {
        Observable.create(emitter -> view.setOnClickListener(emitter::onNext))
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(consumer);
    }

    /**
     * Calls consumer on the main thread once, after the given milliseconds.
     */
    public static void timer(long milliseconds, Consumer<Long> consumer) {
        TIMERS.add(Flowable.timer(milliseconds, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(consumer));
    }

    /**
     * Counts down from start to end, one step every period seconds, the first value at once; each
     * value goes to next on the main thread.
     */
    public static void intervalRange(int start, int end, int period, Consumer<Long> next) {
        TIMERS.add(Flowable.intervalRange(0, start - end + 1, 0, period, TimeUnit.SECONDS)
                .map(step -> start - step)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(next));
    }

    /**
     * Stops every running timer and countdown.
     */
    public static void cancel() {
        TIMERS.clear();
    }

    public interface IRxNext extends Consumer<Long> {

        void doNext(long number);

        @Override
        default void accept(Long number) {
            doNext(number);
        }
    }
}
