/*
 * Loads the recording lists for a playback screen and hands them to the view and to the shared
 * YsPlaybackRecordData. Cloud loads fetch a day's cloud files and fill in detail for files near
 * the current one. Local loads pick one of three device query paths by version, page through the
 * results, and cache each finished day in an LRU map. Cloud loads and local loads each keep one
 * PlaybackRecordReport timing record; it is opened when a request starts and logged once, on
 * success, failure, empty, replacement or onStop. A shared localLoadKey lets late replies from
 * superseded local requests be dropped.
 */
package com.videogo.playbackcomponent.ui.Contract

import android.text.TextUtils
import android.util.LruCache
import com.oblatix.ezdatasource.AsyncListener
import com.oblatix.ezdatasource.From
import com.oblatix.ezvizlog.OblatixLog
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.videogo.baseplay.BasePlayerActivity
import com.videogo.baseplay.ui.highrisk.HighRiskPresenter
import com.videogo.data.cloud.CloudRepository
import com.videogo.exception.VideoGoNetSDKException
import com.videogo.http.bean.v3.BaseRespV3
import com.videogo.model.ai.DeviceAIInfo
import com.videogo.model.ai.DeviceRecordAIInfo
import com.videogo.model.v3.cloud.CloudFile
import com.videogo.playbackcomponent.data.PlaybackRecordReport
import com.videogo.playbackcomponent.data.filter.CommonFilterData
import com.videogo.playbackcomponent.http.data.PlaybackCloudRepository
import com.videogo.playbackcomponent.http.data.PlaybackDeviceRecordRepository
import com.videogo.playbackcomponent.http.model.CloudRuleInfo
import com.videogo.playbackcomponent.http.model.DeviceRecord
import com.videogo.playbackcomponent.http.model.DeviceRecordV3
import com.videogo.playbackcomponent.http.model.DeviceRecordsInfo
import com.videogo.playbackcomponent.http.model.DeviceRecordsV3Info
import com.videogo.playbackcomponent.http.model.ItemVideoDay
import com.videogo.playbackcomponent.task.YsQueryHistoryLocalListAsyncTask
import com.videogo.playbackcomponent.ui.YsPlaybackContract
import com.videogo.playbackcomponent.ui.filter.FilterUtil
import com.videogo.playbackcomponent.ui.highrisk.HighRiskContract
import com.videogo.playbackcomponent.ui.recordData.YsPlaybackRecordData
import com.videogo.playerdata.device.IPlayDataInfo
import com.videogo.ui.BasePresenter
import com.videogo.util.LogUtil
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Collections
import org.json.JSONArray
import org.json.JSONObject

/**
 * When superPlayDataInfo is non-null and the played device reports a super serial, local and
 * filter queries go to that super serial and channel instead of the played device's own.
 */
