/*
 * Collects analytics events from activity lifecycle callbacks, connectivity broadcasts and the
 * public log and group calls. Each event is filtered by reportability and a per-systemName minimum
 * interval, then gets common fields added. It is then either submitted at once (INSTANT) or stored
 * in a local database through DbHelper sessions, with database and network work running on a fixed
 * thread pool. CoreHandler drives a repeating main-looper timer that uploads the rows returned by
 * selectAll through HttpHelper and deletes them once the server answers 2xx, 400 or 403. start()
 * must be called after init() to emit the startup event, start the timer and register the
 * connectivity receiver, while login() and logout() set the ids later events carry.
 */
package com.oblatix.ezvizlog;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.videogo.hook.CrashInterceptor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Log 控制核心，用于管理接收到的日志消息并做出相应的处理（入库、上传或丢弃）
 */
public class LogCore implements Application.ActivityLifecycleCallbacks {
    public Context mContext;
    public Executor mExecutor;
    public CoreHandler mHandler;
    public LogOptions mOptions;
    /**
     * Number of started top-level activities; its 0→1 and 1→0 transitions mark the app entering
     * the foreground and the background.
     */
    public AtomicInteger mActivePageCount;
    /**
     * Random UUID created once per LogCore instance and copied into an event's lid field when that
     * field is empty.
     */
    public String mLifecycleId;
    public String mUserId;
    public String mSessionId;
    public String mDeviceId;

    //页面resume事件时间，用于计算页面停留时长
    public Map<String, Long> mPageResumedTime = new HashMap();

    public LogCore(Application application, String deviceId, LogOptions options) {
        mActivePageCount = new AtomicInteger();
        // Registering here makes lifecycle events flow as soon as the object is built, before
        // start() is called.
        application.registerActivityLifecycleCallbacks(this);

        // The pool size is capped at 5, so an 8-core device gets 5 threads and a 2-core device
        // gets 2. Tasks on it can run concurrently, and each opens its own DbSession.
        mExecutor = Executors.newFixedThreadPool(Math.min(5, Runtime.getRuntime().availableProcessors()));
        mHandler = new CoreHandler(this);

        mContext = application;
        mOptions = options;
        mDeviceId = deviceId;
        mLifecycleId = UUID.randomUUID().toString();
    }

    /**
     * Builds the core and hands it to HttpHelper; start() still has to be called separately to
     * begin logging and uploading.
     */
    public static LogCore init(Application application, String deviceId, LogOptions options) {
        LogCore core = new LogCore(application, deviceId, options);
        HttpHelper.init(application, core);
        return core;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // Activities with a parent are embedded children; skipping them keeps one count per
        // visible screen.
        if (activity.getParent() != null) {
            return;
        }
        // getAndIncrement returns the old value, so only the 0→1 transition (the first started
        // activity) logs app_wakeup.
        if (mActivePageCount.getAndIncrement() == 0) {
            logSystem("app_wakeup");
        }
    }

    /**
     * Activity Resume 事件
     * 1、记录页面 Resume 时间，用于计算停留时长
     * 2、记录当前页面
     * 3、记录页面 Resume 事件日志
     */
    @Override
    public void onActivityResumed(Activity activity) {

        // Set before logging, so the manager already holds this activity as current when the
        // resume event (action 1) is created.
        PageDeviceInfoManager.getInstance().setCurrentActivity(activity);
        logPageAction(activity, 1);
        //快速记录页面resume时间
        mPageResumedTime.put(activity.getLocalClassName(), System.currentTimeMillis());
        LogHelper.d("onActivityResumed "+activity.getLocalClassName()+", size "+mPageResumedTime.size());
    }

    @Override
    public void onActivityPaused(Activity activity) {
        // remove() both reads and clears the entry, so a second pause without a new resume finds
        // null and logs nothing.
        Long resumedTime = mPageResumedTime.remove(activity.getLocalClassName());
        if (resumedTime == null){//没有对应的 resume 记录，忽略
            return;
        }
        long stayTime = System.currentTimeMillis() - resumedTime;
        LogHelper.d("onActivityPaused "+activity.getLocalClassName()+", stayTime "+stayTime+", size "+mPageResumedTime.size());
        // Example: resumed at 10000 ms and paused at 13500 ms gives a 3500 ms stay; a clock moved
        // backwards would give a negative value, which max clamps to 0.
        logPageAction(activity, 2, Math.max(stayTime,0));
    }

