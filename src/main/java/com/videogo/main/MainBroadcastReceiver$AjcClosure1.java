/*
 * Carries the receiver call for the crash interceptor. run reads the receiver, context, intent and
 * join point from the stored state array, in that order, and passes them to dispatchReceive.
 */
package com.videogo.main;

import android.content.Context;
import android.content.Intent;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class MainBroadcastReceiver$AjcClosure1 extends AroundClosure {
   public MainBroadcastReceiver$AjcClosure1(Object[] args) {
      super(args);
   }

   @Override
   public Object run(Object[] args) {
      Object[] state = super.state;
      MainBroadcastReceiver.dispatchReceive((MainBroadcastReceiver) state[0], (Context) state[1], (Intent) state[2], (JoinPoint) state[3]);
      return null;
   }
}
