/*
 * Declares the contract for a playback view and its presenter. It covers starting, pausing,
 * resuming, continuing and stopping playback, collecting cloud recordings, saving a recording to
 * the system album, reading cloud space info and device backup. Each presenter action with an
 * outcome has a matching view callback. Backup results come back as Int codes, and collection
 * failures come back as a VideoGoNetSDKException.
 */
package com.videogo.playbackcomponent.ui.Contract

import android.content.Context

import com.videogo.exception.VideoGoNetSDKException
import com.videogo.model.v3.cloud.CloudFile
import com.videogo.model.v3.cloudspace.CloudSpaceInfo
import com.videogo.playbackcomponent.data.PlaybackQualityEnum
import com.videogo.playbackcomponent.ui.recordData.PlaybackType
import com.videogo.remoteplayback.PlaybackVideoInfo
import com.videogo.ui.BaseContract

class YsPlaybackViewContract {
    /**
     * Presenter-facing side: result callbacks, waiting-dialog control, and getPlayBackType, which
     * lets the presenter read the view's current playback type.
     */
    interface view {
        fun displayCollectVideoSuccess();

        fun displayCollectVideoFailed(e: VideoGoNetSDKException)



        fun showAntInfo()


        fun getPlayBackType(): PlaybackType

        /**
         * 云录像保存到本地相册成功
         */
        fun showSaveAlbumSuccess()

        /**
         * 云录像保存到本地相册失败
         */
        fun showSaveAlbumFailed()

        /**
         * 获取云空间信息成功
         */
        fun getSpaceInfoSuccess(cloudSpaceInfo: CloudSpaceInfo)

        fun showWaitingDialog(text: String);

        fun dismissWaitingDialog();

        /**
         * Results of devBackup, devBackupPause and devBackupActive, each reported as an Int code.
         */
        fun onDevBackup(code:Int);
        fun onDevBackupPause(code:Int);
        fun onDevBackupActive(code:Int);
    }

    /**
     * startPlayback is overloaded. One form plays a time range given by startTime and stopTime.
     * The other plays a list of PlaybackVideoInfo segments. Both take a PlaybackType and a
     * PlaybackQualityEnum stream type.
     */
    interface presenter:BaseContract.Presenter{
        /**
         * deviceSerial and channelNo are nullable. The outcome returns through
         * displayCollectVideoSuccess or displayCollectVideoFailed.
         */
        fun collectCloudVideo(deviceSerial: String?, channelNo: Int?, fileName: String,storageVersion:Int,cloudFiles: List<CloudFile>)


        /**
         * 开始回放
         *
         * @param startTime
         * @param stopTime
         * @param playbackType 回放类型
         */
        fun startPlayback(startTime: Long, stopTime: Long, playbackType: PlaybackType,streamType:PlaybackQualityEnum)

        fun stopPlayback()

        /**
         * 暂停回放
         */
        fun pausePlayback()

        /**
         * 恢复回放
         */
        fun resumePlayback()

        /**
         * 继续回放列表中的片段
         * @param continueList
         */
        fun continuePlayback(continueList: List<PlaybackVideoInfo>)


        /**
         * 查看是否有天眼相关信息，没有就不开通
         */
        fun checkShowAntInfo()

        /**
         * 天眼业务入口
         */
        fun antInfoSetting( )

        /**
         * 开始回放
         */
        fun startPlayback( videoInfos: List<PlaybackVideoInfo>,  playbackType: PlaybackType,streamType:PlaybackQualityEnum)


        /**
         * 获取云空间信息
         */
        fun getCloudSpaceInfo()

        /**
         * 云录像保存到相册
         */
        fun saveToSystemAlbum(context: Context, filePath: String)

        /**
         * 开启小卡备份
         * @param deviceSerial
         * @param chanelNo
         */
        fun devBackupActive(deviceSerial: String,chanelNo:Int)

        /**
         * 停用小卡备份
         * @param deviceSerial
         * @param chanelNo
         */
        fun devBackupPause(deviceSerial: String,chanelNo:Int)

      /**
       * 小卡备份
       * @param beginTime 备份开始时间
       * @param endTime 备份结束时间
       */
        fun devBackup(beginTime: Long, endTime: Long)



    }
}
