/*
 * Holds the cloud and local recording lists for playback and feeds a RemoteFileSearch with the
 * files to play next. The full server lists stay in mCloudFiles and mLocalFiles, while the two
 * helpers hold the list currently in use, which may be filtered. The add methods replace the full
 * list and reload a helper; the filter methods reload only the helper; clearCloudFilter and
 * clearLocalFilter reload it from the full list. Cloud files are grouped into runs of neighbours
 * with the same cloudType and checksum: getSameCheckSumCloud builds a run around a time,
 * checkCloudNext moves to the next run, and setCloudFile drops the run.
 */
package com.videogo.playbackcomponent.ui.recordData

import com.videogo.model.v3.cloud.CloudFace
import com.videogo.model.v3.cloud.CloudFile
import com.videogo.playbackcomponent.data.filter.CloudFilterEnum
import com.videogo.remoteplayback.RemoteFileSearch
import java.io.Serializable

class YsPlaybackRecordData : Serializable {
    /**
     * Page size used by getListPlayCloudFiles and getListPlayLocalFiles, which return at most this
     * many files per call.
     */
    private val LIST_PLAYBACK_SIZE = 10
    /**
     * Replaced by a new instance in clear(), so the remoteFileSearch getter must be read again
     * after clearing to reach the current search.
     */
    private var mRemoteFileSearch = RemoteFileSearch()

    /**
     * 当前服务器返回的云存储数据
     */
    private var mCloudFiles = ArrayList<CloudFile>()
    /**
     * Full local list, kept by clear() and by the filter calls so clearLocalFilter can rebuild the
     * helper from it.
     */
    private var mLocalFiles = ArrayList<CloudFile>()
    /**
     * Helper lists are the working lists: cloudFiles, the counts, the time lookups and the run
     * scans all read from them, not from mCloudFiles.
     */
    private var cloudPlaybackHelper: YsPlaybackHelper = YsCloudPlaybackHelper()
    private var localPlaybackHelper: YsPlaybackHelper = YsLocalPlaybackHelper()
    private var filterCloudHelper: YsPlaybackHelper? = null
    private var filterLocalHelper: YsPlaybackHelper? = null
    /**
     * Bounds of the current checksum run. Both are null when no run has been built, after clear(),
     * or after a reload through setCloudFile.
     */
    var mCheckSumFirstFile: CloudFile? = null
    var mCheckSumLastFile: CloudFile? = null

    val remoteFileSearch: RemoteFileSearch
        get() = mRemoteFileSearch

    val cloudFilesAll: List<CloudFile>
        get() = mCloudFiles

    val localFilesAll: List<CloudFile>
        get() = mLocalFiles

    /**
     * Working cloud list, possibly filtered. cloudFilesAll is the unfiltered server list.
     */
    val cloudFiles: List<CloudFile>
        get() = cloudPlaybackHelper.cloudFiles

    val localFiles: List<CloudFile>
        get() = localPlaybackHelper.cloudFiles

    val cloudFilesCount: Int
        get() = cloudPlaybackHelper.cloudFiles.size

    val localFilesCount: Int
        get() = localPlaybackHelper.cloudFiles.size

    val curCloudFile: CloudFile?
        get() = cloudPlaybackHelper.curCloudFile

    init {
        // A fresh search starts marked as done. clear() repeats this on the replacement instance.
        mRemoteFileSearch.isSearchDone = true
    }

    fun addCloudFiles(cloudFiles: List<CloudFile>) {
        // Keeps a full copy so clearCloudFilter can restore it later; the helper is then loaded
        // from the argument list.
        mCloudFiles.clear()
        mCloudFiles.addAll(cloudFiles)
        setCloudFile(cloudFiles)
    }

    /**
     * Loads the filtered files into the helper only, leaving mCloudFiles intact. It also resets
     * the checksum run through setCloudFile.
     */
    fun addCloudFilter(cloudFiles: List<CloudFile>) {
        setCloudFile(cloudFiles)
    }

    fun addLocalFiles(localFiles: List<CloudFile>) {
        mLocalFiles.clear()
        mLocalFiles.addAll(localFiles)
        setLocalFile(mLocalFiles)
    }

    fun addLocalFilter(filterFiles: List<CloudFile>) {
        setLocalFile(filterFiles)
    }

