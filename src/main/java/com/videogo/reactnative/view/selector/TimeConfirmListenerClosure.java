/*
 * Runs the time confirm body for the interceptor. The constructor stores the listener, view and
 * join point array as the closure state, and run unpacks them in that order, calls
 * TimeConfirmListener.onClickBody and returns null.
 */
package com.videogo.reactnative.view.selector;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class TimeConfirmListenerClosure extends AroundClosure {
    public TimeConfirmListenerClosure(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = ((Object[]) this.state);
        TimeConfirmListener.onClickBody((TimeConfirmListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
