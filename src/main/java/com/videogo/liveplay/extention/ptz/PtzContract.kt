/*
 * Pairs the PTZ view with its presenter for device presets. The presenter fetches, configures and
 * adds presets. The view reports each outcome through a *Complete callback that carries a success
 * flag, an error code and a description.
 */
package com.videogo.liveplay.extention.ptz

import android.graphics.Bitmap
import com.videogo.camera.CameraInfoEx
import com.videogo.restful.bean.req.PresetConfig
import com.videogo.restful.bean.req.PresetSet
import com.videogo.ui.BaseContract

/**
 * 云台操作契约类
 */
interface PtzContract {

    interface View : BaseContract.View<Presenter>{

        /**
         * 设置按钮的可点击状态
         */
        fun updateOperationStatus()

        /**
         * The listener receives the PTZ actions described by PtzOperationListener.
         */
        fun setOperationListener(listener : PtzOperationListener)

        fun setControlCircleLimit(direction : Int)

        /**
         * 获取设备预置点列表的回调
         */
        fun getDevicePresetComplete(success: Boolean, errorCode : Int, desc : String)

        /**
         * 删除设备预置点的回调
         */
        fun deleteDevicePresetComplete(success: Boolean, errorCode : Int, desc : String)

        /**
         * 配置设备预置点的回调
         */
        fun configDevicePresetComplete(success: Boolean, errorCode : Int, desc : String)

        /**
         * 保存当前画面为预置点的回调
         */
        fun addDevicePresetComplete(success: Boolean, errorCode : Int, desc : String)
    }

    interface Presenter : BaseContract.Presenter{

        fun getDevicePresetList(cameraInfoEx : CameraInfoEx?)

        fun configDevicePreset(cameraInfoEx : CameraInfoEx?, presetConfig : PresetConfig, delete:Boolean)

        fun addDevicePreset(presetSet : PresetSet, bitmap : Bitmap?)
    }
}
