/*
 * Works out which recording to start playing, and over what time span, from the cloud,
 * local-storage and device lists held by a RemoteFileSearch. The static factories read those lists
 * and pick either the file or files that overlap a requested time window or the first file of a
 * list. They clamp the resulting start and stop times and fill a new instance through its setters.
 * Each call builds a fresh instance; no state is shared between calls apart from the Calendar
 * objects passed in or taken from the search, which are stored by reference.
 */
package com.videogo.remoteplayback;

import com.videogo.model.v3.cloud.CloudFile;
import com.videogo.model.v3.cloudspace.CloudSpaceFile;
import com.videogo.util.DateTimeUtil;
import com.videogo.util.LogUtil;

import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * 远程录像播放时的相关数据，保存一份起始位置的数据
 */
public class RemotePlayBackFile {
    /**
     * Bounds of the span to play. getRemotePlayBackFile falls back to the requested window when
     * nothing is found. getFirstRemotePlaybackFile can leave both null when no list applies.
     */
    public Calendar startTime = null;//开始时间
    public Calendar stopTime = null;//结束时间

    /**
     * Which source field gets filled depends on the factory path. The type 1 path of
     * getRemotePlayBackFile can fill both remoteFileInfo and cloudFile on the same instance.
     */
    public RemoteFileInfo remoteFileInfo = null;//设备录像
    /**
     * Also holds local-storage recordings, because entries of the local list are CloudFile objects
     * too.
     */
    public CloudFile cloudFile = null;//云录像
    /**
     * Set only through setCloudSpaceFile; none of the factories below touch it.
     */
    public CloudSpaceFile cloudSpaceFile = null;//云存储录像
    /**
     * Position of the chosen file within the list that was scanned (cloud, device or local), not a
     * position across all lists.
     */
    public int index = 0;

