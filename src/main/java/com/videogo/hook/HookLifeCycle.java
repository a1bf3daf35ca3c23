/*
 * Before each woven Service.onCreate, passes the service to HookUtils.hookWifiManager and
 * HookHelper.hookLocationManager, so the hooks are in place before the service's own code runs.
 * The aspect instance is created eagerly, so hasAspect is always true.
 */
package com.videogo.hook;

import android.app.Service;

import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;

@Aspect
public class HookLifeCycle {

    /**
     * 拦截onCreate
     */
    @Around("execution(void android.app.Service.onCreate(..))")
    public void hookService(ProceedingJoinPoint joinPoint) throws Throwable {
        // Failures in the hooks are only printed, so onCreate still proceeds; exceptions from
        // onCreate itself propagate.
        try {
            final Service context = (Service) joinPoint.getTarget();
            HookUtils.hookWifiManager(context);
            HookHelper.hookLocationManager(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
        joinPoint.proceed();
    }

    private static final HookLifeCycle singletonInstance = new HookLifeCycle();

    public static HookLifeCycle aspectOf() {
        return singletonInstance;
    }

    public static boolean hasAspect() {
        return true;
    }
}
