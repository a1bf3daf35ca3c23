package com.videogo.play.component.data.datasource

import com.oblatix.ezdatasource.compiler.annotations.DataSource
import com.oblatix.ezdatasource.compiler.annotations.Method
import com.videogo.exception.VideoGoNetSDKException
import com.videogo.play.component.data.model.ShareNoticeInfo

/**
 * 组件通用加载分享通知
 */
@DataSource(remote = PlayComponentRemoteDataSource::class, local = PlayComponentLocalDataSource::class)
interface PlayComponentDataSource{
    /**
     * 配置ROI
     */
    @Throws(VideoGoNetSDKException::class)
    @Method
    fun configDeviceRoiInfo(deviceSerial:String,channelNo:Int,x:Float,y:Float,width:Float,height:Float)
    /**
     * 配置对讲模式
     */
    @Throws(VideoGoNetSDKException::class)
    @Method
    fun configDeviceTalkMode(deviceSerial:String,channelNo:Int,duplex:Boolean)

    /**
     * 获取分享设备公告
     */
    @Throws(VideoGoNetSDKException::class)
    @Method
    fun getDeviceShareNotice(deviceSerial:String,channelNo:Int):ShareNoticeInfo?


}
