/*
 * Turns a JSON link description into navigation. startPageLink records a page id and checks
 * ActivityUtil's loading and main-tab class names and the login state. It then gets the link JSON,
 * either built locally for three ids under Config.LOGGING or fetched from SystemConfigRepository.
 * openPageLink dispatches on the JSON's type to classPageLink, rnPageLink, h5PageLink or
 * routerPageLink. It falls back to the main tab when none succeeds and logs an open event when one
 * does. The pending id sits in the companion's lastPageId, shared by all instances: startPageLink
 * sets it, openPageLink clears it, and the no-argument startPageLink replays it.
 */
package com.videogo.applink

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.text.TextUtils
import androidx.core.app.NavUtils
import androidx.core.app.TaskStackBuilder
import com.oblatix.ezvizlog.OblatixLog
import com.oblatix.xrouter.XRouter
import com.videogo.constant.Config
import com.videogo.constant.Constant
import com.videogo.constant.UrlManager
import com.videogo.data.configuration.SystemConfigRepository
import com.videogo.login.LoadingActivity
import com.videogo.model.v3.configuration.SmsLinkInfo
import com.videogo.reactnative.activity.EZReactBizActivity
import com.videogo.util.ActivityUtil
import com.videogo.util.CommonUtils
import com.videogo.util.LocalInfo
import com.videogo.util.LogUtil
import com.videogo.util.NetworkUtil
import com.videogo.util.WebUtil
import io.reactivex.disposables.Disposable
import org.json.JSONObject

/**
 * Holds one link request: the activity that launches the target, the page id reported in the open
 * event, and the JSON whose keys choose the target and its parameters.
 */
