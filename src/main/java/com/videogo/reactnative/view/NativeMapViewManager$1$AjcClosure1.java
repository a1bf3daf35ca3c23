/*
 * Keeps the listener, the clicked view and the join point in its state array, so that run can pass
 * them in that order to NativeMapViewManager$1.onClickAdvice; run returns null.
 */
package com.videogo.reactnative.view;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class NativeMapViewManager$1$AjcClosure1 extends AroundClosure {
    public NativeMapViewManager$1$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        NativeMapViewManager$1.onClickAdvice((NativeMapViewManager$1) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
