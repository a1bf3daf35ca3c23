/*
 * Wraps a service fetcher. Each getService result that is a LocationManager is handed to
 * HookHelper.hookLocationManager before it is returned; other results and other methods pass
 * through from the wrapped target unchanged.
 */
package com.videogo.hook;

import android.location.LocationManager;
import android.text.TextUtils;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

public class IServiceFetcherProxy implements InvocationHandler
{

    public Object target;

    public IServiceFetcherProxy(Object target) {
        this.target = target;
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        if (TextUtils.equals(method.getName(), "getService")) {
            Object object = method.invoke(target, args);
            if (object instanceof LocationManager) {
                HookHelper.hookLocationManager((LocationManager) object);
            }
            return object;
        }
        return method.invoke(target, args);
    }
}
