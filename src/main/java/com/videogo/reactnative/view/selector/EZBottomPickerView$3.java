/*
 * Handles taps on the picker's confirm button. onClick packs itself, the view and a join point
 * into a closure and hands it to the user-action interceptor's hookOnClick; the click body runs
 * when that closure is run. The body reads the current item of each visible wheel from the
 * picker's matching list and reports those strings to the picker's select listener.
 */
package com.videogo.reactnative.view.selector;

import android.view.View;

import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import java.util.ArrayList;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class EZBottomPickerView$3 implements View.OnClickListener {

  /**
   * Set once by the static initializer below, before any click can build a join point from it.
   */
  private static JoinPoint.StaticPart onClickJoinPoint =null;
  public final EZBottomPickerView outer;

  private static void ajc$preClinit() {
    Factory factory = new Factory("EZBottomPickerView.java", EZBottomPickerView$3.class);
    onClickJoinPoint = factory.makeSJP("method-execution",
            factory.makeMethodSig("1", "onClick",
                    "com.videogo.reactnative.view.selector.EZBottomPickerView$3",
                    "android.view.View", "v", "", "void"), 130);
  }

  static {
    ajc$preClinit();
  }

  public EZBottomPickerView$3(EZBottomPickerView outer) {
    this.outer = outer;
  }

  /**
   * Does nothing when no select listener is set. Wheel1's item is always added, wheel2's only when
   * column is above 1, wheel3's only when above 2. For example, column 3 with lists [A,B], [x],
   * [p,q] and wheels at 1, 0, 1 sends [B, x, q]. Each wheel position must be a valid index into
   * its list, or get throws.
   */
  public static final void onClick_aroundBody0(EZBottomPickerView$3 listener,
                                               View view,
                                               JoinPoint joinPoint) {
    if (listener.outer.onItemSelectListener != null) {
      List<String> selected = new ArrayList<>();
      selected.add(listener.outer.firstList.get(listener.outer.wheel1.getCurrentItem()));
      if (listener.outer.column > 1) {
        selected.add(listener.outer.secondList.get(listener.outer.wheel2.getCurrentItem()));
      }

      if (listener.outer.column > 2) {
        selected.add(listener.outer.thirdList.get(listener.outer.wheel3.getCurrentItem()));
      }

      listener.outer.onItemSelectListener.onSelect(listener.outer, selected.toArray(new String[selected.size()]));
    }

  }

  @Override
  public void onClick(View view) {
    try {
      // The join point records this listener as both this and target, with the clicked view as its
      // argument.
      JoinPoint joinPoint = Factory.makeJP(onClickJoinPoint, this, this, view);
      YsUserActionInterceptor interceptor = YsUserActionInterceptor.aspectOf();
      Object[] closureState = new Object[]{this, view, joinPoint};
      interceptor.hookOnClick((new EZBottomPickerView$3$AjcClosure1(closureState)).linkClosureAndJoinPoint(69648));
    } catch (Throwable throwable) {
      // A checked throwable from the interceptor leaves unchanged, because rethrow casts it to an
      // unchecked type variable and throws the same object; the throw statement only satisfies the
      // compiler.
      throw rethrow(throwable);
    }
  }

  // rethrows any throwable unchecked
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
