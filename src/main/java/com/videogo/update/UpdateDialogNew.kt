/*
 * Shows a full-screen dialog with the user's profile, a version-check entry, feedback, logout and
 * a collapsible panel of policy links. Construction builds an UpdatePresenter and wires every
 * view. Tapping the update container asks the presenter to check the version, and the presenter
 * answers through onCheckVersion. That method stores the new version info and APK flag, then
 * either shows a toast or opens a confirmation prompt. Confirming runs startUpdate, which installs
 * an existing APK, starts a download for silent-update versions, or routes to the update activity.
 * The rightCollapsed flag is shared by the Back key, the privacy-info entry, reset and
 * resetNoLogin, and refreshRightVisibility must follow every change to it so the panel matches the
 * flag.
 */
package com.videogo.update

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Environment
import android.util.Log
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.oblatix.xrouter.XRouter
import com.videogo.data.user.UserRepository
import com.videogo.eventbus.NewLogoutEvent
import com.videogo.exception.VideoGoNetSDKException
import com.videogo.model.v3.configuration.IClientVersionInfo
import com.videogo.permission.PermissionHelper
import com.videogo.stat.HikStat
import com.videogo.ui.BaseDialog
import com.videogo.user.dialog.MsgAlertDialog
import com.videogo.util.CommonUtils
import com.videogo.util.GlobalVariable
import com.videogo.util.LocalInfo
import com.videogo.util.LogUtil
import com.videogo.util.MD5Util
import com.videogo.util.ThreadManager
import com.videogo.widget.ExImageView
import com.videogo.widget.oblatix.EZToast
import com.videogo.xrouter.navigator.ServiceNavigator
import com.videogo.xrouter.navigator.UpdateNavigator
import com.videogo.xrouter.navigator.WebNavigator

import java.io.File

import org.greenrobot.eventbus.EventBus

/**
 * The constructor values are mutable because onCheckVersion replaces isTheApkExist after each
 * check, and clientVersionInfo only when a non-null version arrives; startUpdate reads whichever
 * values were stored last.
 */