class AppLink(var activity: Activity, var pageId: Int, var json: JSONObject) : IAppLink {
    companion object {
        const val TAG = "AppLink"
        const val TYPE = "type"
        const val PATH = "path"
        const val URL = "url"
        const val POST_DATA = "postData"
        const val CLASS = "class"
        const val FALGS = "flags"
        const val REQUEST_CODE = "requestCode"
        const val AUTH_URL = "authUrl"
        const val EXTRA_URL = "extraUrl"
        const val PARENT = "parent"

        /**
         * Pending page id, where 0 means none; outside the companion it is reached only through
         * sPageId.
         */
        private var lastPageId = 0

        var sPageId: Int
            get() {
                return lastPageId
            }
            set(value) {
                lastPageId = value
            }


        /**
         * Opens the login screen with fixed arguments; the pending sPageId is left as it is, so
         * startPageLink(activity) can replay it later.
         */
        fun goToLogin(activity: Activity) {
            ActivityUtil.goToLogin(activity, true, "", true)
        }

        /**
         * 打开跳转链接
         * @param appLink
         */
        fun openPageLink(appLink: AppLink) {
            var ret = false

            // Clears the pending id first, whatever the outcome below, so a later
            // startPageLink(activity) call does not reopen the same page.
            sPageId = 0
            if (appLink.json.has(AppLink.TYPE) && !TextUtils.isEmpty(appLink.json.optString(AppLink.TYPE))) {
                var type = appLink.json.optString(AppLink.TYPE)
                LogUtil.d(AppLink.TAG, "openPageLink $type")
                // A type string that matches no branch leaves ret false and ends on the default
                // page.
                when (type) {
                    "class" -> {
                        ret = appLink.classPageLink()
                    }

                    "rn" -> {
                        ret = appLink.rnPageLink()
                    }

                    "h5" -> {
                        ret = appLink.h5PageLink()
                    }

                    "router" -> {
                        ret = appLink.routerPageLink()
                    }
                }
            }
            // Any false result, including a missing or empty type, ends on the main tab via
            // defaultPageLink.
            if (!ret) {
                LogUtil.d(AppLink.TAG, "defaultPageLink")
                appLink.defaultPageLink()
            } else {
                val now = System.currentTimeMillis()
                // The event carries the current time, the device hardware code and this link's
                // pageId.
                val event = AppLinkOpenPageEvent(
                    now,
                    LocalInfo.getInstance().hardwareCode,
                    appLink.pageId
                )
                OblatixLog.log(event)
            }

        }
        /**
         * 打开跳转链接
         */
        @JvmStatic
        fun startPageLink(activity: Activity):Unit{
            // Returns without navigating when nothing is pending (0); otherwise it reruns every
            // check in startPageLink with the stored id.
            if(AppLink.sPageId==0) return;
            return  startPageLink(activity,AppLink.sPageId);
        }
        fun startPageLink(activity: Activity, pageId: Int) {
            // Stored before the checks so that an early return to the loading, main-tab or login
            // screen keeps the id for a later replay.
            AppLink.sPageId = pageId; //暂存

            // An id of 0 has no link to resolve, so only the loading screen is opened.
            if (AppLink.sPageId == 0) {
                LogUtil.d("AppLink", "goToLoadingActivity")
                ActivityUtil.goToLoadingActivity()
                return
            }
            // The guards run in order: an empty loading-activity class name leads to the loading
            // screen, then an empty main-tab class name to the main tab, then a missing login to
            // the login screen. A link is resolved only after all three pass.
            if (TextUtils.isEmpty(ActivityUtil.getLoadingActivityClassName())) {
                LogUtil.d("AppLink", "goToLoadingActivity")
                ActivityUtil.goToLoadingActivity()
                return
            }
            if (TextUtils.isEmpty(ActivityUtil.getMainTabActivityClassName())) {
                LogUtil.d("AppLink", "goToMainTab")
                ActivityUtil.goToMainTab(activity)
                return
            }
            var localInfo = LocalInfo.getInstance();
            if (!localInfo.isLogin ) {
                LogUtil.d("AppLink", "loginPageLink")
                AppLink.goToLogin(activity)
                return
            }

            // With Config.LOGGING set, ids 10001, 10002 and 10003 get hand-built JSON and skip the
            // repository: an rn ServiceCloud entry, then two store h5 pages. Any other id falls
            // through to the lookup.
            if(Config.LOGGING){
                var json = JSONObject()
                when(AppLink.sPageId){
                    10001->{
                        json.put("type", "rn")
                        json.put("biz", "ServiceCloud")
                        json.put("entry", "main")
                        json.put("cf", "android10001")
                        json.put("sessionId", LocalInfo.getInstance().getSessionID())
                        openPageLink(AppLink(activity, AppLink.sPageId, json))
                        return;
                    }
                    10002->{
                        json.put("type", "h5")
                        json.put("sessionId", LocalInfo.getInstance().getSessionID())
                        json.put("url", UrlManager.getInstance().getUrl(UrlManager.URL_STORE) + "/order/list.html?type=2")
                        AppLink.openPageLink(AppLink(activity, AppLink.sPageId, json))
                        return;
                    }
                    10003->{
                        json.put("type", "h5")
                        json.put("sessionId", LocalInfo.getInstance().getSessionID())
                        json.put("url", UrlManager.getInstance().getUrl(UrlManager.URL_STORE) + "/receive/my-coupon.html")
                        AppLink.openPageLink(AppLink(activity, AppLink.sPageId, json))
                        return;
                    }
                }
            }

            // Fetches the link description on the io scheduler and handles it on the main thread,
            // because the handlers start activities.
            SystemConfigRepository.getSmsLinkInfo(pageId).rxGet()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(object : io.reactivex.Observer<SmsLinkInfo> {
                    override fun onSubscribe(d: Disposable) {

                    }

                    // A failed lookup ends on the main tab, the same screen as a link that cannot
                    // be opened.
                    override fun onError(e: Throwable) {
                        e.printStackTrace()
                        ActivityUtil.goToMainTab(activity,false)
                    }

                    override fun onComplete() {

                    }

                    override fun onNext(t: SmsLinkInfo) {
                        // linkTo holds the link JSON as text. sessionId is added before dispatch,
                        // so openActivity passes it on as an intent extra and routerPageLink as a
                        // string parameter.
                        var singJsonObj = JSONObject(t.linkTo);
                        singJsonObj.put("sessionId", LocalInfo.getInstance().getSessionID())
                        var applink = AppLink(activity, AppLink.sPageId, singJsonObj);
                        AppLink.openPageLink(applink)
                    }


                })

            return
        }
    }

    /**
     * 使用类名，class 在应用内部，使用
     * @return
     */
    override fun classPageLink(): Boolean {
        // class must name a non-empty activity class; openActivity builds the ComponentName from
        // it in this activity's package.
        if (json.has(CLASS) && !TextUtils.isEmpty(json.optString(CLASS))) {
            var clazz = json.optString(CLASS)
            return openActivity(json, clazz)
        } else {
            LogUtil.d(TAG, "param is empty")
        }
        return false
    }

    /**
     * 默认页
     * @return
     */
    override fun defaultPageLink() {
        // Uses false as the second argument, the same call the lookup-failure path in
        // startPageLink makes.
        ActivityUtil.goToMainTab(activity, false)
    }

    /**
     * h5 页面
     * @return
     */
    override fun h5PageLink(): Boolean {
        if (json.has(URL) && !TextUtils.isEmpty(json.optString(URL))) {
            return false
        } else {
            LogUtil.d(TAG, "URL is empty")
        }
        return false
    }

