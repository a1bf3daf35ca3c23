/*
 * Queues cloud-file downloads, runs them on at most three downloader slots and reports progress
 * and queue counts to listeners, as a lazily built singleton. Each addTask overload rejects
 * duplicates, then hands off to enqueueTask, which builds the target and thumbnail paths, records
 * the file in the database and appends the task to the wait queue. refreshDownloaderArray moves
 * tasks from the head of the wait queue into the work list as slots free up, and passes
 * taskListener to each downloader. taskListener forwards each event to the single external
 * listener and, on error, finish or cancel, fills free slots again and pushes counts to the
 * registered cloud listeners. Both queues are guarded by the instance monitor.
 */
package com.videogo.local.download;

import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.videogo.data.device.DeviceDataSource;
import com.videogo.data.device.DeviceRepository;
import com.videogo.local.DatabaseUtil;
import com.videogo.model.v3.cloud.CloudFile;
import com.videogo.model.v3.cloudspace.CloudSpaceFile;
import com.videogo.model.v3.device.DeviceInfo;
import com.videogo.util.GenerateFilePath;
import com.videogo.util.LocalInfo;
import com.videogo.util.LogUtil;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * <p>
 * 云文件下载管理，单例
 * </p>
 * 下载流程:
 * <p>
 * 一开始从数据库中读取全部没有下载完成的任务，放到workArray中
 * </p>
 */
public class DownloadHelper {

    /**
     * 云文件下载监听
     */
   public static abstract class CloundDownloadListener {
        /**
         * Receives the counts that notifyCloudListeners computes: runningCount is work tasks in
         * state 1, waitCount is the wait queue size, and totalCount is the wait queue plus work
         * tasks in state 1 or 5.
         */
        public abstract void countChangged(int runningCount, int waitCount, int totalCount);

        /**
         * Called only from notifyCloudListeners after a finished task, with that task's cloud file
         * seq id, and it does nothing unless overridden.
         */
        public void onCloudDownloadSuccess(String fileName) {

        }

    }

    private static final String TAG = "DownloadHelper";
    private static DownloadHelper instance;

    public static final int ERROR_TASK_MAX = 1001; // 任务数已满
    public static final int ERROER_TASK_IN_QUEUE = 1002; // 已在任务列表中
    public static final int ERROER_PERAMETER = 1003; // 参数错误

    /**
     * FIFO of tasks not yet given to a downloader, and refreshDownloaderArray always takes index
     * 0.
     */
    private List<TaskBean> waitArray; // 等待队列
    /**
     * Holds dispatched tasks plus unfinished tasks loaded by init; entries stay here after they
     * finish, so every count filters by state 1 or 5 instead of using the size.
     */
    private List<TaskBean> workArray; // 工作队列
    /**
     * Three fixed slots, which cap concurrent downloads at three; a null or inactive slot is
     * replaced on the next refresh.
     */
    private ICloudDownloader[] downloaders; // 下载器
    /**
     * A single external listener; setListener overwrites it, and when it is null, error and finish
     * fall back to notifyCloudDownFinished.
     */
    private MyDownloadListener listener;
    private LocalInfo localInfo;
    /** 云回放下载监听者列表 */
    private Set<CloundDownloadListener> cloudDownloadListenerList;