    /**
     * Builds the segment for the requested window [cloudPlayStartTime, cloudPlayStopTime]. type 0
     * works from the cloud list; type -1 uses the cloud list only when there are no device files;
     * type 1 uses the local list, and the device list is scanned for any type. Type -1 returns as
     * soon as a cloud overlap is found; otherwise the result is firstCloud for type 0 and
     * firstRemote for every other type. Missing start or stop times fall back to the requested
     * window.
     */
    public static RemotePlayBackFile getRemotePlayBackFile(RemoteFileSearch remoteFileSearch, Calendar cloudPlayStartTime
            , Calendar cloudPlayStopTime, int type) {

        //获取第一个云录像文件段
        RemotePlayBackFile firstCloud = new RemotePlayBackFile();
        //获取第一个设备录像文件段
        RemotePlayBackFile firstRemote = new RemotePlayBackFile();
        List<CloudFile> mCloudFileList = remoteFileSearch.getCloudFileList();
        List<CloudFile> mLocalFileList = remoteFileSearch.getLocalFileList();
        List<RemoteFileInfo> mFileList = remoteFileSearch.getFileList();

        // Cloud and local state share these variables. The type 0, type -1 and type 1 branches can
        // never run in the same call, so the values do not mix.
        int index = 0;
        CloudFile firstCloudFile = null;
        Calendar mCloudPlayStartTime = null;
        Calendar mCloudPlayStopTime = null;

        int index2 = 0;
        Calendar mRemotePlayStartTime = null;
        Calendar mRemotePlayStopTime = null;
        CloudFile mLocalCloudFile = null;
        RemoteFileInfo mRemoteFileInfo = null;
        // The type 0 path ignores the requested stop. Its stop is the end of the whole cloud list,
        // and the chosen file is the first one still running at or after the requested start.
        if (remoteFileSearch.hasCloudFile() && type == 0) {
            int cloudFileListSize = mCloudFileList.size();
            LogUtil.debugLog("RemotePlayBackFile", "mCloudFileList size " + mCloudFileList.size());
            // With one file, that file is chosen even if it ended before the requested start.
            if (cloudFileListSize == 1) {
                mCloudPlayStopTime = Calendar.getInstance(Locale.getDefault());
                mCloudPlayStopTime.setTimeInMillis(mCloudFileList.get(0).getStopTime());
                index = 0;
                firstCloudFile = mCloudFileList.get(0);
            } else {
                // Comparing the first and last start times detects the list order. In a
                // newest-first list the latest stop is at index 0, so the backward scan walks from
                // the oldest file to the newest. Example: [14:00-15:00, 12:00-13:00, 10:00-11:00]
                // with start 12:30 gives stop 15:00; i=2 is skipped (11:00 < 12:30) and i=1 is
                // chosen (13:00 >= 12:30).
                if (mCloudFileList.get(0).getStartTime() > mCloudFileList.get(cloudFileListSize - 1).getStartTime()) {
                    mCloudPlayStopTime = Calendar.getInstance(Locale.getDefault());
                    mCloudPlayStopTime.setTimeInMillis(mCloudFileList.get(0).getStopTime());
                    for (int i = cloudFileListSize - 1; i >= 0; i--) {
                        if (cloudPlayStartTime.getTimeInMillis() <= mCloudFileList.get(i).getStopTime()) {
                            index = i;
                            firstCloudFile = mCloudFileList.get(i);
                            break;
                        }
                    }
                } else {
                    // Oldest-first list: the stop comes from the last file, and the forward scan
                    // picks the earliest file that has not ended before the requested start.
                    mCloudPlayStopTime = Calendar.getInstance(Locale.getDefault());
                    mCloudPlayStopTime.setTimeInMillis(mCloudFileList.get(cloudFileListSize - 1).getStopTime());
                    for (int i = 0; i < cloudFileListSize; i++) {
                        if (cloudPlayStartTime.getTimeInMillis() <= mCloudFileList.get(i).getStopTime()) {
                            index = i;
                            firstCloudFile = mCloudFileList.get(i);
                            break;
                        }
                    }
                }
            }
            // If no file passes the scan, firstCloudFile stays null and index stays 0, but the
            // times are still set. The start is the requested start, not the file's own start.
            if (cloudPlayStartTime == null || mCloudPlayStopTime == null) {
                LogUtil.debugLog("RemotePlayBackFile", "mCloudPlayStartTime null or mCloudPlayStopTime null");
            } else {
                mCloudPlayStartTime = cloudPlayStartTime;
                firstCloud.setStartTime(cloudPlayStartTime);//开始时间
                firstCloud.setStopTime(mCloudPlayStopTime);//结束时间
                firstCloud.setCloudFile(firstCloudFile);//云录像
                firstCloud.setIndex(index);//开始播放位置
            }
        }

        // Every device file strictly overlapping the window counts; a file that only touches a
        // boundary does not. The start comes from the first match and is clamped to the window;
        // the stop, the file and index2 come from the last match. Example: window 10:00-11:00 with
        // files 09:30-10:20 and 10:40-11:30 gives 10:00-11:00 and index2 = 1.
        if (remoteFileSearch.hasRemoteFile()) {
            int remoteFileListSize = mFileList.size();
            for (int i = 0; i < remoteFileListSize; i++) {
                if (mFileList.get(i).getStartTime().getTimeInMillis()
                        < cloudPlayStopTime.getTimeInMillis()
                        && mFileList.get(i).getStopTime().getTimeInMillis()
                        > cloudPlayStartTime.getTimeInMillis()) {
                    mRemoteFileInfo = mFileList.get(i);
                    long startTime = mRemoteFileInfo.getStartTime().getTimeInMillis()
                            > cloudPlayStartTime.getTimeInMillis()
                            ? mRemoteFileInfo.getStartTime().getTimeInMillis()
                            : cloudPlayStartTime.getTimeInMillis();
                    long stopTime = mRemoteFileInfo.getStopTime().getTimeInMillis()
                            > cloudPlayStopTime.getTimeInMillis()
                            ? cloudPlayStopTime.getTimeInMillis()
                            : mRemoteFileInfo.getStopTime().getTimeInMillis();

                    // Only the first match creates and sets the start. Later matches only move the
                    // stop, so the span runs from the first overlap to the last one in list order.
                    if (mRemotePlayStartTime == null) {
                        mRemotePlayStartTime = Calendar.getInstance(Locale.getDefault());
                        mRemotePlayStartTime.setTimeInMillis(startTime);
                    }
                    if (mRemotePlayStopTime == null) {
                        mRemotePlayStopTime = Calendar.getInstance(Locale.getDefault());
                    }
                    mRemotePlayStopTime.setTimeInMillis(stopTime);
                    index2 = i;
                }
            }
            // When nothing overlaps, firstRemote stays empty and the final fallback supplies the
            // requested window.
            if (mRemotePlayStartTime != null && mRemotePlayStopTime != null) {
                firstRemote.setStartTime(mRemotePlayStartTime);//开始时间
                firstRemote.setStopTime(mRemotePlayStopTime);//结束时间
                firstRemote.setRemoteFileInfo(mRemoteFileInfo);//设备录像
                firstRemote.setIndex(index2);//开始播放位置
            }
        } else if (remoteFileSearch.hasCloudFile() && type == -1) {
            int cloudFileListSize = mCloudFileList.size();
            for (int i = 0; i < cloudFileListSize; i++) {
                if (mCloudFileList.get(i).getStartTime() < cloudPlayStopTime.getTimeInMillis()
                        && mCloudFileList.get(i).getStopTime() > cloudPlayStartTime.getTimeInMillis()) {
                    long startTime = mCloudFileList.get(i).getStartTime() > cloudPlayStartTime.getTimeInMillis()
                            ? mCloudFileList.get(i).getStartTime()
                            : cloudPlayStartTime.getTimeInMillis();
                    long stopTime = mCloudFileList.get(i).getStopTime() > cloudPlayStopTime.getTimeInMillis()
                            ? cloudPlayStopTime.getTimeInMillis()
                            : mCloudFileList.get(i).getStopTime();

                    // As with device files, the first match fixes the start and each later match
                    // moves the stop, the index and the file.
                    if (mCloudPlayStartTime == null) {
                        mCloudPlayStartTime = Calendar.getInstance(Locale.getDefault());
                        mCloudPlayStartTime.setTimeInMillis(startTime);
                    }
                    if (mCloudPlayStopTime == null) {
                        mCloudPlayStopTime = Calendar.getInstance(Locale.getDefault());
                    }
                    mCloudPlayStopTime.setTimeInMillis(stopTime);
                    index = i;
                    mLocalCloudFile = mCloudFileList.get(i);
                }
            }
            if (mCloudPlayStartTime != null && mCloudPlayStopTime != null) {
                firstCloud.setStartTime(mCloudPlayStartTime);//开始时间
                firstCloud.setStopTime(mCloudPlayStopTime);//结束时间
                firstCloud.setCloudFile(mLocalCloudFile);//云录像
                firstCloud.setIndex(index);//开始播放位置
                return firstCloud;
            }
        }

        //本地录像
        if (remoteFileSearch.hasLocalFile() && type == 1) {
            int localFileTmpSize = mLocalFileList.size();
            CloudFile mLocalCloudFileTmp = null;
            // Only the first two entries decide the order. A list with zero or one entry takes the
            // last branch.
            if (localFileTmpSize > 1) {
                // Newest-first list: the first match, which ends latest, sets the stop. Every
                // match overwrites the start, so the earliest overlap wins, and the index and file
                // come from that earliest file. Example: window 10:00-12:00 and [11:30-12:30,
                // 10:30-11:15, 09:00-10:15] give 10:00-12:00 and index 2.
                if (mLocalFileList.get(0).getStartTime() > mLocalFileList.get(1).getStartTime()) {
                    for (int i = 0; i < localFileTmpSize; i++) {
                        if (mLocalFileList.get(i).getStartTime() < cloudPlayStopTime.getTimeInMillis()
                                && mLocalFileList.get(i).getStopTime() > cloudPlayStartTime.getTimeInMillis()) {

                            long startTime = mLocalFileList.get(i).getStartTime() > cloudPlayStartTime.getTimeInMillis()
                                    ? mLocalFileList.get(i).getStartTime()
                                    : cloudPlayStartTime.getTimeInMillis();
                            long stopTime = mLocalFileList.get(i).getStopTime() > cloudPlayStopTime.getTimeInMillis()
                                    ? cloudPlayStopTime.getTimeInMillis()
                                    : mLocalFileList.get(i).getStopTime();

                            // Allocated once here but reassigned on every match below, unlike the
                            // stop, which is set only on creation.
                            if (mCloudPlayStartTime == null) {
                                mCloudPlayStartTime = Calendar.getInstance(Locale.getDefault());
                            }
                            if (mCloudPlayStopTime == null) {
                                mCloudPlayStopTime = Calendar.getInstance(Locale.getDefault());
                                mCloudPlayStopTime.setTimeInMillis(stopTime);
                            }

                            mCloudPlayStartTime.setTimeInMillis(startTime);
                            index = i;
                            mLocalCloudFileTmp = mLocalFileList.get(i);
                        }
                    }
                } else {
                    // Oldest-first list: the start comes from the first overlap and the stop from
                    // the last. The index and file point to the last, latest overlapping file.
                    for (int i = 0; i < localFileTmpSize; i++) {
                        if (mLocalFileList.get(i).getStartTime() < cloudPlayStopTime.getTimeInMillis()
                                && mLocalFileList.get(i).getStopTime() > cloudPlayStartTime.getTimeInMillis()) {

                            long startTime = mLocalFileList.get(i).getStartTime() > cloudPlayStartTime.getTimeInMillis()
                                    ? mLocalFileList.get(i).getStartTime()
                                    : cloudPlayStartTime.getTimeInMillis();
                            long stopTime = mLocalFileList.get(i).getStopTime() > cloudPlayStopTime.getTimeInMillis()
                                    ? cloudPlayStopTime.getTimeInMillis()
                                    : mLocalFileList.get(i).getStopTime();

                            if (mCloudPlayStartTime == null) {
                                mCloudPlayStartTime = Calendar.getInstance(Locale.getDefault());
                                mCloudPlayStartTime.setTimeInMillis(startTime);
                            }
                            if (mCloudPlayStopTime == null) {
                                mCloudPlayStopTime = Calendar.getInstance(Locale.getDefault());
                            }
                            mCloudPlayStopTime.setTimeInMillis(stopTime);
                            index = i;
                            mLocalCloudFileTmp = mLocalFileList.get(i);
                        }
                    }
                }
            } else {
                // Same rule as the oldest-first branch; an empty list skips the loop and leaves
                // both times null.
                for (int i = 0; i < localFileTmpSize; i++) {
                    if (mLocalFileList.get(i).getStartTime() < cloudPlayStopTime.getTimeInMillis()
                            && mLocalFileList.get(i).getStopTime() > cloudPlayStartTime.getTimeInMillis()) {

                        long startTime = mLocalFileList.get(i).getStartTime() > cloudPlayStartTime.getTimeInMillis()
                                ? mLocalFileList.get(i).getStartTime()
                                : cloudPlayStartTime.getTimeInMillis();
                        long stopTime = mLocalFileList.get(i).getStopTime() > cloudPlayStopTime.getTimeInMillis()
                                ? cloudPlayStopTime.getTimeInMillis()
                                : mLocalFileList.get(i).getStopTime();

                        if (mCloudPlayStartTime == null) {
                            mCloudPlayStartTime = Calendar.getInstance(Locale.getDefault());
                            mCloudPlayStartTime.setTimeInMillis(startTime);
                        }
                        if (mCloudPlayStopTime == null) {
                            mCloudPlayStopTime = Calendar.getInstance(Locale.getDefault());
                        }
                        mCloudPlayStopTime.setTimeInMillis(stopTime);
                        index = i;
                        mLocalCloudFileTmp = mLocalFileList.get(i);
                    }
                }
            }

            if (mCloudPlayStartTime != null && mCloudPlayStopTime != null) {
                firstRemote.setStartTime(mCloudPlayStartTime);//开始时间
                firstRemote.setStopTime(mCloudPlayStopTime);//结束时间
                firstRemote.setCloudFile(mLocalCloudFileTmp);//本地录像
                firstRemote.setIndex(index);//开始播放位置
            }
        }


        // Fallback: any time still unset takes the caller's Calendar object directly, so the
        // result shares it with the caller.
        if (type == 0) {
            if (firstCloud.getStartTime() == null) {
                firstCloud.setStartTime(cloudPlayStartTime);
            }
            if (firstCloud.getStopTime() == null) {
                firstCloud.setStopTime(cloudPlayStopTime);
            }
            return firstCloud;
        } else {
            if (firstRemote.getStartTime() == null) {
                firstRemote.setStartTime(cloudPlayStartTime);
            }
            if (firstRemote.getStopTime() == null) {
                firstRemote.setStopTime(cloudPlayStopTime);
            }

            return firstRemote;
        }
    }

