/*
 * Sends the play component's device settings and share notice requests through the retrofit API,
 * each as a synchronous call. Both settings go through configDeviceKeyValue under one key, ROI or
 * talkMode, with the value encoded as a JSON string. The share notice is unwrapped from its
 * response body.
 */
package com.videogo.play.component.data.datasource

import com.oblatix.ezdatasource.BaseDataSource
import com.oblatix.ezdatasource.BaseRepository
import com.videogo.exception.VideoGoNetSDKException
import com.videogo.http.core.RetrofitFactory
import com.videogo.play.component.data.model.ShareNoticeInfo
import java.util.Locale

class PlayComponentRemoteDataSource constructor(repository: BaseRepository?)
    : BaseDataSource(repository), PlayComponentDataSource {
    private val playComponentApi = RetrofitFactory.createV3().create(PlayComponentApi::class.java)

    @Throws(VideoGoNetSDKException::class)
    override fun configDeviceRoiInfo(
        deviceSerial: String,
        channelNo: Int,
        x: Float,
        y: Float,
        width: Float,
        height: Float
    ) {
        var x = x
        var y = y
        // Turns the centre x into the left edge, clamped so the box stays within 0 to 1: with
        // width 0.2, x 0.5 gives 0.4, x 0.95 gives 0.8 and x 0.05 gives 0.
        if (x - width / 2 < 0.0f) {
            x = 0.0f
        } else if (x + width / 2 > 1.0f) {
            x = 1.0f - width
        } else {
            x -= width / 2
        }
        // Same clamp for y against height, giving the top edge.
        if (y - height / 2 < 0.0f) {
            y = 0.0f
        } else if (y + height / 2 > 1.0f) {
            y = 1.0f - height
        } else {
            y -= height / 2
        }
        // Every value is sent as a quoted string with two decimals. String.format uses Locale.US,
        // so the decimal separator is always a dot.
        val valueStr = String.format(
            Locale.US,
            "{\"xCoord\":\"%.2f\",\"yCoord\":\"%.2f\",\"width\":\"%.2f\",\"height\":\"%.2f\"}",
            x,
            y, width, height
        )
        playComponentApi.configDeviceKeyValue(deviceSerial,channelNo,"ROI",valueStr).execute()
    }

    @Throws(VideoGoNetSDKException::class)
    override fun configDeviceTalkMode(deviceSerial: String, channelNo: Int, duplex: Boolean) {
        // true gives {"mode": 1} and false gives {"mode": 0}; unlike the ROI fields, the mode is
        // sent as a bare number.
        val type = if (duplex) 1 else 0
        val valueStr = String.format(Locale.US, "{\"mode\": %d}", type)
        playComponentApi.configDeviceKeyValue(deviceSerial,channelNo,"talkMode",valueStr).execute()
    }

    @Throws(VideoGoNetSDKException::class)
    override fun getDeviceShareNotice(deviceSerial: String, channelNo: Int): ShareNoticeInfo? {
        val response = playComponentApi.getShareNotice(deviceSerial,channelNo).execute()
        // Null when either the response or its announcement is missing.
        return response?.announcementInfoVO
    }
}