    /**
     * react native 页面
     * @return
     */
    override fun rnPageLink(): Boolean {
        // An rn link needs non-empty biz and entry. Both reach EZReactBizActivity as intent
        // extras, along with every other key that isExtraKey accepts.
        if (!json.has("biz") || TextUtils.isEmpty(json.optString("biz"))) {
            LogUtil.d(TAG, "param is empty")
            return false
        } else if (!json.has("entry") || TextUtils.isEmpty(json.optString("entry"))) {
            LogUtil.d(TAG, "param is empty")
            return false
        }

        var clazz = EZReactBizActivity::class.java.name
        return openActivity(json, clazz)
    }

    /**
     * 使用路由注册
     */
    override fun routerPageLink(): Boolean {
        // A missing or empty path fails before any router call is made.
        if (!json.has(PATH) || TextUtils.isEmpty(json.optString(PATH))) {
            LogUtil.d(TAG, "PATH is empty")
            return false
        }
        try {
            var path = json.optString(PATH)
            val builder = XRouter.getRouter().build(path)
                .setGreenChannel(true)
            // requestCode and flags go to their own builder calls, and path and type are skipped.
            // Every other key becomes a typed router parameter. Values that are not Boolean,
            // String, Int, Long, Double or Float, such as nested objects or arrays, are dropped.
            val keys = json.keys()
            while (keys.hasNext()) {
                var key = keys.next()
                when (key) {
                    REQUEST_CODE -> {
                        builder.withRequestCode(json.optInt(REQUEST_CODE))
                    }
                    FALGS -> {
                        builder.withFlags(json.optInt(FALGS))
                    }
                    PATH, TYPE -> {
                    }
                    else -> {
                        var value = json.opt(key)
                        when (value) {
                            is Boolean -> builder.withBoolean(key, value)
                            is String -> builder.withString(key, value)
                            is Int -> builder.withInt(key, value)
                            is Long -> builder.withLong(key, value)
                            is Double -> builder.withDouble(key, value)
                            is Float -> builder.withFloat(key, value)
                            else -> {
                            }
                        }
                    }
                }
            }
            // Any exception while building or navigating is logged and becomes false, so
            // openPageLink shows the default page.
            builder.navigator().startActivity()
            return true
        } catch (e: Exception) {
            e.printStackTrace()
            LogUtil.d(TAG, "routerPageLink error:" + e.message)
        }
        return false
    }

    fun isExtraKey(key: String): Boolean {
        // These keys are used elsewhere: class picks the target, requestCode goes to
        // startActivityForResult and parent shapes the back stack, while type only chooses the
        // branch. flags, url, postData, authUrl and extraUrl never reach this check because
        // openActivity's own branches take them first.
        if (key == CLASS || key == REQUEST_CODE || key == TYPE || key == PARENT) {
            return false
        }
        return true
    }