    /**
     * Passed to every downloader, so every task event comes through here before the external
     * listener sees it.
     */
    private MyDownloadListener taskListener = new MyDownloadListener() {

        @Override
        public void onProgressChanged(TaskBean taskBean, long downloadSize, long totalSize) {
            if (listener != null) {
                listener.onProgressChanged(taskBean, downloadSize, totalSize);
            }
        }

        @Override
        public void ready(TaskBean taskBean) {
            LogUtil.debugLog(TAG, "--准备就绪，可以开始下载了--");
            if (listener != null) {
                listener.ready(taskBean);
            }
        }

        @Override
        public void started(TaskBean taskBean) {
            if (listener != null) {
                listener.started(taskBean);
            }
        }

        @Override
        public void paused(TaskBean taskBean) {
            if (listener != null) {
                listener.paused(taskBean);
            }
        }

        @Override
        public void resumed(TaskBean taskBean) {
            if (listener != null) {
                listener.resumed(taskBean);
            }
        }

        @Override
        public void error(TaskBean taskBean, int errorCode) {
            if (listener != null) {
                listener.error(taskBean, errorCode);
            }else {
                // With no external listener, the completion flag and badge broadcast are raised
                // here once the queue count drops to zero.
                notifyCloudDownFinished();
            }
            // A slot may have become idle, so the next waiting task is dispatched before the
            // counts are published.
            refreshDownloaderArray();
            notifyCloudListeners(null);
        }

        @Override
        public void canceled(TaskBean taskBean) {
            // The task may still be waiting (cancelTask calls this directly) or already
            // dispatched, so it is taken from whichever list holds it, and the work list is tried
            // only if the wait queue had no match.
            synchronized (DownloadHelper.this) {
                if (!waitArray.remove(taskBean)) {
                    workArray.remove(taskBean);
                }
            }
            if (listener != null) {
                listener.canceled(taskBean);
            }
            refreshDownloaderArray();
            notifyCloudListeners(null);
        }

        @Override
        public void finished(TaskBean taskBean) {
            if (listener != null) {
                listener.finished(taskBean);
            }else {
                notifyCloudDownFinished();
            }
            refreshDownloaderArray();
            // Passing the task, unlike the null in error and cancel, also triggers
            // onCloudDownloadSuccess for it.
            notifyCloudListeners(taskBean);
        }

        @Override
        public void onCoverDownloadFinished(TaskBean taskBean) {
            if (listener != null) {
                listener.onCoverDownloadFinished(taskBean);
            }
        }
    };


    private DownloadHelper() {
        this.waitArray = new ArrayList<>();
        this.workArray = new ArrayList<>();
        // The array length 3 matches the loop bound in stop and refreshDownloaderArray, so
        // changing it means changing both loops.
        this.downloaders = new ICloudDownloader[3];
        this.localInfo = LocalInfo.getInstance();
        cloudDownloadListenerList = new CopyOnWriteArraySet<>();
    }

    /**
     * init
     */
    public synchronized void init() {
        LogUtil.debugLog(TAG, "DownloadHelper init");
        // Runs inside getInstance after instance is assigned, so instance.workArray is this
        // object's list; an empty or null result leaves the new empty work list in place.
        List<TaskBean> unFinishedTasks = DatabaseUtil.qeuryUnFinishedVideoTask(localInfo.getContext());
        LogUtil.debugLog(TAG, "DownloadHelper init unFinishedTasks.size=" + (unFinishedTasks == null ? 0 : unFinishedTasks.size()));
        if (unFinishedTasks != null && !unFinishedTasks.isEmpty()) {
            instance.workArray = unFinishedTasks;
        }
    }

    /**
     * stop，清空全部任务并结束下载器
     */
    public synchronized void stop() {
        waitArray.clear();
        workArray.clear();

        // Each live downloader is killed and its slot cleared before the singleton is dropped, so
        // the next getInstance builds a new helper and reloads unfinished tasks from the database.
        for (int i = 0; i < 3; ++i) {
            if (downloaders[i] != null) {
                downloaders[i].kill();
                downloaders[i] = null;
            }
        }
        instance = null;
        LogUtil.debugLog(TAG, "DownloadHelper stop");
    }

    /**
     * 重新开始当前任务
     *
     * @param taskBean 任务
     */
    public synchronized void reDownLoad(TaskBean taskBean) {
        // Only tasks in state 6 can be restarted, and any other state is ignored without a signal
        // to the caller.
        if (taskBean.getState() != 6) {
            return;
        }
        workArray.remove(taskBean);
        // The task is reset before the cloud file check, and a task that fails that check has
        // already left the work list, so it ends up in neither queue.
        taskBean.init();
        if (taskBean.getCloudFile() == null) {
            LogUtil.debugLog(TAG, "参数错误，未添加到下载列表");
            return;
        }
        // Appended to the tail, so a restarted task waits behind every task already queued.
        waitArray.add(taskBean);
        refreshDownloaderArray();
    }

    /**
     * 按文件路径查找任务，包括正在下载、等待下载
     */
    public synchronized TaskBean getTaskBean(String filePath) {
        // The wait queue is searched first, and the first matching path wins; TextUtils.equals
        // treats two nulls as equal, so a null path can match a task whose path was never set.
        for (TaskBean task : waitArray) {
            if (TextUtils.equals(task.getFilePath(), filePath)) {
                return task;
            }
        }
        for (TaskBean task : workArray) {
            if (TextUtils.equals(task.getFilePath(), filePath)) {
                return task;
            }
        }
        return null;
    }

