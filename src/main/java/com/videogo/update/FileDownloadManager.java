/*
 * Wraps the system DownloadManager to start the update package download and report its status. One
 * lazily created instance caches the service. The id of the enqueued download is published in
 * GlobalVariable.UPDATE_DOWNLOAD_ID so getDownloadStatus can later be called with it.
 */
package com.videogo.update;

import android.app.DownloadManager;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;

import com.videogo.model.v3.configuration.IClientVersionInfo;
import com.videogo.util.GlobalVariable;

public class FileDownloadManager {
    public static FileDownloadManager instance;

    public static final int HANDLE_DOWNLOAD = 0x01;

    public DownloadManager downloadManager;

    public static FileDownloadManager getInstance() {
        if (instance == null) {
            instance = new FileDownloadManager();
        }
        return instance;
    }

    /**
     * 下载工具
     */
    public DownloadManager getDM(Context context) {
        if (downloadManager == null) {
            // The service is taken from the application context, so the cached manager holds no
            // reference to an activity.
            downloadManager = (DownloadManager) context.getApplicationContext().getSystemService(Context.DOWNLOAD_SERVICE);
        }
        return downloadManager;
    }

    /**
     * 下载状态
     * @param downloadId
     */
    public int getDownloadStatus(Context c,long downloadId) {
        // Returns a DownloadManager.STATUS_* value for the matching row, or -1 when the query
        // gives no cursor or no row; the finally block closes the cursor even on the early return.
        DownloadManager.Query query = new DownloadManager.Query().setFilterById(downloadId);
        Cursor cursor = getDM(c).query(query);
        if (cursor != null) {
            try {
                if (cursor.moveToFirst()) {
                    return cursor.getInt(cursor
                            .getColumnIndexOrThrow(DownloadManager.COLUMN_STATUS));
                }
            } finally {
                cursor.close();
            }
        }
        return -1;
    }

    /**
     * 创建下载任务
     * @param descriptor
     * @param client
     */
    public long enqueueDownload(Context c,String descriptor, IClientVersionInfo client) {
        // Through ClientVersionInfoProxy this URL may be a patch URL rather than the full APK;
        // with no client or no URL nothing is queued and -1 is returned.
        if (client == null || TextUtils.isEmpty(client.getUpdatePackageUrl())){
            return -1L;
        }
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(client.getUpdatePackageUrl()));
        // -1 has every bit set, so every network-type flag is allowed; roaming is then excluded
        // separately.
        request.setAllowedNetworkTypes(-1);
        request.setAllowedOverRoaming(false);
        request.allowScanningByMediaScanner();
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        request.setVisibleInDownloadsUi(true);

        // The same fixed file name in the app's external Downloads folder is used for every
        // download.
        request.setDestinationInExternalFilesDir(c,Environment.DIRECTORY_DOWNLOADS, UpdateConstant.FILE_NAME);
        request.setTitle(descriptor);
        request.setDescription(client.getChangeLog());

        long downloadId = getDM(c).enqueue(request);

        GlobalVariable.UPDATE_DOWNLOAD_ID.set(downloadId);

        return downloadId;
    }
}
