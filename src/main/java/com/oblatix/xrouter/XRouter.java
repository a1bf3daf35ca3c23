/*
 * Routes screens and services of the app through ARouter behind one eager singleton. init first
 * writes any route tables found on the class path into ARouter's cache, then starts ARouter, then
 * registers the activity tracker that Navigator reads to choose where screens start from. create
 * returns a dynamic proxy whose NavigatorHandler turns each interface call into a Postcard: a
 * non-void method returns the navigation result, and a void method fills in extras and flags and
 * opens the screen. build returns a NavigatorBuilder for callers that have a path or link instead
 * of an interface.
 */
package com.oblatix.xrouter;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.utils.Consts;
import com.oblatix.xrouter.annotation.Extra;
import com.oblatix.xrouter.annotation.Route;
import com.oblatix.xrouter.navigator.impl.Navigator;
import com.oblatix.xrouter.navigator.impl.NavigatorBuilder;

import java.io.File;
import java.io.Serializable;
import java.lang.annotation.Annotation;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.net.JarURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

/**
 * The app's router, built on ARouter. Navigator interfaces describe the routes: create() returns
 * an implementation whose methods read their @Route path and @Extra keys, then open the screen or
 * hand back the provider registered under that path.
 */
public class XRouter {

    /**
     * Created with the class and reachable only through getRouter, since the constructor is
     * private.
     */
    private static final XRouter sRouter = new XRouter();

    /**
     * Null until setScheme; build(Uri) compares it with TextUtils.equals, so while it is null only
     * a link without a scheme passes.
     */
    private static String sScheme;

    private static String sAuthority;

    private final RouterActivityManager activityManager = new RouterActivityManager();

    private XRouter() {
    }

    public static void setScheme(String scheme) {
        sScheme = scheme;
    }

    public static void setAuthority(String authority) {
        sAuthority = authority;
    }

    public static void init(Application application) {
        // Runs before ARouter.init, so the cached list is already in place when ARouter loads its
        // tables.
        registerRouteTables(application);
        ARouter.init(application);
        // From here on every activity's lifecycle updates the tracker, which gives Navigator its
        // starting activity.
        application.registerActivityLifecycleCallbacks(sRouter.activityManager);
    }

    public static XRouter getRouter() {
        return sRouter;
    }

    @SuppressWarnings("unchecked")
    public <T> T create(Class<T> navigator) {
        // Each call builds a new proxy and handler; the handler holds no state, so proxies can be
        // cached or thrown away freely.
        return (T) Proxy.newProxyInstance(navigator.getClassLoader(), new Class<?>[]{navigator}, new NavigatorHandler());
    }

    public NavigatorBuilder build(String path) {
        return new NavigatorBuilder(ARouter.getInstance().build(path));
    }

    /**
     * Opens a router link such as scheme://authority/group/Target?key=value; links of another
     * scheme or authority are not routes of this app.
     */
    public NavigatorBuilder build(Uri uri) {
        if (!TextUtils.equals(sScheme, uri.getScheme()) || !TextUtils.equals(sAuthority, uri.getAuthority())) {
            throw new IllegalArgumentException("not a router link: " + uri);
        }
        return new NavigatorBuilder(ARouter.getInstance().build(uri));
    }

    public void inject(Object target) {
        ARouter.getInstance().inject(target);
    }

    public RouterActivityManager getActivityManager() {
        return activityManager;
    }

    /**
     * ARouter looks for its route tables in the APK's dex files, or takes the list it cached for
     * the installed version. Where the classes come from a class path instead (a JVM host), the
     * tables found there are handed over as that cached list.
     */
    private static void registerRouteTables(Application application) {
        try {
            Set<String> tables = findRouteTables();
            // When nothing is found, the stored list is left as it was.
            if (tables.isEmpty()) {
                return;
            }
            PackageInfo info = application.getPackageManager().getPackageInfo(application.getPackageName(), 0);
            // Storing the version name and code with the list makes ARouter treat the cache as
            // belonging to this install.
            application.getSharedPreferences(Consts.AROUTER_SP_CACHE_KEY, Context.MODE_PRIVATE).edit()
                    .putStringSet(Consts.AROUTER_SP_KEY_MAP, tables)
                    .putString(Consts.LAST_VERSION_NAME, info.versionName)
                    .putInt(Consts.LAST_VERSION_CODE, info.versionCode)
                    .apply();
        } catch (Exception e) {
            // Any failure is only printed; init still goes on to ARouter.init.
            e.printStackTrace();
        }
    }

