/*
 * Shows a device's picture, name and serial in a dialog sized to the screen width minus 56dp, and
 * lets the user either leave the host activity or pass the device on for repair. Cancel and Back
 * both finish the activity. The activation button dismisses the dialog and hands the serial to
 * listener; if no listener is set before the click, the call is skipped.
 */
package com.videogo.playbackcomponent.ui.highrisk

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.videogo.baseplay.R
import com.videogo.baseplay.ui.highrisk.HighRiskTipsDialogInterface
import com.videogo.playerdata.device.IPlayDataInfo
import com.videogo.util.CommonUtils
import com.videogo.util.Utils

class HighRiskTipsDialog(private val activity: Activity, val playDataInfo : IPlayDataInfo) : Dialog(activity),View.OnClickListener{


    var listener : HighRiskTipsDialogInterface ?=null

    override fun onBackPressed() {
        super.onBackPressed()
        activity.finish()
    }

    override fun onClick(v: View?) {

        when(v?.id){
            R.id.highrisk_tips_cancel ->{
                dismiss()
                activity.finish()
            }
            R.id.highrisk_tips_activation ->{
                dismiss()
                listener?.onRepair(playDataInfo.playDeviceSerial)
            }
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Clears the default dialog window background so only the inflated layout is drawn.
        window?.setBackgroundDrawableResource(R.color.transparent)
        setContentView(R.layout.baseplay_highrisk_tips_dialog)

        val params = window?.attributes
        // The width is the screen width less 56dp converted to pixels. The attributes are written
        // back so the window applies the new width.
        params?.width = Utils.getScreenWidth(activity) - CommonUtils.dip2px(activity,56F)
        window?.attributes = params

        Glide.with(context).asBitmap().apply(RequestOptions().placeholder(R.drawable.img_default)).load(playDataInfo.deviceSmallPic).into(findViewById<ImageView>(R.id.highrisk_device_img))
        findViewById<TextView>(R.id.highrisk_device_name).text = playDataInfo.deviceName
        findViewById<TextView>(R.id.highrisk_device_sn).text = playDataInfo.playDeviceSerial

        findViewById<TextView>(R.id.highrisk_tips_cancel).setOnClickListener(this)
        findViewById<TextView>(R.id.highrisk_tips_activation).setOnClickListener(this)
    }
}
