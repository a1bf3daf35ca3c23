/*
 * Shows and closes one password-entry dialog for an activity. showPasswordDialog first closes any
 * earlier dialog, then builds a view with a 16-character field and a message chosen from
 * playDataInfo. On confirm it closes the dialog and passes the typed text to the listener, while
 * cancel only closes it. When the device supports SMS decryption and is not shared, an extra link
 * closes the dialog, clears the decrypt flag and opens the SMS decryption screen. The dialog field
 * is the only shared state, and dismissPasswordDialog always clears it.
 */
package com.videogo.playbackcomponent.widget

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.text.InputFilter
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.TextView

import com.oblatix.xrouter.XRouter
import com.videogo.back.R
import com.videogo.playerdata.device.IPlayDataInfo
import com.videogo.widget.common.SingleEditText
import com.videogo.widget.oblatix.dialog.EZDialog
import com.videogo.xrouter.navigator.DeviceSettingNavigator

/**
 * @className: YsPasswordDialog
 * @packageName: com.videogo.playbackcomponent.widget
 * @description: 密码输入弹窗
 */
class YsPasswordDialog  constructor(private val activity: Activity, private val playDataInfo:IPlayDataInfo?)  {
    /**
     * Null when nothing is showing, or when the activity was finishing at show time.
     */
    private var dialog: Dialog? = null

    /**
     * 关闭加密密码输入框
     */
    fun dismissPasswordDialog() {
        // The keyboard is hidden on the activity window even when no dialog is open.
        activity.window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
        // Dismiss is skipped while the activity is finishing, but the reference is dropped either
        // way.
        if (dialog != null && dialog?.isShowing == true && !activity.isFinishing) {
            dialog?.dismiss()
        }
        dialog = null
    }


    /**
     * listener加密解密对象响应监听器
     */
    fun showPasswordDialog(listener: OnPasswordCallbackListener?) {
        dismissPasswordDialog()
        val view = LayoutInflater.from(activity)
            .inflate(R.layout.playback_component_password_dialog, null)
        val password = view.findViewById<SingleEditText>(R.id.new_password)
        password.setFilters(
            arrayOf<InputFilter>(
                InputFilter.LengthFilter(16)
            )
        )
        val message1 = view.findViewById<TextView>(R.id.message1)
        val message2 = view.findViewById<TextView>(R.id.message2)
        message2.visibility = View.GONE
        // When isDecryptPassword is set, only the fixed message is shown and no SMS link is
        // offered. A null playDataInfo takes the else branch and gets no link.
        if (playDataInfo != null && playDataInfo.isDecryptPassword) {
            message1.setText(R.string.playback_component_sms_verification_code_fail)
        } else {
            message1.setText(R.string.playback_component_message_encrypt_inputpsw_tip_title)
            if (playDataInfo != null && playDataInfo.supportRemoteAuthRandCode()) {
                //分享的设备不支持短信验证码解密
                if (playDataInfo != null && !playDataInfo.isShare) {
                    val decrypt = view.findViewById<TextView>(R.id.decrypt)
                    decrypt.setText(R.string.playback_component_decrypt_via_sms_verification_code)
                    decrypt.setOnClickListener {
                        dismissPasswordDialog()
                        // Clears the decrypt-password flag on the device info, when there is one,
                        // before opening the SMS screen for this serial.
                        val deviceInfoEx = playDataInfo!!.deviceInfoEx
                        if (null != deviceInfoEx){
                            deviceInfoEx.setDecryptPassword(false)
                        }
                        val dsNavigator = XRouter.getRouter().create(
                            DeviceSettingNavigator::class.java)
                        dsNavigator.toDeviceSmsDecryptActivity(playDataInfo?.playDeviceSerial)
                    }
                    decrypt.setVisibility(View.VISIBLE)
                }
            }
        }
        // Confirm dismisses before calling the listener, so a listener that opens a new dialog
        // does not have it closed afterwards. The text is read from the field view, which is still
        // held after the dialog closes.
        val builder = EZDialog.Builder(activity)
            .setTitle(R.string.playback_component_encrypt_password_error_title)
            .setView(view)
            .setPositiveButton(R.string.confirm, DialogInterface.OnClickListener { di, i ->
                dismissPasswordDialog()
                listener?.onPasswordCallbackListener(password.getText().toString())
            })
            .setNegativeButton(R.string.cancel, null)
        // If the activity is finishing, the dialog is never shown, but the keyboard request below
        // still runs.
        if (!activity.isFinishing) {
            dialog = builder.show()
        }
        val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(password, InputMethodManager.SHOW_IMPLICIT)
    }


    /**
     * 加密密码输入弹框事件回调监听
     */
    interface OnPasswordCallbackListener {
        /**
         * @param pwd 输入的解密密码
         */
        fun onPasswordCallbackListener(pwd: String)
    }

}
