/*
 * One enum instance carries events app-wide; a subscriber gets only events posted after it
 * subscribes.
 */
package com.zenretro.goleer.rx;

import io.reactivex.Flowable;
import io.reactivex.processors.FlowableProcessor;
import io.reactivex.processors.PublishProcessor;

/**
 * App-wide event bus: post an event, subscribe by its class.
 */
public enum RxBus {
    INSTANCE;

    /**
     * Serialized, so post may be called from several threads at once.
     */
    private final FlowableProcessor<Object> mBus = PublishProcessor.create().toSerialized();

    public void post(Object event) {
        mBus.onNext(event);
    }

    public <T> Flowable<T> toFlowable(Class<T> type) {
        return mBus.ofType(type);
    }
}
