package com.shop.jjsp.base;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * Base of every presenter: holds the attached view and the running requests, which are all
 * cancelled when the view detaches.
 */
public class BasePresenter<V> {

    protected V mView;
    private CompositeSubscription mCompositeSubscription;

    public void attachView(V view) {
        this.mView = view;
    }

    public void detachView() {
        // Cleared first, so the presenter no longer holds the screen.
        this.mView = null;
        // Once unsubscribed, a CompositeSubscription cancels anything added later, so a detached
        // presenter cannot start new requests.
        if (mCompositeSubscription != null && mCompositeSubscription.hasSubscriptions()) {
            mCompositeSubscription.unsubscribe();
        }
    }

    /**
     * Runs the request on the io scheduler and hands its result to the subscriber on the main
     * thread.
     */
    public void addSubscription(Observable observable, Subscriber subscriber) {
        // Created on the first request only.
        if (mCompositeSubscription == null) {
            mCompositeSubscription = new CompositeSubscription();
        }
        mCompositeSubscription.add(observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber));
    }
}