class YsPlaybackBusPresenter (private val activity: BasePlayerActivity,
                              private val view: YsPlaybackBusContract.view,
                              private val playDataInfo: IPlayDataInfo,
                              private val superPlayDataInfo: IPlayDataInfo?,
                              private var playbackRecordData: YsPlaybackRecordData): BasePresenter(),
        YsPlaybackBusContract.presenter {
    private val logTag= YsPlaybackBusPresenter::class.java.simpleName
    /**
     * Turns a Calendar into the "yyyy-MM-dd" day string used both as the local cache key and as
     * the date argument of cloud queries.
     */
    private var dateFormat: SimpleDateFormat = SimpleDateFormat("yyyy-MM-dd")
    /**
     * Only the legacy local path uses this task; cancelLocalQuery stops it and clears the
     * reference.
     */
    private var localListTask: YsQueryHistoryLocalListAsyncTask? = null
    /**
     * Holds the subscription of the latest cloud list load, so the next cloud load or legacy local
     * load can dispose it first.
     */
    private var loadCloudFileDisposable: Disposable? = null

    /**
     * Open timing reports; null means no report is pending, so each report is logged at most once.
     */
    private var cloudReport: PlaybackRecordReport? = null
    private var localReport:PlaybackRecordReport? = null

    /**
     * Created on the first checkHighRisk call that passes the share check, then reused.
     */
    private var highRiskPresenter: HighRiskContract.Presenter? = null

    /**
     * These flags are set true when the first load of each kind starts, and nothing in this class
     * resets them.
     */
    private var localLoaded = false
    private var cloudLoaded = false


    /**
     * Runs the detail request through subscribeAsync and passes the returned files to
     * displayCloudVideoDetail.
     */
    override fun loadCloudVideoDetail(
        deviceSerial: String,
        channelNo: Int,
        newLoadFiles: List<CloudFile>?
    ) {
        // A null or empty list returns at once, with no request.
        newLoadFiles?.let {
            if (it.isEmpty())
                return@loadCloudVideoDetail
            subscribeAsync(
                Observable.defer {
                val filterLoadFiles: MutableList<CloudFile> = ArrayList<CloudFile>()
                for (cloudFile in it) {
                    // Only files that still have an empty coverPic are requested, so files that
                    // already have detail are not fetched again.
                    if (TextUtils.isEmpty(cloudFile.coverPic)) {
                        filterLoadFiles.add(cloudFile)
                    }
                }
                val loadedFiles = loadCloudVideoDetailInternal(deviceSerial, channelNo, filterLoadFiles)!!
                Observable.just(loadedFiles)
                },
                Consumer( { t ->
                    view.displayCloudVideoDetail(t)
                })
            )

        }
    }

    /**
     * Files whose detail request is in flight, guarded by synchronized(this); membership relies on
     * CloudFile's equals and hashCode.
     */
    private val mLoadingSeqIds: MutableSet<CloudFile> = HashSet<CloudFile>()
    /**
     * Reserves the files, requests their detail, and releases the reservations whatever happens;
     * returns null when nothing is left to request or the request throws VideoGoNetSDKException.
     */
    private fun loadCloudVideoDetailInternal(
        deviceSerial: String,
        channelNo: Int,
        loadFiles: MutableList<CloudFile>
    ): List<CloudFile>? {
        try {
            // Drops files another call has already reserved and reserves the rest. For example, if
            // call A holds f1 and f2 and call B arrives with f2 and f3, B requests only f3.
            synchronized(this) {
                val it = loadFiles.iterator()
                while (it.hasNext()) {
                    val cloudFile = it.next()
                    if (mLoadingSeqIds.contains(cloudFile)) {
                        it.remove()
                    } else {
                        mLoadingSeqIds.add(cloudFile)
                    }
                }
            }
            // Every file was already in flight, so no request is made.
            if (loadFiles.size <= 0) {
                return null
            }
            return CloudRepository.getCloudVideoDetail(deviceSerial, channelNo, loadFiles).get()
        } catch (e: VideoGoNetSDKException) {
            LogUtil.w(logTag, e)
            // The view is told which files failed, then null is returned; exceptions of other
            // types are not caught here.
            view.displayCloudVideoDetailFailed(loadFiles)
        } finally {
            // Because files reserved by other calls were removed from loadFiles, this releases
            // only this call's own reservations.
            synchronized(this) {
                for (cloudFile in loadFiles) {
                    mLoadingSeqIds.remove(cloudFile)
                }
            }
        }
        return null
    }

    /**
     * Capacity is 1000 units and sizeOf charges 1 plus the list length, so a day with 49 files
     * costs 50 units; least recently used days are evicted first.
     */
    private val mLocalCache = object : LruCache<String, List<CloudFile>>(1000) {
        override fun sizeOf(key: String, value: List<CloudFile>?): Int {
            return if (value != null) 1 + value.size else 1
        }
    }

    /**
     * Token of the latest local request. The V3 and filter paths set it from the clock, a cache
     * hit adds one, and the V2 path captures it when it starts.
     */
    private var localLoadKey = 0L
    /**
     * Average bytes per millisecond of cloud video, learned in loadCloudVideo and used to estimate
     * missing sizes in loadCloudVideoByFilter.
     */
    private var fileBytesPerMs = 0F

    /**
     * Closes any open cloud report, opens one with from=1, and asks which days have cloud video.
     */
    override fun hasVideoDays() {
        cloudLoaded = true
        finishCloudReport()
        cloudReport = PlaybackRecordReport()
        cloudReport?.sn = playDataInfo.getPlayDeviceSerial()
        cloudReport?.cn = playDataInfo.playChannelNo!!
        cloudReport?.from = 1
        cloudReport?.begin = System.currentTimeMillis()
        PlaybackCloudRepository.hasVideoDays(playDataInfo.getPlayDeviceSerial(), playDataInfo.playChannelNo!!).asyncRemote(object :
            AsyncListener<List<ItemVideoDay>, java.lang.Exception>() {
            override fun onError(e: java.lang.Exception?) {
                super.onError(e)
                // The error path notifies the view with code 0 and leaves the report open; the
                // next finishCloudReport or onStop logs it.
                view.cloudLoadFailed(0, "")
            }

            // On success the report gets r=0 and the number of days, and is logged before the view
            // gets the list.
            override fun onResult(t: List<ItemVideoDay>, from: From?) {
                cloudReport?.r=0
                cloudReport?.c=t.size
                cloudReport?.end = System.currentTimeMillis()
                cloudReport?.let {
                    OblatixLog.group(arrayOf(it.toJson()))
                    cloudReport=null
                }
                view.hasVideoDaysSuccess(t)
            }
        })
    }

    /**
     * Chooses the target serial and channel, serves a cached day if there is one, and otherwise
     * opens a report and starts the query path that matches the version.
     */
    override fun loadLocalVideo(date: Calendar, sdStatus: String) {
        localLoaded = true
        finishLocalReport()
        var playSerial = playDataInfo.getPlayDeviceSerial()
        var playNo = playDataInfo.getPlayChannelNo()
        // This local copy switches to superPlayDataInfo for the version check, while the report
        // fields below still read this.playDataInfo, the played device.
        var playDataInfo = playDataInfo
        if (superPlayDataInfo != null && playDataInfo.playSuperDeviceSerial() != null) {
            playSerial = playDataInfo.playSuperDeviceSerial()!!
            playNo = playDataInfo.playSuperChannelNo()!!
            playDataInfo = superPlayDataInfo
        }
        val searchDate = dateFormat.format(date.timeInMillis)

        // On a cache hit, any running AsyncTask query is cancelled and the load key is renewed, so
        // a later result from a running query cannot replace the cached list. The method returns
        // before a report is created, so the finished report stays null and nothing is logged.
        val cloudFiles = mLocalCache[searchDate]
        if (cloudFiles != null) {
            cancelLocalQuery()
            localLoadKey += 1L
            loadLocalSuccess(cloudFiles)
            return
        }

        // Version 2 selects the V3 query, version 1 the V2 query, and any other value the legacy
        // AsyncTask.
        val version = playDataInfo.isSupportNewSearchRecords()
        localReport = PlaybackRecordReport()
        localReport?.sn = this.playDataInfo.getPlayDeviceSerial()
        localReport?.cn = this.playDataInfo.playChannelNo!!
        localReport?.supSn = this.playDataInfo.playSuperDeviceSerial() ?: ""
        localReport?.supCn = this.playDataInfo.playSuperChannelNo() ?: -1
        localReport?.sdStatus = sdStatus
        // from is 4 when an online super device is present, otherwise 3.
        localReport?.from =
            (if (superPlayDataInfo != null && superPlayDataInfo.isOnline) 4 else 3)
        localReport?.begin =  System.currentTimeMillis()
        localReport?.version = version
        // Both paged paths search the whole day, from "T00:00:00" to "T23:59:59" on the chosen
        // date.
        if (version == 2) {
            val loadedFiles: MutableList<CloudFile> = ArrayList()
            val dateString = SimpleDateFormat("yyyy-MM-dd").format(date.timeInMillis)
            val startTime = "${dateString}T00:00:00"
            val endTime = dateString + "T23:59:59"
            loadLocalVideoV3(date, playSerial, playNo, startTime, endTime, loadedFiles)
        } else if (version == 1) {
            val loadedFiles: MutableList<CloudFile> = ArrayList()
            val dateString = SimpleDateFormat("yyyy-MM-dd").format(date.timeInMillis)
            val startTime = "${dateString}T00:00:00"
            val endTime = dateString + "T23:59:59"
            loadLocalVideoV2(date, playSerial, playNo, startTime, endTime, loadedFiles)
        } else {
            // The legacy path gets the possibly rerouted serial and channel and, as its last
            // argument, the played device's own serial.
            queryLocalVideo(date, playSerial, playNo, this.playDataInfo.getPlayDeviceSerial())
        }
    }

    /**
     * Fetches one page of device records, turns it into CloudFile entries added to loadedFiles,
     * and calls itself with the same list until the device says it is finished.
     */
    private fun loadLocalVideoV2(date: Calendar,
                                 deviceSerial: String,
                                 channelNo: Int,
                                 startTime: String,
                                 endTime: String,
                                 loadedFiles: MutableList<CloudFile>
    ) {
        // The key is read again on every page call, so it changes only when a cache hit or a V3 or
        // filter request changes localLoadKey; then this request's later pages are dropped.
        val loadKey = localLoadKey
        PlaybackDeviceRecordRepository.searchDeviceRecords(deviceSerial, channelNo, startTime, endTime)
            .asyncRemote(object : AsyncListener<DeviceRecordsInfo, Exception>() {
                override fun onError(e: Exception?) {
                    super.onError(e)
                    // For error 102004 with a BaseRespV3 body, DEVICE_EXCEPTION 1048586 triggers
                    // the high-risk check and a failure carrying the server message, while any
                    // other value, or another body type, counts as an empty day.
                    val errorCode: Int
                    if (e is VideoGoNetSDKException) {
                        if (e.getErrorCode() == 102004) {
                            val errorObject = e.getObject()
                            if (errorObject is BaseRespV3) {
                                val deviceException = errorObject.meta.getMoreInfoInt("DEVICE_EXCEPTION")
                                if (deviceException == 1048586) {
                                    checkHighRisk()
                                    loadLocalFailed(deviceException, errorObject.meta.message)
                                } else {
                                    loadLocalEmpty()
                                }
                            } else {
                                loadLocalEmpty()
                            }
                            return
                        }
                        // Other SDK errors report DEVICE_EXCEPTION plus 380000, so a value of 12
                        // gives 380012; errors with no body, and non-SDK errors, report -1.
                        errorCode = if (e.getObject() != null) {
                            (e.getObject() as BaseRespV3).meta.getMoreInfoInt("DEVICE_EXCEPTION") + 380000
                        } else {
                            -1
                        }
                    } else {
                        errorCode = -1
                    }
                    loadLocalFailed(errorCode, "")
                }

                override fun onResult(deviceRecordsInfo: DeviceRecordsInfo?, from: From) {
                    // A reply for a superseded request is ignored and changes neither the view nor
                    // the cache.
                    if (loadKey != localLoadKey) {
                        return
                    }
                    if (deviceRecordsInfo == null) {
                        loadLocalFailed(-1, "")
                        return
                    }
                    try {
                        // Record begin (B) and end (E) strings are parsed as local date-times,
                        // with seconds precision.
                        val format = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss")
                        val gson = Gson()
                        for (record in deviceRecordsInfo.records) {
                            val cloudFile = CloudFile()
                            cloudFile.setFileType(1)
                            // Record Type 1 maps to videoType 1; every other type maps to 2.
                            cloudFile.videoType = if (record.Type == 1) 1 else 2
                            val start = Calendar.getInstance()
                            start.time = format.parse(record.B)
                            cloudFile.startTime = start.timeInMillis
                            val stop = Calendar.getInstance()
                            stop.time = format.parse(record.E)
                            cloudFile.stopTime = stop.timeInMillis
                            val res = record.Res
                            // The Res JSON is read into DeviceRecordAIInfo; if Gson fails, the
                            // stack trace is printed and the record is kept without it.
                            if (res != null && res.length > 0) {
                                LogUtil.debugLog(logTag,
                                    "AIInfo startTime " + record.B + ", stopTime " + record.E + ", res info : " + res)
                                try {
                                    val deviceRecordAIInfo: DeviceRecordAIInfo =
                                        gson.fromJson(res, object : TypeToken<DeviceRecordAIInfo>() {}.type)
                                    cloudFile.setOldAIInfos(deviceRecordAIInfo)
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                            }
                            val res2 = record.Res2
                            if (res2 != null && res2.length > 0) {
                                val aiInfos = ArrayList<DeviceAIInfo>()
                                val resObject = JSONObject(res2)
                                // Records whose extra info carries no AI list are added without AI info
                                if (resObject.isNull("AIInfo")) {
                                    loadedFiles.add(cloudFile)
                                    continue
                                }
                                val aiArray: JSONArray = resObject.getJSONArray("AIInfo")
                                val simple = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss")
                                for (index in 0 until aiArray.length()) {
                                    val aiObject = aiArray.getJSONObject(index)
                                    val aiInfo = DeviceAIInfo()
                                    // An AI entry is kept only when type, startTime and endTime
                                    // are all present and the type array is not empty.
                                    if (!aiObject.isNull("type") && !aiObject.isNull("startTime")
                                        && !aiObject.isNull("endTime")) {
                                        val typeArray = aiObject.getJSONArray("type")
                                        aiInfo.type = Array(typeArray.length()) { typeArray.getString(it) }
                                        val types = aiInfo.type
                                        if (types != null && types.isNotEmpty()) {
                                            aiInfo.startTime = simple.parse(aiObject.getString("startTime")).time
                                            aiInfo.stopTime = simple.parse(aiObject.getString("endTime")).time
                                            aiInfos.add(aiInfo)
                                        }
                                    }
                                }
                                cloudFile.setAIInfos(aiInfos)
                            }
                            loadedFiles.add(cloudFile)
                        }
                    } catch (e: ParseException) {
                        e.printStackTrace()
                    }
                    // A page that is not finished and not empty asks for the next page, starting
                    // at the last record's E string; an empty page ends paging even when
                    // isFinished is not 1.
                    if (deviceRecordsInfo.isFinished != 1 && deviceRecordsInfo.records.size != 0) {
                        val records: List<DeviceRecord> = deviceRecordsInfo.records
                        loadLocalVideoV2(date, deviceSerial, channelNo, records[records.size - 1].E, endTime, loadedFiles)
                    } else {
                        // After the last page the files are sorted by startTime, delivered, and
                        // the same list object is cached under the day key.
                        if (loadedFiles.isNotEmpty()) {
                            Collections.sort(loadedFiles) { cloudFile1, cloudFile2 ->
                                cloudFile1.startTime.compareTo(cloudFile2.startTime)
                            }
                        }
                        loadLocalSuccess(loadedFiles)
                        mLocalCache.put(dateFormat.format(date.timeInMillis), loadedFiles)
                    }
                }
            })
    }

    /**
     * Pages through the V3 device query in the same way as loadLocalVideoV2, but each page carries
     * its own key, and the records already hold millisecond times.
     */
    private fun loadLocalVideoV3(date: Calendar,
                                 deviceSerial: String,
                                 channelNo: Int,
                                 startTime: String,
                                 endTime: String,
                                 loadedFiles: MutableList<CloudFile>
    ) {
        val timeStamp = System.currentTimeMillis()
        // Each V3 page request records a new key here, and that key goes with the
        // request. Responses whose key differs from localLoadKey are dropped, so only the latest
        // request's reply is used. Two requests in the same millisecond bump the key by one
        // instead of reusing it.
        if (timeStamp == localLoadKey) {
            localLoadKey += 1L
        } else {
            localLoadKey = timeStamp
        }
        PlaybackDeviceRecordRepository.searchDeviceRecordsV3(deviceSerial, channelNo, startTime, endTime, localLoadKey)
            .asyncRemote(object : AsyncListener<DeviceRecordsV3Info, Exception>() {
                override fun onError(e: Exception?) {
                    super.onError(e)
                    val errorCode: Int
                    if (e is VideoGoNetSDKException) {
                        if (e.getErrorCode() == 102004) {
                            val errorObject = e.getObject()
                            if (errorObject is BaseRespV3) {
                                val deviceException = errorObject.meta.getMoreInfoInt("DEVICE_EXCEPTION")
                                if (deviceException == 1048586) {
                                    checkHighRisk()
                                    loadLocalFailed(deviceException, errorObject.meta.message)
                                } else {
                                    loadLocalEmpty()
                                }
                            } else {
                                loadLocalEmpty()
                            }
                            return
                        }
                        errorCode = if (e.getObject() != null) {
                            (e.getObject() as BaseRespV3).meta.getMoreInfoInt("DEVICE_EXCEPTION") + 380000
                        } else {
                            -1
                        }
                    } else {
                        errorCode = -1
                    }
                    loadLocalFailed(errorCode, "")
                }

                // A null reply is dropped without notifying the view or closing the report.
                override fun onResult(deviceRecordsV3Info: DeviceRecordsV3Info?, from: From) {
                    if (deviceRecordsV3Info == null) {
                        return
                    }
                    if (deviceRecordsV3Info.key != localLoadKey) {
                        return
                    }
                    try {
                        for (v in deviceRecordsV3Info.records) {
                            val cloudFile = CloudFile()
                            cloudFile.setFileType(1)
                            // recordType 1 maps to videoType 1, and any other value to 2.
                            cloudFile.videoType = if (v.recordType == 1) 1 else 2
                            cloudFile.startTime = v.startTime
                            cloudFile.stopTime = v.stopTime
                            loadedFiles.add(cloudFile)
                        }
                    } catch (e: ParseException) {
                        e.printStackTrace()
                    }
                    val records = deviceRecordsV3Info.records
                    // The next page starts 1 ms after the last stopTime, formatted to whole
                    // seconds, so a stopTime ending exactly on 10:15:00.000 gives a start of
                    // "T10:15:00".
                    if (deviceRecordsV3Info.isFinished != 1 && records.size != 0) {
                        val format = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss")
                        val nextCalendar = Calendar.getInstance()
                        nextCalendar.timeInMillis = records[records.size - 1].stopTime + 1L
                        val nextStart = format.format(nextCalendar.time)
                        loadLocalVideoV3(date, deviceSerial, channelNo, nextStart, endTime, loadedFiles)
                    } else {
                        if (loadedFiles.isNotEmpty()) {
                            Collections.sort(loadedFiles) { cloudFile1, cloudFile2 ->
                                cloudFile1.startTime.compareTo(cloudFile2.startTime)
                            }
                        }
                        loadLocalSuccess(loadedFiles)
                        mLocalCache.put(dateFormat.format(date.timeInMillis), loadedFiles)
                    }
                }
            })
    }


    /**
     * Queries one day of device records that match a filter string, with its own report (from=5),
     * and delivers them through addLocalFilter and localFilterLoadSuccess; this path neither reads
     * nor writes the day cache.
     */
    override fun loadLocalFilterVideo(date: Calendar, filter: String) {
        finishLocalReport()

        var playSerial = playDataInfo.getPlayDeviceSerial()
        var playNo = playDataInfo.getPlayChannelNo()
        // This reroutes to the super serial and channel without checking the version, unlike
        // loadLocalVideo.
        if (superPlayDataInfo != null && playDataInfo.playSuperDeviceSerial() != null) {
            playSerial = playDataInfo.playSuperDeviceSerial()!!
            playNo = playDataInfo.playSuperChannelNo()!!
        }

        val dateString = SimpleDateFormat("yyyy-MM-dd").format(date.timeInMillis)
        val startTime = "${dateString}T00:00:00"
        val endTime = dateString + "T23:59:59"
        // A fresh key makes any reply still pending from an earlier V3 or filter request fail the
        // key check.
        val timeStamp = System.currentTimeMillis()
        if (timeStamp == localLoadKey) {
            localLoadKey += 1L
        } else {
            localLoadKey = timeStamp
        }

        localReport = PlaybackRecordReport()
        localReport?.sn = playDataInfo.getPlayDeviceSerial()
        localReport?.cn = playDataInfo.playChannelNo!!
        localReport?.supSn = playDataInfo.playSuperDeviceSerial() ?: ""
        localReport?.supCn = playDataInfo.playSuperChannelNo() ?: -1
        localReport?.from = 5
        localReport?.begin =  System.currentTimeMillis()
        PlaybackDeviceRecordRepository.searchDeviceRecordsByFilter(playSerial, playNo,
            startTime, endTime, 1, filter, localLoadKey)
            .rxRemote()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).subscribe(object : Observer<DeviceRecordsV3Info> {
                // The subscription is not stored, so loadCloudFileDisposable and cancelLocalQuery
                // do not stop this request.
                override fun onSubscribe(d: Disposable) {}
                // Filtered records get videoType 0 and are sorted by startTime; the report is
                // logged before the data is stored and shown.
                override fun onNext(deviceRecords: DeviceRecordsV3Info) {
                    if (deviceRecords.key != localLoadKey) {
                        return
                    }
                    val cloudFiles: MutableList<CloudFile> = java.util.ArrayList<CloudFile>()
                    val records: MutableList<DeviceRecordV3> = deviceRecords.records
                    for (v in records) {
                        val cloudFile = CloudFile()
                        cloudFile.startTime = v.startTime
                        cloudFile.stopTime = v.stopTime
                        cloudFile.videoType = 0
                        cloudFiles.add(cloudFile)
                    }
                    java.util.Collections.sort(cloudFiles,
                        java.util.Comparator<CloudFile> { cloudFile1, cloudFile2 ->
                            cloudFile1.startTime.compareTo(cloudFile2.startTime)
                        })
                    localReport?.let {
                        it.r = 0
                        it.end =  System.currentTimeMillis()
                        it.c=cloudFiles.size
                        OblatixLog.group(arrayOf(it.toJson()))
                        localReport = null
                    }
                    playbackRecordData.addLocalFilter(cloudFiles)
                    view.localFilterLoadSuccess(cloudFiles)
                }

                // SDK errors keep their own code, and anything else reports 99991; the view is
                // called with true as the third argument, while loadLocalFailed passes false.
                override fun onError(e: Throwable) {
                    var errorCode = 99991
                    errorCode =
                        if (e is VideoGoNetSDKException) e.getErrorCode() else errorCode
                    localReport?.let {
                        it.r = errorCode
                        it.end =  System.currentTimeMillis()
                        OblatixLog.group(arrayOf(it.toJson()))
                        localReport = null
                    }
                    view.localLoadFailed(errorCode, "", true)
                }

                override fun onComplete() {}
            })
    }


    /**
     * Asks for the device filter rule keyed by "filter_" plus the device type, unless an online
     * super device is present.
     */
    override fun getDeviceFilterRule() {
        if (superPlayDataInfo != null && superPlayDataInfo.isOnline) {
            return
        }
        PlaybackDeviceRecordRepository
            .getDeviceFilter(3, "filter_" + playDataInfo.deviceType)
            .asyncRemote(object : AsyncListener<String, Exception?>() {
                // On error the view gets an empty CommonFilterData together with the error.
                override fun onError(error: Exception?) {
                    view.onDeviceFilterRule(CommonFilterData(), error)
                }

                override fun onResult(rule: String, form: From) {
                    // An empty rule string reaches the view neither as a rule nor as an error.
                    if (rule.isNotEmpty()) {
                        val item = FilterUtil.stringToRule(rule)
                        view.onDeviceFilterRule(item, null)
                    }
                }
            })
    }

    /**
     * Fetches the cloud filter rule; errors go only to the base listener, and the view hears
     * nothing.
     */
    override fun getCloudFilterRule() {
        PlaybackCloudRepository.getFilterRule(playDataInfo.getPlayDeviceSerial(), playDataInfo.playChannelNo!!, 1)
            .asyncRemote(object : AsyncListener<CloudRuleInfo, Exception?>() {
                override fun onError(error: Exception?) {
                    super.onError(error)
                }
                override fun onResult(rule: CloudRuleInfo, from: From?) {
                    // This reads as (length ?: 0) > 0, so a null or empty rule string is skipped,
                    // and a rule that parses to no items is skipped as well.
                    if (rule.rule?.length ?: 0 > 0) {
                        val data = FilterUtil.stringToRule(rule.rule!!)
                        if (data.item != null && data.item!!.isNotEmpty()) {
                            view.onCloudFilterRule(data, rule.errorCodes)
                        }
                    }
                }
            })
    }

    override fun isCloudLoaded(): Boolean = cloudLoaded

    override fun isLocalLoaded(): Boolean = localLoaded

    /**
     * Logs both open reports with an end time only, leaving their result fields as they were.
     */
    override fun onStop() {
        finishCloudReport()
        finishLocalReport()
    }

    /**
     * Logs a pending cloud report before it is replaced or abandoned, so a superseded request
     * still leaves a record.
     */
    fun finishCloudReport(){
        cloudReport?.let {
            it.end = System.currentTimeMillis()
            OblatixLog.group(arrayOf(it.toJson()))
            cloudReport = null
        }
    }

    fun finishLocalReport() {
        localReport?.let {
            it.end =  System.currentTimeMillis()
            OblatixLog.group(arrayOf(it.toJson()))
            localReport=null
        }
    }

    /**
     * Confirms the high-risk rights of the played device, unless it is shared.
     */
    fun checkHighRisk() {
        if (playDataInfo.isShare())
            return
        // The presenter is created once with the played device's serial and channel, then reused
        // for later checks.
        highRiskPresenter
            ?: run {
                highRiskPresenter=
                    HighRiskPresenter(activity, playDataInfo.getPlayDeviceSerial(), playDataInfo.playChannelNo!!)
            }
        highRiskPresenter!!.confrimRightHighRisk(playDataInfo.getPlayDeviceSerial())
    }

    /**
     * Only the legacy AsyncTask is stopped, by cancel(true) plus setAbort; paged requests are
     * discarded through localLoadKey instead.
     */
    fun cancelLocalQuery() {
        localListTask?.let {
            it.cancel(true)
            it.setAbort()
            localListTask = null
        }
    }

    /**
     * Starts the legacy AsyncTask query after stopping any earlier task and the pending cloud
     * load.
     */
    fun queryLocalVideo(date: Calendar,
                                serial: String,
                                channelNo: Int,
                                playSerial: String
    ) {
        LogUtil.debugLog(logTag, "loadLocalVideo. date  " + date.time.toString())
        cancelLocalQuery()
        loadCloudFileDisposable?.dispose()
        localListTask = YsQueryHistoryLocalListAsyncTask(
            serial, channelNo, playSerial,
            object : YsQueryHistoryLocalListAsyncTask.OnQueryLocalTaskCallBack {
            // Code 1428586 triggers the high-risk check and then fails, 102004 counts as an empty
            // day, and every other code fails with the given description.
            override fun onQueryLocalTaskException(errorCode: Int, deviceError: Int, desc: String?) {
                if (errorCode == 1428586) {
                    checkHighRisk()
                    loadLocalFailed(errorCode, desc?:"")
                } else if (errorCode == 102004) {
                    loadLocalEmpty()
                } else {
                    loadLocalFailed(errorCode, desc?:"")
                }
            }

            // Results are cached under the requested day before delivery; no key check runs, and
            // the cancel in cancelLocalQuery is what prevents stale replies.
            override fun onQueryLocalTaskResult(cloudFileList: List<CloudFile>) {
                val searchDate = dateFormat.format(date.timeInMillis)
                mLocalCache.put(searchDate, cloudFileList)
                loadLocalSuccess(cloudFileList)
            }
        })
        // queryDate has to be set before execute.
        localListTask?.queryDate = date
        localListTask?.execute()
    }

    /**
     * The first outcome logs the report with its code and clears it; a later outcome for the same
     * load only notifies the view.
     */
    fun loadLocalFailed(errorCode: Int, desc: String){
        localReport?.run {
            this.r = errorCode
            this.end = System.currentTimeMillis()
            OblatixLog.group(arrayOf(this.toJson()))
            localReport=null
        }
        view.localLoadFailed(errorCode, desc, false)
    }

    /**
     * An empty day is logged as r=0 with no count, which tells it apart from a success.
     */
    fun loadLocalEmpty(){
        localReport?.run {
            r=0
            end = System.currentTimeMillis()
            OblatixLog.group(arrayOf(this.toJson()))
            localReport=null
        }
        view.localLoadEmpty()
    }

    /**
     * Success records the file count, then stores the files in playbackRecordData before the view
     * is told.
     */
    fun loadLocalSuccess(files: List<CloudFile>){
        localReport?.run {
            this.r=0
            end = System.currentTimeMillis()
            c= files.size
            OblatixLog.group(arrayOf(this.toJson()))
            localReport=null
        }
        playbackRecordData.addLocalFiles(files)
        view.localLoadSuccess(files)
    }

    /**
     * Stops the legacy local task and the previous cloud load, opens a report with from=2, fetches
     * the day's cloud files, fills in detail around the current file, sorts them and delivers
     * them.
     */
    override fun loadCloudVideo(searchDate: Calendar) {
        cancelLocalQuery()
        loadCloudFileDisposable?.dispose()
        finishCloudReport()
        cloudReport = PlaybackRecordReport()
        cloudReport?.sn = playDataInfo.getPlayDeviceSerial()
        cloudReport?.cn = playDataInfo.playChannelNo!!
        cloudReport?.from = 2
        cloudReport?.begin = System.currentTimeMillis()
        // The current file is captured when the call starts, so the detail window centers on the
        // file playing at that moment.
        val curCloudFile = playbackRecordData.curCloudFile

        subscribeAsync(
            CloudRepository.getCloudVideo(
                playDataInfo.getPlayDeviceSerial(), playDataInfo.playChannelNo!!, -1,
                dateFormat.format(searchDate.timeInMillis)
            ).rxGet()
                .flatMap { cloudFiles ->
                    var beginIndex = 0
                    // If there is no current file, or its key is not in the list, the window
                    // starts at index 0.
                    if (curCloudFile != null) {
                        for (i in cloudFiles.indices) {
                            if (curCloudFile.key == cloudFiles[i].key) {
                                beginIndex = i
                                break
                            }
                        }
                    }
                    val size = cloudFiles.size
                    val filterLoadFiles: MutableList<CloudFile> = java.util.ArrayList<CloudFile>()
                    // The window spans MAX_LOAD_DETAIL_COUNT entries centered on the current file.
                    // If the count were 10, with 20 files and the current file at index 12, this
                    // gives from 7 and to 17; at index 3 it gives from 0 and to 10.
                    val fromIndex = Math.max(0, beginIndex - YsPlaybackContract.MAX_LOAD_DETAIL_COUNT / 2)
                    val toIndex = Math.min(size, fromIndex + YsPlaybackContract.MAX_LOAD_DETAIL_COUNT)
                    for (i in fromIndex until toIndex) {
                        val cloudFile = cloudFiles[i]
                        if (TextUtils.isEmpty(cloudFile.coverPic)) {
                            filterLoadFiles.add(cloudFile)
                        }
                    }
                    if (filterLoadFiles.size > 0) {
                        val loadedFiles = loadCloudVideoDetailInternal(
                            playDataInfo.getPlayDeviceSerial(), playDataInfo.playChannelNo!!,
                            filterLoadFiles
                        )
                        if (loadedFiles != null) {
                            // Detail results are matched back by key and copied into the listed
                            // files in place; files with no match are left unchanged.
                            for (cloudFile in cloudFiles) {
                                for (loadedFile in loadedFiles) {
                                    if (cloudFile.key == loadedFile.key) {
                                        cloudFile.copy(loadedFile)
                                        break
                                    }
                                }
                            }
                        } else {
                            // If the detail request yields nothing, the day's list is kept as it
                            // arrived, without detail data.
                            LogUtil.d(logTag, "cloud detail not loaded")
                        }
                    }
                    Observable.just(cloudFiles)
                }

                .doOnNext(object : Consumer<MutableList<CloudFile>?> {
                    override fun accept(cloudFiles: MutableList<CloudFile>?) {
                        // The list is sorted by startTime in place before it reaches onNext.
                        Collections.sort(cloudFiles, Comparator { c1, c2 ->
                            c1!!.startTime.compareTo(c2!!.startTime)
                        })
                    }
                })
                , object : Observer<List<CloudFile>> {
                override fun onSubscribe(disposable: Disposable) {
                    loadCloudFileDisposable = disposable
                }

                override fun onNext(cloudFiles: List<CloudFile>) {
                    LogUtil.d(logTag, "size:" + cloudFiles.size)
                    loadCloudSuccess(cloudFiles)
                    //缓存平均速率
                    for (cloudFile in cloudFiles) {
                        // The rate is overwritten for each file with a positive length and size,
                        // so the last such file in start order sets it; for example, 60,000,000
                        // bytes over 60,000 ms gives 1000 bytes per millisecond.
                        val length = Math.abs(cloudFile.stopTime - cloudFile.startTime)
                        if (length > 0 && cloudFile.fileSize > 0) {
                            fileBytesPerMs = (cloudFile.fileSize * 1.0f) / length
                        }
                    }
                }

                // SDK errors keep their own code; anything else reports 99991 with the exception
                // message.
                override fun onError(e: Throwable) {
                    val errorCode = if(e is VideoGoNetSDKException)
                        e.getErrorCode() else 99991
                    loadCloudFailed(errorCode, e.message?:"")
                }

                override fun onComplete() {}
            }

            )
    }

    /**
     * Loads a day's cloud files for a video type and source type without opening a new report; the
     * result is reported through any cloud report still open.
     */
    override fun loadCloudVideoByFilter(
        searchDate: Calendar,
        videoType: Int,
        sourceType: Int
    ) {
        subscribeAsync(
            CloudRepository.getCloudLabelVideoList(
                playDataInfo.getPlayDeviceSerial(), playDataInfo.playChannelNo!!, videoType,
                dateFormat.format(searchDate.timeInMillis),sourceType
            ).rxGet()
                .flatMap { cloudFiles -> Observable.just(cloudFiles)
                }
                .doOnNext(object : Consumer<MutableList<CloudFile>?> {
                    override fun accept(cloudFiles: MutableList<CloudFile>?) {
                        Collections.sort(
                            cloudFiles
                        ) { cloudFile1, cloudFile2 ->
                            cloudFile1.startTime.compareTo(cloudFile2.startTime)
                        }
                    }
                })
            , object : Observer<List<CloudFile>> {
                override fun onSubscribe(disposable: Disposable) {
                    loadCloudFileDisposable = disposable
                }

                override fun onNext(cloudFiles: List<CloudFile>) {
                    LogUtil.d(
                        logTag, "size:" +
                                cloudFiles.size
                    )
                    val size = cloudFiles.size
                    for (i in 0 until size) {
                        LogUtil.d(
                            "loadCloudVideo", cloudFiles.get(i)
                                .cloudType.toString() + "   " + cloudFiles.get(i).checksum
                        )
                        cloudFiles.get(i)
                            .deviceSerial = playDataInfo.getPlayDeviceSerial()
                        cloudFiles.get(i)
                            .channelNo = playDataInfo.playChannelNo!!
                        // A missing size is estimated from the stored rate: for example, 30,000 ms
                        // at 1000 bytes per millisecond gives 30,000,000 bytes. If no rate has
                        // been learned yet, the size stays as it is.
                        if (cloudFiles.get(i).fileSize <= 0 && fileBytesPerMs > 0) {
                            val length = Math.abs(
                                cloudFiles.get(i).stopTime
                                        - cloudFiles.get(i).startTime
                            )
                            cloudFiles.get(i).fileSize = (length * fileBytesPerMs).toLong()
                        }
                        cloudFiles.get(i).isCloud = true
                    }
                    // The files go into a new list, sorted by startTime, which is the list passed
                    // on for delivery.
                    val newListToSort: MutableList<CloudFile> = java.util.ArrayList<CloudFile>()
                    newListToSort.addAll(cloudFiles)
                    Collections.sort(
                        newListToSort
                    ) { cloudFile1, cloudFile2 ->
                        cloudFile1.startTime.compareTo(cloudFile2.startTime)
                    }
                    loadCloudSuccess(newListToSort)
                }

                override fun onError(e: Throwable) {
                    val errorCode = if(e is VideoGoNetSDKException)
                        e.getErrorCode() else 99991
                    loadCloudFailed(errorCode, e.message?:"")
                }

                override fun onComplete() {}
            }
        )
    }

    /**
     * Logs the pending cloud report with the error code once, then notifies the view.
     */
    fun loadCloudFailed(errorCode: Int, desc: String){
        cloudReport?.run {
            this.r=errorCode
            end =  System.currentTimeMillis()
            OblatixLog.group(arrayOf(this.toJson()))
            cloudReport=null
        }
        view.cloudLoadFailed(errorCode, desc)
    }

    fun loadCloudSuccess(files: List<CloudFile>){
        // Each file's times are logged at debug level; a formatting exception is printed and does
        // not stop delivery.
        try {
            val ft = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
            files.forEach{
                LogUtil.debugLog(
                    logTag,
                    "startTime " + ft.format(it.startTime) +
                                    ", stopTime " + ft.format(it.stopTime) +
                                    ", videoType " + it.videoType
                )
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        cloudReport?.run {
            r=0
            end =  System.currentTimeMillis()
            c= files.size
            OblatixLog.group(arrayOf(this.toJson()))
            cloudReport=null
        }

        // Files are stored in playbackRecordData before the view is told, as in loadLocalSuccess.
        playbackRecordData.addCloudFiles(files)

        view.cloudLoadSuccess(files)
    }
}
