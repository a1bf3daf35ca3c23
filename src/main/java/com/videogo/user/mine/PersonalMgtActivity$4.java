/*
 * Receives the activity's local broadcasts and hands each one to
 * CrashInterceptor.hookBroadcastReceiver instead of handling it directly. onReceive builds a join
 * point from the static part that the static block sets up once, packs the receiver, context,
 * intent and join point into an array, and wraps that array in the closure. The array order must
 * match what the closure's run unpacks. handleBroadcast does the real work: a version update
 * action asks the personal fragment to show its update state, and an avatar download action
 * refreshes the user info.
 */
package com.videogo.user.mine;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.videogo.hook.CrashInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class PersonalMgtActivity$4 extends BroadcastReceiver {
   public static JoinPoint.StaticPart onReceiveStaticPart = null;
   public final PersonalMgtActivity activity;

   static {
      initStaticParts();
   }

   public PersonalMgtActivity$4(PersonalMgtActivity activity) {
      this.activity = activity;
   }

   public static void initStaticParts() {
      Factory factory = new Factory("PersonalMgtActivity.java", PersonalMgtActivity$4.class);
      onReceiveStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onReceive", "com.videogo.user.mine.PersonalMgtActivity$4", "android.content.Context:android.content.Intent", "context:intent", "", "void"), 316);
   }

   @Override
   public void onReceive(final Context context, final Intent intent) {
      // Runs the receiver body through the crash interceptor aspect
      JoinPoint joinPoint = Factory.makeJP(onReceiveStaticPart, this, this, context, intent);
      CrashInterceptor interceptor = CrashInterceptor.aspectOf();
      Object[] state = new Object[]{this, context, intent, joinPoint};
      interceptor.hookBroadcastReceiver(new PersonalMgtActivity$4$AjcClosure1(state).linkClosureAndJoinPoint(69648));
   }

   public static final void handleBroadcast(PersonalMgtActivity$4 receiver, Context context, Intent intent, JoinPoint joinPoint) {
      if ("com.videogo.action.VERSION_UPDATE_BROADCAST_ACTION".equals(intent.getAction())) {
         if (PersonalMgtActivity.personalFragmentOf(receiver.activity) != null) {
            PersonalMgtActivity.personalFragmentOf(receiver.activity).displayVersionUpdate();
         }
      } else if ("com.videogo.action.USER_AVATOR_DOWN_ACTION".equals(intent.getAction()) && intent.getIntExtra("com.videogo.action.USER_AVATOR_DOWN_ACTION", 53) == 52) {
         PersonalMgtActivity.refreshUserInfo(receiver.activity);
      }

   }
}
