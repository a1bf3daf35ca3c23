/*
 * AspectJ around-closure that unpacks its state array as receiver, context, intent and join point,
 * then runs CoreReceiver's receive body; it returns null because that body is void.
 */
package com.oblatix.ezvizlog;

import android.content.Context;
import android.content.Intent;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class LogCore$CoreReceiver$AjcClosure1 extends AroundClosure {
    public LogCore$CoreReceiver$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        LogCore.CoreReceiver.onReceive_aroundBody0((LogCore.CoreReceiver) state[0], (Context) state[1], (Intent) state[2], (JoinPoint) state[3]);
        return null;
    }
}
