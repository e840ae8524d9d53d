/*
 * Holds a CompositeSubscription passed in at construction and unsubscribes it when cancel is
 * called.
 */
package com.valnevio.news.module.logic;

import rx.subscriptions.CompositeSubscription;

public class RxManager {
    private CompositeSubscription mCompositeSubscription = null;

    public RxManager(CompositeSubscription compositeSubscription) {
        this.mCompositeSubscription = compositeSubscription;
    }

    /**
     * 取消注冊的订阅
     */
    public void cancel() {
        if (mCompositeSubscription != null) {
            // A null or already-unsubscribed composite is skipped, so a second call to cancel does
            // nothing.
            if (!mCompositeSubscription.isUnsubscribed()) {
                mCompositeSubscription.unsubscribe();
            }
        }
    }
}
