/*
 * Holds a receiver call so the crash interceptor can run it: run unpacks the receiver, context,
 * intent and join point from state, in that order, and calls handleBroadcast.
 */
package com.videogo.user.mine;

import android.content.Context;
import android.content.Intent;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PersonalMgtActivity$4$AjcClosure1 extends AroundClosure {
   public PersonalMgtActivity$4$AjcClosure1(Object[] args) {
      super(args);
   }

   @Override
   public Object run(Object[] args) {
      Object[] state = this.state;
      PersonalMgtActivity$4.handleBroadcast((PersonalMgtActivity$4)state[0], (Context)state[1], (Intent)state[2], (JoinPoint)state[3]);
      return null;
   }
}
