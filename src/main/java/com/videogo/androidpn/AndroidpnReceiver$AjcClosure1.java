/*
 * Packs the receiver, context, intent and join point captured in AndroidpnReceiver.onReceive so
 * the CrashInterceptor aspect can run handleReceive later.
 */
package com.videogo.androidpn;

import android.content.Context;
import android.content.Intent;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class AndroidpnReceiver$AjcClosure1 extends AroundClosure {
    public AndroidpnReceiver$AjcClosure1(Object[] initialState) {
        super(initialState);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // Slots 0 to 3 must follow the array order built in onReceive; the args passed to run are
        // ignored.
        AndroidpnReceiver.handleReceive((AndroidpnReceiver) state[0], (Context) state[1], (Intent) state[2],
                (JoinPoint) state[3]);
        return null;
    }
}
