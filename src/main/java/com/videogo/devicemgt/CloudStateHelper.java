/*
 * Keeps a process-wide cache of cloud-service state for each device channel and pushes changes to
 * page listeners. Each serial and channel maps, through getKey, to one CloudStateHolder in the
 * static mMap, and getHolder creates that holder on first use from locally stored cloud info.
 * Background tasks or an Rx subscription fetch remote info and move the holder through LOADING and
 * RESULT. setState then passes each change to the listeners attached to that holder. Each helper
 * instance keeps its own page listeners in mListeners: setStateListener fills it, and onResume and
 * onPause attach and detach them, so registration must come before onResume for callbacks to
 * arrive.
 */
package com.videogo.devicemgt;

import android.app.Activity;
import android.text.TextUtils;

import com.videogo.common.HikAsyncTask;
import com.videogo.constant.UrlManager;
import com.videogo.data.cloud.CloudRepository;
import com.videogo.data.device.CameraRepository;
import com.videogo.data.device.CloudInfoRepository;
import com.videogo.data.device.DeviceDataSource;
import com.videogo.data.device.DeviceRepository;
import com.videogo.device.R;
import com.videogo.eventbus.mixedevent.DeviceCloudInfoChangedEvent;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.model.v3.cloud.CloudActivityInfo;
import com.videogo.model.v3.device.CameraInfo;
import com.videogo.model.v3.device.DeviceCloudInfo;
import com.videogo.model.v3.device.DeviceInfo;
import com.videogo.restful.VideoGoNetSDK;
import com.videogo.util.CommonUtils;
import com.videogo.util.LocalInfo;
import com.videogo.util.LogUtil;
import com.videogo.util.WebUtil;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 存放 Map 里的云服务状态给各回调事件
 */
public class CloudStateHelper {
    public static final String TAG = "CloudStateHelper";
    public static final int CLOUD_TYPE_MAIN_LIST = 1;
    public static final int CLOUD_TYPE_MAIN_MORE = 2;
    public static final int CLOUD_TYPE_CLOUD_SETTING = 3;
    public static final int CLOUD_TYPE_STORAGE = 4;
    @Deprecated
    public static final int CLOUD_TYPE_MESSAGE = 5;
    @Deprecated
    public static final int CLOUD_TYPE_REALPLAY = 6;
    @Deprecated
    public static final int CLOUD_TYPE_PLAYBACK = 7;
    public static final int CLOUD_TYPE_PLAY_AD = 8;
    @Deprecated
    public static final int CLOUD_TYPE_PLAYBACK_TIMELINE = 9;
    //  云空间界面
    public static final int CLOUD_TYPE_CLOUD_SPACE = 10;
    //  安防
    @Deprecated
    public static final int CLOUD_TYPE_SHIELD = 11;
    //  主界面云服务tab
    public static final int CLOUD_MAIN_PAGE = 12;
    //  首页云上视频列表
    public static final int CLOUD_MAIN_CLOUD_VIDEO_LIST = 13;
    public static final int CLOUD_TYPE_REALPLAY_VAS = 16;
    //  云空间
    public static final int CLOUD_TYPE_SPACE = 17;
    //  云回放
    public static final int CLOUD_TYPE_CLOUD_PLAYBACK = 18;
    public static final int CLOUD_TYPE_DEVICE_VIDEO_EMPTY = 20;
    public static final int CLOUD_TYPE_DEVICE_VIDEO_SUCCESS = 21;
    public static final int PLAYBACK_BUS_POPUP = 31;

    /**
     * Shared by every helper instance and by both task classes. Holders are added only by
     * getHolder and removed only by removeCloudState or clearCloudInfo, never by onPause.
     */
    public static Map<String, CloudStateHolder> mMap = new HashMap<>();
    //  需要刷新云服务状态的页面
    public Map<String, CloudStateListener> mListeners = new HashMap<>();
    public static final int REQUEST_CODE_CLOUD = 999;
    /**
     * Joins serial and channel with '#', so serial ABC and channel 2 give "ABC#2"; onPause and
     * onResume split on the same character to get both parts back.
     */
    public static String getKey(String serial, int channelNo) {
        return serial + "#" + channelNo;
    }

