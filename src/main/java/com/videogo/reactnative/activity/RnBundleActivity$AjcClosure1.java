/*
 * Holds a RnBundleActivity, its saved-state Bundle and the join point, in that order, and its run
 * passes them to onCreate_aroundBody0 and returns null.
 */
package com.videogo.reactnative.activity;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class RnBundleActivity$AjcClosure1 extends AroundClosure {
    public RnBundleActivity$AjcClosure1(Object[] state) {
        super(state);
    }

    @Override  // org.aspectj.runtime.internal.AroundClosure
    public Object run(Object[] args) {
        Object[] state = this.state;
        RnBundleActivity.onCreate_aroundBody0((RnBundleActivity) state[0], (Bundle) state[1], (JoinPoint) state[2]);
        return null;
    }
}
