/*
 * Downloads an update package over HTTP into the apk path from UpdateUtils, shows progress in a
 * notification and passes the finished file to the system installer. onStartCommand reads a
 * ClientVersionInfo from the start intent and launches one UpdateAsyncTask. The task streams the
 * file on a background thread and publishes byte counts, which onProgressUpdate turns into
 * percentages. It then checks the MD5, and onPostExecute either installs the file or deletes it;
 * the service stops itself in both cases. The status fields are shared between the task's
 * background work and its main-thread callbacks. onCreate hands its work to HookLifeCycle through
 * an AspectJ closure, and that closure calls super.onCreate and promotes the service to the
 * foreground.
 */
package com.videogo.update;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcelable;

import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;

import com.videogo.common.HikAsyncTask;
import com.videogo.hook.HookLifeCycle;
import com.videogo.model.v3.configuration.ClientVersionInfo;
import com.videogo.util.NotificationUtils;
import com.videogo.util.Utils;
import com.videogo.widget.oblatix.EZToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.parceler.Parcels;

/**
 * 下载中心 下载客户端安装包
 */
public class UpdateService extends Service {
    /**
     * Values for downloadStatus: NONE before any start, DOWNLOAD while streaming, COMPLETED once
     * the stream ends (downgraded to ERROR on MD5 mismatch), ERROR on any exception.
     */
    private static final int DOWNLOAD_STATUS_DOWNLOAD = 4;
    private static final int DOWNLOAD_STATUS_COMPLETED = 5;
    private static final int DOWNLOAD_STATUS_ERROR = 6;
    private static final int DOWNLOAD_STATUS_NONE = 3;
    /**
     * Filled by initJoinPoints in the static initializer, so it is set before onCreate builds its
     * join point from it.
     */
    public static JoinPoint.StaticPart onCreateJoinPoint = null;
    /**
     * Non-null once a start intent carried version info; onStartCommand uses this to refuse a
     * second download in the same service instance.
     */
    public ClientVersionInfo clientVersionInfo;
    /**
     * Written on the download thread and read on the main thread in onPostExecute, hence volatile.
     */
    public volatile int downloadStatus;
    public UpdateAsyncTask downloadTask;

    static {
        initJoinPoints();
    }

    public UpdateService() {
        clientVersionInfo = null;
        downloadStatus = DOWNLOAD_STATUS_NONE;
        downloadTask = null;
    }

    public static void initJoinPoints() {
        // The signature describes this class's onCreate with no parameters and a void return.
        Factory factory = new Factory("UpdateService.java", UpdateService.class);
        onCreateJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onCreate", "com.videogo.update.UpdateService", "", "", "", "void"), 44);
    }

