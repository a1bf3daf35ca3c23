/*
 * Holds a cancel-button click as an AspectJ around-closure: run unpacks the listener, view and
 * join point from its state and calls onClick_aroundBody0 with them.
 */
package com.videogo.reactnative.view.selector;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class BaseSelectDialog$1$AjcClosure1 extends AroundClosure {

    public BaseSelectDialog$1$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        BaseSelectDialog$1.onClick_aroundBody0((BaseSelectDialog$1) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
