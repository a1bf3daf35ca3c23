/*
 * AspectJ advice that wraps a set of platform and library methods in try/catch, so their
 * exceptions are printed instead of crashing the process. Most void hooks rethrow only when
 * Config.LOGGING is true; otherwise they drop the rest of the wrapped call. Hooks that return a
 * value fall back to a fixed result such as false, true, null, 0, an empty string or a message.
 * The two URL hooks instead repair the first argument and call once more. Woven code reaches the
 * single shared instance through aspectOf, and the static initializer creates that instance.
 */
package com.videogo.hook;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.videogo.constant.Config;
import com.videogo.util.LogUtil;

import org.aspectj.lang.NoAspectBoundException;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Pointcut;

/**
 * 利用aop进行拦截，对有问题的地方先进行try catch兜底住。
 */
@Aspect
public class CrashInterceptor {
    private static final String tag = "CrashInterceptor";
    // 创建切面实例时抛出的异常
    private static Throwable initError;

    static {
        // The instance is created here and a failure is stored rather than thrown, so loading the
        // class cannot fail; aspectOf later reports the stored cause.
        try {
            ajc$postClinit();
        } catch (Throwable initFailure) {
            initError = initFailure;
        }

    }

    public CrashInterceptor() {
    }

    /**
     * Built per instance on the main looper.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Matches call sites of any Request.Builder.url overload, whatever its argument type;
     * aroundUrl is the advice bound to it.
     */
    @Pointcut("call(public okhttp3.Request.Builder url(..))")
    public void url() {
    }


    @Around("url()")
    public Object aroundUrl(ProceedingJoinPoint joinPoint) throws Throwable {
        Object[] args = joinPoint.getArgs();
        try {
            return joinPoint.proceed(args);
        } catch (Throwable e) {
            e.printStackTrace();
            // With no arguments there is nothing to repair, so the else branch rethrows the
            // original exception.
            if (args != null && args.length > 0) {
                if(args[0] == null) {
                    LogUtil.d(tag, "aroundUrl url is null");
                    args[0] = "https://api.service.example";
                } else if ((args[0] instanceof String)) {
                    String url = (String) args[0];
                    LogUtil.d(tag, "aroundUrl url:" + url);
                    if(TextUtils.isEmpty(url)) {
                        args[0] = "https://api.service.example";
                    } else if(!hasUrlScheme(url)) {
                        args[0] = "https://" + url;
                    }
                }
                return joinPoint.proceed(args);
            } else {
                throw e;
            }
        }
    }

    @Around("execution(void android.content.BroadcastReceiver.onReceive(..))")
    public void hookBroadcastReceiver(final ProceedingJoinPoint joinPoint) {
        // From API 28 the receiver body is run in place through a Runnable, before this advice
        // returns. Errors there are only printed.
        if (Build.VERSION.SDK_INT >= 28) {
            new Runnable() {
                @Override
                public void run() {
                    try {
                        joinPoint.proceed();
                    } catch (Throwable ex) {
                        ex.printStackTrace();
                    }
                }
            }.run();
        } else {
            // Below API 28 the body proceeds directly. This advice declares no throws, so in
            // either branch an error from onReceive stops here and never reaches the caller.
            try {
                joinPoint.proceed();
            } catch (Throwable ex) {
                ex.printStackTrace();
            }
        }
    }

    @Around("execution(void com.facebook.react.uimanager.DisplayMetricsHolder.initDisplayMetrics(..))")
    public void hookDisplayMetricsHolder(ProceedingJoinPoint joinPoint) throws Throwable {
        // Pattern shared by the rethrowing hooks: the stack trace is always printed, but the
        // exception reaches the caller only when Config.LOGGING is true; otherwise the rest of the
        // wrapped method is skipped without a trace.
        try {
            joinPoint.proceed();
        } catch (Throwable ex) {
            ex.printStackTrace();
            if (Config.LOGGING) {
                throw ex;
            }
        }
    }

    @Around("execution(void android.os.Handler.dispatchMessage(..))")
    public void hookHandler(ProceedingJoinPoint joinPoint) throws Throwable {
        // Covers Handler.dispatchMessage wherever the weaver applies it, so a failing message
        // callback returns normally when logging is off and the message loop goes on.
        try {
            joinPoint.proceed();
        } catch (Throwable ex) {
            ex.printStackTrace();
            if (Config.LOGGING) {
                throw ex;
            }
        }
    }