    /**
     * Moves to the run after the current one and hands it to the search. Returns false only when
     * no run exists or the run already ends at the helper's last file. Otherwise it returns true,
     * even when no later file exists; in that case both bounds become null.
     */
    fun checkCloudNext(): Boolean {
        if (mCheckSumLastFile == null) {
            return false
        }
        // Returns false when the previous run ended at the end of the helper's list, without
        // scanning.
        if (mCheckSumLastFile == cloudFiles.last()) {
            return false
        }

        val cloudFiles = ArrayList<CloudFile>()
        var lastCloudFile: CloudFile? = null
        var firstCloudFile: CloudFile? = null

        for (i in this.cloudFiles.indices) {
            val cloudFile = this.cloudFiles[i]

            // Skips every file that ends at or before the end of the previous run. The first file
            // after that starts the new run.
            if (cloudFile.stopTime <= mCheckSumLastFile!!.stopTime) {
                continue
            }

            lastCloudFile = if (firstCloudFile == null) {
                firstCloudFile = cloudFile
                cloudFiles.add(cloudFile)
                cloudFile
            } else {
                /**大坑****/
                if (cloudFile.cloudType != firstCloudFile.cloudType) {
                    break
                }
                // A null checksum on either side does not end the run. Only two non-null checksums
                // that differ stop the scan.
                if (firstCloudFile.checksum == null || cloudFile.checksum == null) {
                    cloudFiles.add(cloudFile)
                    cloudFile
                } else {
                    if (firstCloudFile.checksum == cloudFile.checksum) {
                        cloudFiles.add(cloudFile)
                        cloudFile
                    } else {
                        break
                    }
                }
            }

        }
        // Example: the previous run ended at A (stop 100), and B (stop 200, checksum x) is
        // followed by C (checksum y). The new run is B to B, and C is left for the next call.
        mCheckSumFirstFile = firstCloudFile
        mCheckSumLastFile = lastCloudFile ?: firstCloudFile
        if (cloudFiles.size > 0) {
            // The search is updated only when the run has files, so an empty scan leaves the
            // previous files in it.
            mRemoteFileSearch.setCloudFiles(cloudFiles)
        }
        return true
    }

    /**
     * 清除数据
     */
    fun clear() {
        // mCloudFiles and mLocalFiles are kept; the helpers, the run bounds and the search
        // are reset.
        cloudPlaybackHelper.clear()
        localPlaybackHelper.clear()
        mCheckSumFirstFile = null
        mCheckSumLastFile = null
        // Resets the search by building a new object instead of clearing the old one.
        mRemoteFileSearch = RemoteFileSearch()
        mRemoteFileSearch.isSearchDone = true
    }

    fun clearCloudFilter() {
        setCloudFile(mCloudFiles)
    }

    fun clearLocalFilter() {
        setLocalFile(mLocalFiles)
    }

    /**
     * 根据选择的影视片段获取详情
     *
     * @param cloudFile
     */
    fun getDetailCloudFiles(cloudFile: CloudFile): List<CloudFile> {
        // Detail lookup is done by the cloud helper only; local files have no path here.
        return cloudPlaybackHelper.getNeedDetailFiles(cloudFile)
    }

    /**
     * Only cloud playback has face details; history playback gives null.
     */
    fun getDetailFaces(playbackType: PlaybackType): HashMap<String, ArrayList<CloudFace>>? {
        when (playbackType) {
            PlaybackType.CLOUD_PLAYBACK -> return cloudPlaybackHelper.detailFaces
            PlaybackType.HISTORY_PLAYBACK -> return null
        }
        return null
    }

    /**
     * 获取标签对应数量
     */
    fun getLabelCount(filter: CloudFilterEnum, playbackType: PlaybackType): Int {
        // Each PlaybackType query is answered by the helper of that type.
        when (playbackType) {
            PlaybackType.CLOUD_PLAYBACK -> return cloudPlaybackHelper.getLabelCount(filter)
            PlaybackType.HISTORY_PLAYBACK -> return localPlaybackHelper.getLabelCount(filter)
        }
        return 0
    }

    /**
     * 获取标签对应片段数
     *
     * @param filter
     */
    fun getLabelFileCount(filter: CloudFilterEnum, playbackType: PlaybackType): Int {
        when (playbackType) {
            PlaybackType.CLOUD_PLAYBACK -> return cloudPlaybackHelper.getLabelFileCount(filter)
            PlaybackType.HISTORY_PLAYBACK -> return localPlaybackHelper.getLabelFileCount(filter)
        }
        return 0
    }

    /**
     * 获取设置所有标签的时长
     */
    fun getLabelSum(playbackType: PlaybackType): Int {
        when (playbackType) {
            PlaybackType.CLOUD_PLAYBACK -> return cloudPlaybackHelper.labelSum
            PlaybackType.HISTORY_PLAYBACK -> return localPlaybackHelper.labelSum
        }
        return 0
    }

