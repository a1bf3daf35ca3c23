/*
 * Wraps a location listener: each onLocationChanged call carrying exactly one Location argument is
 * logged and passed to PrivacyMethod.reportUserLog, then every call, including that one, is
 * forwarded to the wrapped listener.
 */
package com.videogo.hook;

import android.location.Location;
import android.util.Log;

import com.videogo.privacy.PrivacyMethod;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

public class ILocationListenerProxy  implements InvocationHandler
{
    public Object target;

    public ILocationListenerProxy (Object target) {
        this.target = target;
    }

    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        String methodName =  method.getName();
        // 方法处理
        if ("onLocationChanged".equals(methodName)) {
            // Calls with any other argument shape skip the report but are still forwarded.
            if (args != null && args.length == 1 && args[0] instanceof Location) {
                // 对于 ILocationListener.onLocationChanged(Location location)，
                // 入参为 Location，需要做统一的处理
                Location location = (Location)args[0];
                Log.i("ILocationListenerProxy","method call : " + method);
                PrivacyMethod.reportUserLog(location);
            }
        }

        // 回调到原始的监听者
        return method.invoke(target, args);
    }
}
