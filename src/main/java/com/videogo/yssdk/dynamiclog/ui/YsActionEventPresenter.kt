/*
 * Checks a scanned code with the server and, when a token comes back, switches
 * DynamicLogController into the mode for the code's type. checkQrCode shows a waiting dialog, then
 * builds a deferred observable whose body posts the request and reads the token, and hands it to
 * subscribeAsync with an observer. Both outcomes dismiss the dialog. A true result shows a
 * per-type toast and calls view.startInput, while a false result or any error shows the same retry
 * toast.
 */
package com.videogo.yssdk.dynamiclog.ui

import android.text.TextUtils
import com.google.gson.Gson
import com.videogo.ui.BasePresenter
import com.videogo.util.LocalInfo
import com.videogo.yssdk.constant.YsSdkConstants
import com.videogo.yssdk.dynamiclog.bean.QRTokenRequest
import com.videogo.yssdk.dynamiclog.biz.DynamicLogController
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import java.util.concurrent.Callable
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import org.json.JSONObject

class YsActionEventPresenter(val view: YsActionEventContract.View): BasePresenter(), YsActionEventContract.Presenter {
    /**
     * One client per presenter, reused for every checkQrCode call.
     */
    private val okHttpClient = OkHttpClient()

    override fun checkQrCode(type: Int,code: String) {
        view.showWaitingDialog("请稍后")
        // defer runs nothing until subscription, so the blocking execute call below happens
        // wherever subscribeAsync subscribes, and an exception thrown inside call reaches onError.
        val observable = Observable.defer(object : Callable<Observable<Boolean>> {
            @Throws(Exception::class)
            override fun call(): Observable<Boolean> {
                val FORM_JSON= MediaType.parse("application/json; charset=utf-8")
                val request = QRTokenRequest(code,"3",LocalInfo.getInstance().versionName,LocalInfo.getInstance().sessionID,LocalInfo.getInstance().userID)
                val body = RequestBody.create(FORM_JSON, Gson().toJson(request))
                val myRequest = Request.Builder()
                        .url(YsSdkConstants.serverUrl() + "/userGrowth/userSelect/app/checkCode")
                        .post(body)
                        .build()
                val response = okHttpClient.newCall(myRequest).execute()
                val responseString = response.body()?.string()
                // optString returns an empty string when the key is absent, so a reply without a
                // token yields false rather than an exception.
                val token = JSONObject(responseString).optString("token")
                if (!TextUtils.isEmpty(token)) {
                    // Types 2 and 0 match no branch here, so when a token comes back they activate
                    // no mode but still return true.
                    when (type) {
                        //录入模式
                        1 -> {
                            DynamicLogController.INSTANCE.activeDynamicInputMode(token)
                        } //圈选模式
                        3 -> {
                            DynamicLogController.INSTANCE.activeDynamicSelectMode(token)
                        } //埋点检查模式
                        4 -> {
                            DynamicLogController.INSTANCE.activeLogCheckMode(token)
                        } //流量地图模式
                        5 -> {
                            DynamicLogController.INSTANCE.activeFlowStatisticMode(token)
                        }
                    }
                    return Observable.just(true)
                } else {
                    return Observable.just(false)
                }
            }
        })
        subscribeAsync(observable,
                object : Observer<Boolean> {
                    override fun onSubscribe(d: Disposable) {}
                    override fun onNext(t: Boolean) {
                        view.dismissWaitingDialog()
                        if (t) {
                            // Type 5 has no toast branch here, and type 2 only confirms the check,
                            // but every true result still reaches startInput.
                            when (type) {
                                //添加模式
                                1 -> {
                                    view.showToast("连接成功，欢迎进入APP录入模式，请结合有数圈选页面选择需要录入的按钮，关闭APP退出录入")
                                } //修改模式
                                2 -> {
                                    view.showToast("验证成功，请在有数平台继续操作！")
                                } //圈选模式
                                3 -> {
                                    view.showToast("连接成功，欢迎进入APP圈选模式，请结合有数圈选页面选择需要录入的按钮，关闭APP退出圈选")
                                } //埋点检查模式
                                4 -> {
                                    view.showToast("连接成功，欢迎进入APP埋点检查模式，请结合有数圈选页面查看埋点上报，关闭APP退出检查")
                                }
                            }
                            view.startInput()
                        } else {
                            view.showToast("请求失败，请重试")
                        }
                    }

                    override fun onComplete() {}
                    // Request and parsing exceptions end here with the same toast as a missing
                    // token, so the user sees no difference between the two cases.
                    override fun onError(e: Throwable) {
                        view.dismissWaitingDialog()
                        view.showToast("请求失败，请重试")
                    }
                }
        )
    }
}
