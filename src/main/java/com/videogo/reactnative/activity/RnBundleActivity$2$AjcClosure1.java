/*
 * Holds a RnBundleActivity$2 listener, the clicked View and the join point, in that order, and its
 * run passes them to handleDebugClick and returns null.
 */
package com.videogo.reactnative.activity;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class RnBundleActivity$2$AjcClosure1 extends AroundClosure {
    public RnBundleActivity$2$AjcClosure1(Object[] state) {
        super(state);
    }

    @Override  // org.aspectj.runtime.internal.AroundClosure
    public Object run(Object[] args) {
        Object[] state = this.state;
        RnBundleActivity$2.handleDebugClick((RnBundleActivity$2) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
