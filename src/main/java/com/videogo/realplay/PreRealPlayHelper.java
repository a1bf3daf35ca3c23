/*
 * Keeps background pre real play sessions running for the account's devices, driven by device
 * repository callbacks and by explicit start, stop, update and clear calls. After init registers
 * listeners, a load callback converts, tags and reorders devices on an io thread, then hands them
 * through the main thread to handleDeviceChangeLoad. That method runs updatePreRealPlay for each
 * device on the pre-play pool, and updatePreRealPlay chooses between clearing, restarting or
 * leaving a session. Actual tasks are started and stopped through RealPlayerHelper, using the
 * camera picked by getPreRealPlayCameraInfo. Shared state is mDisablePreP2PRealPlayMap plus the
 * per-device flags on DeviceInfoEx, and the start and update paths do nothing unless
 * GlobalVariable.TV_CAN_PRE_REAL holds 1.
 */
package com.videogo.realplay;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.ez.stream.EZStreamClientManager;
import com.videogo.camera.CameraInfoEx;
import com.videogo.cameralist.CameraGroupHelper;
import com.videogo.data.device.DeviceRepository;
import com.videogo.data.device.impl.DeviceRealmDataSource;
import com.videogo.device.DeviceInfoEx;
import com.videogo.device.DeviceManager;
import com.videogo.model.v3.device.DeviceInfo;
import com.videogo.player.StreamClientManager;
import com.videogo.util.CollectionUtil;
import com.videogo.util.GlobalVariable;
import com.videogo.util.LocalInfo;
import com.videogo.util.LogUtil;
import com.videogo.util.ThreadManager;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentHashMap;

public class PreRealPlayHelper {
    private static final String TAG = "PreRealPlayHelper";
    /**
     * Volatile is needed for the double-checked locking in getInstance, so no thread sees a partly
     * built instance.
     */
    public static volatile PreRealPlayHelper instance;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Set true by the first load callback in init and never reset in this class.
     */
    public volatile boolean deviceLoaded = false;

    /**
     * StreamClientManager#selectP2PDeviceList が返す順にデバイスを並び替える
     */
    private List<DeviceInfoEx> selectDeviceList(List<DeviceInfoEx> deviceInfoExList) {
        // An empty or null list is returned as is, without asking the stream client.
        if (CollectionUtil.isEmpty(deviceInfoExList)) {
            return deviceInfoExList;
        }
        ArrayList<String> deviceSerialList = new ArrayList<>();
        for (DeviceInfoEx deviceInfoEx : deviceInfoExList) {
            deviceSerialList.add(deviceInfoEx.getDeviceInfo().getDeviceSerial());
        }

        // Orders by the serial list the stream client returns, and keeps the input order when that
        // list is empty.
        List<String> allDeviceP2PList = StreamClientManager.getInstance().selectP2PDeviceList(deviceSerialList);
        if (CollectionUtil.isEmpty(allDeviceP2PList)) {
            return deviceInfoExList;
        }

        // Sorts the given list in place, so a list passed by the caller, such as the one from
        // DeviceManager, is reordered too.
        Collections.sort(deviceInfoExList, new Comparator<DeviceInfoEx>() {
            @Override
            public int compare(DeviceInfoEx o1, DeviceInfoEx o2) {
                // Serials missing from the P2P list get index -1 and sort first. Example: P2P list
                // [B, A] with devices [A, B, C] gives indices 1, 0, -1, so the result is C, B, A.
                int index1 = allDeviceP2PList.indexOf(o1.getDeviceInfo().getDeviceSerial());
                int index2 = allDeviceP2PList.indexOf(o2.getDeviceInfo().getDeviceSerial());
                // Both indices lie between -1 and the list size, so the subtraction cannot
                // overflow.
                return index1 - index2;
            }
        });

        return deviceInfoExList;
    }

    /**
     * Maps a device serial to whether P2P pre play is disabled. A serial with no entry is read as
     * disabled by isDisablePreP2PRealPlay.
     */
    public final Map<String, Boolean> mDisablePreP2PRealPlayMap = new ConcurrentHashMap<String, Boolean>();

    public static PreRealPlayHelper getInstance() {
        if (null == instance) {
            synchronized (PreRealPlayHelper.class) {
                if (null == instance) {
                    instance = new PreRealPlayHelper();
                }
            }
        }
        return instance;
    }

