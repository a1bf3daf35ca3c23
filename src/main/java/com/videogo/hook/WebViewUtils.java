/*
 * Makes sure WebViewFactory's cached provider exists by creating it through reflection when the
 * field is still empty, without wrapping it in a proxy. It returns early if a provider is already
 * cached or the SDK level is below 22. Otherwise it picks the provider class with the
 * level-specific factory methods, builds the provider with a fresh WebViewDelegate, and stores it
 * in the static field. All failures are logged as warnings, and since the field is written last, a
 * failure leaves it unset.
 */
package com.videogo.hook;

import android.os.Build;
import android.util.Log;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class WebViewUtils {

    @SuppressWarnings("unchecked")
    public static void hookWebView() {
        int sdkInt = Build.VERSION.SDK_INT;
        try {
            Class<?> factoryClass = Class.forName("android.webkit.WebViewFactory");
            Field sProviderInstanceField = factoryClass.getDeclaredField("sProviderInstance");
            sProviderInstanceField.setAccessible(true);
            Object sProviderInstance = sProviderInstanceField.get(null);
            if (sProviderInstance != null) {
                Log.i("WebViewUtils","sProviderInstance isn't null");
                return;
            }

            Method getProviderClassMethod;
            // API 23 and above use getProviderClass; API 22 uses getFactoryClass.
            if (sdkInt > 22) {
                getProviderClassMethod = factoryClass.getDeclaredMethod("getProviderClass");
            } else if (sdkInt == 22) {
                getProviderClassMethod = factoryClass.getDeclaredMethod("getFactoryClass");
            } else {
                Log.i("WebViewUtils","Don't need to Hook WebView");
                return;
            }
            getProviderClassMethod.setAccessible(true);
            Class<?> factoryProviderClass = (Class<?>) getProviderClassMethod.invoke(factoryClass);
            Class<?> delegateClass = Class.forName("android.webkit.WebViewDelegate");
            Constructor<?> delegateConstructor = delegateClass.getDeclaredConstructor();
            delegateConstructor.setAccessible(true);
            // Below API 26 the provider comes from its public one-argument constructor; otherwise
            // it comes from a static factory method.
            if(sdkInt < 26){//低于Android O版本
                Constructor<?> providerConstructor = factoryProviderClass.getConstructor(delegateClass);
                if (null != providerConstructor) {
                    providerConstructor.setAccessible(true);
                    sProviderInstance = providerConstructor.newInstance(delegateConstructor.newInstance());
                }
            } else {
                // A missing CHROMIUM_WEBVIEW_FACTORY_METHOD field ends the whole method through
                // the catch; only a null value falls back to "create".
                Field chromiumMethodName = factoryClass.getDeclaredField("CHROMIUM_WEBVIEW_FACTORY_METHOD");
                chromiumMethodName.setAccessible(true);
                String chromiumMethodNameStr = (String)chromiumMethodName.get(null);
                if (null == chromiumMethodNameStr) {
                    chromiumMethodNameStr = "create";//default method name
                }
                Method staticFactory = factoryProviderClass.getMethod(chromiumMethodNameStr,delegateClass);
                if (null != staticFactory) {
                    sProviderInstance = staticFactory.invoke(null,delegateConstructor.newInstance());
                }
            }
            if (sProviderInstance != null) {
                // The field is static, so the String passed as the instance is ignored and the
                // provider is stored for the whole process.
                sProviderInstanceField.set("sProviderInstance",sProviderInstance);
                Log.i("WebViewUtils","Hook success!");
            } else {
                Log.i("WebViewUtils","Hook failed!");
            }
        } catch (Throwable e) {
            Log.w("WebViewUtils",e);
        }
    }
}
