/*
 * Collects the operation logs of one scene and sends them together once an error confirms
 * reporting is on. sceneLog assigns operate and trace ids per operation type and queues entries;
 * sceneError adds a FAIL entry, then on the report pool resolves the gray-config switch, marks the
 * manager ready, completes the error's network and business fields, sends it and flushes the
 * queue. flushLogs sends only when the switch is 1 and ready is set, so operations logged before
 * the first error stay queued. Both logging methods need init to have set a non-empty scene name.
 */
package com.videogo.log.scene;

import android.text.TextUtils;

import androidx.collection.ArrayMap;

import com.oblatix.ezvizlog.OblatixLog;
import com.videogo.constant.Config;
import com.videogo.data.configuration.GrayConfigRepository;
import com.videogo.main.AppManager;
import com.videogo.model.v3.configuration.GrayConfigInfo;
import com.videogo.model.v3.configuration.GrayConfigType;
import com.videogo.util.CommonUtils;
import com.videogo.util.LocalInfo;
import com.videogo.util.LogUtil;
import com.videogo.util.NetworkUtil;
import com.videogo.util.ThreadManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * <pre>
 *     desc   : 场景日志上报
 * </pre>
 */
public class SceneLogManager {

    public static final String TAG = "SCENE_LOG_TAG";

    //开关状态  0:关闭 1：打开，-1：无此配置(默认)
    public int switchStatus = Config.LOGGING ? 1 : -1;

    /**
     * Set only by sceneError's report task, and only to true, so after the first reported error
     * later flushes send at once.
     */
    public boolean ready = false;

    //当前业务
    public String sceneName = "";

    //业务Id，一个业务流程，是一个独立的Id
    public String businessId;

    //日志列表
    public List<SceneOperationLogInfo> operationLogInfoList = new CopyOnWriteArrayList<>();

    /**
     * Latest operateId per operation type, reused by later entries and errors of that type.
     */
    public Map<String, String> operateIdMap = new ArrayMap<>();
    /**
     * Latest traceId per operation type, used to attach an error to the most recent entry of the
     * same type.
     */
    public Map<String, String> traceIdMap = new ArrayMap<>();

    /**
     * Error reports run on this pool rather than on the caller's thread.
     */
    public ThreadManager.ThreadPoolProxy reportPool = ThreadManager.getSinglePool("LOG_REPORT_SERVICE");

    public SceneLogManager() {
        // A new id per manager, so a manager created after sceneComplete gets a different business
        // id.
        businessId = generateId();
    }

    public void init(String businessId) {
        // The scene name also becomes the error category and each entry's businessType at send
        // time.
        this.sceneName = businessId;
    }

    public String getBusinessId() {
        return businessId;
    }

    /**
     * 业务操作日志
     *
     * @param logInfo SceneOperationLogInfo
     */
    public void sceneLog(SceneOperationLogInfo logInfo) {
        // Entries without an operationType are dropped.
        if (logInfo == null || logInfo.operationType == null) {
            return;
        }

        //已关闭
        if (switchStatus == 0) {
            // Only an explicit 0 stops queuing; -1 still queues and leaves the decision to the
            // config lookup in sceneError.
            LogUtil.debugLog(TAG, "GrayConfig for scene log is close");
            return;
        }

        if (TextUtils.isEmpty(this.sceneName)) {
            LogUtil.debugLog(TAG, "scene log manager is not init");
            return;
        }

        LogUtil.debugLog(TAG, logInfo.toString());

        // Auto entry with no id: the first entry of a type gets a new id; a START or COMMAND entry
        // starts a new id that replaces the stored one; any other status reuses the stored id, so
        // a start and its later steps share one operateId.
        if (logInfo.auto) {//操作Id自动产生
            if (logInfo.operateId == null) {
                if (operateIdMap.get(logInfo.operationType) == null) {//不存在
                    logInfo.operateId = generateId();
                    operateIdMap.put(logInfo.operationType, logInfo.operateId);
                } else if (TextUtils.equals(logInfo.operationStatus, SceneOperate.START.operate)
                        || TextUtils.equals(logInfo.operationStatus, SceneOperate.COMMAND.operate)) {
                    //产生新id
                    logInfo.operateId = generateId();
                    //覆盖就值
                    operateIdMap.put(logInfo.operationType, logInfo.operateId);
                } else {//这里必须使用这个Id，防止会有多个Id
                    logInfo.operateId = operateIdMap.get(logInfo.operationType);
                }
            } else {
                operateIdMap.put(logInfo.operationType, logInfo.operateId);
            }
        } else {
            // A non-auto entry stores its id even when null; a later auto entry of that type then
            // finds nothing and generates a fresh id.
            operateIdMap.put(logInfo.operationType, logInfo.operateId);
        }

        // Unlike operate ids, an auto entry with no trace id always gets a fresh one, so each
        // entry is its own trace; the latest is remembered for errors.
        if (logInfo.auto) {//内部自动生成traceId
            if (logInfo.traceId == null) {
                logInfo.traceId = generateId();
                traceIdMap.put(logInfo.operationType, logInfo.traceId);
            } else {
                traceIdMap.put(logInfo.operationType, logInfo.traceId);
            }
        } else {
            traceIdMap.put(logInfo.operationType, logInfo.traceId);
        }

        // Entries only queue here; nothing is sent until flushLogs runs with ready set.
        operationLogInfoList.add(logInfo);
    }