    public PreRealPlayHelper() {

    }

    /**
     * The onLoad flag only changes the log text. Each device is passed to updatePreRealPlay, which
     * queues another task on the same pre-play pool.
     */
    private void handleDeviceChangeLoad(final List<DeviceInfoEx> devices, boolean onLoad) {

        if (GlobalVariable.TV_CAN_PRE_REAL.get() != 1) { //no preview
            return;
        }
        if (devices == null) {
            return;
        }

        ThreadManager.getPrePlayPool().execute(new Runnable() {
            @Override
            public void run() {
                LogUtil.debugLog(TAG, (onLoad ?
                        "handleDeviceChangeLoad onLoad:" :
                        "handleDeviceChangeLoad onChanged:") + devices.size());
                for (DeviceInfoEx deviceItem : devices) {
                    if (deviceItem != null) {
                        LogUtil.debugLog(TAG, "handleDeviceChangeLoad updatePreRealPlay:" + deviceItem.getDeviceID());
                        updatePreRealPlay(deviceItem);
                    }
                }
            }
        });
    }

    /**
     * Null DeviceInfoEx results are dropped. The surviving devices go to clearDeviceListConnect,
     * which hops again to the long pool.
     */
    private void handleDeviceDeleted(final List<DeviceInfo> devices) {
        if (GlobalVariable.TV_CAN_PRE_REAL.get() != 1) { //no preview
            return;
        }
        if (devices == null) {
            return;
        }
        ThreadManager.getPrePlayPool().execute(new Runnable() {
            @Override
            public void run() {
                LogUtil.debugLog(TAG, "handleDeviceDeleted onDeleted:" + devices.size());
                List<DeviceInfoEx> deviceInfoExes = new ArrayList<>();
                for (DeviceInfo deviceItem : devices) {
                    DeviceInfoEx deviceInfoEx = DeviceInfoEx.getInstance(deviceItem);
                    if (deviceInfoEx != null) {
                        LogUtil.debugLog(TAG, "handleDeviceDeleted clearPreConnect:" + deviceInfoEx.getDeviceID());
                        deviceInfoExes.add(deviceInfoEx);
                    }
                }
                clearDeviceListConnect(deviceInfoExes);
            }
        });
    }

    /**
     * Nothing reacts to device loads, changes or deletions until this registers the two repository
     * listeners.
     */
    public void init() {
        LogUtil.debugLog(TAG, "init");
        DeviceRepository.registerListener(DeviceRealmDataSource.DeviceLoadListener.class, new DeviceRealmDataSource.DeviceLoadListener() {
            @SuppressLint("CheckResult")
            @Override
            public void onLoad(final List<DeviceInfo> infos) {
                LogUtil.debugLog(TAG, "deviceLoadCallBack");
                if (!deviceLoaded) {
                    deviceLoaded = true;
                }
                // The conversion and the P2P ordering run on an io thread, deferred until
                // subscription. The result is then delivered on the main thread.
                Observable.defer(new Callable<ObservableSource<List<DeviceInfoEx>>>() {
                    @Override
                    public ObservableSource<List<DeviceInfoEx>> call() throws Exception {
                        List<DeviceInfoEx> deviceInfoExList = new ArrayList<>();
                        for (DeviceInfo deviceInfo : infos) {
                            DeviceInfoEx deviceInfoEx = DeviceInfoEx.getInstance(deviceInfo);
                            if (deviceInfoEx != null) {
                                // Loaded devices are tagged with type 2, while changed devices get
                                // 3 or 4 in onChanged.
                                deviceInfoEx.setPrePlaySpsType(2);
                                deviceInfoExList.add(deviceInfoEx);
                            }
                        }
                        return Observable.just(selectDeviceList(deviceInfoExList));
                    }
                })
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<List<DeviceInfoEx>>() {
                            @Override
                            public void accept(List<DeviceInfoEx> deviceInfoExList) throws Exception {
                                // handleDeviceChangeLoad returns at once on the main thread and
                                // moves the per-device work to the pre-play pool.
                                handleDeviceChangeLoad(deviceInfoExList, true);
                            }
                        });
            }
        });

