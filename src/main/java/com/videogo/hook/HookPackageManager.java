/*
 * Replaces the package manager binder cached in ActivityThread's static sPackageManager field with
 * a dynamic proxy implementing IPackageManager, so that package queries made through that cached
 * binder pass through a handler first. Each handler compares the invoked method's name with the
 * three static name lists and a few fixed names, logs a match, and hands the real binder, the
 * Method and its arguments to the matching PrivacyMethod routine; any other name goes to
 * PrivacyMethod.invoke. The two hookPackageManager overloads differ in how they obtain the real
 * binder, which class loader defines the proxy, and which extra names they route. Both swallow
 * every failure, and because the field is written last, a failure at any earlier step leaves it
 * unchanged.
 */
package com.videogo.hook;

import android.content.Context;
import android.util.Log;

import com.videogo.privacy.PrivacyMethod;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Arrays;
import java.util.List;

@SuppressWarnings("rawtypes")
public class HookPackageManager {
    /**
     * Both names in each list map to the same PrivacyMethod routine. Arrays.asList gives a
     * fixed-size list, so add and remove throw, though set can still replace an entry that every
     * handler then sees.
     */
    public static final List<String> sHookPackageInfo =  Arrays.asList("getPackageInfo", "getPackageInfoAsUser");

    public static final List<String> sHookInstalledPackages = Arrays.asList("getInstalledPackages", "getInstalledPackagesAsUser");

    public static final List<String> sHookInstalledApplications = Arrays.asList("getInstalledApplications", "getInstalledApplicationsAsUser");

    /**
     * Raw-typed accessors that return the shared lists themselves; the handlers read the lists
     * through them on every proxied call, so a changed entry takes effect on the next call.
     */
    public static List getHookPackageInfo() {
        return sHookPackageInfo;
    }

    public static List getHookInstalledPackages() {
        return sHookInstalledPackages;
    }

    public static List getHookInstalledApplications() {
        return sHookInstalledApplications;
    }