    /**
     * 上传错误日志
     *
     * @param errorInfo SceneErrorLogInfo
     */
    public void sceneError(final SceneErrorLogInfo errorInfo) {
        // Errors without an operateType, e.g. built without a SceneInfo, are dropped without a log
        // line.
        if (errorInfo != null && errorInfo.operateType != null) {
            //已关闭
            if (switchStatus == 0) {
                LogUtil.debugLog(TAG, "GrayConfig for scene log is close");
                return;
            }

            //未初始化
            if (TextUtils.isEmpty(this.sceneName)) {
                LogUtil.debugLog(TAG, "scene log manager is not init");
                return;
            }

            // Reuses the type's current ids so the error joins the latest entry of that operation;
            // with no entry yet, fresh ids are generated, and the FAIL entry below stores them.
            if (errorInfo.auto && errorInfo.operateId == null) {
                if (operateIdMap.get(errorInfo.operateType) != null) {
                    errorInfo.operateId = operateIdMap.get(errorInfo.operateType);
                } else {
                    errorInfo.operateId = generateId();
                }
            }

            if (errorInfo.auto && errorInfo.traceId == null) {
                if (traceIdMap.get(errorInfo.operateType) != null) {
                    errorInfo.traceId = traceIdMap.get(errorInfo.operateType);
                } else {
                    errorInfo.traceId = generateId();
                }
            }

            LogUtil.debugLog(TAG, errorInfo.toString());

            // auto is false on this entry, so sceneLog stores the error's ids in both maps for
            // this type as given.
            SceneOperationLogInfo operationLogInfo = new SceneOperationLogInfo();
            operationLogInfo.operateId = errorInfo.operateId;
            operationLogInfo.traceId = errorInfo.traceId;
            operationLogInfo.operationStatus = SceneOperate.FAIL.operate;
            operationLogInfo.operationType = errorInfo.operateType;

            sceneLog(operationLogInfo);

            // Runs on the report pool so the config read and sending stay off the caller's thread.
            reportPool.execute(new Runnable() {
                @Override
                public void run() {
                    // -1 means unknown: the USER_SCENE_LOG config is read once, and with no config
                    // the switch becomes 0, after which sceneLog and sceneError return early.
                    if (getSwitchStatus(SceneLogManager.this) == -1) {
                        GrayConfigInfo configInfo =
                                GrayConfigRepository.getGrayConfig(GrayConfigType.USER_SCENE_LOG).local();
                        SceneLogManager.setSwitchStatus(SceneLogManager.this, configInfo != null
                                ? configInfo.getSwitchStatusInt() : 0);
                    }

                    if (getSwitchStatus(SceneLogManager.this) != 1) {
                        return;
                    }

                    // Set before flushLogs so entries queued before this error are sent with it.
                    setReady(SceneLogManager.this, true);

                    errorInfo.ip = AppManager.getInstance().getNetIP();
                    errorInfo.errorCategory = getSceneName(SceneLogManager.this);

                    // Network modes 13, 12, 11 and 10 map to netType 1 to 4 and no network to 5;
                    // any other mode while connected leaves netType at 0.
                    int nNetWorkMode = CommonUtils.getNetworkMode();
                    if (NetworkUtil.isNetworkAvailable(LocalInfo.getInstance().getContext())) {
                        if (nNetWorkMode == 13) {
                            errorInfo.netType = 1;
                        } else if (nNetWorkMode == 12) {
                            errorInfo.netType = 2;
                        } else if (nNetWorkMode == 11) {
                            errorInfo.netType = 3;
                        } else if (nNetWorkMode == 10) {
                            errorInfo.netType = 4;
                        }
                    } else {
                        errorInfo.netType = 5;
                    }

                    errorInfo.businessId = getBusinessIdOf(SceneLogManager.this);

                    OblatixLog.log(errorInfo);

                    // flushLogs is synchronized, so this flush cannot interleave with a
                    // sceneComplete flush on another thread.
                    flushLogs();
                }
            });
        }
    }

    /**
     * 业务异常日志上报
     */
    public synchronized void flushLogs() {
        // Covers both 0 and -1: until the config resolves to 1, entries stay queued.
        if (switchStatus != 1) {
            return;
        }

        if (ready) {//准备就绪后，才开始上报日志
            // Sends a snapshot and removes exactly those entries, so entries added during the loop
            // stay queued for the next flush; businessId and businessType are stamped at send
            // time.
            List<SceneOperationLogInfo> sent = new ArrayList<>(operationLogInfoList);
            for (SceneOperationLogInfo item : sent) {
                item.businessId = businessId;
                item.businessType = sceneName;
                OblatixLog.log(item);
            }
            operationLogInfoList.removeAll(sent);
        }
    }

    /**
     * Hyphen-free random UUID of 32 hex characters; final so the call from the constructor cannot
     * reach a subclass override.
     */
    public final String generateId() {
        String uuid = UUID.randomUUID().toString();
        if (uuid != null) {
            uuid = uuid.replace("-", "");
            if (uuid.length() > 32) {
                uuid = uuid.substring(0, 32);
            }
        }

        return uuid;
    }

    /**
     * Static accessors that take the manager explicitly; the report task reads and writes fields
     * through them.
     */
    public static int getSwitchStatus(SceneLogManager instance) {
        return instance.switchStatus;
    }

    public static int setSwitchStatus(SceneLogManager instance, int status) {
        instance.switchStatus = status;
        return status;
    }

    public static String getBusinessIdOf(SceneLogManager instance) {
        return instance.businessId;
    }

    public static boolean setReady(SceneLogManager instance, boolean status) {
        instance.ready = status;
        return status;
    }

    public static String getSceneName(SceneLogManager instance) {
        return instance.sceneName;
    }
}
