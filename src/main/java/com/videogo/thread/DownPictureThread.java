package com.videogo.thread;

import android.content.Intent;
import android.text.TextUtils;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.videogo.util.IOUtil;
import com.videogo.util.LocalInfo;
import com.videogo.util.LogUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 下载图片到 应用目录 + dir + fileName；给了广播 action 时，完成后发本地广播，
 * 附加值（键同 action）成功为 DOWN_SUCCESS，失败为 DOWN_FAIL。
 */
public class DownPictureThread extends Thread {

    public static final String TAG = "DownPictureThread";

    public static final int DOWN_SUCCESS = 52;
    public static final int DOWN_FAIL = 53;

    private final String url;
    private final String fileName;
    private final String dir;
    private final String action;

    public DownPictureThread(String url, String fileName, String dir) {
        this(url, fileName, dir, null);
    }

    public DownPictureThread(String url, String fileName, String dir, String action) {
        super(TAG);
        this.url = url;
        this.fileName = fileName;
        this.dir = dir;
        this.action = action;
    }

    private static File getFile(String fileName, String dir) {
        return new File(LocalInfo.getFilePath() + dir + fileName);
    }

    public static boolean isExists(String fileName, String dir) {
        File file = getFile(fileName, dir);
        return file.exists() && file.length() > 0;
    }

    public static void deleteFileName(String fileName, String dir) {
        File file = getFile(fileName, dir);
        if (file.exists() && !file.delete()) {
            LogUtil.errorLog(TAG, "delete failed: " + file);
        }
    }

    @Override
    public void run() {
        downPicture();
    }

    /**
     * 在当前线程下载
     */
    public void downPicture() {
        boolean success = download();
        if (!TextUtils.isEmpty(action) && LocalInfo.getInstance() != null) {
            Intent intent = new Intent(action);
            intent.putExtra(action, success ? DOWN_SUCCESS : DOWN_FAIL);
            LocalBroadcastManager.getInstance(LocalInfo.getInstance().getContext()).sendBroadcast(intent);
        }
    }

    private boolean download() {
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(fileName)) {
            return false;
        }
        File file = getFile(fileName, dir);
        File parent = file.getParentFile();
        if (parent != null && !parent.exists() && !parent.mkdirs()) {
            LogUtil.errorLog(TAG, "mkdirs failed: " + parent);
            return false;
        }
        File tmp = new File(file.getPath() + ".tmp");
        HttpURLConnection connection = null;
        InputStream in = null;
        OutputStream out = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return false;
            }
            in = connection.getInputStream();
            out = new FileOutputStream(tmp);
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) > 0) {
                out.write(buffer, 0, len);
            }
            out.flush();
        } catch (IOException e) {
            LogUtil.errorLog(TAG, "download " + url + " failed: " + e.getMessage());
            tmp.delete();
            return false;
        } finally {
            IOUtil.closeQuietly(in);
            IOUtil.closeQuietly(out);
            if (connection != null) {
                connection.disconnect();
            }
        }
        return tmp.renameTo(file);
    }
}
