/*
 * Runs a device-side recording search in the background and hands the results to a callback as
 * CloudFile entries. doInBackground calls searchLocalFile, which sets RemoteFileSearch to
 * queryDate or today and searches that day's window when playChannelNo is set. It then converts
 * the found files, adds them to convertCalendarFiles and sorts them. The Int result is a status: 2
 * for no files, 4 for files, 10000 for a BaseException whose details are kept in fields.
 * onPostExecute reports either those details or the list, unless setAbort was called first.
 */
package com.videogo.playbackcomponent.task

import com.videogo.common.HikAsyncTask
import com.videogo.exception.BaseException
import com.videogo.exception.CASClientSDKException
import com.videogo.exception.InnerException
import com.videogo.exception.VideoGoNetSDKException
import com.videogo.model.v3.cloud.CloudFile
import com.videogo.remoteplayback.RemoteFileInfo
import com.videogo.remoteplayback.RemoteFileSearch
import com.videogo.util.CollectionUtil
import com.videogo.util.EZDateFormat
import java.util.Calendar

class YsQueryHistoryLocalListAsyncTask(
    private val playDeviceSerial: String?,
    private val playChannelNo: Int?,
    private val deviceSerial: String?,
    private val callBack: OnQueryLocalTaskCallBack?
) : HikAsyncTask<String, Void, Int>() {
    /**
     * Written by setAbort and read in onPostExecute; volatile makes the write visible across
     * threads.
     */
    @Volatile
    private var aborted: Boolean = false
    private var errorCode: Int = 0
    private var deviceErrorCode: Int = 0
    private var errorDesc: String? = null
    /**
     * If this is still null when searchLocalFile runs, the current date is searched.
     */
    var queryDate: Calendar? = null
    /**
     * Never cleared here, so a second search on the same instance appends to the first results.
     */
    private var convertCalendarFiles = mutableListOf<CloudFile>()
    private val remoteFileSearch = RemoteFileSearch()


    /**
     * 转CloudFile
     * @param beginDate
     * @param mNewFiles
     * @return
     */
    private fun convertToCloudFiles(
        beginDate: Calendar,
        mNewFiles: List<RemoteFileInfo>
    ): List<CloudFile> {
        val cloudFiles = mutableListOf<CloudFile>()
        // Entries that end before beginDate are dropped, and entries that straddle it are kept
        // only if they run more than 3000 ms past it.
        val time = beginDate.timeInMillis

        val remoteFileInfos = mNewFiles
        if (CollectionUtil.isNotEmpty(remoteFileInfos)) {
            for (i in 0 until mNewFiles.size) {
                val file = mNewFiles[i]
                val beginCalendar =
                    file.startTime
                val endCalendar =
                    file.stopTime
                // Holds the stop time despite its name.
                val okBeginTime = endCalendar.timeInMillis
                if (okBeginTime < time) {
                    continue
                }
                val st: Long
                val et: Long
                st = beginCalendar.timeInMillis
                et = endCalendar.timeInMillis
                // With beginDate at 00:00:00, a file from 23:59:58 to 00:00:02 is skipped because
                // 00:00:03 is not before its end, while one ending at 00:00:05 is kept.
                if (st < time && et > time) {
                    val afterCalendar = Calendar.getInstance()
                    afterCalendar.timeInMillis = time + 3000
                    if (afterCalendar.timeInMillis < et) {
                    } else {
                        continue
                    }
                }
                val info = CloudFile()
                info.isCloud = false
                info.fileType = 1
                // videoType is 1 for device file type 1 and 2 for any other type.
                info.videoType = if (file.fileType == 1) 1 else 2
                info.fileName = file.fileName
                info.fileSize = file.fileSize.toLong()
                info.startTimeStr = EZDateFormat.format(
                    "yyyy-MM-dd HH:mm:ss",
                    file.startTime
                )
                info.stopTimeStr = EZDateFormat.format(
                    "yyyy-MM-dd HH:mm:ss",
                    file.stopTime
                )
                info.startTime = file.startTime.timeInMillis
                info.stopTime = file.stopTime.timeInMillis
                info.crypt = file.isCrypt
                info.checksum = file.checkSum
                cloudFiles?.add(info)
            }

        }
        return cloudFiles
    }

    @Throws(InnerException::class, CASClientSDKException::class, VideoGoNetSDKException::class)
    fun searchLocalFile(): Int {
        // currentDayStart and currentDayEnd below are read from this date.
        remoteFileSearch.setCurrentDate(queryDate ?: Calendar.getInstance())
        // Without a channel number no search is issued, and whatever fileList already holds is
        // converted.
        if (playChannelNo != null) {
            remoteFileSearch.searchFileNew(
                playDeviceSerial,
                playChannelNo,
                remoteFileSearch.currentDayStart, //搜索开始时间
                remoteFileSearch.currentDayEnd, //搜索结束时间
                deviceSerial
            )
        }
        // The day start is the cut-off that convertToCloudFiles uses to drop earlier recordings.
        val tmpBeginTime: Calendar = remoteFileSearch.currentDayStart
        val cloudFiles: List<CloudFile> = convertToCloudFiles(
            tmpBeginTime,
            remoteFileSearch.fileList
        )
        convertCalendarFiles?.addAll(cloudFiles)
        // Status 2 still reaches onQueryLocalTaskResult with the empty list.
        if (convertCalendarFiles.isNullOrEmpty()) {
            return 2
        }
        if (convertCalendarFiles.isNotEmpty()) {
            // sortWith is stable, so the second sort makes startTime the primary key and keeps
            // equal start times ordered by stopTime.
            convertCalendarFiles?.sortWith(Comparator
            { file, file1 -> file.stopTime.compareTo(file1.stopTime) })
            convertCalendarFiles?.sortWith(Comparator
            { file, file1 -> file.startTime.compareTo(file1.startTime) })
        }

        return 4
    }

    /**
     * Suppresses the callback in onPostExecute and passes the abort on to the running search.
     */
    fun setAbort() {
        aborted = true
        remoteFileSearch.setAbort()
    }

    override fun doInBackground(vararg params: String?): Int {
        return try {
            searchLocalFile()
        } catch (e: BaseException) {
            e.printStackTrace()
            errorCode = e.errorCode
            errorDesc = e.resultDes
            deviceErrorCode = 0
            // Code 380070 becomes the empty-result status with errorCode reset, so the callback
            // gets an empty list rather than an error.
            if (errorCode == 380070) {
                errorCode = 0
                return 2
            }
            // Only for 102004 is extraStatus passed on as the device error code; otherwise it
            // stays 0.
            if (errorCode == 102004) {
                deviceErrorCode = e.extraStatus
            }
            return 10000
        }
    }

    override fun onPostExecute(result: Int?) {
        val cb: OnQueryLocalTaskCallBack? = this.callBack
        if (aborted) {
            return
        }
        if (cb != null) {
            // Only 10000 goes to the exception callback; 2 and 4 both deliver the accumulated
            // list.
            if (result == 10000) {
                cb.onQueryLocalTaskException(errorCode, deviceErrorCode, errorDesc)
            } else {
                cb.onQueryLocalTaskResult(convertCalendarFiles)
            }
        }

    }

    override fun onPreExecute() {}//************************************* 内部接口 *************************************

    /**
     * Called from onPostExecute with either the stored error fields or the sorted file list.
     */
    interface OnQueryLocalTaskCallBack {
        fun onQueryLocalTaskException(errorCode: Int, deviceError: Int, desc: String?)
        fun onQueryLocalTaskResult(cloudFileList: List<CloudFile>)
    }

    companion object

}