        DeviceRepository.registerListener(DeviceRealmDataSource.DeviceChangeListener.class, new DeviceRealmDataSource.DeviceChangeListener() {
            @Override
            public void onChanged(List<DeviceInfo> infos) {
                LogUtil.debugLog(TAG, "deviceChangeCallBack");

                // Unlike onLoad, this conversion runs on the callback's own thread and skips the
                // selectDeviceList ordering.
                List<DeviceInfoEx> deviceInfoExes = new ArrayList<DeviceInfoEx>();
                for (DeviceInfo deviceInfo : infos) {
                    DeviceInfoEx deviceInfoEx = DeviceInfoEx.getInstance(deviceInfo);
                    DeviceInfo cameraGroupDeviceInfo = CameraGroupHelper.INSTANCE.getDeviceInfo(deviceInfo.getDeviceSerial());
                    if (deviceInfoEx != null) {
                        // Type 3 is used when CameraGroupHelper has no device for the serial, and
                        // type 4 when it has one.
                        if (cameraGroupDeviceInfo == null) {
                            deviceInfoEx.setPrePlaySpsType(3);
                        } else {
                            deviceInfoEx.setPrePlaySpsType(4);
                        }
                        deviceInfoExes.add(deviceInfoEx);
                    }
                }
                handleDeviceChangeLoad(deviceInfoExes, false);
            }

            @Override
            public void onDeleted(List<DeviceInfo> infos) {
                LogUtil.debugLog(TAG, "deviceDeleteCallBack");
                handleDeviceDeleted(infos);
            }
        });
    }


    /**
     * The stream client's P2P selection info is reset on an io thread, and the caller does not
     * wait for it.
     */
    public void clearP2PSelectInfo() {
        Observable
                .create(new ObservableOnSubscribe<Object>() {
                    @Override
                    public void subscribe(ObservableEmitter<Object> e) throws Exception {
                        StreamClientManager.getInstance().setP2pSelectInfo("");
                    }
                })
                .subscribeOn(Schedulers.io())
                .subscribe();
    }

    public void clearPreConnect(DeviceInfoEx deviceInfoEx) {
        // Uses the defaults: fail count 0, and the SDK preconnect info is cleared too.
        clearPreConnect(deviceInfoEx, 0, true);
    }

    public void clearPreConnectList(List<DeviceInfoEx> deviceList) {
        // A null list is ignored. Otherwise each device is cleared in turn on the calling thread.
        if (deviceList != null) {
            LogUtil.debugLog(TAG, "clearPreConnectList:" + deviceList.size());
            for (DeviceInfoEx deviceItem : deviceList) {
                clearPreConnect(deviceItem);
            }
        }
    }

    public void clearPreConnectList() {
        LogUtil.debugLog(TAG, "clearPreConnectList all");
        clearPreConnectList(DeviceManager.getInstance().getDeviceList());
    }


    public void clearDeviceListConnect() {
        clearDeviceListConnect(DeviceManager.getInstance().getDeviceList());
    }


    public void clearDeviceListConnect(final List<DeviceInfoEx> devices) {
        LogUtil.debugLog(TAG, "clearPreConnect");
        // On one long-pool thread, the pre-connect sessions are cleared first and the same devices
        // are then logged out.
        ThreadManager.getLongPool().execute(new Runnable() {
            @Override
            public void run() {
                LogUtil.debugLog(TAG, "clearP2PPreRealPlay");
                clearPreConnectList(devices);
                LogUtil.debugLog(TAG, "logoutAllOldDevice");
                DeviceManager.getInstance().logoutAllOldDevice(devices);
            }
        });
    }

    public void clearDeviceStreamPlayType() {
        List<DeviceInfoEx> deviceInfoExList = DeviceManager.getInstance().getDeviceList();
        LogUtil.debugLog(TAG, "clearDeviceStreamPlayType:" + deviceInfoExList.size());
        for (int i = 0; i < deviceInfoExList.size(); i++) {
            DeviceInfoEx deviceInfoEx = deviceInfoExList.get(i);
            // Clears devices that were never pre-played or that use RTSP transmit. A device with
            // an active non-RTSP pre play keeps its session.
            if (!(deviceInfoEx.isPreRealPlayed()) || deviceInfoEx.isRtspTransmit()) {
                clearPreConnect(deviceInfoEx);
            }
        }
    }

    public void clearPreConnect(DeviceInfoEx deviceInfoEx, int failCount, boolean clearPreconnectInfo) {
        if (deviceInfoEx == null) {
            return;
        }
        // The fail count is recorded for every non-null device, even one that the channel check
        // below skips.
        deviceInfoEx.setPreP2PDisConnectedCount(failCount);
        // Only devices with channels or related storage support are stopped and reset.
        if (deviceInfoEx.getSupportChannelNum() > 0 || deviceInfoEx.getSupportRelatedStorage() == 1) {

            stopPreRealPlay(deviceInfoEx);

            // When the SDK reports the device as playing with preconnect, its preconnect info is
            // kept so the running play is not affected.
            if (clearPreconnectInfo) {
                EZStreamClientManager ezStreamClientManager = StreamClientManager.getInstance().getEZStreamClientManager();
                // Only Errors thrown by the SDK calls are caught and printed. Exceptions still
                // propagate.
                try {
                    if (!ezStreamClientManager.isPlayingWithPreconnect(deviceInfoEx.getDeviceID())) {
                        LogUtil.debugLog(TAG, "clearPreConnectInfo:" + deviceInfoEx.getDeviceID());
                        ezStreamClientManager.clearPreconnectInfo(deviceInfoEx.getDeviceID());
                    } else {
                        LogUtil.debugLog(TAG, "isPlayingWithPreConnect:" + deviceInfoEx.getDeviceID());
                    }
                } catch (Error error) {
                    error.printStackTrace();
                }
            }
            // The flags are reset whether or not the preconnect info was cleared, so a later
            // startPreRealPlay passes its isPreRealPlayed check.
            deviceInfoEx.setP2pPreConnected(false);
            deviceInfoEx.setRealPlayType(0);
            deviceInfoEx.setPreRealPlayed(false);
        }
    }

    public boolean isDisablePreP2PRealPlay(String deviceSerial) {
        synchronized (mDisablePreP2PRealPlayMap) {
            Boolean disableP2p = mDisablePreP2PRealPlayMap.get(deviceSerial);
            // An unknown serial counts as disabled. Example: a serial never set returns true, and
            // one set with false returns false.
            return disableP2p == null || disableP2p;
        }
    }

    public void setDisablePreP2PRealPlay(String deviceSerial, boolean denied) {
        synchronized (mDisablePreP2PRealPlayMap) {
            // Remove and put share the map lock with the reader, so a read never falls between
            // them.
            mDisablePreP2PRealPlayMap.remove(deviceSerial);
            mDisablePreP2PRealPlayMap.put(deviceSerial, denied);
        }
    }

    public boolean isPreRealPlaying(String deviceId) {
        if (TextUtils.isEmpty(deviceId)) {
            return false;
        }
        // An empty or null id returns false without asking RealPlayerHelper.
        return RealPlayerHelper.getInstance().isPreRealPlaying(deviceId);
    }

    @SuppressLint("CheckResult")
    public void startAllPreRealPlay() {
        if (GlobalVariable.TV_CAN_PRE_REAL.get() != 1) {//no preview
            return;
        }
        // The device list is read and sorted into P2P order on an io thread, then each device is
        // started on the main thread.
        Observable.defer(new Callable<ObservableSource<List<DeviceInfoEx>>>() {
            @Override
            public ObservableSource<List<DeviceInfoEx>> call() throws Exception {
                LogUtil.debugLog(TAG, "startAllPreRealPlay");
                List<DeviceInfoEx> deviceInfoExList = DeviceManager.getInstance().getDeviceList();
                List<DeviceInfoEx> newList = selectDeviceList(deviceInfoExList);
                return Observable.just(newList);
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<DeviceInfoEx>>() {
                    @Override
                    public void accept(List<DeviceInfoEx> deviceInfoExList) throws Exception {
                        if (CollectionUtil.isEmpty(deviceInfoExList)) {
                            return;
                        }
                        // startPreRealPlay filters each device itself, so offline or already
                        // pre-played entries are skipped there.
                        for (DeviceInfoEx deviceInfoEx : deviceInfoExList) {
                            startPreRealPlay(deviceInfoEx, false);
                        }
                    }
                });
    }

    public synchronized void startPreRealPlay(DeviceInfoEx deviceInfoEx, boolean p2pRetry) {
        if (GlobalVariable.TV_CAN_PRE_REAL.get() != 1) { //no preview
            return;
        }
        if (deviceInfoEx == null) {
            return;
        }

        LogUtil.debugLog(TAG, "startPreRealPlay:" + deviceInfoEx.getDeviceID()
                + " isPreRealPlayed:" + deviceInfoEx.isPreRealPlayed()
                + ", isOnline:" + deviceInfoEx.isOnline()
                + ", isStopPreConnect:" + LocalInfo.getInstance().isStopPreconnect());
        // Stops early for offline, channel-less, already pre-played or experience devices, and
        // when LocalInfo says to stop preconnect.
        if (!deviceInfoEx.isOnline() ||
                deviceInfoEx.getSupportChannelNum() == 0 ||
                deviceInfoEx.isPreRealPlayed() ||
                deviceInfoEx.isExperience() ||
                LocalInfo.getInstance().isStopPreconnect()) {
            return;
        }

        // On a retry, the existing task is stopped first so the new task replaces it.
        if (p2pRetry) {
            stopPreRealPlay(deviceInfoEx);
        }

        //preRealPlay task
        LogUtil.debugLog(TAG, "startPreRealPlay:" + deviceInfoEx.getDeviceID());
        // A device with no usable camera, such as one where every camera is forced to VTDU, gets
        // no task.
        CameraInfoEx realPlayCamera = PreRealPlayHelper.getInstance().getPreRealPlayCameraInfo(deviceInfoEx);
        if(realPlayCamera == null) {
            return;
        }

        LogUtil.debugLog(TAG, "startPreRealPlay:" + deviceInfoEx.getDeviceID() + "/" + realPlayCamera.getChannelNo());
        RealPlayerHelper.getInstance().startPreRealPlayTask(realPlayCamera, deviceInfoEx);
    }

    public void stopAllPreRealPlay() {
        LogUtil.debugLog(TAG, "stopAllPreRealPlay");
        // Stops the pre-play pool first, then the running pre play tasks in RealPlayerHelper.
        ThreadManager.getPrePlayPool().stop();
        RealPlayerHelper.getInstance().stopAllPreRealPlayTask();
    }

    public synchronized void stopPreRealPlay(DeviceInfoEx deviceInfoEx) {
        if (deviceInfoEx == null) {
            return;
        }
        // Channel-less devices are never started by startPreRealPlay, so there is nothing to stop.
        if (deviceInfoEx.getSupportChannelNum() == 0) {
            return;
        }
        LogUtil.debugLog(TAG, "stopPreRealPlay:" + deviceInfoEx.getDeviceID());
        RealPlayerHelper.getInstance().stopPreRealPlayTask(deviceInfoEx.getDeviceID());
    }

    @SuppressLint("CheckResult")
    public void updateAllPreRealPlay() {
        if (GlobalVariable.TV_CAN_PRE_REAL.get() != 1) { //no preview
            return;
        }
        Observable.defer(new Callable<ObservableSource<List<DeviceInfoEx>>>() {
            @Override
            public ObservableSource<List<DeviceInfoEx>> call() throws Exception {
                LogUtil.debugLog(TAG, "updateAllPreRealPlay");
                List<DeviceInfoEx> deviceInfoExList = DeviceManager.getInstance().getDeviceList();
                List<DeviceInfoEx> newList = selectDeviceList(deviceInfoExList);
                return Observable.just(newList);
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<DeviceInfoEx>>() {
                    @Override
                    public void accept(List<DeviceInfoEx> deviceInfoExList) throws Exception {
                        if (CollectionUtil.isEmpty(deviceInfoExList)) {
                            return;
                        }
                        PreRealPlayHelper helper = PreRealPlayHelper.getInstance();
                        for (DeviceInfoEx item : deviceInfoExList) {
                            LogUtil.debugLog(TAG, "updateAllPreRealPlay:" + item.getDeviceID()
                                    + " isPreRealPlayed:" + item.isPreRealPlayed()
                                    + ", isOnline:" + item.isOnline());
                            // Only online devices with channels, an active pre play, and P2P pre
                            // play disabled or unknown are rechecked.
                            if (item.isOnline() &&
                                    item.getSupportChannelNum() > 0 &&
                                    item.isPreRealPlayed() &&
                                    helper.isDisablePreP2PRealPlay(item.getDeviceID())) {
                                CameraInfoEx realPlayCamera = getPreRealPlayCameraInfo(item);
                                // A device is restarted only when checkPreP2PRealPlay passes for
                                // the chosen camera. Otherwise it is just logged.
                                if (realPlayCamera != null && item.checkPreP2PRealPlay(realPlayCamera)) {
                                    LogUtil.debugLog(TAG, item.getDeviceID() + "/" + realPlayCamera.getChannelNo() + " checkPreP2PRealPlay true");
                                    // The flag must be cleared first, because startPreRealPlay
                                    // returns early for devices already pre-played.
                                    item.setPreRealPlayed(false);
                                    startPreRealPlay(item, true);
                                } else {
                                    LogUtil.debugLog(TAG, item.getDeviceID() + " checkPreP2PRealPlay false");
                                }
                            }
                        }
                    }
                });
    }

    public void updatePreRealPlay(final DeviceInfoEx deviceInfoEx) {
        if (GlobalVariable.TV_CAN_PRE_REAL.get() != 1) { //no preview
            return;
        }
        if (deviceInfoEx == null) {
            return;
        }
        // Channel-less devices are skipped before any task is queued.
        if (deviceInfoEx.getSupportChannelNum() == 0) {
            return;
        }

        ThreadManager.getPrePlayPool().execute(new Runnable() {
            @Override
            public void run() {
                LogUtil.debugLog(TAG, deviceInfoEx.getDeviceID() + " updatePreRealPlay isPreRealPlayed:" + deviceInfoEx.isPreRealPlayed()
                        + ",isOnline:" + deviceInfoEx.isOnline());
                // An offline device that still has a flag or a running task is torn down.
                if (!deviceInfoEx.isOnline() && (deviceInfoEx.isPreRealPlayed() || isPreRealPlaying(deviceInfoEx.getDeviceID()))) {
                    clearPreConnect(deviceInfoEx);
                } else if (deviceInfoEx.isPreRealPlayed() && !deviceInfoEx.isRtspTransmit()) {
                    // A pre-played, non-RTSP device is rechecked the same way as in
                    // updateAllPreRealPlay.
                    if (isDisablePreP2PRealPlay(deviceInfoEx.getDeviceID())) {
                        CameraInfoEx realPlayCamera = getPreRealPlayCameraInfo(deviceInfoEx);
                        if (realPlayCamera != null && deviceInfoEx.checkPreP2PRealPlay(realPlayCamera)) {
                            LogUtil.debugLog(TAG, deviceInfoEx.getDeviceID() + "/" + realPlayCamera.getChannelNo() + " checkPreP2PRealPlay true");
                            deviceInfoEx.setPreRealPlayed(false);
                            startPreRealPlay(deviceInfoEx, true);
                        } else {
                            LogUtil.debugLog(TAG, deviceInfoEx.getDeviceID() + " checkPreP2PRealPlay false");
                        }
                    }
                } else if (isPreRealPlaying(deviceInfoEx.getDeviceID())) {
                    // A task is running even though the flag is unset, so it is left alone.
                    LogUtil.debugLog(TAG, deviceInfoEx.getDeviceID() + " updatePreRealPlay isPreRealPlaying");
                } else {
                    // Any other case is reset and started fresh. Example: an online device that is
                    // not pre-played and not playing is cleared, then started; an offline one is
                    // cleared, and startPreRealPlay then returns early.
                    clearPreConnect(deviceInfoEx);
                    startPreRealPlay(deviceInfoEx, true);
                }
            }
        });
    }

    /**
     * The device must be non-null. A null camera list returns null.
     */
    public CameraInfoEx getPreRealPlayCameraInfo(DeviceInfoEx deviceInfoEx) {
        List<CameraInfoEx> cameraList = deviceInfoEx.getCameraList();
        if(cameraList == null) {
            return null;
        }

        CameraInfoEx defaultCameraInfo = null;
        for(CameraInfoEx cameraItem : cameraList) {
            // Cameras forced to VTDU streaming are never chosen.
            if(cameraItem.isForceStreamTypeVtdu()) {
                continue;
            }
            // With related storage, the first camera whose channel has a related device wins, and
            // otherwise the last non-VTDU camera is used. Example: channels 1 (VTDU), 2 and 3,
            // with a related device only on 3, returns 3.
            if(deviceInfoEx.getSupportRelatedStorage() == 1) {
                if(deviceInfoEx.getRelatedDevice(cameraItem.getChannelNo()) != null) {
                    return cameraItem;
                }
                defaultCameraInfo = cameraItem;
            } else {
                // Without related storage, the first non-VTDU camera is returned at once.
                return cameraItem;
            }

        }
        // Null when the list is empty or every camera is forced to VTDU.
        return defaultCameraInfo;
    }
}
