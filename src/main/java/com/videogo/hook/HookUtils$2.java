package com.videogo.hook;

import android.location.LocationManager;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

/**
 * Forwards every call to target, but first passes a getService result to
 * HookHelper.hookLocationManager. Every non-null getService result must be a LocationManager, as
 * any other type fails the cast.
 */
public final class HookUtils$2 implements InvocationHandler
{
    public Object target;

    public Object invoke(Object obj, Method method, Object aobj[])
            throws Throwable
    {
        // 拦截 getService 方法
        if ("getService".equals(method.getName()))
        {
            Object obj1;
            // 反射调用原对象的 getService 方法
            obj = (LocationManager)(obj1 = method.invoke(target, aobj));
            // 处理返回的 LocationManager 对象
            HookHelper.hookLocationManager(((LocationManager) (obj)));
            return ((Object) (obj1));
        } else
        {
            return method.invoke(target, aobj);
        }
    }

}
