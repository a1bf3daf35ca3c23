/*
 * Handles the confirm button of SelectCityDialog in the same way as the cancel handler. A static
 * join-point part is prepared when the class loads. Each click builds a join point and wraps it
 * with the listener and view in a SelectCityDialog$2$AjcClosure1 for
 * YsUserActionInterceptor.hookOnClick. The closure runs onClick_aroundBody0, which reports the
 * current wheel choice and closes the dialog.
 */
package com.videogo.reactnative.view.selector;

import android.view.View;

import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class SelectCityDialog$2 implements View.OnClickListener {
   private static JoinPoint.StaticPart ajc$tjp_0 = null;
   public final SelectCityDialog this$0;

   static {
      ajc$preClinit();
   }

   public SelectCityDialog$2(SelectCityDialog this$0) {
      this.this$0 = this$0;
   }

   private static void ajc$preClinit() {
      Factory factory = new Factory("SelectCityDialog.java", SelectCityDialog$2.class);
      ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.videogo.reactnative.view.selector.SelectCityDialog$2", "android.view.View", "view", "", "void"), 115);
   }

   public static final void onClick_aroundBody0(SelectCityDialog$2 listener, View v, JoinPoint point) {
      SelectCityDialog dialog = listener.this$0;
      if (dialog.mOnSelectListener != null) {
         // Each wheel's current index is looked up in its matching list, so dataCity and
         // dataDistrict must hold the lists for the shown province and city; a district is passed
         // even when the third wheel is hidden.
         dialog.mOnSelectListener.onSelect(dialog, dialog.dataProvince.get(dialog.wheel1.getCurrentItem()), dialog.dataCity.get(dialog.wheel2.getCurrentItem()), dialog.dataDistrict.get(dialog.wheel3.getCurrentItem()));
         // Nulling after onSelect keeps the dismiss listener from also reporting onCanceled for
         // this dialog.
         dialog.mOnSelectListener = null;
      }

      dialog.dismiss();
   }

   // Routes the click through the user action interceptor.
   @Override
   public void onClick(View v) {
      try {
         JoinPoint point = Factory.makeJP(ajc$tjp_0, this, this, v);
         YsUserActionInterceptor interceptor = YsUserActionInterceptor.aspectOf();
         Object[] args = {this, v, point};
         interceptor.hookOnClick(new SelectCityDialog$2$AjcClosure1(args).linkClosureAndJoinPoint(69648));
      } catch (Throwable thrown) {
         throw rethrow(thrown);
      }
   }

   // Rethrows any throwable without declaring it.
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