    /**
     * Picks the first file of the list chosen by playbackType (0 cloud, 1 local). The start is
     * that file's start time and the stop comes from getCloudStopTime over the whole list. Both
     * are then clamped to the search's own start and stop calendars. Any other playbackType, or an
     * empty selection, leaves the file and both times null.
     */
    public static RemotePlayBackFile getFirstRemotePlaybackFile(RemoteFileSearch remoteFileSearch
            , int playbackType) {
        RemotePlayBackFile remotePlayBackFile = new RemotePlayBackFile();
        List<CloudFile> mCloudFileList = remoteFileSearch.getCloudFileList();
        List<CloudFile> mLocalFileList = remoteFileSearch.getLocalFileList();
        CloudFile mCloudFile = null;
        Calendar mCloudPlayStartTime = null;
        Calendar mCloudPlayStopTime = null;
        if (playbackType == 0 && remoteFileSearch.hasCloudFile()) {
            mCloudFile = mCloudFileList.get(0);
            mCloudPlayStartTime = DateTimeUtil.timestampCalendar(mCloudFile.getStartTime());
            mCloudPlayStopTime = RemoteFileSearch.getCloudStopTime(mCloudFileList);
        }
        if (playbackType == 1 && remoteFileSearch.hasLocalFile()) {
            mCloudFile = mLocalFileList.get(0);
            mCloudPlayStartTime = DateTimeUtil.timestampCalendar(mCloudFile.getStartTime());
            mCloudPlayStopTime = RemoteFileSearch.getCloudStopTime(mLocalFileList);
        }
        if (mCloudPlayStopTime == null) {
            mCloudPlayStopTime = null;
        }

        remotePlayBackFile.setStartTime(mCloudPlayStartTime);//开始时间
        remotePlayBackFile.setCloudFile(mCloudFile);//云录像
        remotePlayBackFile.setStopTime(mCloudPlayStopTime);//结束时间

        // Keeps the later of the file start and the search start. Example: a file starting at
        // 08:00 with a search start of 09:00 gives 09:00, while a file starting at 10:00 stays
        // 10:00. The search's Calendar object itself is stored.
        if (remoteFileSearch.getStartCalendar() != null && remotePlayBackFile.getStartTime() != null
                && remotePlayBackFile.getStartTime().getTimeInMillis() <= remoteFileSearch.getStartCalendar().getTimeInMillis()) {
            remotePlayBackFile.setStartTime(remoteFileSearch.getStartCalendar());
        }
        // Mirror of the start clamp: keeps the earlier of the two stop times. A null on either
        // side skips it.
        if (remoteFileSearch.getStopCalendar() != null && remotePlayBackFile.getStopTime() != null
                && remotePlayBackFile.getStopTime().getTimeInMillis() >= remoteFileSearch.getStopCalendar().getTimeInMillis()) {
            remotePlayBackFile.setStopTime(remoteFileSearch.getStopCalendar());
        }

        return remotePlayBackFile;
    }

