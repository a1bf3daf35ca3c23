/*
 * Retrofit call adapter for Observable return types. Each subscription clones the call, runs it
 * synchronously and routes the reply or error through OblatixResponseCallBack before it reaches
 * the subscriber. A CallDisposable ties disposal to cancelling the cloned call. A shared flag
 * keeps the subscriber from getting a completion after an error, or a second failure report.
 */
package com.videogo.http.core.adapter.rxjava;

import com.videogo.http.core.adapter.call.OblatixResponseCallBack;
import com.videogo.log.LogCall;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.Exceptions;
import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * Lets an API method return Observable&lt;T&gt;: the request runs when it is subscribed, on the
 * subscribing thread, and emits the body. Failures and server error codes go through
 * OblatixResponseCallBack, so they arrive as the same VideoGoNetSDKException that OblatixCall
 * throws.
 */
public final class EzvizRxJava2CallAdapterFactory extends CallAdapter.Factory {

    public static EzvizRxJava2CallAdapterFactory create() {
        return new EzvizRxJava2CallAdapterFactory();
    }

    private EzvizRxJava2CallAdapterFactory() {
    }

    @Override
    public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
        // Returning null lets Retrofit try the next registered adapter for other return types.
        if (getRawType(returnType) != Observable.class) {
            return null;
        }
        if (!(returnType instanceof ParameterizedType)) {
            throw new IllegalStateException("Observable return type must be parameterized as Observable<Foo>");
        }
        // For Observable<UserInfoResp> this is UserInfoResp, the type the converter then parses.
        final Type bodyType = getParameterUpperBound(0, (ParameterizedType) returnType);
        return new CallAdapter<Object, Observable<?>>() {
            @Override
            public Type responseType() {
                return bodyType;
            }

            @Override
            public Observable<?> adapt(Call<Object> call) {
                return new CallObservable<>(new LogCall<>(call));
            }
        };
    }

    static final class CallObservable<T> extends Observable<T> {
        private final Call<T> originalCall;

        CallObservable(Call<T> originalCall) {
            this.originalCall = originalCall;
        }

        @Override
        protected void subscribeActual(final Observer<? super T> observer) {
            // A Retrofit Call runs only once, so the clone lets the same Observable be subscribed
            // again.
            final Call<T> call = originalCall.clone();
            final CallDisposable disposable = new CallDisposable(call);
            // The disposable is handed out first, so a subscriber that disposes inside onSubscribe
            // stops the request before it starts.
            observer.onSubscribe(disposable);
            if (disposable.isDisposed()) {
                return;
            }
            // A one-element array lets the anonymous observer set it; it records that onError was
            // already delivered.
            final boolean[] failed = {false};
            OblatixResponseCallBack<T> callBack = new OblatixResponseCallBack<>(null, new Observer<Response<T>>() {
                @Override
                public void onSubscribe(Disposable d) {
                }

                @Override
                public void onNext(Response<T> response) {
                    T body = response.body();
                    // A null body emits nothing, though onComplete can still follow.
                    if (body != null && !disposable.isDisposed()) {
                        observer.onNext(body);
                    }
                }

                @Override
                public void onError(Throwable e) {
                    failed[0] = true;
                    if (!disposable.isDisposed()) {
                        observer.onError(e);
                    }
                }

                @Override
                public void onComplete() {
                }
            });
            try {
                // Blocks the subscribing thread until the reply arrives or the call is cancelled.
                Response<T> response = call.execute();
                callBack.onResponse(response);
            } catch (Throwable t) {
                // Fatal errors such as VirtualMachineError are rethrown instead of being handed to
                // the subscriber.
                Exceptions.throwIfFatal(t);
                // An exception thrown after onError already fired, for instance by the subscriber
                // itself, is not reported a second time.
                if (failed[0]) {
                    return;
                }
                try {
                    callBack.onFailure(t);
                } catch (Throwable ignored) {
                    // the observer has been told
                }
                return;
            }
            // Completion is sent only after a reply that produced no error, and only if nobody
            // disposed in the meantime.
            if (!failed[0] && !disposable.isDisposed()) {
                observer.onComplete();
            }
        }
    }

    static final class CallDisposable implements Disposable {
        private final Call<?> call;
        /**
         * Volatile because dispose may run on another thread while execute blocks the subscribing
         * one.
         */
        private volatile boolean disposed;

        CallDisposable(Call<?> call) {
            this.call = call;
        }

        @Override
        public void dispose() {
            disposed = true;
            // Cancelling makes a blocked execute throw, and the disposed checks then drop the
            // resulting error.
            call.cancel();
        }

        @Override
        public boolean isDisposed() {
            return disposed;
        }
    }
}