class UpdateDialogNew(
    var activity: Activity,
    var clientVersionInfo: IClientVersionInfo,
    var isTheApkExist: Boolean
) : BaseDialog<UpdateContract.Presenter>(activity), View.OnKeyListener,
    UpdateContract.View {

    /**
     * Set by initPresenter from init before initView runs, so the update-container click listener
     * always finds it initialized; reading it before that would throw
     * UninitializedPropertyAccessException.
     */
    private lateinit var updatePresenter: UpdatePresenter

    /**
     * True hides the clRight panel and false shows it. initRightPanel sets it true during setup,
     * so the dialog opens collapsed. Only the privacy-info click expands it, and Back collapses it
     * before a second Back dismisses the dialog.
     */
    private var rightCollapsed = false

    /**
     * Replaced by a new FeedbackDialog on each tvBack click; the Back, Enter and D-pad-center
     * branches of the dialog key listener dismiss it whenever it is non-null.
     */
    var feedbackDialog: FeedbackDialog? = null

    /**
     * Rebuilt on each tvRecall click; its own callback reads this field to dismiss itself.
     */
    var recallDialog: RecallDialog? = null

    /**
     * Order matters: the layout must be set before initView looks up views, and the presenter must
     * exist before any click can reach it.
     */
    init {
        setContentView(R.layout.update_dialog)
        initPresenter()
        initView()
    }

    /**
     * Picks one of three paths from the values stored by onCheckVersion. Example: isTheApkExist
     * false, isUpdatePatch false and slienceUpdate 3 starts a download; the same with
     * slienceUpdate 1, or with isUpdatePatch true, opens the update activity instead.
     */
    private fun startUpdate() {
        // An already downloaded package skips the download and goes straight to installation.
        if (isTheApkExist) {
            installUpdate()
        } else {
            if (!clientVersionInfo.isUpdatePatch &&
                (clientVersionInfo.slienceUpdate == 2 || clientVersionInfo.slienceUpdate == 3)
            ) { //静默升级
                // The integer returned by UpdateUtils.download selects the toast: 0 start, 1
                // download component disabled, 2 already downloading, 3 completed, 4 paused, and
                // any other value an error message.
                when (UpdateUtils.download(
                    activity,
                    activity.getResources().getString(R.string.app_name),
                    clientVersionInfo
                )) {
                    0 -> EZToast.make(
                        activity,
                        R.string.download_start
                    )
                        .show()
                    1 -> EZToast.make(
                        activity,
                        R.string.system_download_component_disable
                    )
                        .show()
                    2 -> EZToast.make(
                        activity,
                        R.string.download_already
                    )
                        .show()
                    3 -> EZToast.make(
                        activity,
                        R.string.download_completed
                    )
                        .show()
                    4 -> EZToast.make(
                        activity,
                        R.string.download_pause
                    )
                        .show()
                    else -> EZToast.make(activity, R.string.download_error)
                        .show()
                }

            } else {
                // Patch updates and non-silent modes hand the whole update flow to the update
                // screen through the router.
                XRouter.getRouter().create(UpdateNavigator::class.java).toUpdateActivity()
            }
        }

    }


    /**
     * Looks up clRight on every call instead of caching it. GONE removes the panel from the layout
     * rather than only hiding it.
     */
    private fun refreshRightVisibility() {
        val clRight = findViewById<ConstraintLayout>(R.id.clRight)
        clRight.setVisibility(if (rightCollapsed) View.GONE else View.VISIBLE)
    }

    fun initPresenter() {
        updatePresenter = UpdatePresenter(this, activity)
    }

    /**
     * Sets a key listener on feedbackDialog only if one already exists when tvPrivacy is clicked.
     * Enter or D-pad center dismisses it while showing, and returning false lets the key continue
     * to normal handling.
     */
    fun initPrivacyListener() {
        findViewById<TextView>(R.id.tvPrivacy).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (feedbackDialog != null) {
                    feedbackDialog!!.setOnKeyListener(object : DialogInterface.OnKeyListener {
                        override fun onKey(
                            dialog: DialogInterface?,
                            keyCode: Int,
                            event: KeyEvent?
                        ): Boolean {
                            if ((keyCode == KeyEvent.KEYCODE_ENTER || keyCode == KeyEvent.KEYCODE_DPAD_CENTER)) {
                                if (feedbackDialog != null && feedbackDialog!!.isShowing()) {
                                    Log.d("ddddd", "ddddddddddddd")
                                    feedbackDialog?.dismiss()
                                }
                            }
                            return false
                        }
                    })
                }
                HikStat.onEvent(18770)
                feedbackDialog?.show()
            }
        })
    }

    /**
     * Starts collapsed, then binds the policy entries, logoff and recall. Each policy entry opens
     * its own fixed page in the in-app web view through WebNavigator, with no other arguments set.
     */
    fun initRightPanel() {
        rightCollapsed = true
        refreshRightVisibility()
        findViewById<TextView>(R.id.tvPrivacy).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                var url = ""
                url = "https://docs.vendor.example/mobile/policy?id=516&f=app&policy=1"
                XRouter.getRouter().create<WebNavigator?>(WebNavigator::class.java)
                    .toWebViewActivity(url, null, false, null)
            }
        })
        findViewById<TextView>(R.id.tvService).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                var url = ""
                url = "https://help.vendor-cn.example/mobile/policy?id=142&f=app&policy=1"
                XRouter.getRouter().create<WebNavigator?>(WebNavigator::class.java)
                    .toWebViewActivity(url, null, false, null)
            }
        })
        findViewById<TextView>(R.id.tvInfo).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                var url = ""
                url = "https://docs.vendor.example/mobile/policy?id=518&f=app&policy=1"
                XRouter.getRouter().create<WebNavigator?>(WebNavigator::class.java)
                    .toWebViewActivity(url, null, false, null)
            }
        })
        findViewById<TextView>(R.id.tvHistory).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                var url = ""
                url = "https://docs.vendor.example/mobile/policy?id=524&f=app&policy=1"
                XRouter.getRouter().create<WebNavigator?>(WebNavigator::class.java)
                    .toWebViewActivity(url, null, false, null)
            }
        })
        findViewById<TextView>(R.id.tvThird).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                var url = ""
                url = "https://docs.vendor.example/mobile/policy?id=520&f=app&policy=1"
                XRouter.getRouter().create<WebNavigator?>(WebNavigator::class.java)
                    .toWebViewActivity(url, null, false, null)
            }
        })
        // Opens LogoffActivity from the dialog's context without closing this dialog.
        findViewById<TextView>(R.id.tvLogoff)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    val intent =
                        Intent(context, LogoffActivity::class.java)
                    context.startActivity(intent)
                }
            })
        // The recall dialog reports a choice index. 0 only closes it. Any other value, for example
        // 1, clears the privacy agreement flag, logs out, blanks the stored user name and closes
        // both the recall dialog and this one.
        findViewById<TextView>(R.id.tvRecall).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                recallDialog = RecallDialog(activity) { index ->
                    if (index == 0) {
                        if (recallDialog != null) {
                            recallDialog?.dismiss()
                        }
                    } else {
                        // With the flag cleared, initView shows tvRecall as INVISIBLE the next
                        // time this dialog is built, since that is the only place its visibility
                        // is set.
                        GlobalVariable.PRIVACY_POLICY_AGREE.set(false)
                        XRouter.getRouter().create<ServiceNavigator?>(ServiceNavigator::class.java)
                            .loginService.logout(activity, true, false)
                        LocalInfo.getInstance().setUserName("")
                        if (recallDialog != null) {
                            recallDialog?.dismiss()
                        }
                        dismiss()
                    }
                }
                recallDialog?.show()
            }
        })
    }

    /**
     * Builds the version label, fills the user area, then wires listeners. refreshUserInfo runs
     * before initRightPanel, which collapses the panel. Focus goes to update_container so D-pad
     * navigation starts on the version entry.
     */
    private fun initView() {
        // Example: with an app version name of 1.0 the label is the fixed prefix, then 1.0, then a
        // closing parenthesis.
        var appVersionName =
            StringBuilder().append("(当前版本v")
                .append(LocalInfo.getInstance().getAppVersionName()).append(")").toString()
        findViewById<TextView>(R.id.user_name)?.text =
            LocalInfo.getInstance().getGlobalUserName()
        findViewById<TextView>(R.id.current_version)?.text = appVersionName
        initPrivacyListener()
        refreshUserInfo()
        initRightPanel()
        setCanceledOnTouchOutside(true)
        findViewById<LinearLayout>(R.id.update_container).requestFocus()
        findViewById<LinearLayout>(R.id.update_container).setOnClickListener(object :
            View.OnClickListener {
            override fun onClick(v: View?) {
                // The result comes back through onCheckVersion, which chooses between a toast and
                // the update prompt.
                updatePresenter.checkVersion()
            }
        })
        findViewById<TextView>(R.id.tvBack).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Creates a fresh FeedbackDialog on each click, so the field always points at the
                // latest one. Its key listener dismisses it on Enter or D-pad center and returns
                // false, so the key is still processed.
                feedbackDialog = FeedbackDialog(activity)
                if (feedbackDialog != null) {
                    feedbackDialog!!.setOnKeyListener(object : DialogInterface.OnKeyListener {
                        override fun onKey(
                            dialog: DialogInterface?,
                            keyCode: Int,
                            event: KeyEvent?
                        ): Boolean {
                            if ((keyCode == KeyEvent.KEYCODE_ENTER || keyCode == KeyEvent.KEYCODE_DPAD_CENTER)) {
                                if (feedbackDialog != null && feedbackDialog!!.isShowing()) {
                                    feedbackDialog?.dismiss()
                                }
                            }
                            return false
                        }
                    })
                }
                HikStat.onEvent(18770)
                feedbackDialog?.show()
            }
        })

        // Logout asks for confirmation first. On confirm, the prompt is dismissed, a
        // NewLogoutEvent is posted to subscribers, and the logout call runs on the long thread
        // pool, off the main thread. A VideoGoNetSDKException there is only printed.
        findViewById<TextView>(R.id.logout).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                val builder = MsgAlertDialog.Builder(context)
                builder.setMessage(context.getString(R.string.logout_tips));
                builder.setPositiveButton(
                    context.getString(R.string.confirm),
                    object : DialogInterface.OnClickListener {
                        override fun onClick(dialog: DialogInterface?, which: Int) {
                            HikStat.onEvent(16516)
                            Log.d("ddddd", "ddddddddddddd")
                            builder.getDialog().dismiss()
                            // Posted before the background logout starts, so subscribers react
                            // without waiting for the logout call to finish.
                            EventBus.getDefault().post(NewLogoutEvent())
                            ThreadManager.getLongPool().execute(object : Runnable {
                                override fun run() {
                                    try {
                                        XRouter.getRouter().create<ServiceNavigator?>(ServiceNavigator::class.java)
                                            .loginService.logout(LocalInfo.getInstance().getContext(), true)
                                    } catch (e: VideoGoNetSDKException) {
                                        e.printStackTrace()
                                    }
                                }
                            })
                        }
                    });
                builder.setNegativeButton(
                    context.getString(R.string.cancel),
                    object : DialogInterface.OnClickListener {
                        override fun onClick(dialog: DialogInterface?, which: Int) {
                            if (builder.getDialog() != null) {
                                builder.getDialog().dismiss();
                            }
                        }
                    });
                builder.create().show()

            }
        })

        // Recall is offered only once the privacy policy has been agreed. INVISIBLE keeps the
        // view's space in the layout, unlike GONE. The cast requires the flag to hold a Boolean.
        if (GlobalVariable.PRIVACY_POLICY_AGREE.get() as Boolean) {
            findViewById<TextView>(R.id.tvRecall).visibility = View.VISIBLE
        } else {
            findViewById<TextView>(R.id.tvRecall).visibility = View.INVISIBLE
        }

        // Expands the panel only when it is collapsed, and moves focus to tvPrivacy so D-pad users
        // land inside it. A click while the panel is already expanded does nothing.
        findViewById<TextView>(R.id.tvPrivacyInfo).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (rightCollapsed) {
                    rightCollapsed = false
                    findViewById<TextView>(R.id.tvPrivacy).requestFocus()
                    refreshRightVisibility()
                }
            }
        })

        // Makes the dialog window fill the screen, anchored top-left. The attributes are written
        // back first, then setLayout applies MATCH_PARENT to both dimensions.
        val window = getWindow()
        window?.also {
            it.setGravity(Gravity.LEFT)
        }
        window?.also {
            it.setGravity(Gravity.TOP or Gravity.LEFT)
        }
        val params = window?.getAttributes()
        params?.also { it.width = ViewGroup.LayoutParams.MATCH_PARENT }
        params?.also { it.height = ViewGroup.LayoutParams.MATCH_PARENT }
        params?.also { it.x = ViewGroup.LayoutParams.MATCH_PARENT }
        window?.attributes = params
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        // Keys are handled on ACTION_DOWN only, so the matching key-up does not trigger a second
        // step. Example: with the panel open, the first Back collapses it and the second Back
        // dismisses the dialog; both also close any feedback dialog.
        setOnKeyListener(object : DialogInterface.OnKeyListener {
            override fun onKey(dialog: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean {
                if (event?.getAction() == KeyEvent.ACTION_DOWN) {
                    when (keyCode) {
                        KeyEvent.KEYCODE_BACK -> {
                            // Back first collapses the right panel, then closes the dialog
                            if (!rightCollapsed) {
                                rightCollapsed = true
                                refreshRightVisibility()
                            } else {
                                dismiss()
                            }

                            if (feedbackDialog != null) {
                                feedbackDialog?.dismiss()
                            }
                            // Consuming Back stops the default cancel, which would otherwise close
                            // the dialog even while the panel is open.
                            return true
                        }
                        // Closes the feedback dialog but falls through to return false, so the
                        // focused view still receives the key.
                        KeyEvent.KEYCODE_ENTER, KeyEvent.KEYCODE_DPAD_CENTER -> {
                            if (feedbackDialog != null) {
                                feedbackDialog?.dismiss()
                            }
                        }
                    }
                }
                return false
            }
        })

    }


    /**
     * Checks in order: external storage is mounted, then the install-unknown-apps permission is
     * granted. Without storage, only a toast shows. Without permission, a request is made and
     * installation starts only from permissionGranted. The other callbacks are empty, so a denial
     * leaves the dialog as it was.
     */
    private fun installUpdate() {
        if (Environment.getExternalStorageState() != Environment.MEDIA_MOUNTED) {
            CommonUtils.showToast(activity, R.string.images_manager_no_SDCard)
        } else if (!PermissionHelper.canRequestPackageInstalls(activity)) {
            PermissionHelper.requestInstall(
                activity,
                object : PermissionHelper.PermissionListener {
                    override fun permissionSetting(requestCode: Int) {
                    }

                    override fun permissionGranted(requestCode: Int) {
                        UpdateUtils.startInstall(activity)
                    }

                    override fun permissionDenied(requestCode: Int) {
                    }

                    override fun permissionRationale(requestCode: Int) {
                    }

                    override fun permissionCancel(requestCode: Int) {
                    }


                }
            )
        } else {
            UpdateUtils.startInstall(activity)
        }
    }


    /**
     * Confirmation before updating. One button only closes the prompt. The other closes it, calls
     * startUpdate and records a stat event.
     */
    private fun showUpdateTipsDialog() {
        val builder = MsgAlertDialog.Builder(getContext())
        builder.setMessage(getContext().getString(R.string.update_tips))
        builder.setPositiveButton(
            getContext().getString(R.string.cancel),
            object : DialogInterface.OnClickListener {
                override fun onClick(dialog: DialogInterface?, which: Int) {
                    if (builder.getDialog() != null) {
                        builder.getDialog().dismiss()
                    }
                }
            })
        builder.setNegativeButton(getContext().getString(R.string.update_right_now),
            object : DialogInterface.OnClickListener {
                override fun onClick(dialog: DialogInterface?, which: Int) {
                    if (builder.getDialog() != null) {
                        builder.getDialog().dismiss()
                    }
                    startUpdate()
                    HikStat.onEvent(16515)
                }
            })
        builder.create().show()
    }

    /**
     * When logged out, hides the phone, feedback, logoff and logout views, shows a fixed label as
     * the name and the default avatar, then returns early. When logged in, all of these are made
     * visible again, since an earlier call may have hidden them.
     */
    private fun refreshUserInfo() {
        Log.d("ddddd", LocalInfo.getInstance().getIsLogin().toString())

        if (!LocalInfo.getInstance().getIsLogin()) {
            findViewById<TextView>(R.id.user_phone).visibility = View.GONE
            findViewById<TextView>(R.id.tvBack).visibility = View.GONE
            findViewById<TextView>(R.id.tvLogoff).visibility = View.GONE
            findViewById<TextView>(R.id.logout).visibility = View.GONE
            findViewById<TextView>(R.id.user_name).text = "未登录"
            findViewById<TextView>(R.id.user_phone).text = ""
            findViewById<ExImageView>(R.id.header_img)
                .setImageResource(R.drawable.default_user_avatar)
            return
        }
        findViewById<TextView>(R.id.user_phone).visibility = View.VISIBLE
        findViewById<TextView>(R.id.user_name).visibility = View.VISIBLE
        findViewById<TextView>(R.id.tvBack).visibility = View.VISIBLE
        findViewById<TextView>(R.id.tvLogoff).visibility = View.VISIBLE
        findViewById<TextView>(R.id.logout).visibility = View.VISIBLE


        // Reads the locally cached user info. If none is cached, the name keeps the value set
        // earlier and only the avatar falls back to the default.
        var userInfo = UserRepository.getUserInfo().local()
        if (userInfo != null) {
            findViewById<TextView>(R.id.user_name).text = userInfo.getHomeTitle()
            // A missing phone number is shown as fixed text rather than left empty.
            findViewById<TextView>(R.id.user_phone).text =
                if (userInfo.getPhone() == null) "未知" else userInfo.getPhone()
            // The avatar is read from a file in the app's avatar folder, named by the MD5 of
            // avatarPath followed by userName. Glide shows the default image while loading and
            // also when the file is missing or cannot be decoded.
            var cachePath: String =
                StringBuilder().append(LocalInfo.getFilePath()).append("/avatar/").toString()
            var photoFile: File =
                File("$cachePath${MD5Util.md5Crypto(userInfo.avatarPath)}${userInfo.userName}")
            var requestOptions = RequestOptions()
                .error(R.drawable.default_user_avatar)
            Glide.with(context)
                .asBitmap()
                .apply(requestOptions)
                .placeholder(R.drawable.default_user_avatar)
                .load(photoFile)
                .into(findViewById<ExImageView>(R.id.header_img))
        } else {
            findViewById<ExImageView>(R.id.header_img)
                .setImageResource(R.drawable.default_user_avatar)
        }

    }


    /**
     * Stores the results first so that a later startUpdate uses them. A null version keeps the
     * previous info, while isApkExist is always replaced. FORCE_UPDATE and ADVISE_UPDATE open the
     * same prompt, NO_UPDATE and VERSION_NULL show the same message, and unknown result types do
     * nothing.
     */
    override fun onCheckVersion(
        resultType: Int,
        version: IClientVersionInfo?,
        isApkExist: Boolean
    ) {
        if (version != null) {
            this.clientVersionInfo = version
        }
        this.isTheApkExist = isApkExist
        LogUtil.i(
            "xxxxxxxx",
            "更新接口返回参数：" + "resultType = " + resultType + " + version = " + version + " + isApkExist = " + isApkExist
        )
        when (resultType) {
            UpdateConstant.UPDATE_FAIL -> {
                showToast(R.string.version_check_fail)
            }
            UpdateConstant.NO_UPDATE -> {
                showToast(R.string.about_page_version_no_update)
            }
            UpdateConstant.FORCE_UPDATE, UpdateConstant.ADVISE_UPDATE -> {
                showUpdateTipsDialog()
            }
            UpdateConstant.NETWORK_EXCEPTION -> {
                showToast(R.string.offline_warn_text)
            }
            UpdateConstant.VERSION_NULL -> {
                showToast(R.string.about_page_version_no_update)
            }
            else -> {
            }
        }

    }


    /**
     * Empty body: this dialog shows no download progress, but the override is required by
     * UpdateContract.View.
     */
    override fun onDownloadProgress(progress: Long) {
    }

    /**
     * Returns the dialog to its opening state: the panel collapsed, focus on update_container, and
     * the user area reloaded for the current login state.
     */
    fun reset() {
        rightCollapsed = true
        refreshRightVisibility()
        findViewById<LinearLayout>(R.id.update_container).requestFocus()
        refreshUserInfo()
    }

    /**
     * Like reset, but it forces the logged-out look without checking the login flag, matching the
     * early branch of refreshUserInfo.
     */
    fun resetNoLogin() {
        rightCollapsed = true
        refreshRightVisibility()
        findViewById<LinearLayout>(R.id.update_container).requestFocus()
        findViewById<TextView>(R.id.user_phone).visibility = View.GONE
        findViewById<TextView>(R.id.tvBack).visibility = View.GONE
        findViewById<TextView>(R.id.tvLogoff).visibility = View.GONE
        findViewById<TextView>(R.id.logout).visibility = View.GONE
        findViewById<TextView>(R.id.user_name).text = "未登录"
        findViewById<TextView>(R.id.user_phone).text = ""
        findViewById<ExImageView>(R.id.header_img)
            .setImageResource(R.drawable.default_user_avatar)
        return
    }

    /**
     * Returning false leaves every key event to other handlers. The dialog's key handling is the
     * DialogInterface listener set in initView.
     */
    override fun onKey(v: View?, keyCode: Int, event: KeyEvent?): Boolean {
        return false
    }
}
