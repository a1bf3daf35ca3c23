/*
 * Stand-in for Tinker's com.tencent.tinker.loader.app.TinkerApplication (Tinker is not served by the
 * registry). The shell Application: it creates the app's ApplicationLike by reflection and forwards
 * the Application callbacks to it. Tinker's loader would first load a patch; this stand-in has no
 * loader and there are no patch files, so the result Intent says "no patch" (or "disabled").
 */
package com.tencent.tinker.loader.app;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.SystemClock;

import com.tencent.tinker.entry.ApplicationLike;
import com.tencent.tinker.loader.shareutil.ShareConstants;

public abstract class TinkerApplication extends Application {
    private final int tinkerFlags;
    private final String delegateClassName;
    private final String loaderClassName;
    private final boolean tinkerLoadVerifyFlag;
    private ApplicationLike applicationLike;

    protected TinkerApplication(int tinkerFlags, String delegateClassName, String loaderClassName,
                                boolean tinkerLoadVerifyFlag) {
        this.tinkerFlags = tinkerFlags;
        this.delegateClassName = delegateClassName;
        this.loaderClassName = loaderClassName;
        this.tinkerLoadVerifyFlag = tinkerLoadVerifyFlag;
    }

    protected TinkerApplication(int tinkerFlags, String delegateClassName) {
        this(tinkerFlags, delegateClassName, null, false);
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        long startElapsed = SystemClock.elapsedRealtime();
        long startMillis = System.currentTimeMillis();
        // loaderClassName is stored but never run, unlike Tinker, which loads that class by
        // reflection to try the patch before the delegate exists; this Intent can only say
        // disabled or no patch.
        Intent result = new Intent();
        result.putExtra(ShareConstants.INTENT_RETURN_CODE, tinkerFlags == ShareConstants.TINKER_DISABLE
                ? ShareConstants.ERROR_LOAD_DISABLE : ShareConstants.ERROR_LOAD_NO_PATCH);
        applicationLike = createDelegate(startElapsed, startMillis, result);
        applicationLike.onBaseContextAttached(base);
    }

    private ApplicationLike createDelegate(long startElapsed, long startMillis, Intent result) {
        try {
            Class<?> delegateClass = Class.forName(delegateClassName, false, getClassLoader());
            return (ApplicationLike) delegateClass.getConstructor(Application.class, int.class, boolean.class,
                    long.class, long.class, Intent.class)
                    .newInstance(this, tinkerFlags, tinkerLoadVerifyFlag, startElapsed, startMillis, result);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("createDelegate failed: " + delegateClassName, e);
        }
    }

    public ApplicationLike getApplicationLike() {
        return applicationLike;
    }

    public String getLoaderClassName() {
        return loaderClassName;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        applicationLike.onCreate();
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        applicationLike.onTerminate();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        applicationLike.onLowMemory();
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        applicationLike.onTrimMemory(level);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        applicationLike.onConfigurationChanged(newConfig);
    }

    @Override
    public Resources getResources() {
        Resources resources = super.getResources();
        return applicationLike == null ? resources : applicationLike.getResources(resources);
    }
}
