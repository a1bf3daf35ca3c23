/*
 * Base presenter that adds each subscription made through its subscribe methods to one
 * CompositeDisposable and disposes them all on release. The Observer overload wraps the caller's
 * observer so the Disposable is added before the caller's onSubscribe runs. The async overloads
 * subscribe on the io scheduler or a given executor, move delivery to the Android main thread, and
 * then reuse the synchronous overloads.
 */
package com.videogo.ui;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.Executor;

public class BasePresenter implements BaseContract.Presenter {
    /**
     * clear rather than dispose leaves the container usable, so subscriptions made after release
     * are still tracked.
     */
    public CompositeDisposable disposables = new CompositeDisposable();

    @Override
    public void release() {
        disposables.clear();
    }

    @Override
    public <T> void subscribe(Observable<T> observable, Observer<T> observer) {
        Observer<T> subscribe = new Observer<T>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                // Tracked before forwarding, so a release triggered inside the caller's
                // onSubscribe still disposes this subscription.
                addDisposable(disposable);
                observer.onSubscribe(disposable);
            }

            @Override
            public void onNext(T t) {
                observer.onNext(t);
            }

            @Override
            public void onError(Throwable e) {
                observer.onError(e);
            }

            @Override
            public void onComplete() {
                observer.onComplete();
            }
        };
        observable.subscribe(subscribe);
    }

    @Override
    public <T> void subscribe(Observable<T> observable, Consumer<T> consumer) {
        // The Consumer form has no error callback, so an error reaching it goes to RxJava's global
        // error handler.
        Disposable disposable = observable.subscribe(consumer);
        addDisposable(disposable);
    }

    @Override
    public <T> void subscribeAsync(Observable<T> observable, Observer<T> observer) {
        // subscribeOn picks where the source runs; observeOn makes onNext, onError and onComplete
        // arrive on the main thread.
        Observable<T> subscribeOn = observable.subscribeOn(Schedulers.io());
        Observable<T> mainThread = subscribeOn.observeOn(AndroidSchedulers.mainThread());
        subscribe(mainThread, observer);
    }

    @Override
    public <T> void subscribeAsync(Observable<T> observable, Observer<T> observer, Executor executor) {
        Observable<T> asyncObservable;
        // A null executor falls back to the io scheduler, the same as the two-argument overload.
        if(executor != null) {
            asyncObservable = observable.subscribeOn(Schedulers.from(executor));
        } else {
            asyncObservable = observable.subscribeOn(Schedulers.io());
        }
        Observable<T> mainThread = asyncObservable.observeOn(AndroidSchedulers.mainThread());
        subscribe(mainThread, observer);
    }

    @Override
    public <T> void subscribeAsync(Observable<T> observable, Consumer<T> consumer) {
        Observable<T> subscribeOn = observable.subscribeOn(Schedulers.io());
        Observable<T> mainThread = subscribeOn.observeOn(AndroidSchedulers.mainThread());
        subscribe(mainThread, consumer);
    }

    public final void addDisposable(Disposable disposable) {
        disposables.add(disposable);
    }
}
