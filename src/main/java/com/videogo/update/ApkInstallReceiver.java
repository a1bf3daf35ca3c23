/*
 * A broadcast receiver that reacts to `DownloadManager` broadcasts for an app update. `onReceive`
 * does no work itself: it packs its arguments and a join point into a closure and hands that to
 * `CrashInterceptor.hookBroadcastReceiver`. The actual logic lives in `handleReceive`: a completed
 * download whose id matches the stored update id starts the install, and a click on the download
 * notification opens the system downloads screen. The static initializer builds the join-point
 * static part before any `onReceive` can use it.
 */
package com.videogo.update;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.videogo.hook.CrashInterceptor;
import com.videogo.util.GlobalVariable;
import com.videogo.util.LogUtil;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * 安装broadcast
 */
public class ApkInstallReceiver extends BroadcastReceiver {

    /**
     * Assigned by `preClinit` from the static initializer, so it is set as soon as the class is
     * loaded.
     */
    public static JoinPoint.StaticPart onReceiveStaticPart;

    @Override
    public void onReceive(Context context, Intent intent) {

        JoinPoint joinPoint = Factory.makeJP(onReceiveStaticPart, this, this, context, intent);
        CrashInterceptor hook = CrashInterceptor.aspectOf();
        // The order must match the indices that `ApkInstallReceiver$AjcClosure1.run` reads from
        // `state`.
        Object[] args = new Object[]{this, context, intent, joinPoint};
        hook.hookBroadcastReceiver(new ApkInstallReceiver$AjcClosure1(args).linkClosureAndJoinPoint(69648));


    }

    public static final void handleReceive(ApkInstallReceiver apkInstallReceiver, Context context, Intent intent, JoinPoint joinPoint) {
        LogUtil.d("ApkInstallReceiver", "onReceive:" + intent.getAction());
        if (DownloadManager.ACTION_DOWNLOAD_COMPLETE.equals(intent.getAction())) {
            // A missing extra gives -1.
            long downloadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
            long id = GlobalVariable.UPDATE_DOWNLOAD_ID.get();
            // Because a cleared stored id is also -1, the `id != -1` test keeps an intent with no
            // extra from matching when no update download is pending.
            if (id != -1 && downloadId == id) {
                LogUtil.d("ApkInstallReceiver", "download complete. downloadId is " + downloadId);
                // The stored id is cleared before the install starts, so a repeated broadcast for
                // the same download id does not trigger a second install.
                GlobalVariable.UPDATE_DOWNLOAD_ID.set(-1L);
                UpdateUtils.startInstall(context);
            }
        } else if (DownloadManager.ACTION_NOTIFICATION_CLICKED.equals(intent.getAction())) {
            Intent viewDownloadIntent = new Intent(DownloadManager.ACTION_VIEW_DOWNLOADS);
            // `FLAG_ACTIVITY_NEW_TASK` is required because the activity is started from a receiver
            // context, not from an activity.
            viewDownloadIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            context.startActivity(viewDownloadIntent);
        }
    }

    public static void preClinit() {
        Factory factory = new Factory("ApkInstallReceiver.java", ApkInstallReceiver.class);
        // Describes the public `onReceive(Context, Intent)` execution signature that the join
        // point built in `onReceive` refers to.
        onReceiveStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onReceive", "com.videogo.update.ApkInstallReceiver", "android.content.Context:android.content.Intent", "context:intent", "", "void"), 14);
    }

    static {
        preClinit();
    }
}