    /**
     * Builds an explicit intent for clazz from openParam and starts it, returning true unless
     * something throws. Keys are read in one pass, but url, postData and the two switches are
     * combined only after the loop, so their order in the JSON does not matter.
     */
    fun openActivity(openParam: JSONObject, clazz: String): Boolean {
        try {
            var intent = Intent()
            var keys = openParam.keys()
            var url = ""
            var postData = ""
            var isExtraUrl = false
            var isAuthUrl = false
            while (keys.hasNext()) {
                var key = keys.next()
                when (key) {
                    FALGS -> {
                        intent.flags = openParam.optInt(FALGS)
                    }
                    URL -> {
                        url = openParam.optString(URL)
                        // Marks the origin in the query. A url that already has '?' gets PARAM_F
                        // and PARAM_FROM appended. A url without one gets '?', then PARAM_F
                        // without its first character, then PARAM_FROM.
                        if (url.contains("?")) {
                            url += UrlManager.PARAM_F + UrlManager.PARAM_FROM
                        } else {
                            url += "?" + UrlManager.PARAM_F.substring(1) + UrlManager.PARAM_FROM
                        }
                    }
                    POST_DATA -> {
                        postData = openParam.optString(POST_DATA)
                    }
                    AUTH_URL -> {
                        isAuthUrl = openParam.optBoolean(AUTH_URL)
                    }
                    EXTRA_URL -> {
                        isExtraUrl = openParam.optBoolean(EXTRA_URL)
                    }
                    else -> if (isExtraKey(key)) {
                        var value = openParam.opt(key)
                        when (value) {
                            is Boolean -> intent.putExtra(key, value)
                            is String -> intent.putExtra(key, value)
                            is Int -> intent.putExtra(key, value)
                            is Long -> intent.putExtra(key, value)
                            is Double -> intent.putExtra(key, value)
                            is Float -> intent.putExtra(key, value)
                            else -> {
                            }
                        }
                    }
                }

            }

            // Without a url, the postData, authUrl and extraUrl values are ignored and no URL
            // extras are put.
            if (!TextUtils.isEmpty(url)) {
                if (isExtraUrl) {
                    // The loop has already given the url a query, so these session, client and
                    // network parameters are joined with '&'.
                    url = url + "&sessionId=" + LocalInfo.getInstance().getSessionID() + "&clientType=" + Constant.ANDROID_TYPE + "&clientVersion=" + CommonUtils.getVersionName(activity) + "&netType=" + NetworkUtil.getNetTypeName(activity) + UrlManager.PARAM_VERSION
                }
                if (isAuthUrl) {
                    // With authUrl, WebUtil turns the url, including any extraUrl parameters, into
                    // post data, replacing any postData from the JSON. A null result throws here
                    // and the catch returns false. When the generated data is non-empty, the url
                    // becomes the server's /auth endpoint.
                    postData = WebUtil.createAuthPostData(url)!!
                    if (!TextUtils.isEmpty(postData)) {
                        url = LocalInfo.getInstance().getServAddr() + "/auth?ref=app"
                    }
                } else {
                    if (!TextUtils.isEmpty(postData)) {
                        // Without authUrl, non-empty post data gets the same session and client
                        // parameters, ending in PARAM_FROM rather than PARAM_VERSION.
                        postData = postData + "&sessionId=" + LocalInfo.getInstance().getSessionID() + "&clientType=" + Constant.ANDROID_TYPE + "&clientVersion=" + CommonUtils.getVersionName(activity) + "&netType=" + NetworkUtil.getNetTypeName(activity) + UrlManager.PARAM_FROM
                    }
                }
                // The receiving activity reads these exact dot-prefixed extra names.
                intent.putExtra(".EXTRA_URL", url)
                if (!TextUtils.isEmpty(postData)) {
                    intent.putExtra(".EXTRA_POST_DATA", postData)
                }
            }
            intent.setComponent(ComponentName(activity, clazz))
            // When no loading-activity class name is set, the target starts on a built back stack.
            // Its parent is the explicit parent if given, else the manifest parent chain, else
            // LoadingActivity. requestCode is not used on this path.
            if (TextUtils.isEmpty(ActivityUtil.getLoadingActivityClassName())) {
                val taskBuilder = TaskStackBuilder.create(activity)
                if (openParam.has(PARENT)) {
                    var parentClassName = openParam.optString(PARENT)
                    addParentActivity(activity, taskBuilder, parentClassName)
                } else {
                    // A null parent intent means the target declares no parent activity in the
                    // manifest.
                    val parentIntent = NavUtils.getParentActivityIntent(activity, intent.getComponent()!!)
                    if (parentIntent != null) {
                        taskBuilder.addParentStack(intent.getComponent())
                    } else {
                        addParentActivity(
                            activity,
                            taskBuilder,
                            LoadingActivity::class.java.name
                        )
                    }
                }
                taskBuilder.addNextIntent(intent)
                // startActivities launches the whole stack at once, so Back from the target leads
                // to its parent rather than to the caller.
                taskBuilder.startActivities()
            } else {
                // When a loading activity is set, the target starts directly on top of the caller,
                // for a result if requestCode is present.
                if (openParam.has(REQUEST_CODE)) {
                    activity.startActivityForResult(intent, openParam.optInt(REQUEST_CODE))
                } else {
                    activity.startActivity(intent)
                }
            }
            // True only means that no start call threw; the JSON is not checked against the
            // target.
            return true
        } catch (e: Exception) {
            e.printStackTrace()
            LogUtil.d(TAG, "openPageLink error:" + e.message)
        }
        return false
    }

    /**
     * An empty name adds nothing. A class name that is not found makes NavUtils throw, and
     * openActivity's catch turns that into false.
     */
    fun addParentActivity(activity: Activity, taskStackBuilder: TaskStackBuilder, parent: String) {
        if (TextUtils.isEmpty(parent)) {
            return
        }
        val parentName = ComponentName(activity, parent)
        var parentIntent: Intent

        // Intent method navigates hierarchy properly
        if (NavUtils.getParentActivityName(activity, parentName) == null) {
            parentIntent = Intent.makeMainActivity(parentName)
        } else {
            parentIntent = Intent().setComponent(parentName)
        }

        // Add in the parent
        taskStackBuilder.addParentStack(parentIntent.getComponent())
        // addParentStack adds only the ancestors, so the parent itself is added next, after them.
        taskStackBuilder.addNextIntent(parentIntent)
    }

}