    /**
     * 每次播放一条的时候，获取下一个文件
     *
     * @param startTime 当前播放时间
     * @return
     */
    fun getListPlayCloudFiles(startTime: Long): List<CloudFile>? {
        // The helper picks the first file after startTime. With no such file there is nothing to
        // play and the result is null.
        val startCloudFile = timeAfterCloudFile(PlaybackType.CLOUD_PLAYBACK, startTime)
                ?: return null

        val cloudFiles = ArrayList<CloudFile>()
        var head: CloudFile? = null

        // Starts at that file's index in the working list, or at 0 when indexOf returns -1.
        for (i in (if (this@YsPlaybackRecordData.cloudFiles.indexOf(startCloudFile) < 0) 0 else this@YsPlaybackRecordData.cloudFiles.indexOf(
                startCloudFile)) until this@YsPlaybackRecordData.cloudFiles.size) {
            val cloudFile = this@YsPlaybackRecordData.cloudFiles[i]
            // Files that ended before startTime are passed over. A file ending exactly at
            // startTime is included.
            if (cloudFile.stopTime >= startTime) {
                if (head == null) {
                    cloudFiles.add(cloudFile)
                    head = cloudFile
                } else {
                    /**大坑****/
                    if (cloudFile.cloudType != head.cloudType) {
                        return cloudFiles
                    }
                    if (head.checksum == null || cloudFile.checksum == null) {
                        cloudFiles.add(cloudFile)
                    } else if (head.checksum == cloudFile.checksum) {
                        cloudFiles.add(cloudFile)

                    } else {
                        return cloudFiles
                    }
                }
                //分页检验，每次只检验10(LIST_PLAYBACK_SIZE)条云存储数据的片段信息
                if (cloudFiles.size >= LIST_PLAYBACK_SIZE) {
                    return cloudFiles
                }
            }
        }
        return cloudFiles
    }

    /**
     * 每次播放一条的时候，获取下一个文件
     *
     * @param startTime
     * @param playbackType
     * @return
     */
    fun getListPlayFiles(startTime: Long, playbackType: PlaybackType): List<CloudFile>? {
        when (playbackType) {
            PlaybackType.CLOUD_PLAYBACK -> return getListPlayCloudFiles(startTime)
            PlaybackType.HISTORY_PLAYBACK -> return getListPlayLocalFiles(startTime)
        }
        return null
    }

    /**
     * 每次播放一条的时候，获取下一个文件
     *
     * @param startTime 当前播放时间
     * @return
     */
    fun getListPlayLocalFiles(startTime: Long): List<CloudFile>? {
        // The local version has no cloudType or checksum grouping. It collects up to 10 files
        // ending at or after startTime, starting from the helper's chosen file.
        val startCloudFile = timeAfterCloudFile(PlaybackType.HISTORY_PLAYBACK, startTime)
                ?: return null

        val cloudFiles = ArrayList<CloudFile>()
        for (i in (if (this@YsPlaybackRecordData.localFiles.indexOf(startCloudFile) < 0) 0 else this@YsPlaybackRecordData.localFiles.indexOf(
                startCloudFile)) until this@YsPlaybackRecordData.localFiles.size) {
            val cloudFile = this@YsPlaybackRecordData.localFiles[i]
            if (cloudFile.stopTime >= startTime) {
                cloudFiles.add(cloudFile)
                //分页检验，每次只检验10(LIST_PLAYBACK_SIZE)条云存储数据的片段信息
                if (cloudFiles.size >= LIST_PLAYBACK_SIZE) {
                    return cloudFiles
                }
            }
        }
        return cloudFiles
    }

    /**
     * 获取指定开始时间到当前云存储的所有连续片段
     *
     * @param startTime
     */
    fun getSameCheckSumCloud(startTime: Long): CloudFile? {
        // Reuses the cached run when startTime falls inside it, without a rescan and without
        // touching the search. For example, a run from 1000 to 5000 with startTime 3000 returns
        // the cached last file.
        if (mCheckSumFirstFile != null && mCheckSumLastFile != null) {
            if (startTime >= mCheckSumFirstFile!!.startTime && startTime <= mCheckSumLastFile!!.stopTime) {
                return mCheckSumLastFile
            }
        }
        val cloudFiles = ArrayList<CloudFile>()
        var firstCloudFile: CloudFile? = null
        var lastCloudFile: CloudFile? = null
        for (i in this.cloudFiles.indices) {
            val cloudFile = this.cloudFiles[i]
            // Uses < rather than the <= in checkCloudNext, so a file ending exactly at startTime
            // can start the run.
            if (cloudFile.stopTime < startTime) {
                continue
            }
            lastCloudFile = if (firstCloudFile == null) {
                firstCloudFile = cloudFile
                cloudFiles.add(cloudFile)
                cloudFile
            } else {
                /**大坑****/
                if (cloudFile.cloudType != firstCloudFile.cloudType) {
                    break
                }
                if (firstCloudFile.checksum == null || cloudFile.checksum == null) {
                    cloudFiles.add(cloudFile)
                    cloudFile
                } else {
                    if (firstCloudFile.checksum == cloudFile.checksum) {
                        cloudFiles.add(cloudFile)
                        cloudFile
                    } else {
                        break
                    }
                }
            }
        }
        // When no file ends at or after startTime, both bounds become null and null is returned.
        mCheckSumFirstFile = firstCloudFile
        mCheckSumLastFile = lastCloudFile ?: firstCloudFile
        if (cloudFiles.size > 0) {
            mRemoteFileSearch.setCloudFiles(cloudFiles)
        }
        return mCheckSumLastFile
    }

