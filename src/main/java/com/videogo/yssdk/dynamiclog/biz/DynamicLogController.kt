/*
 * Holds the process-wide state for dynamic click logging, reached through the single INSTANCE.
 * init loads view-id names by reflection and the action config map off the main thread. getViewId
 * and getUserActionConfig then read from them. The activate methods switch among four mutually
 * exclusive modes and store the token. Select and flow mode also start a once-per-second page
 * report, which any later mode change or exit disposes. The other accessors keep per-view
 * bookkeeping for click debouncing, React Native touch targets and adapter positions, mostly in
 * weak-keyed maps so entries vanish with their views.
 */
package com.videogo.yssdk.dynamiclog.biz

import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import com.facebook.react.uimanager.JSTouchDispatcher
import com.google.gson.Gson
import com.videogo.data.configuration.SystemConfigRepository
import com.videogo.util.LocalInfo
import com.videogo.util.LogUtil
import com.videogo.yssdk.data.YsSdkVariable
import com.videogo.yssdk.dynamiclog.bean.UserActionConfigInfo
import com.videogo.yssdk.dynamiclog.bean.UserActionConfigResp
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import java.lang.ref.WeakReference
import java.util.WeakHashMap
import java.util.concurrent.TimeUnit

class DynamicLogController {

    companion object {
        val INSTANCE = DynamicLogController()
    }

    /** 动态日志点击开关
     */
    var enable = false

    /**
     * rn的点击/触摸：view & view所在页面是否可点击
     */
    private var rnClickableViewSet: MutableSet<Int> = HashSet()

    private val gson: Gson by lazy { Gson() }

    /**
     * 动态输入日志模式
     */
    var isInputMode = false
        private set

    /**
     * 动态选择日志模式
     */
    var isSelectMode = false
        private set


    /**
     * 校验日志
     */
    var isCheckMode = false
        private set

    /**
     * 流量统计模式
     */
    var isFlowMode = false
        private set

    var token: String? = null

    /**
     * Keyed by config path; null until init finishes, so getUserActionConfig returns null before
     * then.
     */
    private var configInfoMap: Map<String, UserActionConfigInfo>? = null

    /**
     * Maps an R.id integer to its field name; filled by init and read by getViewId.
     */
    private val viewIdMap: MutableMap<Int, String> = HashMap()

    private var currentRnTouchView: WeakReference<View>? = null

    private var dispatcherTargetMap: MutableMap<JSTouchDispatcher, ViewGroup> =
        WeakHashMap<JSTouchDispatcher, ViewGroup>()

    /**
     * Handle for the page-report poll; every mode switch disposes it, so at most one poll runs.
     */
    private var checkDisposable: Disposable? = null

    /**
     * Last click time per view in milliseconds, read by isViewClickValid.
     */
    private val viewClickTimeMap: MutableMap<View, Long> = WeakHashMap()

    private var adapterViewPositionMap: MutableMap<View, Int> = WeakHashMap()

