/*
 * Forwards every call to target and passes each getService result to
 * HookHelper.hookLocationManager before returning it. The cast has no type check, so a result that
 * is not a LocationManager throws ClassCastException after the real call has run.
 */
package com.videogo.hook;

import android.location.LocationManager;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

public final class LocationServiceHookHandler implements InvocationHandler
{
    /**
     * No constructor sets this, so it must be assigned before the first call.
     */
    public Object target;

    public Object invoke(Object proxy, Method method, Object args[])
            throws Throwable
    {
        // 拦截 getService 方法
        if ("getService".equals(method.getName()))
        {
            // 反射调用原对象的 getService 方法
            Object service = method.invoke(target, args);
            // 处理返回的 LocationManager 对象
            HookHelper.hookLocationManager((LocationManager) service);
            return service;
        } else
        {
            return method.invoke(target, args);
        }
    }

}
