package com.oblatix.ezdatasource;

import io.reactivex.Observable;

/**
 * One call of a repository method, not yet run. Each getter runs it against the local source,
 * the remote source or both.
 */
public interface DataRequest<T, E extends Exception> {

    /**
     * Runs the request in the order of its method type (READ: local first, WRITE: remote first).
     */
    T get() throws E;

    T local();

    T remote() throws E;

    T localRemote() throws E;

    T remoteLocal() throws E;

    T rawLocal(T total);

    T rawRemote(T total) throws E;

    void asyncGet(AsyncListener<T, E> listener);

    void asyncGet(AsyncFlowListener<T, E> listener);

    void asyncLocal(AsyncListener<T, E> listener);

    void asyncRemote(AsyncListener<T, E> listener);

    Observable<T> rxGet();

    Observable<T> rxLocal();

    Observable<T> rxRemote();
}
