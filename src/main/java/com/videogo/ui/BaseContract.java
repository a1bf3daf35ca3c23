/*
 * Defines the base interfaces that each screen contract extends: a Presenter that subscribes
 * RxJava Observables, directly or asynchronously and optionally on a given Executor, and a View
 * tied to its Presenter type that also offers page closing, toasts, a waiting dialog and
 * loading/retry views.
 */
package com.videogo.ui;

import android.view.View.OnClickListener;

import com.videogo.exception.BaseException;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.functions.Consumer;

import java.util.concurrent.Executor;

/**
 * The base of every view/presenter contract: the presenter tracks its subscriptions and releases
 * them, the view shows toasts, the wait dialog and the loading/retry view.
 */
public interface BaseContract {

    /**
     * Each subscribe form takes either an Observer, which also gets errors and completion, or a
     * Consumer fed only the emitted values.
     */
    interface Presenter {
        void release();

        <T> void subscribe(Observable<T> observable, Observer<T> observer);

        <T> void subscribe(Observable<T> observable, Consumer<T> consumer);

        <T> void subscribeAsync(Observable<T> observable, Observer<T> observer);

        <T> void subscribeAsync(Observable<T> observable, Observer<T> observer, Executor executor);

        <T> void subscribeAsync(Observable<T> observable, Consumer<T> consumer);
    }

    /**
     * The type parameter fixes what getPresenter returns, so SelectAreaContract.View yields a
     * SelectAreaContract.Presenter with no cast.
     */
    interface View<T extends Presenter> {
        T getPresenter();

        void setPresenter(T presenter);

        void closePage();

        void showToast(String msg);

        void showToast(int resId);

        void showToast(BaseException ex);

        void showWaitingDialog(String msg);

        void dismissWaitingDialog();

        void showLoadingView();

        void showLoadingView(int viewTop, int viewBottom);

        void showLoadingAnim();

        void showRetryView(OnClickListener listener);

        void showRetryView(int viewTop, int viewBottom, OnClickListener listener);

        void dismissLoadingRetryView();
    }
}