    /**
     * 开始服务 开启下载任务
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A repeated start only shows a toast; the running task is left alone and the new intent
        // is ignored.
        if (clientVersionInfo != null) {
            EZToast.make(this, R.string.download_already).show();
        } else {
            readVersionInfo(intent);
            // A missing intent, extras or parcel leaves the field null, so the service shows an
            // error notification and stops without downloading.
            if (clientVersionInfo == null) {
                showNotification(getString(R.string.download_error), 0);
                stopSelf();
            } else {
                EZToast.make(this, R.string.download_start).show();
                downloadStatus = DOWNLOAD_STATUS_DOWNLOAD;
                downloadTask = new UpdateAsyncTask();
                // No parameters are passed; the task reads the URL from clientVersionInfo instead.
                downloadTask.execute(new String[0]);
            }
        }
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onCreate() {
        try {
            // onCreate 的实际逻辑交由 HookLifeCycle 切面执行
            JoinPoint joinPoint = Factory.makeJP(onCreateJoinPoint, this, this);
            HookLifeCycle lifeCycle = HookLifeCycle.aspectOf();
            Object[] args = {this, joinPoint};
            // The closure captures this service and the join point; its run calls
            // startForegroundCompat, the only path that reaches super.onCreate.
            lifeCycle.hookService(new UpdateServiceOnCreateClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            // Rethrows checked throwables from the aspect call without wrapping, since onCreate
            // cannot declare them.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Runs from the closure: superclass initialisation first, then on Android 8.0+ foreground
     * promotion with NotificationUtils' service notification. The id is the current time modulo
     * 10000, so 0 to 9999; exceptions from startForeground are printed and swallowed so creation
     * still completes.
     */
    public static final void startForegroundCompat(UpdateService service, JoinPoint joinPoint) {
        service.callSuperOnCreate();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            try {
                service.startForeground((int) (System.currentTimeMillis() % 10000),
                        NotificationUtils.getServiceNotification(service));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 读取客户端信息
     * 
     * @param intent
     */
    public final void readVersionInfo(Intent intent) {
        if (intent == null) {
            return;
        }
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            // The extra is a Parceler wrapper; Parcels.unwrap turns it back into a
            // ClientVersionInfo.
            Parcelable data = bundle.getParcelable("client_version_info");
            clientVersionInfo = (ClientVersionInfo) Parcels.unwrap(data);
        }
    }

    /**
     * 显示通知栏信息
     * 
     * @param tickerText
     * @param progress
     */
    public final void showNotification(String tickerText, int progress) {
        buildNotification(tickerText, progress, null);
    }

    /**
     * Posts the update notification under id 1, so each call replaces the previous one. Progress 1
     * to 99 shows a determinate bar (42 gives 42 of 100); any other value hides it. At 100 or more
     * the notification is ongoing and tapping it opens the installer for the apk path; below that
     * it auto-cancels.
     */
    public final void buildNotification(String tickerText, int progress, File fileToInstall) {
        NotificationCompat.Builder notificationBuilder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = NotificationUtils.createServiceNotificationChannel(this);
            notificationBuilder = new NotificationCompat.Builder(this, channel.getId());
        } else {
            notificationBuilder = new NotificationCompat.Builder(this);
        }
        notificationBuilder.setSmallIcon(R.drawable.shipin7_alarm_msg_new)
                .setLargeIcon(BitmapFactory.decodeResource(this.getResources(), R.drawable.videogo_icon))
                .setContentTitle(getResources().getString(R.string.app_name));
        if (progress > 0 && progress < 100) {
            notificationBuilder.setProgress(100, progress, false);
        } else {
            notificationBuilder.setProgress(0, 0, false);
        }
        notificationBuilder.setWhen(System.currentTimeMillis());
        notificationBuilder.setContentText(tickerText);
        if (progress >= 100) {
            notificationBuilder.setOngoing(true);
            notificationBuilder.setAutoCancel(false);
            // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent, refreshing its
            // extras with the current install intent.
            PendingIntent pendingIntent = PendingIntent.getActivity(this, 0,
                    UpdateUtils.getInstallIntent(this), PendingIntent.FLAG_UPDATE_CURRENT);
            notificationBuilder.setContentIntent(pendingIntent);
        } else {
            notificationBuilder.setOngoing(false);
            notificationBuilder.setAutoCancel(true);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationBuilder.setChannelId(NotificationUtils.createServiceNotificationChannel(this).getId());
        }
        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // getSystemService may return null; then nothing is posted.
        if (notificationManager != null) {
            notificationManager.notify(1, notificationBuilder.build());
        }
    }