    /**
     * 获取时间轴结束时间
     *
     * @param playbackType
     */
    fun getTotalEndTime(playbackType: PlaybackType): Long {
        when (playbackType) {
            PlaybackType.CLOUD_PLAYBACK -> return cloudPlaybackHelper.totalEndTime
            PlaybackType.HISTORY_PLAYBACK -> return localPlaybackHelper.totalEndTime
        }
        return 0
    }

    /**
     * 获取时间轴开始时间
     *
     * @param playbackType
     */
    fun getTotalStartTime(playbackType: PlaybackType): Long {
        when (playbackType) {
            PlaybackType.CLOUD_PLAYBACK -> return cloudPlaybackHelper.totalStartTime
            PlaybackType.HISTORY_PLAYBACK -> return localPlaybackHelper.totalStartTime
        }
        return 0
    }

    /**
     * 设置云存储数据
     *
     * @param cloudFiles
     */
    fun setCloudFile(cloudFiles: List<CloudFile>) {
        // Clears the helper first, so the helper holds only the new list and not the old one added
        // to it.
        cloudPlaybackHelper.clear()
        cloudPlaybackHelper.addCloudFiles(cloudFiles)
        // Reads the helper's list after loading, not the argument. Only its first file is handed
        // to the search, and the search is left unchanged when the list is empty.
        if (this.cloudFiles.size > 0) {
            val cloudFiles1 = ArrayList<CloudFile>()
            cloudFiles1.add(this.cloudFiles[0])

            mRemoteFileSearch.setCloudFiles(cloudFiles1)
        }
        // Drops the cached run, because its files may no longer be in the helper. The next
        // getSameCheckSumCloud call then rescans.
        mCheckSumFirstFile = null
        mCheckSumLastFile = null
    }

    /**
     * 设置本地存储数据
     *
     * @param localFiles
     */
    fun setLocalFile(localFiles: List<CloudFile>) {
        localPlaybackHelper.clear()
        localPlaybackHelper.addCloudFiles(localFiles)
        // Unlike the cloud side, the whole working local list is passed to the search, even when
        // it is empty.
        mRemoteFileSearch.setLocalFiles(this.localFiles)
    }

    /**
     * 获取指定时间之后的存储文件
     *
     * @param playbackType
     * @param time         当前时间
     */
    fun timeAfterCloudFile(playbackType: PlaybackType, time: Long): CloudFile? {
        // "After" means the next file following time, as chosen by the helper. getListPlay*Files
        // uses it as the starting point of its scan.
        when (playbackType) {
            PlaybackType.CLOUD_PLAYBACK -> return cloudPlaybackHelper.timeAfterCloudFile(time)
            PlaybackType.HISTORY_PLAYBACK -> return localPlaybackHelper.timeAfterCloudFile(time)
        }
        return null
    }

    /**
     * 获取指定时间的存储文件
     *
     * @param playbackType
     * @param time         当前时间
     */
    fun timeInCloudFile(playbackType: PlaybackType, time: Long): CloudFile? {
        // Finds the file that contains time, as chosen by the helper for the given type.
        when (playbackType) {
            PlaybackType.CLOUD_PLAYBACK -> return cloudPlaybackHelper.timeInCloudFile(time)
            PlaybackType.HISTORY_PLAYBACK -> return localPlaybackHelper.timeInCloudFile(time)
        }
        return null
    }

    /**
     * 获取指定时间的存储文件
     *
     * @param playbackType
     * @param time         当前时间
     */
    fun timeNearCloudFile(playbackType: PlaybackType, time: Long): CloudFile? {
        // Finds a file near time, as chosen by the helper; each type uses its own helper's rule.
        when (playbackType) {
            PlaybackType.CLOUD_PLAYBACK -> return cloudPlaybackHelper.timeNearCloudFile(time)
            PlaybackType.HISTORY_PLAYBACK -> return localPlaybackHelper.timeNearCloudFile(time)
        }
        return null
    }
}
