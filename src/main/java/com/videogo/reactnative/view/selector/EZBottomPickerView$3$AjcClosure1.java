/*
 * Wraps the confirm-click body as an AspectJ around-closure: run unpacks the listener, clicked
 * view and join point stored at construction, in that order, and calls the real click body,
 * returning null because it is void.
 */
package com.videogo.reactnative.view.selector;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class EZBottomPickerView$3$AjcClosure1 extends AroundClosure {
  public EZBottomPickerView$3$AjcClosure1(Object[] args) {
    super(args);
  }

  @Override
  public Object run(Object[] args) {
    Object[] state = this.state;
    EZBottomPickerView$3.onClick_aroundBody0(
            (EZBottomPickerView$3) state[0],
            (View) state[1],
            (JoinPoint) state[2]);
    return null;
  }
}