    @Around("execution(void com.facebook.react.uimanager.NativeViewHierarchyManager.manageChildren(..))")
    public void hookNativeViewHierarchyManager(ProceedingJoinPoint joinPoint) throws Throwable {
        try {
            joinPoint.proceed();
        } catch (Throwable ex) {
            ex.printStackTrace();
            if (Config.LOGGING) {
                throw ex;
            }
        }
    }

    @Around("execution(void com.facebook.react.uimanager.UIImplementation.dispatchViewUpdates(..))")
    public void hookUIImplementation(ProceedingJoinPoint joinPoint) throws Throwable {
        try {
            joinPoint.proceed();
        } catch (Throwable ex) {
            ex.printStackTrace();
            if (Config.LOGGING) {
                throw ex;
            }
        }
    }

    @Around("execution(void com.facebook.react.uimanager.NativeViewHierarchyManager.updateLayout(..))")
    public void hookNativeViewHierarchyManager_updateLayout(ProceedingJoinPoint joinPoint) throws Throwable {
        try {
            joinPoint.proceed();
        } catch (Throwable ex) {
            ex.printStackTrace();
            if (Config.LOGGING) {
                throw ex;
            }
        }
    }

    @Around("execution(void com.facebook.react.uimanager.LayoutShadowNode.setPositionValues(..))")
    public void hookLayoutShadowNode(ProceedingJoinPoint joinPoint) throws Throwable {
        try {
            joinPoint.proceed();
        } catch (Throwable ex) {
            ex.printStackTrace();
            if (Config.LOGGING) {
                throw ex;
            }
        }
    }

    @Around("execution(void com.facebook.react.packagerconnection.ReconnectingWebSocket.reconnect())")
    public void hookReconnectingWebSocket(ProceedingJoinPoint joinPoint) {
        try {
            // This advice has no throws clause, so a failed reconnect is logged and printed but
            // never rethrown, whatever Config.LOGGING says.
            joinPoint.proceed();
        } catch (Throwable ex) {
            LogUtil.d(tag, "hookReconnectingWebSocket reconnect false");
            ex.printStackTrace();
        }
    }

    @Around("execution(okhttp3.HttpUrl okhttp3.HttpUrl.get(..))")
    public Object hookHttpUrl(ProceedingJoinPoint joinPoint) throws Throwable {
        // Reuses aroundUrl, so HttpUrl.get gets the same single retry with a repaired first
        // argument.
        return aroundUrl(joinPoint);
    }

    @Around("execution(java.lang.String android.webkit.WebSettings.getDefaultUserAgent(..))")
    public Object hookWebSettings(ProceedingJoinPoint joinPoint) {
        try {
            return joinPoint.proceed();
        } catch (Throwable ex) {
            ex.printStackTrace();
            // 出现异常时返回空字符串
            return "";
        }
    }

    @Around("execution(void com.facebook.react.modules.core.ReactChoreographer.postFrameCallback(..))")
    public void hookReactChoreographer(ProceedingJoinPoint joinPoint) throws Throwable {
        try {
            joinPoint.proceed();
        } catch (Throwable ex) {
            ex.printStackTrace();
            if (Config.LOGGING) {
                throw ex;
            }
        }
    }

    @Around("execution(java.lang.String com.amitshekhar.utils.NetworkUtils.getAddressLog(..))")
    public Object hookNetworkUtils(ProceedingJoinPoint joinPoint) {
        try {
            return joinPoint.proceed();
        } catch (Throwable ex) {
            ex.printStackTrace();
            // When the address lookup fails, the caller gets this fixed text in place of the
            // address.
            return "Open Localhost in your browser";
        }
    }

    @Around("execution(void java.lang.System.load(..))")
    public void hookSystemLoad(ProceedingJoinPoint joinPoint) {
        try {
            // Failures of System.load, link errors included, are printed and dropped, so the
            // caller goes on without knowing the library failed to load.
            joinPoint.proceed();
        } catch (Throwable ex) {
            ex.printStackTrace();
        }
    }

    @Around("execution(java.lang.String com.huawei.hms.utils.Util.getAppId(..))")
    public Object hookHmsUtils(ProceedingJoinPoint joinPoint) {
        try {
            return joinPoint.proceed();
        } catch (Throwable ex) {
            ex.printStackTrace();
            return "";
        }
    }

    @Around("execution(boolean com.huawei.hms.common.internal.HuaweiApiManager.handleMessage(..))")
    public boolean hookHuaweiApiManager(ProceedingJoinPoint joinPoint) {
        try {
            // The (boolean) cast unboxes inside the try, so a null result also lands in the catch
            // and the method yields false.
            return (boolean) joinPoint.proceed();
        } catch (Throwable ex) {
            LogUtil.d(tag, "hookHuaweiApiManager handleMessage false");
            ex.printStackTrace();
        }
        return false;
    }

