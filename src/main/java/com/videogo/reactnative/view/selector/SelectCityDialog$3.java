/*
 * Handles a tap on the location-failed view of SelectCityDialog by starting a new location lookup.
 * Like the button handlers, onClick builds a join point from the static part set up at class load.
 * It then hands a SelectCityDialog$3$AjcClosure1 to YsUserActionInterceptor.hookOnClick, and
 * running that closure reaches onClick_aroundBody0.
 */
package com.videogo.reactnative.view.selector;

import android.view.View;

import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class SelectCityDialog$3 implements View.OnClickListener {
   private static JoinPoint.StaticPart ajc$tjp_0 = null;
   public final SelectCityDialog this$0;

   static {
      ajc$preClinit();
   }

   public SelectCityDialog$3(SelectCityDialog this$0) {
      this.this$0 = this$0;
   }

   private static void ajc$preClinit() {
      Factory factory = new Factory("SelectCityDialog.java", SelectCityDialog$3.class);
      ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.videogo.reactnative.view.selector.SelectCityDialog$3", "android.view.View", "view", "", "void"), 125);
   }

   public static final void onClick_aroundBody0(SelectCityDialog$3 listener, View v, JoinPoint point) {
      // loadLocation hides this failed view again at its start, so the retry cannot be tapped
      // twice while a lookup is showing its spinner.
      listener.this$0.loadLocation();
   }

   // Routes the click through the user action interceptor.
   @Override
   public void onClick(View v) {
      try {
         JoinPoint point = Factory.makeJP(ajc$tjp_0, this, this, v);
         YsUserActionInterceptor interceptor = YsUserActionInterceptor.aspectOf();
         Object[] args = {this, v, point};
         interceptor.hookOnClick(new SelectCityDialog$3$AjcClosure1(args).linkClosureAndJoinPoint(69648));
      } catch (Throwable thrown) {
         throw rethrow(thrown);
      }
   }

   // Rethrows any throwable without declaring it.
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