    /**
     * Same as the typed overload, but tries the cloud list and then the local list. When both have
     * files, the local one replaces the cloud choice.
     */
    public static RemotePlayBackFile getFirstRemotePlaybackFile(RemoteFileSearch remoteFileSearch) {
        RemotePlayBackFile remotePlayBackFile = new RemotePlayBackFile();
        List<CloudFile> mCloudFileList = remoteFileSearch.getCloudFileList();
        List<CloudFile> mLocalFileList = remoteFileSearch.getLocalFileList();
        CloudFile mCloudFile = null;
        RemoteFileInfo mRemoteFileInfo = null;
        Calendar mCloudPlayStartTime = null;
        Calendar mCloudPlayStopTime = null;
        if (remoteFileSearch.hasCloudFile()) {
            mCloudFile = mCloudFileList.get(0);
            mCloudPlayStartTime = DateTimeUtil.timestampCalendar(mCloudFile.getStartTime());
            mCloudPlayStopTime = RemoteFileSearch.getCloudStopTime(mCloudFileList);
        }
        if (remoteFileSearch.hasLocalFile()) {
            mCloudFile = mLocalFileList.get(0);
            mCloudPlayStartTime = DateTimeUtil.timestampCalendar(mCloudFile.getStartTime());
            mCloudPlayStopTime = RemoteFileSearch.getCloudStopTime(mLocalFileList);
        }
        if (mCloudPlayStopTime == null) {
            mCloudPlayStopTime = null;
        }

        // mCloudFile is null only when neither branch ran. In that case mRemoteFileInfo and
        // mCloudPlayStopTime are also null, so all three fields end up null and both clamps below
        // are skipped.
        if (mCloudFile == null) {
            remotePlayBackFile.setStartTime(mRemoteFileInfo != null ? mRemoteFileInfo.getStartTime() : null);
            remotePlayBackFile.setRemoteFileInfo(null);
            remotePlayBackFile.setStopTime(mCloudPlayStopTime);
        } else {
            remotePlayBackFile.setStartTime(mCloudPlayStartTime);//开始时间
            remotePlayBackFile.setCloudFile(mCloudFile);//云录像
            remotePlayBackFile.setStopTime(mCloudPlayStopTime);//结束时间
        }

        // Same clamp to the search window as in the typed overload.
        if (remoteFileSearch.getStartCalendar() != null && remotePlayBackFile.getStartTime() != null
                && remotePlayBackFile.getStartTime().getTimeInMillis() <= remoteFileSearch.getStartCalendar().getTimeInMillis()) {
            remotePlayBackFile.setStartTime(remoteFileSearch.getStartCalendar());
        }
        if (remoteFileSearch.getStopCalendar() != null && remotePlayBackFile.getStopTime() != null
                && remotePlayBackFile.getStopTime().getTimeInMillis() >= remoteFileSearch.getStopCalendar().getTimeInMillis()) {
            remotePlayBackFile.setStopTime(remoteFileSearch.getStopCalendar());
        }

        return remotePlayBackFile;
    }

