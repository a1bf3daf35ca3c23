/*
 * Keeps a list of cloud recording files, the current file, the overall time span and per-label
 * counters that a subclass fills in. It also finds files by timestamp. addCloudFiles appends files
 * and recomputes the span from the first and last entries. Every time lookup first checks
 * mCurCloudFile and then binary-searches mCloudFiles, so the list must be sorted by time with
 * ranges that don't overlap. Only timeInCloudFile writes its hit back into mCurCloudFile. clear
 * resets the files and times but leaves the label counters and faceMap as they are.
 */
package com.videogo.playbackcomponent.ui.recordData

import com.videogo.model.v3.cloud.CloudFace
import com.videogo.model.v3.cloud.CloudFile
import com.videogo.playbackcomponent.data.filter.CloudFilterEnum

abstract class IPlaybackData {
    var mCloudFiles: MutableList<CloudFile> = mutableListOf()
    var mCurCloudFile: CloudFile? = null
    /**
     * Upper bound on how many files getNeedDetailFiles returns in one call.
     */
    private val maxDetailFileCount = 20
    var mTotalStartTime = 0L //全部文件的开始时间
    var mTotalEndTime = 0L  //全部文件的结束时间
    var mSelectedIndex = 0

    /**
     * Keyed by face memberId; stays null until a subclass finds a face label.
     */
    var faceMap:HashMap<String,ArrayList<CloudFace>>? = null
    var faceSum = 0 //统计信息面部数量
    var personSum = 0 //统计信息人形数量
    var petsSum = 0 //统计信息宠物标签数量
    var carSum = 0 //统计信息车辆标签数量
    var faceFileSum = 0 //过滤功能统计信息面部视频数量
    var personFileSum = 0 //过滤功能统计信息人形视频数量
    var petsFileSum = 0 //过滤功能统计信息宠物标签视频数量
    var carFileSum = 0 //过滤功能统计信息车辆标签视频数量


    /**
     * An empty list changes nothing. The span takes startTime from the first file and stopTime
     * from the last, so batches must arrive in ascending time order. mCurCloudFile is set only
     * while it is still null.
     */
    open fun addCloudFiles(cloudFiles: List<CloudFile>) {
        if (cloudFiles.isNotEmpty()) {
            mCloudFiles.addAll(cloudFiles)
            mTotalEndTime = mCloudFiles.last().stopTime
            mTotalStartTime = mCloudFiles.first().startTime
            if (mCurCloudFile == null) {
                mCurCloudFile = mCloudFiles[0]
            }
        }
    }

    fun clear() {
        mCloudFiles.clear()
        mSelectedIndex = 0
        mCurCloudFile = null
        mTotalStartTime = 0
        mTotalEndTime = 0
    }

    var selectIndex: Int
        get() = mSelectedIndex
        set(value) {
            mSelectedIndex = value
        }

    val cloudFiles: List<CloudFile>
        get() = mCloudFiles
    val curCloudFile: CloudFile?
        get() = mCurCloudFile

    fun setCurCloudFile(cloudFile: CloudFile) {
        mCurCloudFile = cloudFile
    }

    val totalStartTime:Long
        get() = mTotalStartTime
    val totalEndTime:Long
        get() = mTotalEndTime

    val detailFaces:HashMap<String,ArrayList<CloudFace>>?
        get() = faceMap

    /**
     * Adds up the four per-label counts; the per-file counts are not included.
     */
    val labelSum:Int
        get() = faceSum+personSum+ carSum+petsSum //统计信息总和

    /**
     * Any filter type not listed gives 0, and so does getLabelFileCount.
     */
    fun getLabelCount(filterType: CloudFilterEnum):Int{
        return when(filterType){
            CloudFilterEnum.CLOUD_FACE_VIDEOS -> faceSum
            CloudFilterEnum.CLOUD_PERSON_VIDEOS -> personSum
            CloudFilterEnum.CLOUD_CAR_VIDEOS -> carSum
            CloudFilterEnum.CLOUD_PETS_VIDEOS -> petsSum
            else -> 0
        }
    }

    fun getLabelFileCount(filterType: CloudFilterEnum):Int{
        return when(filterType){
            CloudFilterEnum.CLOUD_FACE_VIDEOS -> faceFileSum
            CloudFilterEnum.CLOUD_PERSON_VIDEOS -> personFileSum
            CloudFilterEnum.CLOUD_CAR_VIDEOS -> carFileSum
            CloudFilterEnum.CLOUD_PETS_VIDEOS -> petsFileSum
            else -> 0
        }
    }

    /**
     * 获取需要查询详细信息的文件，默认20个查询
     */
    fun getNeedDetailFiles(cloudFile:CloudFile):List<CloudFile>{
        val needFiles = ArrayList<CloudFile>()
        if(mCloudFiles.size==0){
            return needFiles
        }
        // Scans forward from the given file's position, including that file, and collects files
        // whose hasDetail() is false, stopping at 20. For example, with 50 files, a start at index
        // 10 and no details loaded, indexes 10 to 29 are returned.
        var indexOf = mCloudFiles.indexOf(cloudFile)
        while(indexOf <=mCloudFiles.size-1){
            val file = mCloudFiles[indexOf]
            if(!file.hasDetail()){
                needFiles.add(file)
                if(needFiles.size>=maxDetailFileCount){
                    return needFiles
                }
            }
            indexOf++
        }
        return needFiles
    }

