/*
 * Stand-in for Tinker's com.tencent.tinker.entry.ApplicationLifeCycle (Tinker is not served by the
 * registry): the Application callbacks that the shell forwards to its delegate.
 */
package com.tencent.tinker.entry;

import android.content.Context;
import android.content.res.Configuration;

public interface ApplicationLifeCycle {
    void onCreate();

    void onLowMemory();

    void onTrimMemory(int level);

    void onTerminate();

    void onConfigurationChanged(Configuration newConfig);

    void onBaseContextAttached(Context base);
}
