/*
 * Holds a PayActivity, its saved-state Bundle and the join point, in that order, and its run
 * passes them to the static onCreate_aroundBody0 and returns null.
 */
package com.videogo.reactnative.activity;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PayActivity$AjcClosure1 extends AroundClosure {
    public PayActivity$AjcClosure1(Object[] state) {
        super(state);
    }

    @Override  // org.aspectj.runtime.internal.AroundClosure
    public Object run(Object[] args) {
        Object[] state = this.state;
        PayActivity.onCreate_aroundBody0((PayActivity) state[0], (Bundle) state[1], (JoinPoint) state[2]);
        return null;
    }
}
