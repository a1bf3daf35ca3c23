/*
 * Declares the contract between a playback screen's view and its presenter for finding recordings,
 * both those stored on the device and those in the cloud. The presenter takes load requests for a
 * date, a filter or a file list. Results return to the view through separate success, empty or
 * failure callbacks. The view also receives the filter rules used to narrow each source.
 */
package com.videogo.playbackcomponent.ui.Contract

import com.videogo.model.v3.cloud.CloudFile
import com.videogo.playbackcomponent.data.filter.CommonFilterData
import com.videogo.playbackcomponent.http.model.CloudRuleInfo
import com.videogo.playbackcomponent.http.model.ItemVideoDay
import com.videogo.ui.BaseContract

import java.util.Calendar

class YsPlaybackBusContract {
    /**
     * Callbacks the presenter calls with results. Local loading ends in success, empty or failure,
     * and cloud loading in success or failure. The isFilter flag lets one failure callback serve
     * both the plain local load and the filtered local search.
     */
    interface view {
        /**
         * 本地存储录像加载成功
         * @param cloudFiles
         */
        fun localLoadSuccess(cloudFiles: List<CloudFile>)

        /**
         * 条件搜索录像成功
         * @param cloudFiles
         */
        fun localFilterLoadSuccess(cloudFiles: List<CloudFile>)

        /**
         * 本地录像加载失败
         * @param errorCode
         * @param desc
         */
        fun localLoadFailed(errorCode: Int, desc: String, isFilter: Boolean)

        /**
         * 查询时间段中的录像有哪些天
         */
        fun hasVideoDaysSuccess(videoDays: List<ItemVideoDay>)

        /**
         * 无录像
         */
        fun localLoadEmpty()


        /**
         * 云录像加载成功
         * @param cloudFiles
         */
        fun cloudLoadSuccess(cloudFiles: List<CloudFile>)


        /**
         * 云录像加载失败
         * @param errorCode
         * @param desc
         */
        fun cloudLoadFailed(errorCode: Int, desc: String)


        /**
         * 云录像详细信息加载成功
         * @param cloudFiles
         */
        fun displayCloudVideoDetail(cloudFiles: List<CloudFile>)

        /**
         * 云录像详细信息加载失败
         * @param cloudFiles
         */
        fun displayCloudVideoDetailFailed(cloudFiles: List<CloudFile>)

        /**
         * 从云端获取录像类型相关的回调，设置到本地存储功能和云端存储查看功能中
         * @param rule 筛选数据基类
         */
        fun onCloudFilterRule(rule: CommonFilterData, errorInfo: List<CloudRuleInfo.RuleErrorInfo>?)

        /**
         * 从本地设备获取录像类型相关的回调，设置到本地存储功能和云端存储查看功能中
         * @param rule 筛选数据基类
         */
        fun onDeviceFilterRule(rule: CommonFilterData, error: Exception?)

        /**
         *  初始化目标云录像筛选功能
         */
        fun updateCloudFilterRule()

    }


    /**
     * Requests the view makes. isLocalLoaded and isCloudLoaded let the view ask whether each
     * source has already been loaded.
     */
    interface presenter:BaseContract.Presenter{
        fun loadLocalVideo(date: Calendar,sdStatus:String)

        fun loadLocalFilterVideo(searchDate: Calendar,filter:String)

        fun hasVideoDays()

        fun loadCloudVideo(searchDate: Calendar)

        /**
         * cloudFiles may be null. The callbacks that match this request are
         * displayCloudVideoDetail and displayCloudVideoDetailFailed, which both receive a file
         * list.
         */
        fun loadCloudVideoDetail(deviceSerial:String,channelNo:Int,cloudFiles: List<CloudFile>?)

        fun loadCloudVideoByFilter(searchDate: Calendar, videoType: Int, sourceType: Int)

        /**
         * The two rule requests are answered by onDeviceFilterRule and onCloudFilterRule. A device
         * error arrives as one nullable Exception, and cloud errors as a nullable list of
         * RuleErrorInfo.
         */
        fun getDeviceFilterRule()

        fun getCloudFilterRule()

        fun isLocalLoaded():Boolean

        fun isCloudLoaded():Boolean

        fun onStop()



    }



}
