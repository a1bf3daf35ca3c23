package com.oblatix.ezdatasource;

/**
 * Receives both results of an asynchronous request, the local one and the remote one, on the
 * main thread.
 */
public abstract class AsyncFlowListener<T, E extends Exception> {

    public void onLocal(T result) {
    }

    public void onRemote(T result) {
    }

    public void onError(E error) {
    }
}
