/*
 * Holds the listener, view and join point captured by SelectCityDialog$1.onClick, and when the
 * interceptor runs it, calls onClick_aroundBody0 with them and returns null.
 */
package com.videogo.reactnative.view.selector;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SelectCityDialog$1$AjcClosure1 extends AroundClosure {
   public SelectCityDialog$1$AjcClosure1(Object[] args) {
      super(args);
   }

   @Override
   public Object run(Object[] args) {
      Object[] state = this.state;
      SelectCityDialog$1.onClick_aroundBody0((SelectCityDialog$1)state[0], (View)state[1], (JoinPoint)state[2]);
      return null;
   }
}