    fun init(localCfg: Boolean) {
        Observable.defer {
            try {
                // The id table is built once; later init calls reuse it.
                if (viewIdMap.isEmpty()) {
                    // 通过反射读取 R.id，建立 id 到名称的映射
                    val application = LocalInfo.getInstance().application
                    val clazz = Class.forName(application.packageName + ".R\$id")
                    val fields = clazz.fields
                    for (field in fields) {
                        // The loop stops at the first field whose value is not an Int and keeps
                        // the names read up to that point.
                        val value = field[clazz] as? Int ?: break
                        viewIdMap[value] = field.name
                    }
                }
            } catch (e: Throwable) {
                // A reflection failure is only printed, so the config below still loads with an
                // empty or partial id table.
                e.printStackTrace()
            }
            // With localCfg the cached map is used as is; otherwise getUserAction may refresh it
            // from the server.
            configInfoMap = if (localCfg) {
                YsSdkVariable.USER_ACTION_CONFIG_INFO.get()
            } else {
                getUserAction()
            }
            Observable.just(configInfoMap)

        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(Consumer {
                // Reassigns the same map on the main thread after the background load.
                configInfoMap = it
            }, Consumer {
                it.printStackTrace()
            })

    }

    private fun getUserAction(): Map<String, UserActionConfigInfo> {
        val updateTime = YsSdkVariable.USER_ACTION_CONFIG_UPDATE_TIME.get()
        val configInfoMap = YsSdkVariable.USER_ACTION_CONFIG_INFO.get()
        val now = System.currentTimeMillis()
        // Refreshes after more than 24 hours (86,400,000 ms): an update time 25 hours old gives
        // 90,000,000 ms and refreshes, while one 23 hours old returns the cached map.
        if (now - updateTime > 24 * 60 * 60 * 1000) {
            // Cached entries are cleared before the fetch, so a config removed on the server also
            // disappears locally.
            configInfoMap.clear()

            SystemConfigRepository.getClientConfigList().remote().forEach {
                // Only entries whose key contains "actionkey" and whose value is non-empty are
                // parsed.
                if (it.configKey.contains("actionkey") && !TextUtils.isEmpty(it.configValue)) {
                    try {
                        val resp: UserActionConfigResp =
                            gson.fromJson(it.configValue, UserActionConfigResp::class.java)
                        // Each inner config takes the response key and is stored by its path, so a
                        // later config with the same path overwrites an earlier one.
                        resp.config.forEach { cfg ->
                            cfg.key = resp.key
                            configInfoMap[cfg.path] = cfg
                        }
                    } catch (e: Exception) {
                        // A malformed value is skipped and the other entries still load.
                        e.printStackTrace()
                    }

                }
            }

            YsSdkVariable.USER_ACTION_CONFIG_INFO.set(configInfoMap)
            // Saved only after the fetch loop completes, so an exception from the remote call
            // leaves the old time and the next call refreshes again.
            YsSdkVariable.USER_ACTION_CONFIG_UPDATE_TIME.set(System.currentTimeMillis())
        }

        return configInfoMap
    }

    /**
     * 进入动态输入日志模式
     */
    fun activeDynamicInputMode(token: String) {
        // Input mode runs no polling, so any running page report is stopped.
        isInputMode = true
        isSelectMode = false
        isCheckMode = false
        isFlowMode = false
        this.token = token
        checkDisposable?.dispose()
    }

    /**
     * 进入动态选择日志模式
     */
    fun activeDynamicSelectMode(token: String) {
        isInputMode = false
        isSelectMode = true
        isCheckMode = false
        isFlowMode = false
        this.token = token
        checkDisposable?.dispose()
        // Ticks every second, the first tick one second after subscribing, and calls
        // reportPageInfo on the io scheduler.
        checkDisposable = Observable.interval(1, TimeUnit.SECONDS)
            .flatMap {
                val ret = try {
                    DynamicLogUtils.reportPageInfo()
                } catch (e: Throwable) {
                    // An exception becomes false, so the interval keeps running and the result is
                    // logged as a duplicate.
                    false
                }
                Observable.just(ret)
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(Consumer {
                if (it) {
                    LogUtil.debugLog("LogClick", "reportPage success")
                } else {
                    LogUtil.debugLog("LogClick", "reportPage duplicate")
                }
            }, Consumer {
                LogUtil.debugLog("LogClick", "reportPage Error")
            })
    }

    /**
     * 进入流量统计模式
     */
    fun activeFlowStatisticMode(token: String) {
        isInputMode = false
        isSelectMode = false
        isCheckMode = false
        isFlowMode = true
        this.token = token
        checkDisposable?.dispose()
        // Same once-per-second page report as select mode.
        checkDisposable = Observable.interval(1, TimeUnit.SECONDS)
            .flatMap {
                val ret = try {
                    DynamicLogUtils.reportPageInfo()
                } catch (e: Throwable) {
                    false
                }
                Observable.just(ret)
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(Consumer {
                if (it) {
                    LogUtil.debugLog("LogClick", "reportPage success")
                } else {
                    LogUtil.debugLog("LogClick", "reportPage duplicate")
                }
            }, Consumer {
                LogUtil.debugLog("LogClick", "reportPage Error")
            })
    }

    /**
     * 打开日志校验模式
     */
    fun activeLogCheckMode(token: String) {
        isInputMode = false
        isSelectMode = false
        isCheckMode = true
        isFlowMode = false
        this.token = token
        // Check mode stops the page report without starting another.
        checkDisposable?.dispose()
    }

    /**
     * 退出模式
     */
    fun exitDynamicEditMode() {
        isInputMode = false
        isSelectMode = false
        isCheckMode = false
        isFlowMode = false
        // token is kept; only the next activate call replaces it.
        checkDisposable?.dispose()
    }

    fun isViewClickValid(view: View): Boolean {
        val setTime = viewClickTimeMap[view]
        // Clicks within 100 ms of the last setViewClick are rejected: set at 1,000 ms, a click at
        // 1,050 ms is invalid and one at 1,100 ms is valid.
        return setTime == null || System.currentTimeMillis() - setTime >= 100
    }

    fun setViewClick(view: View) {
        viewClickTimeMap[view] = System.currentTimeMillis()
    }

    fun getViewId(view: View): String {
        val id = view.id
        // -1 is View.NO_ID, so a view without an id gets an empty name.
        if (id == -1) {
            return ""
        }

        val parent = view.parent
        if (parent is ViewGroup) {
            var count = 0
            // An id shared by two direct siblings is ambiguous, so an empty string is returned;
            // only the immediate parent is checked.
            for (i in 0 until parent.childCount) {
                val child = parent.getChildAt(i)
                if (child.id == id) {
                    count++
                }
                if (count > 1) {
                    return ""
                }
            }
        }

        // Ids missing from the reflected R.id table also yield an empty string.
        return viewIdMap[id] ?: ""
    }

    fun isRnViewClickable(viewId: Int): Boolean {
        return rnClickableViewSet.contains(viewId)
    }

    /**
     * Tracks the React Native view ids currently marked clickable, as read by isRnViewClickable.
     */
    fun updateRnViewStatus(viewId: Int, status: Boolean) {
        if (status) {
            rnClickableViewSet.add(viewId)
        } else {
            rnClickableViewSet.remove(viewId)
        }
    }

    fun setRnTargetView(dispatcher: JSTouchDispatcher, rootView: ViewGroup) {
        dispatcherTargetMap[dispatcher] = rootView
    }

    fun getRnTargetView(dispatcher: JSTouchDispatcher): ViewGroup? {
        return dispatcherTargetMap[dispatcher]
    }


    fun setRnTouchView(view: View) {
        // Held weakly, so a touched view can be collected, after which getRnTouchView returns
        // null.
        currentRnTouchView = WeakReference(view)
    }

    fun getRnTouchView(): View? {
        return currentRnTouchView?.get()
    }

    fun getUserActionConfig(path: String): UserActionConfigInfo? {
        return configInfoMap?.get(path)
    }


    fun setAdapterViewPosition(view: View, position: Int) {
        adapterViewPositionMap[view] = position
    }

    fun getAdapterViewPosition(view: View): Int {
        // -1 means no position was recorded for this view or its entry was collected.
        return adapterViewPositionMap[view] ?: -1
    }

}