    /**
     * Drops every holder along with the listeners attached to it. The next getHolder for a key
     * builds a fresh holder from local storage, and a later onResume attaches this page's
     * listeners to those fresh holders.
     */
    public static void clearCloudInfo(){
        mMap.clear();
    }

    /**
     * 获取某个设备的当前channel的云服务信息
     *
     * @param serial 设备序列号
     * @param defaultChannelNo 默认通道号
     * @return 云服务信息
     */
    public static DeviceCloudInfo getCloudInfoBySerial(String serial, int defaultChannelNo) {
        CloudStateHolder holder = getHolder(serial, defaultChannelNo);
        // A fetch starts only when nothing is cached and no fetch is LOADING. The current value is
        // still returned at once, which is null on a first call without local data; the fresh
        // value reaches only the holder's listeners, later.
        if (holder.getCloudInfo() == null && holder.state != 1) {
            new GetCloudDeviceInfoTask(serial, defaultChannelNo).execute();
        }
        return holder.getCloudInfo();
    }

    /**
     * 根据序列号获取指定CloudStateHolder不关心有没有初始化或没有delay过
     * @param serial 设备序列号
     * @return CloudStateHolder对象
     */
    public static CloudStateHolder getHolder(String serial) {
        // The channel is the first locally stored camera's channel, or 1 when there is none.
        return getHolder(serial, getDefaultChannelNo(serial));
    }

    public static CloudActivityInfo loadCloudActivityInfo(String serial, int defaultChannelNo) {
        // Returns the locally stored activity info without waiting. The remote refresh started
        // next runs in the background, and its result is not handed back to this caller because
        // that task's onPostExecute is empty.
        CloudActivityInfo cacheInfo = CloudRepository.getCloudActivity(serial, defaultChannelNo).local();
        new GetCloudActivityInfoTask(defaultChannelNo).execute(serial);
        return cacheInfo;
    }

    /**
     * 获取缓存中的云服务信息， 并刷新云服务信息
     * 结果更新到 mMap 对应的 CloudStateHolder 中
     */
    public static class GetCloudDeviceInfoTask extends HikAsyncTask<Void, Void, DeviceCloudInfo> {
        public String serial;
        public int channelNo;
        /**
         * Captured in onPreExecute, so doInBackground and onPostExecute work on the same holder
         * object.
         */
        public CloudStateHolder holder;
        /**
         * True only when the remote cloud-info call threw; onPostExecute then keeps the cached
         * data instead of overwriting it with null.
         */
        private boolean failed;

        public GetCloudDeviceInfoTask(String serial, int defaultChannel) {
            this.serial = serial;
            this.channelNo = defaultChannel;
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            holder = getHolder(serial, channelNo);
            // Setting LOADING first sends onLoading to listeners. It also stops
            // getCloudInfoBySerial, refreshCloudState and postLoadCloudState from starting a
            // second fetch for the same key.
            CloudStateHolder.updateState(holder, CloudStateHolder.LOADING);
        }

        @Override
        public DeviceCloudInfo doInBackground(Void... params) {
            // Read from the holder before the remote call, so it reflects the cached status.
            // Activity info is fetched again only when the cached status is -1 and the fresh one
            // is not: cached -1 with remote 1 triggers it, but cached 1, or remote -1, does not.
            boolean needGetCloudActivity = holder.getCloudInfo() != null && holder.getCloudInfo().getStatus() == -1;
            DeviceCloudInfo deviceCloudInfo = null;
            try {
                deviceCloudInfo = CloudInfoRepository.getCloudInfo(serial, channelNo).remote();
            } catch (VideoGoNetSDKException e) {
                failed = true;
                e.printStackTrace();
            }
            if (needGetCloudActivity && deviceCloudInfo != null && deviceCloudInfo.getStatus() != -1) {
                try {
                    // The activity result is not kept here; only the cloud info is returned to
                    // onPostExecute.
                    CloudRepository.getCloudActivity(serial, channelNo).remote();
                } catch (VideoGoNetSDKException e) {
                    e.printStackTrace();
                }
            }
            return deviceCloudInfo;
        }

