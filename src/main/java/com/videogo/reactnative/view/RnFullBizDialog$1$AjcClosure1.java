/*
 * Wraps a pending close-button click as an AspectJ around-closure: run unpacks the stored
 * listener, view and join point, in that order, and passes them to onClickAroundBody.
 */
package com.videogo.reactnative.view;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class RnFullBizDialog$1$AjcClosure1 extends AroundClosure {

    public RnFullBizDialog$1$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        RnFullBizDialog$1.onClickAroundBody((RnFullBizDialog$1) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