    /**
     * The accessors read and write the public fields directly, so code that touches the fields
     * bypasses nothing extra.
     */
    public CloudFile getCloudFile() {
        return cloudFile;
    }

    public CloudSpaceFile getCloudSpaceFile() {
        return cloudSpaceFile;
    }

    public int getIndex() {
        return index;
    }

    public RemoteFileInfo getRemoteFileInfo() {
        return remoteFileInfo;
    }

    public Calendar getStartTime() {
        return startTime;
    }

    public Calendar getStopTime() {
        return stopTime;
    }

    public void setCloudFile(CloudFile cloudFile) {
        this.cloudFile = cloudFile;
    }

    public void setCloudSpaceFile(CloudSpaceFile cloudSpaceFile) {
        this.cloudSpaceFile = cloudSpaceFile;
    }

    /**
     * The value only has meaning together with the list it was taken from; setting it does not
     * change which file fields are filled.
     */
    public void setIndex(int index) {
        this.index = index;
    }

    public void setRemoteFileInfo(RemoteFileInfo remoteFileInfo) {
        this.remoteFileInfo = remoteFileInfo;
    }

    /**
     * Stores the reference it is given, so later changes to that Calendar, such as the caller's
     * window or the search's calendars, show up in this instance.
     */
    public void setStartTime(Calendar startTime) {
        this.startTime = startTime;
    }

    public void setStopTime(Calendar stopTime) {
        this.stopTime = stopTime;
    }
}
