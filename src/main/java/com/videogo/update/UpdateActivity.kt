/*
 * Screen that starts a version check through UpdatePresenter, shows the result and tracks the
 * download of the update package. onCreate builds the views, asks the presenter to check and
 * registers a content observer on the downloads provider. The presenter answers through
 * onCheckVersion, which picks the visible panel and binds the version info. Each provider change
 * makes the observer schedule progressPoller on a single-thread scheduler; the poller queries
 * DownloadManager and posts a message to downLoadHandler on the main thread, which turns it into a
 * percentage for onDownloadProgress. The fields apkExist, forceUpdate and exitOnBack decide the
 * button text and what back does.
 */
package com.videogo.update

import android.app.Activity
import android.app.DownloadManager
import android.content.Intent
import android.database.ContentObserver
import android.database.Cursor
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.view.View
import android.widget.Button
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.videogo.R
import com.videogo.common.ActivityStack
import com.videogo.model.v3.configuration.IClientVersionInfo
import com.videogo.ui.BaseActivity
import com.videogo.util.GlobalVariable
import com.videogo.util.Utils
import com.videogo.widget.TitleBar
import kotlinx.android.synthetic.main.activity_update.*
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

/**
 * Display software update information.
 */
@Route(path = "/update/UpdateActivity", extras = 5)
class UpdateActivity : BaseActivity<UpdateContract.Presenter>(), UpdateContract.View {

    /**
     * 是否存在的apk
     */
    private var apkExist = false

    /**
     * 是否是强制更新的apk
     */
    private var forceUpdate = false

    /**
     * version info
     */
    private var versionInfo: IClientVersionInfo? = null

    /**
     * package size
     */
    private var packageSize: Long = 0

    /**
     * exit while back press
     */
    private var exitOnBack = false

    /**
     * presenter to controll the workflow
     */
    private lateinit var mPresenter: UpdatePresenter

    private var backButton: Button? = null

    /**
     * 获取下载状态、进度
     */
    private lateinit var mObserver: ContentObserver

    // 创建一个线程池，定时获取下载进度
    private val scheduler = Executors.newSingleThreadScheduledExecutor()

    /**
     * Message code sent by pollDownloadProgress and the only one downLoadHandler acts on.
     */
    val HANDLE_DOWNLOAD = 1

    /**
     * Passing downLoadHandler makes onChange run on that handler's looper, the main one, since the
     * handler is created with the activity.
     */
    inner class DownloadChangeObserver : ContentObserver(downLoadHandler) {

        override fun onChange(selfChange: Boolean) {
            // Each notification adds another repeating task with no initial delay and a 10 ms
            // period; no task is cancelled on its own, and all stop only when release shuts the
            // scheduler down.
            scheduler.scheduleAtFixedRate(progressPoller, 0, 10, TimeUnit.MILLISECONDS)
        }
    }

