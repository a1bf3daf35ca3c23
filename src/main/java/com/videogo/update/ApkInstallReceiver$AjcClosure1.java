/*
 * An `AspectJ` around-closure that runs `ApkInstallReceiver.handleReceive` with the four values
 * stored in `state`: receiver, context, intent and join point, in that order. The `args` passed to
 * `run` are ignored, and `run` returns null.
 */
package com.videogo.update;

import android.content.Context;
import android.content.Intent;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ApkInstallReceiver$AjcClosure1 extends AroundClosure {
	public ApkInstallReceiver$AjcClosure1(Object[] args) {
		super(args);
	}

	@Override
	public Object run(Object[] args) {
		Object[] state = this.state;
		ApkInstallReceiver.handleReceive((ApkInstallReceiver) state[0], (Context) state[1], (Intent) state[2], (JoinPoint) state[3]);
		return null;
	}
}
