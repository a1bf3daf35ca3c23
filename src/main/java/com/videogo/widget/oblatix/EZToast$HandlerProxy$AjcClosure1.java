/*
 * Wraps a HandlerProxy dispatch as an AspectJ around closure; run unpacks the proxy, message and
 * join point from state and passes them to invokeTarget.
 */
package com.videogo.widget.oblatix;

import android.os.Message;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class EZToast$HandlerProxy$AjcClosure1 extends AroundClosure{
  public EZToast$HandlerProxy$AjcClosure1(Object[] args) {
    super(args);
  }
  
  @Override
  public Object run(Object[] args) {
    Object[] state = this.state;
    EZToast.HandlerProxy.invokeTarget((EZToast.HandlerProxy)state[0],(Message)state[1],(JoinPoint)state[2]);
    return null;
  }
}