    /**
     * 获取等待下载和正在下载的任务数量
     */
    public synchronized int getDownloadCountInQueue() {
        int waitAndRuningCount = 0;
        for (TaskBean task : workArray) {
            if (task.getState() == 1 || task.getState() == 5) {
                waitAndRuningCount ++;
            }
        }
        // Example: 2 waiting, plus a work list holding 3 tasks in state 1 or 5 and 4 in other
        // states, gives 5.
        return waitAndRuningCount + waitArray.size();
    }

    /**
     * 添加云空间文件下载任务
     */
    public synchronized int addTask(CloudSpaceFile cloudSpaceFile) {
        if (cloudSpaceFile == null) {
            return ERROER_PERAMETER;
        }

        // The space file id is compared against the string form of each queued cloud file's seq
        // id, the same key used by the cloud-file overloads.
        if (containsFileId(cloudSpaceFile.getFileId())) {
            return ERROER_TASK_IN_QUEUE;
        }

        TaskBean task = new TaskBean(cloudSpaceFile.getChannelNo(), cloudSpaceFile);
        // A null serial is passed on, so the device lookup in enqueueTask finds no device and the
        // default naming is used.
        return enqueueTask(null, task);
    }

    /**
     * 添加云空间文件下载任务
     */
    public synchronized int addTask(String deviceSerial, CloudSpaceFile cloudSpaceFile) {
        if (cloudSpaceFile == null) {
            return ERROER_PERAMETER;
        }

        if (containsFileId(cloudSpaceFile.getFileId())) {
            return ERROER_TASK_IN_QUEUE;
        }

        TaskBean task = new TaskBean(cloudSpaceFile.getChannelNo(), cloudSpaceFile);
        return enqueueTask(deviceSerial, task);
    }

    /**
     * 是否存在该cloudFileId的云文件
     */
    private boolean containsFileId(String cloudFileId) {
        // An empty id skips the check, so such a file can be queued more than once.
        if (TextUtils.isEmpty(cloudFileId)) {
            return false;
        }
        for (TaskBean task : waitArray) {
            // Waiting tasks count as duplicates in any state, while work tasks count only in state
            // 1 or 5, so a file whose earlier task is in another state can be queued again.
            if (task.getCloudFile() != null && String.valueOf(task.getCloudFile().getSeqId()).equals(cloudFileId)) {
                return true;
            }
        }
        for (TaskBean task : workArray) {
            if (task.getCloudFile() != null && String.valueOf(task.getCloudFile().getSeqId()).equals(cloudFileId)
                    && (task.getState() == 1 || task.getState() == 5)) {
                return true;
            }
        }
        return false;
    }

    public synchronized int addTask(String deviceSerial, CloudFile ossFile) {
        if (ossFile == null) {
            return ERROER_PERAMETER;
        }

        if (containsCloudKey(String.valueOf(ossFile.getKey()))) {
            return ERROER_TASK_IN_QUEUE;
        }

        TaskBean task;
        task = new TaskBean(ossFile.getChannelNo(), ossFile);
        return enqueueTask(deviceSerial, task);
    }

    public synchronized int addTask(String deviceSerial, CloudFile ossFile, boolean ignoreCache) {
        if (ossFile == null) {
            return ERROER_PERAMETER;
        }

        // The duplicate check runs only when ignoreCache is true; with false, the same key can be
        // queued again.
        if (ignoreCache && containsCloudKey(String.valueOf(ossFile.getKey()))) {
            return ERROER_TASK_IN_QUEUE;
        }

        TaskBean task;
        task = new TaskBean(ossFile.getChannelNo(), ossFile);
        return enqueueTask(deviceSerial, task);
    }

    public synchronized int addTask(String deviceSerial, CloudFile ossFile, Bitmap cover, boolean ignoreCache) {
        if (ossFile == null) {
            return ERROER_PERAMETER;
        }

        if (ignoreCache && containsCloudKey(String.valueOf(ossFile.getKey()))) {
            return ERROER_TASK_IN_QUEUE;
        }

        TaskBean task;
        task = new TaskBean(ossFile.getChannelNo(), ossFile, cover);
        return enqueueTask(deviceSerial, task);
    }

    public synchronized int addTask(String deviceSerial, CloudFile ossFile, Bitmap cover) {
        if (ossFile == null) {
            return ERROER_PERAMETER;
        }

        if (containsCloudKey(String.valueOf(ossFile.getKey()))) {
            return ERROER_TASK_IN_QUEUE;
        }

        TaskBean task;
        task = new TaskBean(ossFile.getChannelNo(), ossFile, cover);
        return enqueueTask(deviceSerial, task);
    }