    @Override
    @Nullable
    public IBinder onBind(Intent intent) {
        // Started only, never bound.
        return null;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is erased, so the throwable propagates unchanged, checked or not; the
        // RuntimeException return type only lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }

    /**
     * 异步任务 下载客户端安装包
     */
    public class UpdateAsyncTask extends HikAsyncTask<String, Long, File> {
        /**
         * Set to true to end streaming after the current chunk is written; status then stays
         * DOWNLOAD, so onPostExecute treats the partial file as failed and deletes it.
         */
        public volatile boolean interceptDownload = false;

        /**
         * 设置中断下载
         * 
         * @param interceptDownload
         */
        public void setInterceptDownload(boolean interceptDownload) {
            this.interceptDownload = interceptDownload;
        }

        /**
         * Returns the file even on failure (null if the failure came before it was created);
         * success is signalled only through downloadStatus.
         */
        @Override
        public File doInBackground(String... params) {
            int n;
            InputStream in = null;
            FileOutputStream fos = null;
            File apkFile = null;
            long downloadSize = 0, tempTime;

            try {
                downloadStatus = DOWNLOAD_STATUS_DOWNLOAD;
                // 读取服务器文件
                URL url = new URL(clientVersionInfo.getUpdatePackageUrl());
                HttpURLConnection urlConn = (HttpURLConnection) url.openConnection();
                urlConn.connect();
                in = urlConn.getInputStream();
                // 文件本地存储路径
                String filePath = UpdateUtils.getApkFilePath(UpdateService.this);
                apkFile = new File(filePath);
                fos = new FileOutputStream(apkFile);

                // 刷新频率为10ms，防止频繁刷新界面
                byte buffer[] = new byte[1024];
                tempTime = System.currentTimeMillis();
                do {
                    // read gives -1 at end of stream; bytes are counted before the throttle check
                    // so each publish includes this chunk.
                    n = in.read(buffer);
                    if (n > 0) {
                        downloadSize += n;
                    }

                    long currentTime = System.currentTimeMillis();
                    if (currentTime - tempTime > 10L) {
                        tempTime = currentTime;
                        publishProgress(downloadSize);
                    }
                    if (n <= 0) {
                        // 下载完毕
                        downloadStatus = DOWNLOAD_STATUS_COMPLETED;
                        // Forces a final publish regardless of the 10 ms throttle so the last
                        // total is shown.
                        publishProgress(downloadSize);
                        break;
                    }
                    // Written after the end check so a -1 count never reaches write.
                    fos.write(buffer, 0, n);
                } while (!interceptDownload);// 下载拦截器，
            } catch (Exception exception) {
                exception.printStackTrace();
                downloadStatus = DOWNLOAD_STATUS_ERROR;
            } finally {
                // Streams are closed before the MD5 check so the file is fully flushed when
                // hashed.
                if (in != null) {
                    try {
                        in.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                if (fos != null) {
                    try {
                        fos.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }

            }

            // 下载完成后的MD5检测
            if (downloadStatus == DOWNLOAD_STATUS_COMPLETED
                    && !UpdateUtils.checkApkMd5(apkFile, clientVersionInfo.getUpdatePackageMd5())) {
                // A completed stream with a different or null expected MD5 counts as a failed
                // download.
                downloadStatus = DOWNLOAD_STATUS_ERROR;
            }
            return apkFile;
        }

        @Override
        public void onPostExecute(File result) {
            // COMPLETED at this point means the stream ended and the MD5 matched.
            if (result != null && result.exists()
                    && downloadStatus == DOWNLOAD_STATUS_COMPLETED) {
                // Progress 100 also leaves an ongoing tap-to-install notification, besides
                // launching the installer now.
                buildNotification(UpdateService.this.getString(R.string.download_completed), 100, result);
                // 开始安装
                UpdateUtils.startInstall(UpdateService.this);
            }
            else {
                // Deletes whatever sits at the apk path, discarding partial or mismatched
                // downloads.
                UpdateUtils.delHistoryFile(UpdateService.this);
                showNotification(UpdateService.this.getString(R.string.download_error), 0);
                EZToast.make(UpdateService.this, R.string.download_error).show();
            }
            // A later start then gets a fresh instance with clientVersionInfo null.
            UpdateService.this.stopSelf(); //停止服务
        }

        @Override
        public void onProgressUpdate(Long... progresses) {
            String strProgress = Utils
                    .calcPercent(progresses[0].longValue(), clientVersionInfo.getUpdatePackageSize());
            // A size of 0 skips the update, avoiding division by zero.
            if (clientVersionInfo.getUpdatePackageSize() != 0L) {
                // Multiplying first keeps small ratios from flooring to 0: 5,242,880 of 10,485,760
                // bytes gives 524,288,000 / 10,485,760 = 50.
                int progress = (int) ((progresses[0] * 100L) / clientVersionInfo.getUpdatePackageSize());
                // Overshoot is capped at 100%, which also switches the notification to its ongoing
                // install form.
                if (progress > 100) {
                    showNotification(getString(R.string.download_in_progress, "100%"), 100);
                } else {
                    showNotification(UpdateService.this.getString(R.string.download_in_progress, strProgress),
                            progress);
                }
            }
        }
    }

    /**
     * Lets the static startForegroundCompat reach Service.onCreate, which only an instance can
     * call through super.
     */
    private void callSuperOnCreate() {
        super.onCreate();
    }

}
