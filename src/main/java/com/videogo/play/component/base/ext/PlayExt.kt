/*
 * Helpers for the play component. rxAsync runs an Observable on the io scheduler and returns its
 * Disposable, which the caller must dispose. The View extensions show a short toast using the
 * view's own context.
 */
package com.videogo.play.component.base.ext

import android.view.View
import android.widget.Toast
import androidx.annotation.StringRes
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

/**
 * Subscribes on the io scheduler and delivers results on the main thread. Every callback defaults
 * to doing nothing.
 */
fun <T> rxAsync(observable: Observable<T>,
                onNext: (T) -> Unit = {},
                onError: (Throwable) -> Unit = {},
                onComplete: () -> Unit = {}): Disposable {
    // An onError is always passed, even the empty default. An error therefore ends here instead of
    // reaching RxJava's global error handler.
    return observable.subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe({ onNext(it) }, { onError(it) }, { onComplete() })
}

fun View.showToast(msg: String) {
    Toast.makeText(context, msg, Toast.LENGTH_SHORT).show()
}

fun View.showToast(@StringRes stringId: Int) {
    Toast.makeText(context, stringId, Toast.LENGTH_SHORT).show()
}
