/*
 * Runs cloud-storage video downloads on a dedicated thread that handles one assigned TaskBean per
 * loop pass, then sleeps until it is woken again. A pass checks storage and network, fills in
 * missing stream details, saves a cover image, checks free space and creates the target folder. It
 * then hands the URL to the subclass's startDownload. The receiveHead, receiveData, receiveEnd and
 * receiveError callbacks push stream bytes into a SystemTransformSim converter that writes the
 * bean's file path, and they update the bean's progress and state. After each pass, downloadEnd
 * reports the outcome to the listener on a pool thread based on the final state: 3 finished, 4
 * canceled, anything else error.
 */
package com.videogo.local.download;

import android.graphics.Bitmap;
import android.os.Environment;
import android.text.TextUtils;

import com.bumptech.glide.Glide;
import com.ez.stream.SystemTransformSim;
import com.videogo.data.cloud.CloudRepository;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.local.DatabaseUtil;
import com.videogo.main.AppManager;
import com.videogo.model.v3.cloud.CloudFile;
import com.videogo.remoteplayback.RemoteListUtil;
import com.videogo.util.BitmapUtil;
import com.videogo.util.EZDateFormat;
import com.videogo.util.LocalInfo;
import com.videogo.util.LogUtil;
import com.videogo.util.MemoryUtil;
import com.videogo.util.NetworkUtil;
import com.videogo.util.PlayUtils;
import com.videogo.util.ThreadManager;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public abstract class Downloader extends Thread implements ICloudDownloader  {
    private static final String TAG = "Downloader";

    public TaskBean bean;
    public MyDownloadListener listener;

    /**
     * Keeps the run loop going; only kill clears it. It is also checked after startDownload
     * returns, to tell a kill apart from a normal end.
     */
    public boolean isAlive = true;
    /**
     * Last failure code, passed to listener.error by downloadEnd; run resets it to 0 at the start
     * of each thread run, and the generic-exception branch also sets it to 0.
     */
    public int errorCode = 0;
    /**
     * Last whole percent reported; a progress callback fires only when the exact percentage has
     * grown by at least one over it.
     */
    public int percent;
    /**
     * Raw stream header from receiveHead; getHeaderForRecording maps it before it is used to
     * create the converter.
     */
    public byte[] headerData;
    public int headerLength;
    public AppManager mAppManager = null;
    /**
     * Cleared by assignTask and run, and set back to true only by downloadEnd's pool task after
     * its 10 ms pause.
     */
    public boolean idle = true;
    /**
     * Created lazily by the first startSave call and released by stopSave; both of those methods
     * run under this object's monitor.
     */
    public SystemTransformSim converter = null;
    /**
     * Defaults to 2 unless the int constructor is used; passed to both header mapping and
     * converter creation.
     */
    public int streamType = 2;
    /**
     * startSave looks up a decryption key only when this equals 4.
     */
    public int encryptMode = 4;

    public Downloader(int streamType) {
        mAppManager = AppManager.getInstance();
        this.streamType = streamType;
    }

    public Downloader() {
        mAppManager = AppManager.getInstance();
    }

    @Override
    public boolean isIdle() {
        return this.idle;
    }

    public abstract void stopDownload();

    @Override
    public void assignTask(TaskBean bean, MyDownloadListener listener) {
        this.bean = bean;
        this.listener = listener;
        this.idle = false;
        LogUtil.debugLog(TAG, bean.getCloudFile().getSeqId() + " assignTask");
    }

    public abstract void startDownload(String url) throws IOException;

    @Override
    public boolean isActive() {
        return isAlive;
    }

    @Override
    public void recovery() {
        LogUtil.debugLog(TAG, bean.getCloudFile().getSeqId() + " recovery");
        bean.setState(1);
        listener.resumed(bean);

        synchronized (this) {
            notify();
        }
    }

    @Override
    public void kill() {
        LogUtil.debugLog(TAG,bean == null  ? " kill" : bean.getCloudFile().getSeqId() + "");
        synchronized (this) {
            isAlive = false;
            notify();
        }
    }

    @Override
    public void start() {
        LogUtil.debugLog(TAG,bean == null  ? " start" : bean.getCloudFile().getSeqId() + "");
        super.start();
    }

    @Override
    public void run() {
        this.idle = false;
        LogUtil.debugLog(TAG, bean.getCloudFile().getSeqId() + " isIdle: " + idle);
        errorCode = 0;
        // One pass per wake-up; each pass ends in stopDownload and downloadEnd whether it
        // succeeded or failed.
        while (isAlive) {
            String streamUrl = null;
            String coverUrl = null;

            try {
                LogUtil.infoLog(TAG, "Downloader : Thread start!");
                // 开始
                bean.setState(1);
                listener.started(bean);

                // 判断内存卡
                if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                    errorCode = 10002;
                    throw new IOException("无内存卡 或内存卡未加载 " + errorCode);
                }
                // 判断网络
                if (!NetworkUtil.isNetworkAvailable(LocalInfo.getInstance().getContext())) {
                    errorCode = 10004;
                    throw new IOException("当前无可用网络.." + errorCode);
                }

                // 准备工作
                streamUrl = bean.getCloudFile().getStreamUrl();
                // With no stream URL but a cloudVideo, the pass fetches details and builds a new
                // CloudFile from the first result. Size and start and stop times are taken from
                // cloudVideo instead.
                if (TextUtils.isEmpty(streamUrl)) {
                    if (bean.getCloudVideo() != null) {
                        List<CloudFile> list;
                        try {
                            List<CloudFile> fileList = new ArrayList<CloudFile>();
                            fileList.add(bean.getCloudVideo());
                            list = CloudRepository.getCloudVideoDetail(bean.getCloudFile().getDeviceSerial(),
                                    bean.getChannelNo(), fileList).get();
                        } catch (VideoGoNetSDKException e) {
                            errorCode = e.getErrorCode();
                            LogUtil.debugLog(TAG, "获得云存储信息失败...");
                            throw e;
                        } catch (Exception e) {
                            LogUtil.errorLog(TAG, "获得云存储信息失败...");
                            list = null;
                        }
                        if (list == null || list.size() <= 0) {
                            errorCode = 10003;
                            throw new IOException("云存储文件不存在..." + errorCode);
                        }
                        CloudFile file = new CloudFile();
                        file.copy(list.get(0));
                        file.setFileSize(bean.getCloudVideo().getFileSize());
                        file.setStartTime(bean.getCloudVideo().getStartTime());
                        file
                            .setStartTimeStr(EZDateFormat.format("yyyy-MM-dd HH:mm:ss", bean.getCloudVideo().getStartTime()));
                        file.setStopTime(bean.getCloudVideo().getStopTime());
                        file.setStopTimeStr(EZDateFormat.format("yyyy-MM-dd HH:mm:ss", bean.getCloudVideo().getStopTime()));
                        bean.setCloudFile(file);
                    }
                }
                // 封面获取
                if (null != bean.getCloudFile().getCoverBitmap()
                    && !TextUtils.isEmpty(bean.getThumbnailPath())) {
                    if (BitmapUtil.saveBitmapToFile(bean.getCloudFile().getCoverBitmap(), bean.getThumbnailPath())) {
                        LogUtil.debugLog(TAG, "图片封面保存成功...");
                        listener.onCoverDownloadFinished(bean);
                    } else {
                        LogUtil.debugLog(TAG, "图片封面保存失败...");
                    }
                } else if (!TextUtils.isEmpty(bean.getCloudFile().getCoverPic())
                    && !TextUtils.isEmpty(bean.getThumbnailPath())) {
                    // An empty stored password falls back to the temporary cloud-video password.
                    String password = RemoteListUtil.getEncryptRemoteListPicPasswd(bean.getCloudFile().getDeviceSerial(),
                        bean.getCloudFile().getChecksum());
                    if (TextUtils.isEmpty(password)) {
                        password = RemoteListUtil.getTempCloudVideoPassword(bean.getCloudFile().getDeviceSerial(), bean.getCloudFile()
                                .getChecksum());
                    }
                    if (needImageLoader(bean.getCloudFile().getCoverPic(), bean.getCloudFile().getChecksum(), password)) {
                        coverUrl = RemoteListUtil.getCloudListItemPicUrl(
                            bean.getCloudFile().getCoverPic(), bean.getCloudFile().getChecksum(), password);
                    }
                    if (!TextUtils.isEmpty(coverUrl)) {
                        if (coverDownload(bean.getThumbnailPath(), coverUrl)) { //下载图片
                            LogUtil.debugLog(TAG, "图片封面下载成功...");
                            listener.onCoverDownloadFinished(bean);
                        } else {
                            LogUtil.debugLog(TAG, "图片封面下载失败...");
                        }
                    }
                } else {
                    LogUtil.debugLog(TAG, "该视频无封面图片..." + bean.getCloudFile().getFileName());
                }

                String url = streamUrl;
                if (TextUtils.isEmpty(bean.getFilePath())) {
                    errorCode = 10001;
                    throw new IOException("本地文件创建失败..." + errorCode);
                }

                // Free space must be strictly greater than the file size; equal space still fails
                // with 10002.
                if (MemoryUtil.getUnusedMemoryByte() <= bean.getCloudFile().getFileSize()) {
                    errorCode = 10002;
                    throw new IOException("内存卡未加载或者内存空间不足 " + errorCode);
                }

                File file = new File(bean.getFilePath());
                File dir = new File(file.getParent());
                if (!dir.exists()) {
                    dir.mkdirs();
                }

                // 通知准备就绪
                listener.ready(bean);

                // 开始下载 当网络连接异常时会抛出异常
                startDownload(url);

                // If kill ran while startDownload was busy and no callback moved the state off 1,
                // the pass counts as canceled (4).
                if (!isAlive && (bean.getState() == 1)) {
                    bean.setState(4);
                }
            } catch (IOException e) {
                bean.setState(6);
                LogUtil.errorLog(TAG, e.toString());
            } catch (VideoGoNetSDKException e) {
                e.printStackTrace();
                errorCode = e.getErrorCode();
                bean.setState(6);
                LogUtil.errorLog(TAG, e.toString());
            } catch (Exception e) {
                // Unexpected exceptions are reported with code 0 rather than any code left from
                // earlier steps.
                errorCode = 0;
                bean.setState(6);
                LogUtil.errorLog(TAG, e.toString());
            }

            stopDownload();

            downloadEnd();

            // Parks the thread until recovery or kill calls notify; if kill has already cleared
            // isAlive, it skips the wait and the loop exits.
            if (isAlive) {
                synchronized (this) {
                    try {
                        wait();
                    } catch (InterruptedException e) {
                        LogUtil.errorLog(TAG, e.toString());
                    }
                }
            }
        }

        LogUtil.infoLog(TAG, "Downloader : Thread exist!");
    }

    /**
     * Example: with a URL set and checksum "abc", the result is true only if password is
     * non-empty; with an empty checksum, it is true without any password.
     */
    public boolean needImageLoader(String coverUrl, String checkNo, String password) {
        if (TextUtils.isEmpty(coverUrl)) {
            return false;
        }
        if (TextUtils.isEmpty(checkNo)) {
            return true;
        }
        return !TextUtils.isEmpty(password);
    }

    /**
     * 下载封面图片并保存到指定路径
     */
    public boolean coverDownload(String path, String coverUrl) {
        // Glide's submit().get() blocks the calling downloader thread. On any load failure bitmap
        // stays null, and the method returns whatever saveBitmapToFile returns for null.
        if (TextUtils.isEmpty(path) || TextUtils.isEmpty(coverUrl)) {
            LogUtil.debugLog(TAG, "coverDownload .. failed." + "path or url 为空");
            return false;
        }
        LogUtil.debugLog(TAG, "coverDownload.path：" + path);
        LogUtil.debugLog(TAG, "coverDownload.coverUrl：" + coverUrl);
        Bitmap bitmap = null;
        try {
            bitmap = Glide
                .with(LocalInfo.getInstance().getApplication())
                .asBitmap()
                .load(coverUrl)
                .submit()
                .get();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return BitmapUtil.saveBitmapToFile(bitmap, path);
    }

    public void downloadEnd() {
        // Runs on the long pool, so listener callbacks leave the downloader thread. idle becomes
        // true before the null checks, so the thread is marked free even when nothing is reported.
        ThreadManager.getLongPool().execute(new Runnable() {

            @Override
            public void run() {
                try {
                    Thread.sleep(10);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

                idle = true;
                if (null == listener) {
                    return;
                }
                if (bean == null) {
                    return;
                }
                LogUtil.debugLog(TAG, bean.getCloudFile().getSeqId() + " downloadEnd: " + bean.getState());
                // State 3 is set only by receiveEnd and state 4 only in run after a kill. Any
                // other state, including 1 left by an early return, is reported as an error.
                if (bean.getState() == 3) {
                    listener.finished(bean);
                } else if (bean.getState() == 4) {
                    listener.canceled(bean);
                } else {
                    listener.error(bean, errorCode);
                    LogUtil.debugLog(TAG, "下载错误 " + errorCode);
                }
            }
        });
    }

    public void receiveHead(byte[] data, int length) {
        // Resets percent and makes the first startSave call, which creates the converter from the
        // mapped header. On failure it reports 9999 and stops the download.
        LogUtil.debugLog(TAG, bean.getCloudFile().getSeqId() + " data head");
        percent = 0;
        headerData = data;
        headerLength = length;
        if (!startSave(PlayUtils.getHeaderForRecording(streamType, headerData), headerLength)) {
            receiveError(9999);
            stopDownload();
            return;
        }
        bean.setCompleteSize(bean.getCompleteSize() + length);
        // Example: file size 1000 and completeSize 25 give 2.5 against percent 0, so percent
        // becomes 2 and progress is reported; the next report comes at 30 (3.0 − 2 ≥ 1).
        float newPercent = bean.getCompleteSize() * 1.0F * 100 / bean.getCloudFile().getFileSize();
        if (newPercent - percent >= 1) {
            // A size of 0 is caught only after the division, which then yields an infinite float
            // rather than an exception.
            if (0 == bean.getCloudFile().getFileSize()) {
                LogUtil.errorLog(TAG, "download bean.getCloudFile().getFileSize() is 0");
                return;
            }
            percent = (int) (bean.getCompleteSize() * 1.0F * 100 / bean.getCloudFile().getFileSize());
            listener.onProgressChanged(bean, bean.getCompleteSize(), bean.getCloudFile().getFileSize());
            LogUtil.debugLog(TAG, bean.getCloudFile().getSeqId() + " percent:" + percent + "%");
        }
    }

    public void receiveData(byte[] data, int length) {
        // Once the converter exists, startSave just feeds these bytes through feedData; the byte
        // count is added to completeSize either way.
        startSave(data, length);
        bean.setCompleteSize(bean.getCompleteSize() + length);
        float newPercent = bean.getCompleteSize() * 1.0F * 100 / bean.getCloudFile().getFileSize();
        if (newPercent - percent >= 1) {
            if (0 == bean.getCloudFile().getFileSize()) {
                LogUtil.errorLog(TAG, "download bean.getCloudFile().getFileSize() is 0");
                return;
            }
            percent = (int) (bean.getCompleteSize() * 1.0F * 100 / bean.getCloudFile().getFileSize());
            listener.onProgressChanged(bean, bean.getCompleteSize(), bean.getCloudFile().getFileSize());
            LogUtil.debugLog(TAG, bean.getCloudFile().getSeqId() + " percent:" + percent + "%,complete "
                + bean.getCompleteSize() + "/" + bean.getCloudFile().getFileSize());
        }
    }

    public void receiveEnd() {
        boolean update;
        LogUtil.debugLog(TAG, bean.getCloudFile().getSeqId() + " receiveEnd ..");
        // Registers the finished file in the media database, then sets state 3 and closes the
        // converter so the output is finalized.
        update = DatabaseUtil.updateImageDatabase(LocalInfo.getInstance().getContext(), bean.getFilePath(), true) > 0;

        LogUtil.debugLog(TAG, "update .." + update);
        bean.setState(3);
        stopSave();
    }

    public void receiveError(int errorCode) {
        // Sets state 6 so downloadEnd reports this code, and closes the converter.
        this.errorCode = errorCode;
        bean.setState(6);
        LogUtil.errorLog(TAG, bean.getCloudFile().getSeqId() + " onMessageCallBack 云存储下载出错.. " + errorCode);

        stopSave();
    }

    /**
     * Has two roles: the first call creates and starts the converter from the header, and later
     * calls just feed bytes. Empty input returns false in both roles.
     */
    public synchronized boolean startSave(byte[] hikHeader, int headerLen) {
        if (hikHeader == null || headerLen == 0) {
            LogUtil.debugLog(TAG, "startSave, hikHeader is null or headerLen is " + headerLen);
            return false;
        }

        if (converter == null) {
            converter = SystemTransformSim.create(hikHeader, headerLen, streamType, bean.getFilePath());
            LogUtil.d("Downloader  startSave", "SystemTransformSim.create");

            if (null == converter) {
                LogUtil.debugLog(TAG, "StreamConvert Create failed!");
                return false;
            } else {
                String key = null;
                // A key is needed only for encrypted files with a checksum. The stored password is
                // tried first, then the temporary one.
                if (encryptMode == 4) {
                    String checkNo = bean.getCloudFile().getChecksum();
                    if (bean.getCloudFile().getCrypt() != 0 && !TextUtils.isEmpty(checkNo)) {
                        key = RemoteListUtil.getEncryptRemoteListPicPasswd(bean.getCloudFile().getDeviceSerial(),
                            bean.getCloudFile().getChecksum());
                        if (TextUtils.isEmpty(key)) {
                            key = RemoteListUtil.getTempCloudVideoPassword(bean.getCloudFile().getDeviceSerial(), bean.getCloudFile()
                                    .getChecksum());
                        }
                        if (TextUtils.isEmpty(key)) {
                            LogUtil.debugLog(TAG, bean.getCloudFile().getSeqId() + " 下载云存储 startSave 错误...");
                            LogUtil.debugLog(TAG, bean.getCloudFile().getSeqId() + " 未解密 云存储下载...");
                            // When no key is found, start still runs with an empty key rather than
                            // failing.
                            key = "";
                        }
                    }
                }
                // A non-zero start result releases the converter and resets it to null, so the
                // next startSave tries creation again.
                if (0 != converter.start(key)) {
                    converter.release();
                    converter = null;
                    LogUtil.debugLog(TAG, "StreamConvert start failed");
                    return false;
                }
                return true;
            }
        }
        LogUtil.d("Downloader  startSave", "inputData");
        return feedData(hikHeader, headerLen);
    }

    public synchronized boolean stopSave() {
        // Safe to call repeatedly: after the first call converter is null and nothing more
        // happens.
        if (converter != null) {
            // 关闭
            converter.stop();
            // 释放
            converter.release();
            converter = null;
        }
        return true;
    }

    public final boolean feedData(byte[] data, int length) {
        // Reads the field once into a local, so a stopSave that nulls it between the check and the
        // call cannot cause a null dereference. With no converter, the data is dropped and true is
        // returned.
        SystemTransformSim converter = this.converter;
        return converter == null || converter.inputData(0, data, length) == 0;
    }
}