    @Around("execution(android.graphics.Bitmap com.airbnb.lottie.manager.ImageAssetManager.bitmapForId(..))")
    public Object hookImageAssetManager(ProceedingJoinPoint joinPoint) throws Throwable {
        try {
            return joinPoint.proceed();
        } catch (Throwable ex) {
            ex.printStackTrace();
            if (Config.LOGGING) {
                throw ex;
            }
        }
        // Reached only when Config.LOGGING is false; the caller then gets a null Bitmap.
        return null;
    }

    @Around("execution(void com.facebook.react.views.modal.ReactModalHostView.showOrUpdate())")
    public void hookReactModalHostView_showOrUpdate(ProceedingJoinPoint joinPoint) throws Throwable {
        try {
            joinPoint.proceed();
        } catch (Throwable ex) {
            ex.printStackTrace();
            if (Config.LOGGING) {
                throw ex;
            }
        }
    }

    @Around("execution(void com.facebook.react.views.modal.ReactModalHostView.updateProperties(..))")
    public void hookReactModalHostView(ProceedingJoinPoint joinPoint) throws Throwable {
        try {
            joinPoint.proceed();
        } catch (Throwable ex) {
            ex.printStackTrace();
            if (Config.LOGGING) {
                throw ex;
            }
        }
    }

    @Around("execution(void com.facebook.imagepipeline.request.BasePostprocessor.process(..))")
    public void hookBasePostprocessor(ProceedingJoinPoint joinPoint) {
        try {
            joinPoint.proceed();
        } catch (Throwable ex) {
            ex.printStackTrace();
        }
    }

    @Around("execution(android.graphics.Bitmap com.facebook.imagepipeline.memory.BucketsBitmapPool.alloc(..))")
    public Object hookBucketsBitmapPool(ProceedingJoinPoint joinPoint) throws Throwable {
        try {
            return joinPoint.proceed();
        } catch (Throwable ex) {
            ex.printStackTrace();
            if (Config.LOGGING) {
                throw ex;
            }
        }
        // As with the image asset hook, a failed allocation gives the pool's caller a null Bitmap
        // when logging is off.
        return null;
    }

    @Around("execution(void com.bumptech.glide.load.resource.gif.GifFrameLoader.loadNextFrame())")
    public void hookGifFrameLoader(ProceedingJoinPoint joinPoint) {
        try {
            joinPoint.proceed();
        } catch (Throwable ex) {
            ex.printStackTrace();
        }
    }

    @Around("execution(boolean com.ss.android.socialbase.appdownloader.f.e.e(..))")
    public boolean hookappdownloader(ProceedingJoinPoint joinPoint) {
        try {
            // Any failure, including a null result that cannot be unboxed, becomes false.
            return (boolean) joinPoint.proceed();
        } catch (Throwable ex) {
            ex.printStackTrace();
        }
        return false;
    }

    @Around("execution(void okhttp3.internal.Util.closeQuietly(..))")
    public void hookcloseQuietly(ProceedingJoinPoint joinPoint) {
        try {
            joinPoint.proceed();
        } catch (Throwable ex) {
            ex.printStackTrace();
        }
    }

    @Around("execution(boolean io.flutter.plugin.platform.PlatformViewsController.checkInputConnectionProxy(..))")
    public boolean hookPlatformViewsController(ProceedingJoinPoint joinPoint) {
        try {
            // A failed check is logged and reported as false, the same fallback as the other
            // boolean hooks.
            return (boolean) joinPoint.proceed();
        } catch (Throwable ex) {
            LogUtil.d(tag, "hookPlatformViewsController checkInputConnectionProxy false");
            ex.printStackTrace();
        }
        return false;
    }

    @Around("execution(int com.netease.nimlib.service.ResponseService.onStartCommand(..))")
    public int hookResponseService(ProceedingJoinPoint joinPoint) throws Throwable {
        try {
            return (int)joinPoint.proceed();
        } catch (Throwable ex) {
            ex.printStackTrace();
            if (Config.LOGGING) {
                throw ex;
            }
        }
        // With logging off, a failed onStartCommand returns 0 to its caller in place of the real
        // result.
        return 0;
    }