    /**
     * 根据时间获取当前列表中准确的云视频文件
     */
    fun timeInCloudFile(time: Long): CloudFile? {
       // Fast path: a time inside the current file's inclusive range returns that file without
       // searching.
       if(mCurCloudFile!=null&&time<=mCurCloudFile!!.stopTime&&time>=mCurCloudFile!!.startTime){
           return mCurCloudFile
       }
        // Binary search with inclusive bounds; (start+end)/2±1 is mid±1. With [0-10], [20-30],
        // [40-50]: time 25 hits mid 1 and caches it. Time 15 moves end to 0, then start to 1, and
        // returns null because it falls in a gap.
        var start=0
        var end=mCloudFiles.size-1

        while(start<=end){
            var mid=(start + end) / 2;
            // 获取中间的值
            var midVal=mCloudFiles[mid]
            if(time>midVal.stopTime){//如果大于则往大的区间查找
                start = (start + end) / 2 + 1;
            }else if(time<midVal.startTime){//如果小于则往小的区间查找
                end = (start + end) / 2 - 1;
            }else{//既不大于，也不小于，表示相等，直接返回
                mCurCloudFile=midVal
                return mCurCloudFile
            }
        }
        return null
    }

    /**
     * 根据时间获取当前列表中最接近的后一段云视频文件 进入后都不为空
     */
    fun timeAfterCloudFile(time: Long): CloudFile? {
        if(mCurCloudFile!=null&&time<=mCurCloudFile!!.stopTime&&time>=mCurCloudFile!!.startTime){//时间区间正好
            return mCurCloudFile
        }

        // Returns the file containing the time or the next one after it; an empty list gives null.
        // With [0-10], [20-30], [40-50]: time 15 returns [20-30] through the previous-gap check,
        // 35 returns [40-50] through the next-gap check, -5 narrows to index 0 and returns [0-10],
        // and 60 narrows to index 2 and returns the last file.
        var start=0
        var end=mCloudFiles.size-1
        val size = mCloudFiles.size

        while(start<=end){
            val mid=(start + end) / 2
            // 获取中间的值
            val midVal=mCloudFiles[mid]


            // Once one candidate is left, it is returned whether the time is before or after it,
            // so times beyond the list give the last file.
            if(start>=end){//只剩一段，直接取当前
                return midVal
            }
            if(start==end){
                return midVal
            }

            if(time>midVal.stopTime){//如果大于则往大的区间查找

                if(mid+1<size&&time<mCloudFiles[mid+1].startTime){//在空隙内，取后一段
                    return mCloudFiles[mid+1]
                }

                start = (start + end) / 2 + 1

            }else if(time<midVal.startTime){//如果小于则往小的区间查找

                if(mid==0){//首元素，取当前
                    return midVal
                }
                if(mid-1>=0&&time>mCloudFiles[mid-1].stopTime){//在前一段和该段空隙内，取当前，为时间最近的一段
                    return midVal
                }

                end = (start + end) / 2 - 1
            }else{//既不大于，也不小于，表示相等，直接返回
                return midVal
            }

            // When end has dropped below start, the file at end is returned; this is the file
            // before the one just examined.
            if(start>end&&end>=0){//区间已越过，取前一段
                return mCloudFiles[end]
            }
        }
        return null
    }

    /**
     * 根据时间获取当前列表中最接近的一段云视频文件 寻找区间副近
     */
    fun timeNearCloudFile(time: Long): CloudFile? {
        // Fast path on the current file. Unlike timeInCloudFile, a hit found by the search below
        // is not cached.
        if(mCurCloudFile!=null&&time<=mCurCloudFile!!.stopTime&&time>=mCurCloudFile!!.startTime){
            return mCurCloudFile
        }

        var start=0
        var end=mCloudFiles.size-1
        while(start<=end){

            val mid=(start + end) / 2

            val midVal=mCloudFiles[mid]

            // Exclusive bounds. A time equal to startTime or stopTime falls through to the else
            // branch, where the one-minute check still returns the file.
            if(time>midVal.startTime&&time<midVal.stopTime){//在文件范围区间内
                return midVal
            }else if(time>midVal.stopTime){//如果大于则往大的区间寻找
                start = mid +1
            }else{
                // A file that starts less than 60,000 ms after the time still counts. With
                // [0-10000] and [150000-200000], time 100000 returns the second file (100000 >
                // 90000). Time 50000 keeps searching and gets null.
                if(time>midVal.startTime-60*1000){//允许最近的视频之间可以漂移一分钟
                    return midVal
                }
                end = mid -1
            }
        }
        return null
    }

}
