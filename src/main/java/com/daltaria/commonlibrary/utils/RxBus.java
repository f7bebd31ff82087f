/*
 * Lazily built singleton around a PublishSubject; post pushes an event, take hands out a view of
 * the stream that cannot be posted to.
 */
package com.daltaria.commonlibrary.utils;

import com.daltaria.commonlibrary.model.Event;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

/**
 * App-wide event bus: every posted Event goes to all current take() subscribers.
 */
public class RxBus {

    private static volatile RxBus defaultInstance;
    /**
     * toSerialized lets post be called from several threads; a PublishSubject keeps nothing, so
     * subscribers see only events posted after they subscribe.
     */
    private final Subject<Event> bus = PublishSubject.<Event>create().toSerialized();

    public static RxBus getDefault() {
        if (defaultInstance == null) {
            synchronized (RxBus.class) {
                if (defaultInstance == null) {
                    defaultInstance = new RxBus();
                }
            }
        }
        return defaultInstance;
    }

    public void post(Event event) {
        bus.onNext(event);
    }

    public Observable<Event> take() {
        return bus.hide();
    }
}