    var downLoadHandler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            // 下载状态
            if (HANDLE_DOWNLOAD == msg.what) {
                // arg1 holds bytes so far and arg2 the total, so 5242880 of 20971520 gives 25. The
                // guard drops the -1 defaults sent when no download row was found.
                val progress = msg.arg1.toLong()
                val total = msg.arg2.toLong()
                if (progress >= 0 && total > 0) {
                    onDownloadProgress(progress * 100 / total)
                }
            }
        }
    }

    /**
     * 查询下载信息
     */
    private fun queryDownload(downloadId: Long): IntArray {
        // Defaults are bytes so far, total and status; with no matching row the caller gets -1 and
        // -1, which the handler ignores.
        val status = intArrayOf(-1, -1, 0)
        val query = DownloadManager.Query().setFilterById(downloadId)
        var cursor: Cursor? = null
        // The finally block closes the cursor even if a column lookup throws.
        try {
            cursor = FileDownloadManager.getInstance().getDM(this).query(query)
            if (cursor != null && cursor.moveToFirst()) {
                //已经下载文件大小
                status[0] = cursor.getInt(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR))
                //下载文件的总大小
                status[1] = cursor.getInt(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_TOTAL_SIZE_BYTES))
                //下载状态
                status[2] = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS))
            }
        } finally {
            cursor?.close()
        }

        return status
    }

    /**
     * check new version
     */
    private fun checkVersion() {
        mPresenter.checkVersion()
    }

    private fun release() {
        // Shutting the scheduler ends all polling tasks, and clearing the handler drops messages
        // already queued, so none reach the views after destroy.
        if (scheduler.isShutdown.not()) {
            scheduler.shutdown()
        }
        // 清空消息队列,后续消息不再处理。
        downLoadHandler.removeCallbacksAndMessages(null)
    }

    fun onDownloadClicked() {
        // Without a finished package this starts the download and resets the button state to 0;
        // onDownloadProgress later moves it to 1. Otherwise the existing package is installed.
        if (apkExist.not()) {
            //开始下载
            mPresenter.startDownload()
            download_button.state = 0
        } else {
            mPresenter.installApk()
        }
    }

    /**
     * bind version info to views
     */
    private fun bindVersionInfo() {
        // Needs versionInfo set by onCheckVersion first, as the !! calls throw on null. append
        // adds to whatever text the labels already hold.
        packageSize = versionInfo!!.updatePackageSize
        tv_version.append(versionInfo!!.latestVersion)
        tv_package_size.append(Utils.bytes2MB(packageSize))
        val changeLog = versionInfo!!.changeLog
        // The regex matches a newline, and trailing empty entries are dropped, so "a\nb\n" becomes
        // ["a", "b"].
        val newInfoArray =
            changeLog.split("""\n""".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
        version_feature_view.setUpData(newInfoArray)

        download_button.setMaxProgress(100)
        // A package already on disk wins over force mode, so the button offers install even for a
        // forced update.
        if (apkExist) {
            download_button.setCurrentText(resources.getString(R.string.install_now))
        } else if (forceUpdate) {
            exitOnBack = true
            download_button.setCurrentText(resources.getString(R.string.force_download))
            // In force mode the title bar back button exits the app instead of just finishing this
            // screen.
            backButton?.setOnClickListener { mPresenter.exitApp() }
        } else {
            download_button.setCurrentText(resources.getString(R.string.update_download_now))
            // For an optional update, a download the presenter reports as running is cancelled and
            // its status reset.
            if (mPresenter.downLoadStatus == UpdateConstant.STATUS_DOWNLOADING) {
                mPresenter.cancelUpdate()
                mPresenter.downLoadStatus = UpdateConstant.STATUS_UNSTART
            }
        }

        download_button.setOnClickListener { onDownloadClicked() }
    }

    private fun initViews() {
        title_bar.setTitle(R.string.check_new_version)
        // The returned button is kept so bindVersionInfo can replace its click action in force
        // mode.
        backButton = title_bar.addBackButton {
            finish()
        }

        is_checking_view.visibility = View.VISIBLE
        is_latest_view.visibility = View.GONE
        has_new_version_view.visibility = View.GONE
    }

    /**
     * Always returns RESULT_OK to the caller; a running download is cancelled and the button set
     * to state 2 before closing.
     */
    override fun finish() {
        setResult(Activity.RESULT_OK)
        if (mPresenter.downLoadStatus == UpdateConstant.STATUS_DOWNLOADING) {
            mPresenter.cancelUpdate()
            mPresenter.downLoadStatus = UpdateConstant.STATUS_UNSTART
            download_button.state = 2
        }
        super.finish()
    }

    private fun registerDownloadObserver() {
        mObserver = DownloadChangeObserver()
        // Watching descendants too means changes to single download rows under this URI also
        // notify.
        val CONTENT_URI = Uri.parse("content://downloads/my_downloads")
        contentResolver.registerContentObserver(CONTENT_URI, true, mObserver)
    }

    private fun unregisterDownloadObserver() {
        contentResolver.unregisterContentObserver(mObserver)
    }

    // 查询下载进度并通知 handler
    private fun pollDownloadProgress() {
        val downloadInfo = queryDownload(GlobalVariable.UPDATE_DOWNLOAD_ID.get())
        val current = downloadInfo[0]
        val total = downloadInfo[1]
        val status = downloadInfo[2]

        // With no row both values are -1 and the message is still sent; if the total is unknown
        // (-1) while bytes have arrived, queued messages are cleared instead.
        if (current <= total) {
            //发消息
            downLoadHandler.sendMessage(downLoadHandler.obtainMessage(HANDLE_DOWNLOAD, current, total, status))
        } else {
            //清空消息
            downLoadHandler.removeCallbacksAndMessages(null)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A RESULT_OK answer to request 4096 leads to installApk through the presenter.
        if (Activity.RESULT_OK == resultCode && 4096 == requestCode) {
            mPresenter.installApk()
        }
    }

    override fun onBackPressed() {
        // exitOnBack is set only by the force branch of bindVersionInfo; the normal back handling
        // still runs afterwards.
        if (exitOnBack) {
            mPresenter.exitApp()
        }
        super.onBackPressed()
    }

    override fun onCheckVersion(resultType: Int, version: IClientVersionInfo?, isApkExist: Boolean) {
        when (resultType) {
            UpdateConstant.FORCE_UPDATE -> {
                this.versionInfo = version
                forceUpdate = true
                apkExist = isApkExist
                is_latest_view.visibility = View.GONE
                is_checking_view.visibility = View.GONE
                has_new_version_view.visibility = View.VISIBLE
                bindVersionInfo()
            }
            UpdateConstant.ADVISE_UPDATE -> {
                //广播发送
                val versionBroadcastIntent = Intent()
                // An advised update is announced by a local broadcast before the panel is shown.
                versionBroadcastIntent.action = "com.videogo.action.VERSION_UPDATE_BROADCAST_ACTION"
                LocalBroadcastManager.getInstance(this).sendBroadcast(versionBroadcastIntent)
                this.versionInfo = version
                forceUpdate = false
                apkExist = isApkExist
                is_latest_view.visibility = View.GONE
                is_checking_view.visibility = View.GONE
                has_new_version_view.visibility = View.VISIBLE
                bindVersionInfo()
            }
            UpdateConstant.NO_UPDATE -> {
                showToast(R.string.about_page_version_no_update)
                is_latest_view.visibility = View.VISIBLE
                is_checking_view.visibility = View.GONE
                has_new_version_view.visibility = View.GONE
            }
            // A null version is treated the same as no update.
            UpdateConstant.VERSION_NULL -> {
                showToast(R.string.about_page_version_no_update)
                is_latest_view.visibility = View.VISIBLE
                is_checking_view.visibility = View.GONE
                has_new_version_view.visibility = View.GONE
            }
            // Failures show a message and close the screen, which also cancels a running download
            // in finish.
            UpdateConstant.UPDATE_FAIL -> {
                showToast(R.string.version_check_fail)
                finish()
            }
            UpdateConstant.NETWORK_EXCEPTION -> {
                showToast(R.string.offline_warn_text)
                finish()
            }
            else -> {
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ActivityStack.getInstance().addSingleActivity(localClassName, this)
        setContentView(R.layout.activity_update)
        mPresenter = UpdatePresenter(this)
        initViews()
        // The check is requested before the observer exists, so download changes are only seen
        // from the registration onward.
        checkVersion()
        registerDownloadObserver()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The observer is removed before release, so no new polling tasks are added while the
        // scheduler shuts down.
        unregisterDownloadObserver()
        release()
    }

    override fun onDownloadProgress(progress: Long) {
        // The button is disabled until progress reaches 100.
        if (download_button.isEnabled && progress < 100) {
            download_button.isEnabled = false
        }

        if (download_button.state != 1) {
            download_button.state = 1
        }

        if (progress >= 100) {
            apkExist = true
            download_button.isEnabled = true
            download_button.setProgressText(100)
        } else {
            download_button.setProgressText(progress)
        }
    }

    override fun onResume() {
        super.onResume()
        // 当apk存在时，回来要检测一下apk是否还存在。
        if (apkExist) {
            // The package may have been removed while away, so its presence is checked again and
            // the button falls back to the download text and state 0 if it is gone.
            if (UpdateUtils.isApkExist(this)) {
                download_button.state = 3
                download_button.setCurrentText(resources.getString(R.string.install_now))
            } else {
                apkExist = false
                if (forceUpdate) {
                    download_button.setCurrentText(resources.getString(R.string.force_download))
                } else {
                    download_button.setCurrentText(resources.getString(R.string.update_download_now))
                }
                download_button.state = 0
            }
        }
    }

    /**
     * Runs on the scheduler thread, so the DownloadManager query stays off the main thread, and
     * downLoadHandler brings the result back to it.
     */
    private val progressPoller = Runnable {
        pollDownloadProgress()
    }

}
