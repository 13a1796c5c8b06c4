package com.app.meiyuan.mvp.framework.base;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/**
 * Presenter of an MVP screen; the screen sets its view and model, and the requests added with
 * addSubscribe are cancelled in onDestroy.
 */
public abstract class BasePresenter<V, M> {
    protected V mView;
    protected M mModel;
    private final CompositeSubscription subscriptions = new CompositeSubscription();

    public void initVM(V view, M model) {
        this.mView = view;
        this.mModel = model;
    }

    protected void addSubscribe(Subscription subscription) {
        subscriptions.add(subscription);
    }

    public void onDestroy() {
        subscriptions.clear();
    }
}