        @Override
        public void onPostExecute(DeviceCloudInfo result) {
            super.onPostExecute(result);
            // When the request failed and cached info exists, the cached info and its timestamp
            // are kept. Otherwise the holder becomes RESULT with the result, possibly null.
            if (failed && holder.getCloudInfo() != null) {
                holder.setState(CloudStateHolder.RESULT);
            } else {
                holder.setCloudInfo(result);
            }
        }
    }

    /**
     * The activity is not stored; both constructors start with an empty listener map.
     */
    public CloudStateHelper(Activity activity) {
    }

    public CloudStateHelper() {
    }

    /**
     * 存放云服务状态的map中的一个实体
     * 值对象
     */
    public static class CloudStateHolder {
        public static final int UNKNOW = 0;     // 还在初始化中
        public static final int LOADING = 1;    // 正在刷新网络数据
        public static final int RESULT = 2;     // 已获取到网络数据

        /**
         * 当前状态 {@link CloudStateHolder#UNKNOW}
         */
        public int state = UNKNOW;
        /**
         * 云状态数据
         */
        public DeviceCloudInfo cloudInfo;
        /**
         * 最后数据更新时间
         */
        public long lastUpdateTime;
        /**
         * 监听器列表
         */
        public List<CloudStateListener> listeners = new ArrayList<CloudStateListener>();

        public static void updateState(CloudStateHolder holder, int state) {
            holder.setState(state);
        }

        public DeviceCloudInfo getCloudInfo() {
            return cloudInfo;
        }

        /**
         * Stamps lastUpdateTime even for a null value, so a null result still counts as fresh for
         * postLoadCloudState's five-minute check. It then moves to RESULT, which reports the new
         * value to every attached listener.
         */
        public void setCloudInfo(DeviceCloudInfo srvState) {
            this.lastUpdateTime = System.currentTimeMillis();
            this.cloudInfo = srvState;
            setState(CloudStateHolder.RESULT);
        }