    /**
     * Reads the binder already cached in sPackageManager instead of asking ActivityThread for it,
     * and routes only package and installer queries, not the permission queries the no-argument
     * overload also routes.
     */
    public static void hookPackageManager(Context context) {
        try {
            // The result is discarded; the call is made so that ActivityThread creates and caches
            // its package manager binder before the field is read.
            context.getPackageManager();
            Class<?> activityThreadClass = Class.forName("android.app.ActivityThread");
            Field sPackageManager = activityThreadClass.getDeclaredField("sPackageManager");
            sPackageManager.setAccessible(true);
            // The field is static, so get takes null; the value is held in a final local so the
            // anonymous handler can capture it and forward to it.
            final Object originalPackageManager = sPackageManager.get(null);
            Class<?> iPackageManagerClass = Class.forName("android.content.pm.IPackageManager");

            // The proxy implements only IPackageManager and is defined in the system class loader.
            Object proxyPackageManager = Proxy.newProxyInstance(ClassLoader.getSystemClassLoader(),
                    new Class[] { iPackageManagerClass }, new InvocationHandler() {

                        @Override
                        public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
                            // Dispatch is by name only, so every overload sharing a listed name
                            // goes to the same routine with its own argument array.
                            String methodName = method.getName();

                            // The handler returns whatever PrivacyMethod returns, so that value
                            // must match the interface method's return type or the caller gets a
                            // ClassCastException from the proxy.
                            if (getHookPackageInfo().contains(methodName)) {
                                Log.i("HookPackageManager","method call : " + method);
                                return PrivacyMethod.getPackageInfo(originalPackageManager, method, args);
                            } else if (getHookInstalledPackages().contains(methodName)) {
                                Log.i("HookPackageManager","method call : " + method);
                                return PrivacyMethod.getInstalledPackages(originalPackageManager, method, args);

                            } else if (getHookInstalledApplications().contains(methodName)) {
                                Log.i("HookPackageManager","method call : " + method);
                                return PrivacyMethod.getInstalledApplications(originalPackageManager, method, args);
                            }
                            else if ("getInstallerPackageName".equals(methodName)) {
                                Log.i("HookPackageManager","method call : " + method);
                                return PrivacyMethod.getInstallerPackageName(originalPackageManager, method, args);
                            }
                            // Exceptions thrown by the original arrive wrapped in
                            // InvocationTargetException. They are unwrapped here so callers
                            // see the original type.
                            return PrivacyMethod.invoke(originalPackageManager, method, args);
                        }

                    });

            // Swapping the static field is the last step, so code that reads sPackageManager from
            // now on gets the proxy.
            sPackageManager.set(null, proxyPackageManager);
        } catch (Throwable t) {
            // Failures are only printed; the caller gets no sign that the hook was not installed.
            t.printStackTrace();
        }
    }

    /**
     * Gets the real binder by invoking ActivityThread's own getPackageManager on the current
     * ActivityThread, defines the proxy in the calling thread's context class loader, and also
     * routes four permission queries.
     */
    public static void hookPackageManager() {
        try {
            Class<?> clazz = Class.forName("android.app.ActivityThread");
            Field field = clazz.getDeclaredField("sCurrentActivityThread");
            field.setAccessible(true);
            // sCurrentActivityThread is static; if it is still null here, the next line throws and
            // the catch below swallows it, so nothing is replaced.
            Object activityThread = field.get(null);
            Method method = activityThread.getClass().getDeclaredMethod("getPackageManager");
            method.setAccessible(true);
            final Object packageManager = method.invoke(activityThread);
            Class<?> iPackageManagerInterface = Class.forName("android.content.pm.IPackageManager");

            Object proxy = Proxy.newProxyInstance(Thread.currentThread().getContextClassLoader(), new Class[] { iPackageManagerInterface },
                    new InvocationHandler() {

                        @Override
                        public Object invoke(Object o, Method method, Object[] objects) throws Throwable {
                            String methodName = method.getName();

                            if (getHookPackageInfo().contains(methodName)) {
                                Log.i("HookPackageManager","method call : " + method);
                                return PrivacyMethod.getPackageInfo(packageManager, method, objects);
                            } else if (getHookInstalledPackages().contains(methodName)) {
                                Log.i("HookPackageManager","method call : " + method);
                                return PrivacyMethod.getInstalledPackages(packageManager, method, objects);
                            } else if (getHookInstalledApplications().contains(methodName)) {
                                Log.i("HookPackageManager","method call : " + method);
                                return PrivacyMethod.getInstalledApplications(packageManager, method, objects);
                            } else if ("getAllPermissionGroups".equals(methodName)) {
                                Log.i("HookPackageManager","method call : " + method);
                                return PrivacyMethod.getAllPermissionGroups(packageManager, method, objects);
                            } else if ("getPermissionGroupInfo".equals(methodName)) {
                                Log.i("HookPackageManager","method call : " + method);
                                return PrivacyMethod.getPermissionGroupInfo(packageManager, method, objects);
                            } else if ("getPermissionInfo".equals(methodName)) {
                                Log.i("HookPackageManager","method call : " + method);
                                return PrivacyMethod.getPermissionInfo(packageManager, method, objects);
                            } else if ("queryPermissionsByGroup".equals(methodName)) {
                                Log.i("HookPackageManager","method call : " + method);
                                return PrivacyMethod.queryPermissionsByGroup(packageManager, method, objects);
                            } else if ("getInstallerPackageName".equals(methodName)) {
                                Log.i("HookPackageManager","method call : " + method);
                                return PrivacyMethod.getInstallerPackageName(packageManager, method, objects);
                            }
                            return PrivacyMethod.invoke(packageManager, method, objects);
                        }
                    });

            // This is the same static sPackageManager field the Context overload writes; since it
            // is static, the activityThread argument to set is ignored.
            Field currentActivityThread = clazz.getDeclaredField("sPackageManager");
            currentActivityThread.setAccessible(true);
            currentActivityThread.set(activityThread, proxy);
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }
}
