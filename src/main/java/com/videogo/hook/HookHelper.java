/*
 * Swaps location-related framework objects for dynamic proxies through reflection.
 * hookSystemServiceRegistry replaces the registry's fetcher for the "location" service,
 * hookLocationManager replaces a LocationManager's mService, and hookLocationListener replaces a
 * listener's mListener; each proxy is built around the object it replaces. The IHookedFlag marker
 * on the manager and listener proxies lets later calls see an existing wrap and stop. Reflection
 * goes through getField and setField or Field directly, and each hook catches its own exceptions.
 */
package com.videogo.hook;

import android.content.Context;
import android.location.LocationManager;
import android.text.TextUtils;
import android.util.Log;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.HashMap;

public class HookHelper {

    public static void hookSystemServiceRegistry() {
        try {
            Class<?> SystemServiceRegistry = Class.forName("android.app.SystemServiceRegistry");
            // SYSTEM_SERVICE_FETCHERS is static, so the target passed to getField is null.
            Object mSYSTEM_SERVICE_FETCHERS = getField(SystemServiceRegistry, null, "SYSTEM_SERVICE_FETCHERS");
            if (mSYSTEM_SERVICE_FETCHERS instanceof HashMap<?, ?>) {
                @SuppressWarnings("unchecked") HashMap<String, Object> mSYSTEM_SERVICE_FETCHERS_MAP = (HashMap<String, Object>) mSYSTEM_SERVICE_FETCHERS;
                Object zhanwei = mSYSTEM_SERVICE_FETCHERS_MAP.get("location");

                Class<?> ServiceFetcher = Class.forName("android.app.SystemServiceRegistry$ServiceFetcher");
                // put returns the previous entry, and success is logged only when that entry is
                // the one read just before.
                Object oldServiceFetcher =
                        mSYSTEM_SERVICE_FETCHERS_MAP.put(
                                "location",
                                Proxy.newProxyInstance(
                                        Thread.currentThread().getContextClassLoader(),
                                        new Class[]{ServiceFetcher},
                                        new IServiceFetcherProxy(zhanwei)
                                )
                        );
                if (oldServiceFetcher == zhanwei) {
                    Log.d("HookHelper","hook success! ");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 用代理替换LocationManager的成员变量mService
     */
    public static void hookLocationManager(LocationManager manager) {
        try {
            Class LocationManagerClazz = Class.forName("android.location.LocationManager");
            if (LocationManagerClazz == null) {
                return;
            }
            // A null manager, for example when getSystemService returns none, makes Field.get
            // throw, and the catch below absorbs it.
            Object mService = getField(LocationManagerClazz, manager, "mService");
            if (mService == null) {
                return;
            }
            // The proxy also implements IHookedFlag, so a second call on the same manager finds
            // its own proxy here and leaves it alone.
            if (mService instanceof IHookedFlag) {
                Log.i("HookHelper", "LocationManager的成员变量mService 不用重复hook");
                return;
            }

            final Class<?> iLocationManagerClass = Class.forName("android.location.ILocationManager");
            Class[] interfaces = new Class[]{iLocationManagerClass, IHookedFlag.class};
            setField(LocationManagerClazz,manager,"mService",Proxy.newProxyInstance(
                    Thread.currentThread().getContextClassLoader(), interfaces,
                    new ILocationManagerProxy(mService)));
            Log.d("HookHelper", "hook LocationManager success");

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void hookLocationManager(Context context) {
        hookLocationManager((LocationManager) context.getSystemService(Context.LOCATION_SERVICE));
    }

    public static void hookLocationListener(Object listener) {
        try {
            Class<?> clazz = Class.forName(listener.getClass().getName());
            // getDeclaredField searches only the listener's runtime class, so a mListener declared
            // on a superclass is not found; that exception, or one from a null listener, ends in
            // the failure log.
            Field mListener = clazz.getDeclaredField("mListener");
            mListener.setAccessible(true);
            Object origin = mListener.get(listener);
            if (origin instanceof IHookedFlag) {
                Log.i("HookHelper", "LocationListener 不用重复hook");
                return;
            }
            Class[] interfaces = new Class[]{Class.forName("android.location.LocationListener"), IHookedFlag.class};
            mListener.set(listener, Proxy.newProxyInstance(
                    Thread.currentThread().getContextClassLoader(), interfaces,
                    new ILocationListenerProxy(origin)));
            Log.i("HookHelper", "hook LocationListener success");
        } catch (Exception e) {
            e.printStackTrace();
            Log.i("HookHelper", "hook LocationListener failed");
        }
    }

    public static void setField(Class<?> contextClazz, Object target, String fieldName, Object value) throws Exception {
        Field contextField = contextClazz.getDeclaredField(fieldName);
        contextField.setAccessible(true);
        contextField.set(target, value);
    }

    /**
     * The target is ignored for static fields. Like setField, this finds only fields declared
     * directly on contextClazz, not inherited ones.
     */
    public static Object getField(Class<?> contextClazz, Object target, String fieldName) throws Exception {
        Field contextField = contextClazz.getDeclaredField(fieldName);
        contextField.setAccessible(true);
        return contextField.get(target);
    }

    /**
     * 返回堆栈中位于typeName之后的第一个调用者，格式为 类名.方法名
     */
    public static String getStackInvoker(String typeName)
    {
        final StackTraceElement[] ste = Thread.currentThread().getStackTrace();
        if(ste.length<3){
            return null;
        }

        String mClassName=typeName;

        boolean flag = false;
        // For example, with typeName "A" and frames getStackTrace, getStackInvoker, A.x, A.y, B.z,
        // the loop skips the A frames and returns "B.z". It returns null when typeName never
        // appears or no other class follows it.
        for (int i = 0; i < ste.length; i++) {
            StackTraceElement e = ste[i];
            if (TextUtils.equals(e.getClassName(),mClassName)) {
                flag = true;
                continue;
            }
            if (flag == true && !TextUtils.equals(e.getClassName(),mClassName)) {
                return e.getClassName() + "." + e.getMethodName();
            }
        }
        return null;
    }
}