        /**
         * Only LOADING and RESULT reach listeners. UNKNOW or any other value changes the field
         * silently, so onUnsupport is never sent from here.
         */
        public final void setState(int state) {
            this.state = state;
            for (CloudStateListener listener : listeners) {
                switch (state) {
                    case LOADING:
                        listener.onLoading();
                        break;
                    case RESULT:
                        listener.onResult(cloudInfo);
                        break;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * map中的一个实体 业务接口
     */
    public interface CloudStateListener {
        /**
         * 获取云服务结果回调
         *
         * @param cloudInfo 云服务信息对象
         */
        void onResult(DeviceCloudInfo cloudInfo);

        /**
         * 云服务加载回调
         */
        void onLoading();

        /**
         * 设备不支持云服务回调
         */
        void onUnsupport();
    }

    /**
     * The serial arrives as the first execute argument rather than through the constructor; with
     * no argument the task returns null without a request.
     */
    public static class GetCloudActivityInfoTask extends HikAsyncTask<String, Void, CloudActivityInfo> {
        public int channelNo;
        public GetCloudActivityInfoTask(int defaultChannelNo) {
            super();
            this.channelNo = defaultChannelNo;
        }
        @Override
        public CloudActivityInfo doInBackground(String... params) {
            if (params.length == 0) {
                return null;
            }
            try {
                return CloudRepository.getCloudActivity(params[0], channelNo).remote();
            } catch (VideoGoNetSDKException e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        public void onPostExecute(CloudActivityInfo result) {
        }
    }

    /**
     * 在 onPause 和 onResume 中存放 管理 map中CloudStateListener实体 值对象
     */
    public void onPause() {
        // Detaches each of this page's listeners from its holder, while the holders stay in mMap
        // with their cached data. If a key was cleared in the meantime, getHolder creates a new
        // holder here first.
        for(Map.Entry<String,CloudStateListener> entry : mListeners.entrySet()) {
            String[] s = entry.getKey().split("\\#");
            CloudStateHolder holder = getHolder(s[0], Integer.parseInt(s[1]));
            CloudStateListener listener = entry.getValue();
            if (holder != null) {
                holder.listeners.remove(listener);
            }
        }
    }

    /**
     * 将当前界面的监听器重新注册到对应 channel 的 CloudStateHolder 中
     */
    public void onResume() {
        // Attaches every listener registered through setStateListener. Calling this twice without
        // onPause in between adds the same listener twice, so it receives each callback twice.
        for(Map.Entry<String,CloudStateListener> entry : mListeners.entrySet()) {
            String[] s = entry.getKey().split("\\#");
            CloudStateHolder holder = getHolder(s[0], Integer.parseInt(s[1]));
            CloudStateListener listener = entry.getValue();
            if (holder != null) {
                holder.listeners.add(listener);
            }
        }
    }

    /**
     * 关心某个channel的云服务信息，仅在已设置监听器时加载
     *
     * @param serial 设备序列号
     * @param defaultChannelNo 默认通道号
     */
    public void loadCloudState(String serial, int defaultChannelNo) {
        // Does nothing unless this page registered a listener under the exact serial and channel
        // key.
        if(!mListeners.containsKey(getKey(serial,defaultChannelNo))){
            return;
        }
        DeviceInfo device = DeviceRepository.getDevice(serial, new DeviceDataSource.DeviceFilter[0]).local();
        // A locally known device with cloud version 0 gets a null result at once, which sets
        // RESULT and sends onResult(null). A device not found locally falls through to a remote
        // fetch.
        if(device != null && device.getSupports().getSupportCloudVersion()==0){
            getHolder(serial,defaultChannelNo).setCloudInfo(null);
        } else {
            new GetCloudDeviceInfoTask(serial, defaultChannelNo).execute();
        }
    }

    /**
     * 不在加载中且数据超过5分钟未更新时，重新获取网络数据
     *
     * @param serial 设备序列号
     * @param defaultChannelNo 默认通道号
     */
    public void postLoadCloudState(String serial, int defaultChannelNo) {
        CloudStateHolder holder = mMap.get(getKey(serial, defaultChannelNo));
        // Skipped while a fetch is running, so requests for one key do not overlap.
        if(holder.state == CloudStateHolder.LOADING) {
            //do nothing
        } else {
            long time = System.currentTimeMillis() - holder.lastUpdateTime;
            // Five minutes is 300000 ms: data updated 301000 ms ago is reloaded, and data updated
            // 200000 ms ago is kept. A holder never given data has lastUpdateTime 0, so its
            // elapsed time is huge and it passes this check.
            if(time > 5 * 60 * 1000) {
                loadCloudState(serial, defaultChannelNo);
            }
        }
    }

    /**
     * 获取失败的时候默认通道为1
     *
     * @param serial 设备序列号
     */
    public void refreshCloudState(String serial) {
        refreshCloudState(serial, getDefaultChannelNo(serial));
    }

    /**
     * @param deviceInfo 手动调用刷新来获取云信息
     *
     * @param cameraInfo 配合 deviceInfo 一起使用 有后者就要有前者
     */
    public void refreshCloudStateAsync(DeviceInfo deviceInfo, CameraInfo cameraInfo) {
        if(deviceInfo == null || cameraInfo == null) return;
        final CloudStateHolder holder = getHolder(cameraInfo.getDeviceSerial(), cameraInfo.getChannelNo());
        // Only a page that registered a listener for this serial and channel gets a response; any
        // other call returns silently.
        final CloudStateListener listener = mListeners.get(getKey(cameraInfo.getDeviceSerial(), cameraInfo.getChannelNo()));
        if(listener == null) {
            return;
        }
        // Support is judged here by getSupportCloud, while loadCloudState and openCloudPage test
        // getSupportCloudVersion.
        if(deviceInfo == null
                || deviceInfo.getSupports().getSupportCloud()==0) {
            //不支持云服务 不加载云服务
            listener.onUnsupport();
            return;
        }
        switch(holder.state){
            // Only an uninitialised holder starts a fetch. The result arrives on the main thread
            // and is stored with setCloudInfo, which notifies attached listeners; this page's
            // listener hears it only if onResume has attached it.
            case CloudStateHolder.UNKNOW:            // 加载初始化
                CloudStateHolder.updateState(holder, CloudStateHolder.LOADING);
                CloudInfoRepository.getCloudInfo(cameraInfo.getDeviceSerial(), cameraInfo.getChannelNo()).rxRemote().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<DeviceCloudInfo>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(DeviceCloudInfo deviceCloudInfo) {
                        holder.setCloudInfo(deviceCloudInfo);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failure puts the holder back to UNKNOW, which notifies no one but lets
                        // the next call retry.
                        CloudStateHolder.updateState(holder, CloudStateHolder.UNKNOW);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
                break;
            // In these states no request is made, and this page's listener is answered directly
            // from the holder.
            case CloudStateHolder.LOADING:            // 正在刷新网络数据
                //正在进行加载
                listener.onLoading();
                break;
            case CloudStateHolder.RESULT:             // 已获取到网络数据
                listener.onResult(holder.getCloudInfo());
                break;
            default:
                break;
        }
    }

    /**
     * 移除map中所有 主键key相同的值对象
     *
     * @param serial 设备序列号
     */
    public void removeCloudState(String serial) {
        // Only the holder for the device's default channel is removed; other channels of the same
        // serial stay cached.
        removeCloudState(serial, getDefaultChannelNo(serial));
    }

    /**
     * 只存入关心当前通道的
     *
     * @param serial 设备序列号
     * @param listener 云服务状态监听器
     */
    public void setStateListener(String serial, CloudStateListener listener){
        // Registers under the default channel's key. The listener gets holder updates only after
        // the next onResume attaches it.
        mListeners.put(getKey(serial, getDefaultChannelNo(serial)), listener);
    }

    public static int getDefaultChannelNo(String serial){
        // Falls back to 1 when no cameras are stored locally for the serial; otherwise the first
        // stored camera's channel is used, whatever its number.
        int defaultChannelNo = 1;
        List<CameraInfo> cameraInfo = CameraRepository.getCamera(serial).local();
        if(cameraInfo != null && cameraInfo.size() > 0){
            defaultChannelNo = cameraInfo.get(0).getChannelNo();
        }
        return defaultChannelNo;
    }

    public static CloudStateHolder getHolder(String serial, int defaultChannelNo){
        CloudStateHolder holder =  mMap.get(getKey(serial, defaultChannelNo));
        if (holder == null) {
            holder = new CloudStateHolder();
            // A holder seeded from local storage starts in RESULT with lastUpdateTime set to now,
            // so postLoadCloudState treats it as fresh for five minutes. Without local data it
            // stays UNKNOW with time 0. The new holder has no listeners yet, so seeding notifies
            // no one.
            DeviceCloudInfo deviceCloudInfo = CloudInfoRepository.getCloudInfo(serial, defaultChannelNo).local();
            if (deviceCloudInfo != null) {
                holder.setCloudInfo(deviceCloudInfo);
            }
            mMap.put(getKey(serial, defaultChannelNo), holder);
        }
        return holder;
    }

    public void refreshCloudState(String serial,int channelNo){
        final CloudStateListener listener = mListeners.get(getKey(serial,channelNo));
        if(listener==null){
            return;
        }
        DeviceInfo deviceInfo = DeviceRepository.getDevice(serial, new DeviceDataSource.DeviceFilter[0]).local();
        // A device missing from local storage is treated like one without cloud support.
        if(deviceInfo == null || deviceInfo.getSupports().getSupportCloud()==0) {
            //不支持云服务 不加载云服务
            listener.onUnsupport();
            return;
        }
        CloudStateHolder holder = getHolder(serial, channelNo);
        switch(holder.state){
            // An uninitialised holder breaks out to postLoadCloudState, whose time check passes
            // because lastUpdateTime is 0, so a load follows.
            case CloudStateHolder.UNKNOW:            // 加载初始化
                //进行 postLoadCloudState
                break;
            case CloudStateHolder.LOADING:            // 正在刷新网络数据
                //正在进行加载
                listener.onLoading();
                // Returning here avoids starting a second fetch while one is running.
                return;
            // The cached value is reported at once; postLoadCloudState then reloads it only if it
            // is older than five minutes.
            case CloudStateHolder.RESULT:             // 已获取到网络数据
                //返回数据
                listener.onResult(holder.getCloudInfo());
                break;
            default:
                return;
        }
        postLoadCloudState(serial, channelNo);
    }

    public void removeCloudState(String serial, int defaultChannelNo){
        // Removes only the holder. Listeners still in mListeners are attached to a freshly created
        // holder on the next onResume.
        mMap.remove(getKey(serial, defaultChannelNo));
    }

    public void setStateListener(String serial, int defaultChannelNo, CloudStateListener listener){
        mListeners.put(getKey(serial,defaultChannelNo), listener);
    }

    /**
     * 打开云服务界面，并会校验固件版本是否支持
     *
     * @param context context
     * @param deviceInfo 设备信息
     * @param cameraInfo 通道信息
     * @param cf 来源入口，作统计分析使用
     * @param urls 地址
     * @return true ：支持，并加载云服务界面成功
     *         false ：不支持
     */
    public static boolean openCloudPage(DeviceInfo deviceInfo, CameraInfo cameraInfo, Activity context, int cf , String... urls) {
        // A missing device or cloud version 0 shows the update prompt and opens nothing.
        if (deviceInfo == null
                || deviceInfo.getSupports().getSupportCloudVersion() == 0) {
            CommonUtils.showToast(context,R.string.need_update_to_open_cloud);
            return false;
        }

        String url = null;
        // Only the first url is used. When none is given or the first is null, the server address
        // plus the cloud pay path is used.
        if (urls == null || urls.length <= 0 || urls[0] == null) {
            url = LocalInfo.getInstance().getServAddr() + "/api/cloudpay/index";
        } else {
            url = urls[0];
        }

        // -1 marks the case with no camera, and any channel not above 0 is left out of the query.
        int channelNo = -1;
        if(cameraInfo != null){
            channelNo = cameraInfo.getChannelNo();
        }

        // Example: channel 2 and cf 3 give url?sessionId=…&serial=…&channelNo=2, then PARAM_FROM,
        // then &cf=android3; with cf 0 the cf part is dropped.
        WebUtil.openUrlByCommonWebActivity(context, url + "?sessionId=" + VideoGoNetSDK.getInstance().getSessionID()
                + "&serial=" + deviceInfo.getDeviceSerial()
                + (channelNo > 0 ? ("&channelNo=" + channelNo) : "")
                + UrlManager.PARAM_FROM
                + (cf > 0 ? ("&cf=" + "android" + cf) : ""));

        return true;
    }



    public static boolean openCloudPage(DeviceInfo deviceInfo, Activity context, int cf ) {
        // Opens the default page with no channel parameter, since no camera and no url are passed.
        return openCloudPage(deviceInfo,null, context,cf);
    }


    public static void updateCloudSatate(String serial, int channelNo, String state,
                                   String temporaryTime) {
        // Storing new empty info first moves the holder to RESULT and notifies listeners with the
        // still-empty object. The fields set below change that same object, so the holder sees
        // them without a second notification.
        DeviceCloudInfo deviceCloudInfo = CloudStateHelper.getHolder(serial,channelNo).getCloudInfo();
        if (deviceCloudInfo == null) {
            deviceCloudInfo = new DeviceCloudInfo();
            CloudStateHelper.getHolder(serial,channelNo).setCloudInfo(deviceCloudInfo);
        }
        try {
            // Only digit-only strings are applied, so a value with a minus sign or letters leaves
            // the field unchanged. A digit string too large for int throws, and the catch logs it.
            if (state != null && TextUtils.isDigitsOnly(state)) {
                deviceCloudInfo.setStatus(Integer.parseInt(state));
            }
        } catch (Exception e) {
            LogUtil.errorLog(TAG, e.getMessage(), e);
        }
        try {
            if (temporaryTime != null && TextUtils.isDigitsOnly(temporaryTime)) {
                deviceCloudInfo.setValidDays(Integer.parseInt(temporaryTime));
            }
        } catch (Exception e) {
            LogUtil.errorLog(TAG, e.getMessage(), e);
        }

        // Persists the merged info locally before the event is posted.
        CloudInfoRepository.saveCloudInfo(deviceCloudInfo).local();
        try {
            // Both strings are parsed again here. If either is null or not an int, parsing throws
            // and the event is skipped, while the local save has already happened.
            DeviceCloudInfoChangedEvent event = new DeviceCloudInfoChangedEvent(serial,channelNo,Integer.parseInt(state),Integer.parseInt(temporaryTime));
            EventBus.getDefault().post(event);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

}