    private static Set<String> findRouteTables() throws Exception {
        // Turns the package name into the resource path that class loaders use.
        String dir = Consts.ROUTE_ROOT_PAKCAGE.replace('.', '/');
        List<String> files = new ArrayList<>();
        Enumeration<URL> urls = XRouter.class.getClassLoader().getResources(dir);
        while (urls.hasMoreElements()) {
            URL url = urls.nextElement();
            // For a directory, only its own entry names are listed; subdirectories are not
            // searched.
            if ("file".equals(url.getProtocol())) {
                String[] names = new File(url.toURI()).list();
                if (names != null) {
                    files.addAll(Arrays.asList(names));
                }
            } else if ("jar".equals(url.getProtocol())) {
                JarFile jar = ((JarURLConnection) url.openConnection()).getJarFile();
                Enumeration<JarEntry> entries = jar.entries();
                while (entries.hasMoreElements()) {
                    String entry = entries.nextElement().getName();
                    // For a jar, "dir/Foo.class" becomes "Foo.class"; entries outside dir are
                    // skipped.
                    if (entry.startsWith(dir + "/")) {
                        files.add(entry.substring(dir.length() + 1));
                    }
                }
            }
        }
        // ARouter itself picks the root, provider and interceptor tables out of this list.
        Set<String> tables = new HashSet<>();
        for (String file : files) {
            if (file.endsWith(".class")) {
                // "Foo.class" becomes the package name plus ".Foo"; non-class entries are dropped,
                // and the set merges names found through several URLs.
                tables.add(Consts.ROUTE_ROOT_PAKCAGE + "." + file.substring(0, file.length() - ".class".length()));
            }
        }
        return tables;
    }

    private class NavigatorHandler implements InvocationHandler {

        @Override
        public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
            // equals, hashCode and toString run on the handler, so they need no @Route.
            if (method.getDeclaringClass() == Object.class) {
                return method.invoke(this, args);
            }
            Route route = method.getAnnotation(Route.class);
            if (route == null) {
                throw new UnsupportedOperationException(method + " has no @Route");
            }
            Postcard postcard = ARouter.getInstance().build(route.path());
            if (method.getReturnType() != void.class) {
                // For a method with a return value, ARouter's navigation() result is returned as
                // is; its arguments and the flags are not applied.
                return postcard.navigation();
            }
            Class<?>[] types = method.getParameterTypes();
            Annotation[][] annotations = method.getParameterAnnotations();
            for (int i = 0; i < types.length; i++) {
                // Every parameter must carry @Extra, or extraName throws; a method with no
                // parameters gets null args, but the loop then does not run.
                putExtra(postcard, extraName(method, annotations[i]), types[i], args[i]);
            }
            // 0 means no flags were given, so ARouter's defaults stay.
            if (route.flags() != 0) {
                postcard.withFlags(route.flags());
            }
            // The default request code -1 starts the screen without waiting for a result.
            new Navigator(postcard, route.requestCode()).startActivity();
            return null;
        }
    }

    private static String extraName(Method method, Annotation[] annotations) {
        for (Annotation annotation : annotations) {
            if (annotation instanceof Extra) {
                // If a parameter has several @Extra annotations, the first one found wins.
                return ((Extra) annotation).value();
            }
        }
        throw new UnsupportedOperationException(method + " has a parameter without @Extra");
    }

    private static void putExtra(Postcard postcard, String key, Class<?> type, Object value) {
        // Tested first, so a null String is still put under its key.
        if (type == String.class) {
            postcard.withString(key, (String) value);
        } else if (value == null && (type == Integer.class || type == Boolean.class || type == Long.class
                || type == Double.class || type == Float.class || type == Short.class
                || type == Byte.class || type == Character.class)) {
            // a null wrapper leaves the extra out, so the target keeps its default
        } else if (type == int.class || type == Integer.class) {
            // Primitive arguments arrive boxed, so the cast unboxes them; a primitive value is
            // never null here.
            postcard.withInt(key, (Integer) value);
        } else if (type == boolean.class || type == Boolean.class) {
            postcard.withBoolean(key, (Boolean) value);
        } else if (type == long.class || type == Long.class) {
            postcard.withLong(key, (Long) value);
        } else if (type == double.class || type == Double.class) {
            postcard.withDouble(key, (Double) value);
        } else if (type == float.class || type == Float.class) {
            postcard.withFloat(key, (Float) value);
        } else if (type == short.class || type == Short.class) {
            postcard.withShort(key, (Short) value);
        } else if (type == byte.class || type == Byte.class) {
            postcard.withByte(key, (Byte) value);
        } else if (type == char.class || type == Character.class) {
            postcard.withChar(key, (Character) value);
        } else if (type == byte[].class) {
            postcard.withByteArray(key, (byte[]) value);
        } else if (Bundle.class.isAssignableFrom(type) || value instanceof Bundle) {
            postcard.withBundle(key, (Bundle) value);
        } else if (Parcelable.class.isAssignableFrom(type) || value instanceof Parcelable) {
            // Parcelable comes before Serializable, so an object that is both travels as
            // Parcelable.
            postcard.withParcelable(key, (Parcelable) value);
        } else if (Serializable.class.isAssignableFrom(type) || value instanceof Serializable) {
            postcard.withSerializable(key, (Serializable) value);
        } else if (CharSequence.class.isAssignableFrom(type) || value instanceof CharSequence) {
            // Plain Strings were handled at the top; a CharSequence that is also Serializable
            // already went out as Serializable.
            postcard.withCharSequence(key, (CharSequence) value);
        } else if (value != null) {
            // A null value of a type no branch matches is skipped without error.
            throw new IllegalArgumentException("extra " + key + " of type " + type.getName() + " cannot go into an intent");
        }
    }
}
