/*
 * Invocation handler that sits in front of a location manager service object. Five location
 * methods are logged along with the caller that HookHelper.getStackInvoker finds and are routed to
 * matching PrivacyMethod routines; every other method goes to PrivacyMethod.invoke on the wrapped
 * target. For requestLocationUpdates it also passes the first listener-transport argument to
 * HookHelper.hookLocationListener before routing the call.
 */
package com.videogo.hook;

import android.util.Log;

import com.videogo.privacy.PrivacyMethod;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

public class ILocationManagerProxy implements InvocationHandler
{

    /**
     * The real service object that every call is handed to; it is public and mutable, so replacing
     * it redirects all later calls.
     */
    public Object target;

    public ILocationManagerProxy (Object target) {
        this.target = target;
    }

    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        String methodName =  method.getName();

        // 方法处理
        if ("requestLocationUpdates".equals(methodName)) {
            Log.i("LocationHook",
                    HookHelper.getStackInvoker("android.location.LocationManager") + "(" + args + ") call method : " + methodName);
            if (args != null && args.length > 0) {
                for (Object arg : args) {
                    if (arg != null) {
                        String className = arg.getClass().getName();
                        // Two transport class names are accepted, and the loop stops at the first
                        // match, so at most one listener is passed on per request.
                        if ("android.location.LocationManager$ListenerTransport".equals(className) ||
                                "android.location.LocationManager$LocationListenerTransport".equals(className)) {
                            HookHelper.hookLocationListener(arg);
                            break;
                        }
                    }
                }
            }
            // Routing happens whether or not a transport was found, and also when args is null.
            return PrivacyMethod.requestLocationUpdates(target, method, args);
        } else if ("requestSingleUpdate".equals(methodName)) {
            Log.i("LocationHook",
                    HookHelper.getStackInvoker("android.location.LocationManager") + "(" + args + ") call method : " + methodName);
            return PrivacyMethod.requestSingleUpdate(target, method, args);
        } else if ("getCurrentLocation".equals(methodName)) {
            Log.i("LocationHook",
                    HookHelper.getStackInvoker("android.location.LocationManager") + "(" + args + ") call method : " + methodName);
            return PrivacyMethod.getCurrentLocation(target, method, args);
        } else if ("getLastKnownLocation".equals(methodName)) {
            Log.i("LocationHook",
                    HookHelper.getStackInvoker("android.location.LocationManager") + "(" + args + ") call method : " + methodName);
            return PrivacyMethod.getLastKnownLocation(target, method, args);
        } else if ("getProviders".equals(methodName)) {
            Log.i("LocationHook",
                    HookHelper.getStackInvoker("android.location.LocationManager") + "(" + args + ") call method : " + methodName);
            return PrivacyMethod.getProviders(target, method, args);
        }

        // 如果没有命中，则直接反射调用
        return PrivacyMethod.invoke(target, method, args);
    }
}
