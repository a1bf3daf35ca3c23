/*
 * Holds the listener, clicked view and join point in state, in that order; run ignores its
 * argument, passes them to FloatWindow$5.closeItemClick and returns null.
 */
package com.videogo.widget.floatwindow;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class FloatWindow$5$AjcClosure1 extends AroundClosure {
    public FloatWindow$5$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        FloatWindow$5.closeItemClick((FloatWindow$5) state[0],(View) state[1],(JoinPoint) state[2]);
        return null;
    }
}