    @Around("execution(void com.vesdk.vebase.ToastUtils.show(..))")
    public void hookToastUtils(ProceedingJoinPoint joinPoint) throws Throwable {
        try {
            joinPoint.proceed();
        } catch (Throwable ex) {
            ex.printStackTrace();
            if (Config.LOGGING) {
                throw ex;
            }
        }
    }

    @Around("execution(void com.airbnb.lottie.LottieAnimationView.setCompositionTask(..))")
    public void hookLottieAnimationView_setCompositionTask(ProceedingJoinPoint joinPoint) throws Throwable {
        try {
            joinPoint.proceed();
        } catch (Throwable ex) {
            ex.printStackTrace();
            if (Config.LOGGING) {
                throw ex;
            }
        }
    }

    @Around("execution(void android.view.Display.updateDisplayInfoLocked())")
    public void hookDisplay(ProceedingJoinPoint joinPoint) throws Throwable {
        try {
            joinPoint.proceed();
        } catch (Throwable ex) {
            ex.printStackTrace();
            if (Config.LOGGING) {
                throw ex;
            }
        }
    }

    @Around("execution(void android.media.AudioTrack.audioBuffSizeCheck(..))")
    public void hookAudioTrack(ProceedingJoinPoint joinPoint) throws Throwable {
        try {
            joinPoint.proceed();
        } catch (Throwable ex) {
            ex.printStackTrace();
            if (Config.LOGGING) {
                throw ex;
            }
        }
    }

    @Around("execution(void com.huawei.hms.support.hianalytics.HiAnalyticsClient.reportExit(..))")
    public void hookHiAnalyticsClient(ProceedingJoinPoint joinPoint) throws Throwable {
        try {
            joinPoint.proceed();
        } catch (Throwable ex) {
            ex.printStackTrace();
            if (Config.LOGGING) {
                throw ex;
            }
        }
    }

    /**
     * @param joinPoint aop 切面
     */
    @Around("execution(boolean com.google.android.material.appbar.ViewOffsetBehavior.onLayoutChild(..))")
    public boolean hookViewOffsetBehavior(ProceedingJoinPoint joinPoint) {
        try {
            // Unlike the other boolean hooks, this one falls back to true, which tells the
            // coordinating layout that the child was already laid out.
            return (boolean) joinPoint.proceed();
        } catch (Throwable ex) {
            ex.printStackTrace();
        }
        return true;
    }

    @Around("execution(void com.idlefish.flutterboost.FlutterBoost.open(..))")
    public void hookFlutterBoost(ProceedingJoinPoint joinPoint) {
        try {
            // A failed open is printed and never rethrown, so the caller gets no sign that the
            // navigation did not happen.
            joinPoint.proceed();
        } catch (Throwable ex) {
            ex.printStackTrace();
        }
    }

    @Around("execution(void com.reactnativecommunity.netinfo.NetworkCallbackConnectivityReceiver.updateAndSend())")
    public void hookNetworkCallbackConnectivityReceiver(ProceedingJoinPoint joinPoint) throws Throwable {
        try {
            // Same rule as the other rethrowing hooks: with logging off, a failed update is
            // skipped.
            joinPoint.proceed();
        } catch (Throwable ex) {
            ex.printStackTrace();
            if (Config.LOGGING) {
                throw ex;
            }
        }
    }

    /**
     * 检测URL是否带有scheme
     */
    private boolean hasUrlScheme(String url) {
        if (url == null)
            return false;
        if (url.regionMatches(true, 0, "ws:", 0, 3))
            return true;
        if (url.regionMatches(true, 0, "wss:", 0, 4))
            return true;
        if (url.regionMatches(true, 0, "https:", 0, 6))
            return true;
        if (url.regionMatches(true, 0, "http:", 0, 5))
            return true;
        return false;
    }

    /**
     * Called only from the static initializer; aspectOf and hasAspect depend on it having set
     * singletonInstance.
     */
    private static void ajc$postClinit() {
        singletonInstance = new CrashInterceptor();
    }

    public static CrashInterceptor aspectOf() {
        // Woven code fetches the aspect here. If construction failed, the NoAspectBoundException
        // carries the cause saved in initError.
        if (singletonInstance == null) {
            throw new NoAspectBoundException("com.videogo.hook.CrashInterceptor", initError);
        } else {
            return singletonInstance;
        }
    }

    public static boolean hasAspect() {
        // False only when the static initializer failed to create the instance.
        return singletonInstance != null;
    }

    /**
     * Declared after the static block that assigns it. Because it has no initializer, nothing
     * resets it afterwards, so the value set by ajc$postClinit stays.
     */
    private static CrashInterceptor singletonInstance;
}
