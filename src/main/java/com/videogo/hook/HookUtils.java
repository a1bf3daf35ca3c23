/*
 * Collects reflective hooks that swap internal platform service objects for dynamic proxies, plus
 * two small helpers for cache keys and call-stack checks. hookToast installs a ToastProxy over
 * Toast's notification service only when GlobalVariable.TOAST_HOOK_CONTENT holds a value.
 * hookWebView obtains or builds the WebView factory provider and replaces it with a proxy whose
 * getCookieManager result is cached in the shared static cookieManager. hookWifiManager replaces
 * the mService binder of one WifiManager with a proxy routing six methods to PrivacyMethod. Each
 * hook catches every Throwable, so a failure never reaches its caller.
 */
package com.videogo.hook;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.videogo.privacy.PrivacyMethod;
import com.videogo.util.GlobalVariable;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

/**
 * HookUtils
 */
public class HookUtils {

    /**
     * Holds the first CookieManager returned through the WebView provider proxy. Being public and
     * static, it is shared by the whole process and can also be written directly.
     */
    public static Object cookieManager;

    public static Object getCookieManager() {
        return cookieManager;
    }

    /**
     * 使方法的参数拼接为字符串
     * @param methodName
     * @param parameters
     * @return
     */
    public static String generateCacheKey(String methodName, Object[] parameters) {
        // Joins the method name and the string form of each non-null argument with hyphens. Null
        // arguments are skipped with no placeholder, so ("m", ["a", null, 3]) gives "m-a-3", the
        // same key as ("m", ["a", 3]); a null array gives just "m".
        StringBuilder cacheKey = new StringBuilder();
        cacheKey.append(methodName);
        if (parameters != null) {
            for (Object obj : parameters) {
                if (obj != null) {
                    cacheKey.append("-");
                    cacheKey.append(obj.toString());
                }
            }
        }
        return cacheKey.toString();
    }

    public static void hookToast(Context context) {
        try {
            // An empty or missing setting means no toast text is filtered, so the service is left
            // untouched.
            String content = GlobalVariable.TOAST_HOOK_CONTENT.get();
            if(TextUtils.isEmpty(content)) {
                return;
            }
            // A throwaway Toast is built only to reach Toast's private getService through
            // reflection.
            Toast toast = new Toast(context);
            Method getService = toast.getClass().getDeclaredMethod("getService");
            getService.setAccessible(true);
            Object iNotificationManager = getService.invoke(toast);
            // ToastProxy keeps the real service as its target and proxies every interface that the
            // service's class declares.
            Object proxy = new ToastProxy().newProxyInstance(context, iNotificationManager);
            // 替换掉系统sService对象，拦截弹出的toast
            Field sService = Toast.class.getDeclaredField("sService");
            sService.setAccessible(true);
            // sService is static, so the instance argument is ignored; toasts that read sService
            // from now on get the proxy.
            sService.set(iNotificationManager, proxy);
        } catch(Throwable t) {
            t.printStackTrace();
        }
    }