    @Override
    public void onActivityStopped(Activity activity) {
        if (activity.getParent() != null) {
            return;
        }
        // decrementAndGet returns the new value, so app_background is logged only when the last
        // started top-level activity stops.
        if (mActivePageCount.decrementAndGet() == 0) {
            logSystem("app_background");
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }

    /**
     * Builds a page event without a duration (used for resume, action 1), tags it with the page's
     * device serial and model, and queues it as a NORMAL log.
     */
    private void logPageAction(Activity activity, int action) {
        if (activity == null) {
            return;
        }
        String bizId = activity.getLocalClassName();
        if(bizId != null && bizId.contains("EZReactBizActivity")){
            //以下页面(ActivityName/bizId)忽略上报
            return;
        }
        PageActionEvent pageActionEvent = new PageActionEvent(bizId, action);
        pageActionEvent.setDeviceInfo(PageDeviceInfoManager.getInstance().getPageDeviceSerial(activity, true),PageDeviceInfoManager.getInstance().getPageDeviceModel(activity, true));
        log(pageActionEvent);
    }

    /**
     * Same as the two-argument form, but also records lifeTime, the stay in milliseconds, for
     * pause (action 2).
     */
    private void logPageAction(Activity activity, int action, long lifeTime) {
        if (activity == null) {
            return;
        }
        String bizId = activity.getLocalClassName();
        if(bizId != null && bizId.contains("EZReactBizActivity")){
            return;
        }
        PageActionEvent pageActionEvent = new PageActionEvent(bizId, action, lifeTime);
        pageActionEvent.setDeviceInfo(PageDeviceInfoManager.getInstance().getPageDeviceSerial(activity, true),PageDeviceInfoManager.getInstance().getPageDeviceModel(activity, true));
        log(pageActionEvent);
    }

    /**
     * Chooses the event class from mOptions.isHC; the session id is read on the calling thread
     * when the event is constructed, not later on the executor.
     */
    private void logSystem(String systemName) {
        log(mOptions.isHC ? new HCSystemEvent(mContext, mOptions.clientType, systemName, mDeviceId, mSessionId) : new SystemEvent(mContext, systemName, mDeviceId, mSessionId));
    }

    /**
     * Used for app_startup. A positive logTime replaces the event time only on the SystemEvent
     * path, and 0 or less keeps the event's default time.
     */
    private void logSystem(String systemName, long logTime) {
        if (mOptions.isHC) {
            log(new HCSystemEvent(mContext, mOptions.clientType, systemName, mDeviceId, mSessionId));
        } else {
            CommonEvent event = new SystemEvent(mContext, systemName, mDeviceId, mSessionId);
            if(logTime > 0){
                event.setTime(logTime);
            }
            log(event);
        }
    }

    /**
     * Listens for connectivity changes so that each network switch produces a net_switch system
     * event.
     */
    private void registerReceiver() {
        IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        filter.setPriority(1000);
        mContext.registerReceiver(new CoreReceiver(), filter);
    }

    public Context getContext() {
        return mContext;
    }

    public String getLifecycleId() {
        return mLifecycleId;
    }

    public void setOptions(LogOptions options) {
        mOptions = options;
    }

    /**
     * The startup event is queued first, then message 0 starts the upload timer at once, then the
     * receiver is registered, and finally leftover dirty rows are cleared in the background.
     */
    public void start() {
        logSystem("app_startup",mOptions.launchTime);
        // handleMessage re-posts itself, so this single message starts the repeating upload loop.
        mHandler.sendEmptyMessage(0);
        registerReceiver();
        // A failure while clearing is only logged; release() sits in finally, so the session is
        // freed even when clearDirty throws.
        mExecutor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    DbHelper.DbSession dbSession = new DbHelper.DbSession(mContext, mOptions.dbNamePrefix);
                    try {
                        dbSession.clearDirty();
                    } finally {
                        dbSession.release();
                    }
                } catch (Throwable e) {
                    LogHelper.w(e);
                }
            }
        });
    }

    /**
     * The ids are set before the login event is built, so that event already carries the new
     * session id.
     */
    public void login(String userId, String sessionId) {
        mUserId = userId;
        mSessionId = sessionId;
        logSystem("user_login");
    }

    /**
     * The logout event is built while the ids are still set, so it carries the outgoing session
     * id.
     */
    public void logout() {
        logSystem("user_logout");
        mUserId = null;
        mSessionId = null;
    }

    private void log(final BaseEvent event) {
        log(event, LogType.NORMAL);
    }

    /**
     * Batch store with no INSTANT submit. Each element is checked on its own and the accepted ones
     * are inserted in one transaction; a null or rejected element is skipped and does not stop the
     * batch.
     */
    public void log(final BaseEvent[] events) {
        if (!OblatixLog.enable || events == null) {
            return;
        }
        mExecutor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    DbHelper.DbSession dbSession = new DbHelper.DbSession(mContext, mOptions.dbNamePrefix);
                    try {
                        dbSession.beginTransaction();
                        for (BaseEvent event : events) {
                            // A CommonEvent supplies its own time for the interval check; other
                            // events use the current time.
                            if (event != null && mOptions.reportable(event.getSystemName()) && checkReportTime(dbSession, event.getSystemName(), event instanceof CommonEvent ? ((CommonEvent) event).getTime() : System.currentTimeMillis())) {
                                JSONObject json = insertCommonParams(event.toJson());
                                dbSession.insert(event.getSystemName(), json.toString());
                                LogHelper.d("log > id=" + event.getId() + " | type= Multi");
                            }
                        }
                        // commit is reached only if no step throws; endTransaction and release run
                        // in finally either way.
                        dbSession.commit();
                    } finally {
                        dbSession.endTransaction();
                        dbSession.release();
                    }
                } catch (Throwable e) {
                    LogHelper.w(e);
                }
            }
        });
    }

    /**
     * Takes raw JSON strings that must each contain systemName. Empty strings are skipped, and
     * each accepted string is submitted at once when logType is INSTANT or stored otherwise.
     */
    public void log(final String[] events, final LogType logType) {
        if (!OblatixLog.enable || events == null) {
            return;
        }
        mExecutor.execute(new Runnable() {
            public void run() {
                try {
                    DbHelper.DbSession dbSession = new DbHelper.DbSession(mContext, mOptions.dbNamePrefix);
                    try {
                        dbSession.beginTransaction();
                        for (String log : events) {
                            LogHelper.d("log goto > json=" + log);
                            if (!TextUtils.isEmpty(log)) {
                                // A string that is not valid JSON, or lacks systemName, throws
                                // here; the outer catch logs it, the remaining strings are not
                                // processed and commit is not reached.
                                JSONObject object = new JSONObject(log);
                                String systemName = object.getString("systemName");
                                if (!TextUtils.isEmpty(systemName) && mOptions.reportable(systemName) && checkReportTime(dbSession, systemName, System.currentTimeMillis())) {
                                    JSONObject json = insertCommonParams(object);
                                    if (logType == LogType.INSTANT) {
                                        try {
                                            int responseCode = HttpHelper.submit(Collections.singletonList(json.toString()), systemName);
                                            // responseCode / 100 == 2 covers 200..299 (for example
                                            // 204 / 100 = 2). Those codes, plus 400 and 403, count
                                            // as final: the event is not stored, so it is never
                                            // retried.
                                            if (responseCode / 100 == 2 || responseCode == 400 || responseCode == 403) {
                                                // Recording the send time lets checkReportTime
                                                // throttle the next event with this systemName.
                                                dbSession.updateLastReportTime(systemName, System.currentTimeMillis());
                                                continue;
                                            }
                                        } catch (Throwable e) {
                                            LogHelper.w(e);
                                        }
                                    }
                                    // Reached for NORMAL logs, for INSTANT sends that get any
                                    // other code, and when submit throws, so the timer upload can
                                    // send the event later.
                                    long id = dbSession.insert(systemName, json.toString());
                                    LogHelper.d("log > id=" + id + " | type= Multi");
                                }
                            }
                        }
                        dbSession.commit();
                    } finally {
                        dbSession.endTransaction();
                        dbSession.release();
                    }
                } catch (Throwable e) {
                    LogHelper.w(e);
                }
            }
        });
    }
    /**
     * Builds an event from a name and string params. The disabled, empty-name and unreportable
     * cases return on the caller thread without using the executor.
     */
    public void log(final String systemName, final Map<String, String> params, final LogType logType) {
        if (!OblatixLog.enable || TextUtils.isEmpty(systemName) || !mOptions.reportable(systemName)) {
            return;
        }
        mExecutor.execute(new Runnable() {
            public void run() {
                try {
                    DbHelper.DbSession dbSession = new DbHelper.DbSession(mContext, mOptions.dbNamePrefix);
                    try {
                        if (checkReportTime(dbSession, systemName, System.currentTimeMillis())) {
                            JSONObject object = new JSONObject();
                            object.put("systemName", systemName);
                            if (params != null) {
                                // Params are put after systemName, so a param keyed systemName
                                // replaces it; a null map yields an event holding only the name
                                // and the common fields.
                                for (Map.Entry<String, String> param : params.entrySet()) {
                                    object.put(param.getKey(), param.getValue());
                                }
                            }
                            JSONObject json = insertCommonParams(object);
                            if (logType == LogType.INSTANT) {
                                try {
                                    int responseCode = HttpHelper.submit(Collections.singletonList(json.toString()), systemName);
                                    if (responseCode / 100 == 2 || responseCode == 400 || responseCode == 403) {
                                        dbSession.updateLastReportTime(systemName, System.currentTimeMillis());
                                        // This return leaves run() from inside the try, so the
                                        // finally still releases the session.
                                        return;
                                    }
                                } catch (Throwable e) {
                                    LogHelper.w(e);
                                }
                            }
                            long id = dbSession.insert(systemName, json.toString());
                            LogHelper.d("log > id=" + id + " | type=" + logType.name());
                        }
                    } finally {
                        dbSession.release();
                    }
                } catch (Throwable e) {
                    LogHelper.w(e);
                }
            }
        });
    }

    /**
     * Single-event path, always called with NORMAL by the lifecycle and system logging; it follows
     * the same INSTANT-or-store rule as the map-based overload.
     */
    public void log(final BaseEvent event, final LogType logType) {
        if (!OblatixLog.enable || event == null || !mOptions.reportable(event.getSystemName())) {
            return;
        }
        mExecutor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    DbHelper.DbSession dbSession = new DbHelper.DbSession(mContext, mOptions.dbNamePrefix);
                    try {
                        // Throttling uses the event's own time for a CommonEvent, so a startup
                        // event back-dated with launchTime is compared using that earlier time.
                        long time = event instanceof CommonEvent ? ((CommonEvent) event).getTime() : System.currentTimeMillis();
                        if (checkReportTime(dbSession, event.getSystemName(), time)) {
                            JSONObject json = insertCommonParams(event.toJson());
                            if (logType == LogType.INSTANT) {
                                try {
                                    int responseCode = HttpHelper.submit(Collections.singletonList(json.toString()), event.getSystemName());
                                    if (responseCode / 100 == 2 || responseCode == 400 || responseCode == 403) {
                                        dbSession.updateLastReportTime(event.getSystemName(), System.currentTimeMillis());
                                        return;
                                    }
                                } catch (Throwable e) {
                                    LogHelper.w(e);
                                }
                            }
                            dbSession.insert(event.getSystemName(), json.toString());
                            LogHelper.d("log > id=" + event.getId() + " | type=" + logType.name());
                        }
                    } finally {
                        dbSession.release();
                    }
                } catch (Throwable e) {
                    LogHelper.w(e);
                }
            }
        });
    }

    /**
     * Stores several events as one group row. Every event must pass, and the first null,
     * unreportable or throttled one ends the task before anything is inserted.
     */
    public void group(final BaseEvent[] events) {
        if (!OblatixLog.enable || events == null) {
            return;
        }
        mExecutor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    DbHelper.DbSession dbSession = new DbHelper.DbSession(mContext, mOptions.dbNamePrefix);
                    try {
                        dbSession.beginTransaction();
                        List<String> logs = new ArrayList<>();
                        for (BaseEvent event : events) {
                            // This is a return, not a continue, so one rejected event drops the
                            // whole group.
                            if (event == null || !mOptions.reportable(event.getSystemName()) || !checkReportTime(dbSession, event.getSystemName(), event instanceof CommonEvent ? ((CommonEvent) event).getTime() : System.currentTimeMillis())) {
                                return;
                            }
                            JSONObject json = insertCommonParams(event.toJson());
                            logs.add(json.toString());
                        }
                        // When Utils.toGroupJson returns null, nothing is inserted and commit is
                        // skipped.
                        String groupedLog = Utils.toGroupJson(logs);
                        if (groupedLog != null) {
                            long id = dbSession.insert("group", groupedLog);
                            LogHelper.d("log > id=" + id + " | type= Group");
                            dbSession.commit();
                        }
                    } finally {
                        dbSession.endTransaction();
                        dbSession.release();
                    }
                } catch (Throwable e) {
                    LogHelper.w(e);
                }
            }
        });
    }

    /**
     * String counterpart of group(BaseEvent[]): each string must be non-empty JSON with a
     * reportable, unthrottled systemName, or the whole group is dropped.
     */
    public void group(final String[] events) {
        if (!OblatixLog.enable || events == null) {
            return;
        }
        mExecutor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    DbHelper.DbSession dbSession = new DbHelper.DbSession(mContext, mOptions.dbNamePrefix);

                    try {
                        dbSession.beginTransaction();
                        List<String> logs = new ArrayList<>();
                        for (String log : events) {
                            LogHelper.d("group goto > json=" + log);
                            if (TextUtils.isEmpty(log)) {
                                return;
                            }

                            // Malformed JSON or a missing systemName throws here and is caught
                            // below, which also leaves the group uninserted.
                            JSONObject object = new JSONObject(log);
                            String systemName = object.getString("systemName");
                            if (TextUtils.isEmpty(systemName) || !mOptions.reportable(systemName) || !checkReportTime(dbSession, systemName, System.currentTimeMillis())) {
                                return;
                            }
                            JSONObject json = insertCommonParams(object);
                            logs.add(json.toString());
                        }

                        String groupedLog = Utils.toGroupJson(logs);
                        if (groupedLog != null) {
                            long id = dbSession.insert("group", groupedLog);
                            LogHelper.d("log > id=" + id + " | type= Group");
                            dbSession.commit();
                        }
                    } finally {
                        dbSession.endTransaction();
                        dbSession.release();
                    }
                } catch (Throwable e) {
                    LogHelper.w(e);
                }
            }
        });
    }

    /**
     * 插入字段 固定插入所有字段
     */
    private JSONObject insertCommonParams(String log) throws JSONException {
        JSONObject json = new JSONObject(log);
        return insertCommonParams(json);
    }

    /**
     * 插入公参字段，已有值的字段保留原值
     */
    private JSONObject insertCommonParams(JSONObject json) throws JSONException {
        // g_uuid is always replaced with a fresh value, so every stored or submitted copy gets its
        // own id even when the caller supplied one.
        json.put("g_uuid", UUID.randomUUID().toString());
        // The fill rules differ by field: lt, osVer and clientVer are filled only when the key is
        // absent, lid and uid when they are empty, and clientType when it is 0 or missing. The
        // fields after clientVer are always overwritten.
        if (!json.has("lt")) {
            json.put("lt", System.currentTimeMillis());
        }
        if (TextUtils.isEmpty(json.optString("lid"))) {
            json.put("lid", mLifecycleId);
        }
        // mUserId is read when this runs on the executor; when it is null, org.json's put removes
        // the key, so uid ends up absent.
        if (TextUtils.isEmpty(json.optString("uid"))) {
            json.put("uid", mUserId);
        }

        // optInt returns 0 when clientType is missing or not numeric, so both cases fall back to
        // the global client type.
        if (json.optInt("clientType", 0) <= 0) {
            json.put("clientType", OblatixLog.getClientType());
        }
        if (!json.has("osVer")) {
            json.put("osVer", "Android " + Utils.getOsVersion());
        }
        if (!json.has("clientVer")) {
            json.put("clientVer", Utils.getVersionName(OblatixLog.getContext()));
        }
        // An empty prefix means the default database, which is reported as main.
        json.put("g_db", TextUtils.isEmpty(mOptions.dbNamePrefix) ? "main" : mOptions.dbNamePrefix);
        json.put("g_patch", TextUtils.isEmpty(mOptions.patchVersion) ? "" : mOptions.patchVersion);
        json.put("location", !TextUtils.isEmpty(mOptions.location) ? mOptions.location : "");
        // Brand and model are joined without a separator.
        json.put("model", Build.BRAND + Build.MODEL);
        json.put("time", Utils.getNowTime("yyyy-MM-dd HH:mm:ss"));
        json.put("carrier", Utils.getIspType(OblatixLog.getContext()));
        return json;
    }

    /**
     * Returns whether enough time has passed since the last recorded report of this systemName,
     * and a non-positive interval turns throttling off. Example: with an interval of 60000 ms and
     * a last report at 1000, an event time of 61000 gives 60000, which is not greater, so false;
     * 61001 passes.
     */
    private boolean checkReportTime(DbHelper.DbSession dbSession, String systemName, long time) {
        long frequency = mOptions.getReportInterval(systemName);
        if (frequency <= 0) {
            return true;
        }
        long lastReportTime = dbSession.selectLastReportTime(systemName);
        long interval = time - lastReportTime;
        return interval > frequency;
    }

    /**
     * Upload timer bound to the main looper. Each message hands one upload pass to a single worker
     * thread and re-posts itself, so passes run one at a time while log tasks on the pool may run
     * alongside them.
     */
    public static class CoreHandler extends Handler {
        public LogCore logCore;
        public Executor mExecutor;

        private CoreHandler(LogCore logCore) {
            super(Looper.getMainLooper());
            this.logCore = logCore;
            mExecutor = Executors.newSingleThreadExecutor();
        }

        @Override
        public void handleMessage(Message msg) {
            // When logging is disabled no pass runs, but the message is still re-posted below, so
            // the loop keeps ticking and resumes uploading once enable is set again.
            if (OblatixLog.enable) {
                mExecutor.execute(new Runnable() {
                    @Override
                    public void run() {
                        // With no network the stored rows are kept for the next tick.
                        if (!Utils.isNetworkAvailable(logCore.mContext)) {
                            return;
                        }
                        try {
                            DbHelper.DbSession dbSession = new DbHelper.DbSession(logCore.mContext, logCore.mOptions.dbNamePrefix);
                            try {
                                List<DbHelper.EventModel> events = dbSession.selectAll();
                                if (events.size() > 0) {
                                    List<String> logs = new ArrayList<>();
                                    for (Iterator<DbHelper.EventModel> iterator = events.listIterator(); iterator.hasNext(); ) {
                                        DbHelper.EventModel event = iterator.next();
                                        // Group rows hold a JSON array of event strings; they are
                                        // expanded so the request carries a flat list of events.
                                        if ("group".equals(event.systemName)) {
                                            JSONArray array = new JSONArray(event.content);
                                            for (int i = 0; i < array.length(); i++) {
                                                logs.add(array.getString(i));
                                            }
                                        } else {
                                            logs.add(event.content);
                                        }
                                    }
                                    // All selected rows go out in a single request.
                                    int responseCode = HttpHelper.submit(logs);
                                    if (responseCode / 100 == 2 || responseCode == 400 || responseCode == 403) {
                                        // Deletes exactly the rows selected above, so rows
                                        // inserted while the request was running stay for the next
                                        // pass.
                                        dbSession.detele(events);
                                    } else if (responseCode == 503) {
                                        removeCallbacksAndMessages(null);
                                        sendEmptyMessageDelayed(0, 300 * 1000);
                                    }
                                }
                            } finally {
                                dbSession.release();
                            }
                        } catch (Throwable e) {
                            LogHelper.w(e);
                        }
                    }
                });
            }
            // Runs on the main thread right after the pass is posted and before it finishes, which
            // is why the 503 branch can still cancel this tick.
            sendEmptyMessageDelayed(0, logCore.mOptions.timerInterval);
        }
    }

    /**
     * Inner, non-static receiver, so outer() can reach the LogCore that registered it.
     */
    public class CoreReceiver extends BroadcastReceiver {
        /**
         * Static join point describing onReceive, filled once by ajc$preClinit in the static
         * initializer.
         */
        public static JoinPoint.StaticPart ajc$tjp_0 = null;

        static {
            ajc$preClinit();
        }

        private CoreReceiver() {
        }

        public static void ajc$preClinit() {
            Factory factory = new Factory("LogCore.java", CoreReceiver.class);
            ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onReceive", "com.oblatix.ezvizlog.LogCore$CoreReceiver", "android.content.Context:android.content.Intent", "context:intent", "", "void"), 612);
        }

        /**
         * The receive logic that the closure runs: only the connectivity action leads to a
         * net_switch system event.
         */
        public static final void onReceive_aroundBody0(CoreReceiver receiver, Context context, Intent intent, JoinPoint point) {
            if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
                receiver.outer().logSystem("net_switch");
            }
        }

        /**
         * Wraps the call in an AspectJ join point and closure, so
         * CrashInterceptor.hookBroadcastReceiver runs the body. The args order must match the
         * indices the closure reads: receiver, context, intent, join point.
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            JoinPoint point = Factory.makeJP(ajc$tjp_0, this, this, context, intent);
            CrashInterceptor interceptor = CrashInterceptor.aspectOf();
            Object[] args = {this, context, intent, point};
            // 网络变化回调经由 CrashInterceptor 拦截执行
            interceptor.hookBroadcastReceiver(new LogCore$CoreReceiver$AjcClosure1(args).linkClosureAndJoinPoint(69648));
        }

        /**
         * Gives the static body method the enclosing instance, which a static method has no
         * implicit reference to.
         */
        private LogCore outer() {
            return LogCore.this;
        }
    }
}
