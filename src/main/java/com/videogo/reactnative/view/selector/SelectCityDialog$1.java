/*
 * Handles the cancel button of SelectCityDialog. The static initializer prepares the static
 * join-point part ajc$tjp_0 before any click can happen. onClick then builds a join point from it,
 * packs the listener, view and join point into a SelectCityDialog$1$AjcClosure1, and passes it to
 * YsUserActionInterceptor.hookOnClick. The cancel logic itself is in onClick_aroundBody0, which
 * runs when that closure runs.
 */
package com.videogo.reactnative.view.selector;

import android.view.View;

import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class SelectCityDialog$1 implements View.OnClickListener {
   private static JoinPoint.StaticPart ajc$tjp_0 = null;
   public final SelectCityDialog this$0;

   static {
      ajc$preClinit();
   }

   public SelectCityDialog$1(SelectCityDialog this$0) {
      this.this$0 = this$0;
   }

   private static void ajc$preClinit() {
      Factory factory = new Factory("SelectCityDialog.java", SelectCityDialog$1.class);
      ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.videogo.reactnative.view.selector.SelectCityDialog$1", "android.view.View", "view", "", "void"), 105);
   }

   public static final void onClick_aroundBody0(SelectCityDialog$1 listener, View v, JoinPoint point) {
      if (listener.this$0.mOnSelectListener != null) {
         listener.this$0.mOnSelectListener.onCanceled();
         // Clearing the listener before dismiss means the dialog's dismiss listener finds it null
         // and does not report onCanceled a second time.
         listener.this$0.mOnSelectListener = null;
      }

      listener.this$0.dismiss();
   }

   // Routes the click through the user action interceptor.
   @Override
   public void onClick(View v) {
      try {
         JoinPoint point = Factory.makeJP(ajc$tjp_0, this, this, v);
         YsUserActionInterceptor interceptor = YsUserActionInterceptor.aspectOf();
         Object[] args = {this, v, point};
         interceptor.hookOnClick(new SelectCityDialog$1$AjcClosure1(args).linkClosureAndJoinPoint(69648));
      } catch (Throwable thrown) {
         throw rethrow(thrown);
      }
   }

   // Rethrows any throwable without declaring it.
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