    public synchronized int addTask(String deviceSerial, CloudFile ossFile, long start, long end) {
        if (ossFile == null) {
            return ERROER_PERAMETER;
        }

        if (containsCloudKey(String.valueOf(ossFile.getKey()))) {
            return ERROER_TASK_IN_QUEUE;
        }
        TaskBean task;
        // The start and end values are stored on the task; how they are used is up to TaskBean and
        // the downloader.
        task = new TaskBean(ossFile.getChannelNo(), ossFile, start, end);

        return enqueueTask(deviceSerial, task);
    }


    /**
     * 是否存在该云文件
     */
    private boolean containsCloudKey(String key) {
        if (TextUtils.isEmpty(key)) {
            return false;
        }
        for (TaskBean task : waitArray) {
            if (task.getCloudFile() != null && String.valueOf(task.getCloudFile().getKey()).equals(key)) {
                return true;
            }
        }
        for (TaskBean task : workArray) {
            if (task.getCloudFile() != null && String.valueOf(task.getCloudFile().getKey()).equals(key)
                    && (task.getState() == 1 || task.getState() == 5)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 取消任务，停止下载
     */
    public synchronized void cancelTask(TaskBean taskBean) {
        // A task in state 1 is only marked state 4 here and stays in the work list; it is not
        // removed and no cancel callback is fired from this method.
        if (taskBean.getState() == 1) {
            taskBean.setState(4);
            return;
        }
        waitArray.remove(taskBean);
        // Calls the internal listener directly, which also removes the task from the work list,
        // forwards the cancel, refills slots and publishes counts, all while this lock is still
        // held.
        taskListener.canceled(taskBean);
    }

    /**
     * 从队列中移除任务，不包含删除文件操作
     */
    public synchronized void removeTask(TaskBean taskBean) {
        // Unlike cancel, no listener is told and no slot refresh happens, and the downloader
        // running the task is not touched.
        if (!waitArray.remove(taskBean)) {
            workArray.remove(taskBean);
        }
    }


    /**
     * 增加任务
     */
    private int enqueueTask(String deviceSerial, TaskBean externTask) {


        try {
            // The default name key is the cloud file's seq id; the resolution part defaults to
            // "16-9".
            String key = String.valueOf(externTask.getCloudFile().getSeqId());
            String resolution = "16-9";
            // DeviceRepository reads the locally cached device; a missing device or missing
            // supports keeps both defaults.
            DeviceInfo deviceInfo=DeviceRepository.getDevice(deviceSerial,DeviceDataSource.ALL_FILTER).local();
            if(deviceInfo!=null) {
                if(deviceInfo.getSupports()!=null) {
                    if (deviceInfo.getSupports().getSupportFecCeilingCorrectType() > 0 ||
                            deviceInfo.getSupports().getSupportFecWallCorrectType() > 0) {
                        // If either correction type is positive, the seq id is replaced by a
                        // device-level key. For example, ceiling 2 and wall 0 give the FEC key
                        // followed by "-2-0", so tasks from the same device share a key and rely
                        // on the timestamp in the name to differ.
                        key = GenerateFilePath.FEC_DYNAMIC_FILE_NAME_KEY + "-" + deviceInfo.getSupports().getSupportFecCeilingCorrectType()
                                + "-" + deviceInfo.getSupports().getSupportFecWallCorrectType();
                    }
                    // Taken whenever supports exist, even when no correction type is set, and may
                    // be null, which generateFilePath then puts into the name as "null".
                    resolution = deviceInfo.getSupports().getSupportResolution();
                }

            }

            // The key and resolution fill the deviceSerial and channelNo parameters; this call
            // also creates the date folder and an empty target file on disk.
            String filePath = generateFilePath(LocalInfo.getFilePath(), key, resolution);
            String thumbnailPath = generateThumbnailPath(filePath);
            externTask.setFilePath(filePath);
            externTask.setThumbnailPath(thumbnailPath);
            LogUtil.debugLog(TAG,"filePath = " + filePath + "\nthumbnailPath = " + thumbnailPath);
        } catch (IOException e) {
            e.printStackTrace();
            // An IOException from file creation rejects the task with the parameter error code,
            // and nothing is queued.
            return ERROER_PERAMETER;
        }
        //限制等待和运行中的任务总数

        int waitAndRuningCount = 0;
        // The paths and empty file above are created before this capacity check, so a task
        // rejected here has already created its file.
        waitAndRuningCount = waitArray.size();
        LogUtil.debugLog(TAG,"return waitArray.size():" +waitArray.size());

        for (TaskBean task : workArray) {
            if (task.getState() == 1 || task.getState() == 5) {
                waitAndRuningCount ++;
            }
        }
        LogUtil.debugLog(TAG,"return waitAndRuningCount:" +waitAndRuningCount);
        // The cap of 10 counts waiting tasks plus work tasks in state 1 or 5. For example, 4
        // waiting and 6 running give 10, and the task is rejected.
        if (waitAndRuningCount >= 10) {
            LogUtil.debugLog(TAG,"return ERROR_TASK_MAX:" + ERROR_TASK_MAX + ", waitAndRuningCount:" +waitAndRuningCount);
            return ERROR_TASK_MAX; // 超过最大任务数，返回1001错误码
        }


        // The database row is written before the task is queued, and the insert result is only
        // logged, so a failed insert does not stop the enqueue.
        LogUtil.debugLog(TAG,"capturePictrue insertImageDatabase:" + DatabaseUtil.insertImageDatabase(localInfo.getContext(), null, externTask.getCloudFile().getDeviceSerial(), null, externTask.getFilePath(),
                externTask.getThumbnailPath(), 1, externTask.getChannelNo(), externTask.getCloudFile(), false)
                +",\npath = " + externTask.getFilePath());
        waitArray.add(externTask);

        // The counts are published before dispatch, so listeners see the new task in the wait
        // count even if a free slot takes it right away.
        notifyCloudListeners(null);
        refreshDownloaderArray();
        return 0;

    }

    public void setListener(MyDownloadListener downloadListener) {
        this.listener = downloadListener;
    }

    public void setCloundDownloadListener(CloundDownloadListener downloadListener) {
        if(downloadListener != null){
            cloudDownloadListenerList.add(downloadListener);
        }
    }

    public void removeCloundDownloadListener(CloundDownloadListener downloadListener) {
        if(downloadListener != null){
            cloudDownloadListenerList.remove(downloadListener);
        }
    }

    public MyDownloadListener getListener() {
        return listener;
    }

    /**
     * 刷新下载任务
     */
    private synchronized void refreshDownloaderArray() {
        LogUtil.debugLog(TAG, "refreshDownloaderArray:" + waitArray.size());
        for (int i = 0; i < 3; ++i) {
            // An active but busy downloader keeps its task, and an idle one is given the next
            // waiting task and resumed with recovery instead of being recreated.
            if (downloaders[i] != null && downloaders[i].isActive()) {
                if (downloaders[i].isIdle()) {
                    if (!waitArray.isEmpty()) {
                        TaskBean bean = waitArray.get(0);
                        waitArray.remove(0);
                        workArray.add(bean);
                        downloaders[i].assignTask(bean, taskListener);
                        downloaders[i].recovery();
                    }
                }
            } else {
                // A missing or inactive slot is cleared, and a new downloader is started only if a
                // task is waiting. Each call fills at most one task per slot, so 5 waiting tasks
                // and 3 empty slots leave 2 waiting.
                downloaders[i] = null;
                if (!waitArray.isEmpty()) {
                    TaskBean bean = waitArray.get(0);
                    waitArray.remove(0);
                    workArray.add(bean);

                    ICloudDownloader downloader;

                    downloader = new CloudDownloader();
                    downloaders[i] = downloader;
                    downloaders[i].assignTask(bean, taskListener);
                    downloaders[i].start();
                }
            }
        }
    }

    /**
     * <p>重新生成文件  在video下面以日期来建立文件夹</p>
     * 文件按日期文件夹/时间和名称来存放
     *
     * @param rootPath 存放的根路径
     * @param deviceSerial 文件名的第一部分
     * @param channelNo    文件名的第二部分
     * @return 生成的地址
     * @throws IOException 创建文件失败时抛出该异常
     */
    public static String generateFilePath(String rootPath, String deviceSerial, String channelNo) throws IOException {

        // A null channelNo is not checked and appears as "null" in the name.
        if (rootPath == null || deviceSerial == null) {
            return null;
        }
        File file = new File(rootPath);
        if (!file.exists()) {
            // mkdir creates only the last level, and failure is only logged; if the date folder
            // cannot be created, createNewFile below throws IOException to the caller.
            if (!file.mkdir()) {
                LogUtil.errorLog(TAG, "mkdir failed");
            }
        }

        Calendar beginTime = Calendar.getInstance();
        int year = beginTime.get(Calendar.YEAR);
        int month = beginTime.get(Calendar.MONTH) + 1;
        int day = beginTime.get(Calendar.DAY_OF_MONTH);
        int hour = beginTime.get(Calendar.HOUR_OF_DAY);
        int minute = beginTime.get(Calendar.MINUTE);
        int second = beginTime.get(Calendar.SECOND);
        int millisecond = beginTime.get(Calendar.MILLISECOND);
        // Files are grouped into one folder per day, named with a four-digit year followed by
        // two-digit month and day.
        rootPath = String.format(Locale.getDefault(), "%s/%04d%02d%02d", rootPath, year, month, day);

        file = new File(rootPath);
        if (!file.exists()) {
            if(!file.mkdir()) {
                LogUtil.errorLog(TAG, "mkdir failed");
            }
        }
        // The name is the full timestamp down to three-digit milliseconds, then the two name parts
        // joined by underscores, for example a stamp then "_123_16-9".
        rootPath += String.format(Locale.getDefault(), "/%04d%02d%02d%02d%02d%02d%03d_%s_%s"
                , year, month, day, hour, minute, second, millisecond, deviceSerial, channelNo);
        file = new File(rootPath);
        if (!file.exists()) {
            // A false result means the file already exists and is only logged, and the path is
            // still returned.
            if (!file.createNewFile()) {
                LogUtil.debugLog(TAG, "f.createNewFile fail");
            }
        }

        return rootPath;


    }

    /**
     * 设置下载完成标志
     */
    private void notifyCloudDownFinished() {
        // The flag and the badge broadcast fire only when nothing is waiting and no work task is
        // in state 1 or 5.
        if (0 == getDownloadCountInQueue()) {
            localInfo.setCloudDownFinishTip(true);
            Intent intent = new Intent();
            intent.setAction("com.videogo.action.UPDATE_DOT_BROADCAST_ACTION");
            LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(localInfo.getContext());
            localBroadcastManager.sendBroadcast(intent);
        }
    }

    private void notifyCloudListeners(TaskBean successTask) {

        // wcount counts only state 1, while rcount counts state 1 and state 5.
        int wcount = 0, rcount = 0;
        synchronized (this) {
            for (TaskBean task : workArray) {
                if (task.getState() == 1) {
                    wcount += 1;
                    rcount += 1;
                } else if (task.getState() == 5) {
                    rcount += 1;
                }
            }
        }

        for (CloundDownloadListener listener : cloudDownloadListenerList) {
            // The wait queue is read outside the lock, so its size can change between the two
            // reads.
            listener.countChangged(wcount, waitArray.size(), waitArray.size() + rcount);
            if (successTask != null && successTask.getCloudFile() != null) {
                listener.onCloudDownloadSuccess(successTask.getCloudFile().getSeqId());
            }
        }
    }

    public static String generateThumbnailPath(String filePath){
        if (filePath == null){
            return null;
        }
        // Example: "/r/day/name" gives the folder "/r/day/thumbnails" and returns
        // "/r/day/thumbnails/name.jpeg"; a path with no slash yields null.
        int lastIndex = filePath.lastIndexOf("/");
        if (lastIndex == -1){
            return null;
        }else {
            String thumbnailDir = filePath.substring(0,lastIndex+1);
            thumbnailDir += "thumbnails";
            File file = new File(thumbnailDir);

            if (!file.exists()){
                // The thumbnails folder sits beside the target file in the same day folder, and
                // failing to create it is only logged.
                if(!file.mkdir()) {
                    LogUtil.errorLog(TAG, "mkdir failed");
                }
            }
            String thumbnailPath = thumbnailDir + "/" + filePath.substring(lastIndex+1) + ".jpeg";
            LogUtil.debugLog(TAG,"generateThumbnailPath thumbnail path:" + thumbnailPath);
            return thumbnailPath;
        }
    }

    public static synchronized DownloadHelper getInstance() {

        LogUtil.debugLog(TAG, "DownloadHelper getInstance downloadHelper==null" + (instance == null));
        // Class-level synchronization ensures a single helper is built and initialised; after
        // stop, the next call creates a new one.
        if (instance == null) {
            instance = new DownloadHelper();
            instance.init();
        }
        return instance;
    }
}