    /*
     * Hook WebView的getCookieManager方法，打印响应日志
     */
    @SuppressWarnings("unchecked")
    public static void hookWebView() {
        try {
            final Class<?> webViewFactoryClass = Class.forName("android.webkit.WebViewFactory");
            final Field webViewFactoryInstance = webViewFactoryClass.getDeclaredField("sProviderInstance");
            webViewFactoryInstance.setAccessible(true);

            // If no provider is cached yet, the code below builds one itself, using the SDK level
            // to pick the reflective entry points.
            Object webViewFactoryProvider = webViewFactoryInstance.get(null);

            if (webViewFactoryProvider == null) {
                int sdkInt = Build.VERSION.SDK_INT;
                Method method;

                // API 23 and above expose getProviderClass, API 22 exposes getFactoryClass, and
                // below 22 the hook is skipped.
                if (sdkInt > 22) {
                    method = webViewFactoryClass.getDeclaredMethod("getProviderClass");
                } else if (sdkInt == 22) {
                    method = webViewFactoryClass.getDeclaredMethod("getFactoryClass");
                } else {
                    Log.i("HookUtils", "Don't need to Hook WebView");
                    return;
                }

                method.setAccessible(true);
                Class<?> providerClass = (Class<?>) method.invoke(webViewFactoryClass);
                Class<?> webViewFactoryDelegateClass = Class.forName("android.webkit.WebViewDelegate");
                Constructor<?> delegateConstructor = webViewFactoryDelegateClass.getDeclaredConstructor();
                delegateConstructor.setAccessible(true);

                // Below API 26 the provider comes from a public constructor taking a
                // WebViewDelegate; from 26 on, a static factory method on the provider class is
                // called instead.
                if (sdkInt < 26) {//低于Android O版本
                    Constructor<?> providerConstructor = providerClass.getConstructor(webViewFactoryDelegateClass);

                    if (providerConstructor != null) {
                        providerConstructor.setAccessible(true);
                        webViewFactoryProvider = providerConstructor.newInstance(delegateConstructor.newInstance());
                    }
                } else {
                    // The factory method name comes from a static field when present; if the field
                    // is missing or holds null, "create" is used.
                    String providerCreateMethodName = null;
                    try {
                        Field sChromiumWebViewFactoryMethod = webViewFactoryClass.getDeclaredField("CHROMIUM_WEBVIEW_FACTORY_METHOD");
                        sChromiumWebViewFactoryMethod.setAccessible(true);
                        providerCreateMethodName = (String) sChromiumWebViewFactoryMethod.get(null);
                    } catch (Throwable e) {
                        Log.w("HookUtils","No field CHROMIUM_WEBVIEW_FACTORY_METHOD");
                    }

                    Method createMethod = providerClass.getMethod(providerCreateMethodName == null ? "create" : providerCreateMethodName, webViewFactoryDelegateClass);

                    if (createMethod != null) {
                        webViewFactoryProvider = createMethod.invoke(null, delegateConstructor.newInstance());
                    }
                }
            }

            if (webViewFactoryProvider != null) {
                Log.i("HookUtils","Hook WebView success!");
                // Copied into a final local so the anonymous handler can capture it.
                final Object provider = webViewFactoryProvider;
                Class<?> iWebViewFactoryProviderInterface = Class.forName("android.webkit.WebViewFactoryProvider");

                // Only getCookieManager is intercepted; every other provider method is forwarded
                // unchanged.
                Object proxyWebViewFactoryProvider = Proxy.newProxyInstance(ClassLoader.getSystemClassLoader(),
                        new Class[] { iWebViewFactoryProviderInterface }, new InvocationHandler() {
                            @Override
                            public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
                                String methodName = method.getName();

                                if ("getCookieManager".equals(methodName)) {
                                    Log.i("HookUtils","WebViewFactoryProvider method call : " + methodName);

                                    // The first call stores the real CookieManager in the static
                                    // field. Later calls return the stored object without reaching
                                    // the provider, and so does any call made after the field was
                                    // set elsewhere first.
                                    if (getCookieManager() == null) {
                                        setCookieManager(method.invoke(provider, args));//holding CookieManager;
                                    }
                                    return getCookieManager();
                                } else {
                                    return method.invoke(provider, args);
                                }
                            }
                        });

                // The field is static, so the instance argument is null; code that reads
                // sProviderInstance from now on gets the proxy.
                webViewFactoryInstance.set(null, proxyWebViewFactoryProvider);
            } else {
                Log.i("HookUtils","Hook WebView failed!");
            }
        } catch (Throwable t) {
            Log.w("HookUtils",t);
        }
    }

    public static final void hookWifiManager(final Context context) {
        try {
            // Only the mService of this one WifiManager instance is replaced; separate WifiManager
            // instances keep their own binder.
            final WifiManager mWifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            Field sService = Class.forName("android.net.wifi.WifiManager").getDeclaredField("mService");
            sService.setAccessible(true);
            final Object service = sService.get(mWifiManager);
            Class<?>[] mClazz = new Class[1];
            mClazz[0] = Class.forName("android.net.wifi.IWifiManager");
            Object proxiedObject = Proxy.newProxyInstance(ClassLoader.getSystemClassLoader(), mClazz, new InvocationHandler() {
                @Override
                public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
                    String methodName = method.getName();
                    // Six names go to matching PrivacyMethod routines. Other names call the real
                    // binder through Method.invoke, so a failure there reaches the caller as an
                    // UndeclaredThrowableException wrapping the InvocationTargetException.
                    if ("getScanResults".equals(methodName)){
                        Log.i("HookUtils","wifiManager method call : " + methodName);
                        return PrivacyMethod.getScanResults(service, method, args);
                    } else if ("getConnectionInfo".equals(methodName)) {
                        Log.i("HookUtils","wifiManager method call : " + methodName);
                        return  PrivacyMethod.getConnectionInfo(service,method,args);
                    } else if ("getDhcpInfo".equals(methodName)) {
                        Log.i("HookUtils","wifiManager method call : " + methodName);
                        return  PrivacyMethod.getDhcpInfo(service,method,args);
                    } else if ("isWifiEnabled".equals(methodName)) {
                        Log.i("HookUtils","wifiManager method call : " + methodName);
                        return PrivacyMethod.isWifiEnabled(service, method, args);
                    } else if ("getWifiState".equals(methodName)) {
                        Log.i("HookUtils","wifiManager method call : " + methodName);
                        return PrivacyMethod.getWifiState(service, method, args);
                    } else if ("calculateSignalLevel".equals(methodName)) {
                        Log.i("HookUtils","wifiManager method call : " + methodName);
                        return PrivacyMethod.calculateSignalLevel(service, method, args);
                    }
                    return  method.invoke(service, args);
                }
            });

            // hook  mService
            sService.set(mWifiManager, proxiedObject);

        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * 判断当前调用栈中是否有类名包含指定字符串
     * @param stack 要匹配的类名片段
     */
    public static boolean isWhiteStack(String stack) {
        // Frames of this method are included in the scan, so any fragment contained in this
        // class's own fully qualified name always matches. A null or empty fragment always returns
        // false.
        StackTraceElement[] eles = Thread.currentThread().getStackTrace();
        for (int i = 0; i < eles.length; i++) {
            StackTraceElement element = eles[i];
            if(!TextUtils.isEmpty(stack) && element.getClassName().contains(stack)){
                return  true;
            }
        }
        return false;
    }

    public static Object setCookieManager(Object cookieManager) {
        HookUtils.cookieManager = cookieManager;
        return HookUtils.cookieManager;
    }
}
