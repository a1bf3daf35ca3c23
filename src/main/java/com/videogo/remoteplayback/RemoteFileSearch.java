/*
 * Collects the recordings for one playback day or time span. Callers hand in the cloud and local
 * file lists, while device recordings are fetched page by page through
 * PlaybackDeviceRecordRepository and converted to RemoteFileInfo. setCurrentDate fixes a day
 * window and resets the search window to it; searchFileNew replaces that window and the device
 * file list. searchDone and abort are volatile so another thread can poll for completion or stop
 * the paging loop. The static helpers find the latest stop time in a file list.
 */
package com.videogo.remoteplayback;

import com.videogo.exception.CASClientSDKException;
import com.videogo.exception.InnerException;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.model.v3.cloud.CloudFile;
import com.videogo.playbackcomponent.http.data.PlaybackDeviceRecordRepository;
import com.videogo.playbackcomponent.http.model.DeviceRecord;
import com.videogo.playbackcomponent.http.model.DeviceRecordsInfo;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * 一天（或一段时间）内的回放录像：云存储文件、设备录像转成的文件，以及设备录像搜索的结果。
 */
public class RemoteFileSearch {

    /**
     * 设备录像搜索使用的时间格式
     */
    private static final String RECORD_TIME_FORMAT = "yyyy-MM-dd'T'HH:mm:ss";

    /**
     * The setters copy the given lists into new ArrayLists, so later changes to the caller's list
     * do not show here; a null list becomes an empty one.
     */
    private List<CloudFile> cloudFileList = new ArrayList<>();
    private List<CloudFile> localFileList = new ArrayList<>();
    /**
     * Replaced, not cleared, at the start of each device search, and set to the results only if
     * that search was not aborted.
     */
    private List<RemoteFileInfo> fileList = new ArrayList<>();

    /**
     * Hold the span of the last device search, or the whole day after setCurrentDate, when they
     * are the same objects as currentDayStart and currentDayEnd.
     */
    private Calendar startCalendar;
    private Calendar stopCalendar;
    private Calendar currentDayStart;
    private Calendar currentDayEnd;

    private volatile boolean searchDone;
    private volatile boolean abort;

    /**
     * 设置要搜索的日期：当天 00:00:00 至 23:59:59
     */
    public void setCurrentDate(Calendar date) {
        // Cloned so the caller's Calendar is not changed when its time fields are zeroed.
        currentDayStart = (Calendar) date.clone();
        currentDayStart.set(Calendar.HOUR_OF_DAY, 0);
        currentDayStart.set(Calendar.MINUTE, 0);
        currentDayStart.set(Calendar.SECOND, 0);
        currentDayStart.set(Calendar.MILLISECOND, 0);
        // The end is cloned from the already-zeroed start, so its milliseconds stay 0; any time on
        // a day gives 00:00:00.000 and 23:59:59.000 of that day.
        currentDayEnd = (Calendar) currentDayStart.clone();
        currentDayEnd.set(Calendar.HOUR_OF_DAY, 23);
        currentDayEnd.set(Calendar.MINUTE, 59);
        currentDayEnd.set(Calendar.SECOND, 59);
        // These assign the same objects, not copies, so changing one Calendar changes the other.
        startCalendar = currentDayStart;
        stopCalendar = currentDayEnd;
    }

    public Calendar getCurrentDayStart() {
        return currentDayStart;
    }

    public Calendar getCurrentDayEnd() {
        return currentDayEnd;
    }

    public Calendar getStartCalendar() {
        return startCalendar;
    }

    public Calendar getStopCalendar() {
        return stopCalendar;
    }

    /**
     * 搜索设备在 [startTime, stopTime] 内的录像（分页直至设备报告结束），结果放入 fileList
     *
     * @param playDeviceSerial 取流设备序列号
     * @param channelNo        通道号
     * @param deviceSerial     设备序列号（关联设备时与取流设备不同）
     */
    public void searchFileNew(String playDeviceSerial, int channelNo, Calendar startTime, Calendar stopTime,
                              String deviceSerial) throws InnerException, CASClientSDKException, VideoGoNetSDKException {
        // Reset first so a setAbort from an earlier search does not end this one; isSearchDone
        // reads false until this call returns, and stays false if a page request throws.
        abort = false;
        searchDone = false;
        startCalendar = startTime;
        stopCalendar = stopTime;
        // Emptied up front, so a search that is aborted or throws leaves an empty list rather than
        // the previous results.
        fileList = new ArrayList<>();
        SimpleDateFormat format = new SimpleDateFormat(RECORD_TIME_FORMAT, Locale.getDefault());
        // The stream device serial takes priority; deviceSerial is used only when it is null.
        String serial = playDeviceSerial != null ? playDeviceSerial : deviceSerial;
        String begin = format.format(startTime.getTime());
        String end = format.format(stopTime.getTime());
        List<RemoteFileInfo> files = new ArrayList<>();
        while (!abort) {
            DeviceRecordsInfo info;
            try {
                // Each page asks for records from the current begin up to the fixed end.
                info = PlaybackDeviceRecordRepository.searchDeviceRecords(serial, channelNo, begin, end).remote();
            } catch (VideoGoNetSDKException e) {
                // Network SDK errors pass through unchanged; any other failure is wrapped as an
                // InnerException with code 400000 and the original message.
                throw e;
            } catch (Exception e) {
                throw new InnerException(e.getMessage(), 400000);
            }
            // A missing or empty page ends the loop, keeping the files gathered so far.
            if (info == null || info.records.isEmpty()) {
                break;
            }
            for (DeviceRecord record : info.records) {
                RemoteFileInfo file = toRemoteFileInfo(record, format);
                if (file != null) {
                    files.add(file);
                }
            }
            // An isFinished of 1 marks the last page.
            if (info.isFinished == 1) {
                break;
            }
            // The next page starts at the end time of the last record; if that is missing or
            // equals the current begin, the loop stops instead of requesting the same page
            // forever.
            String next = info.records.get(info.records.size() - 1).E;
            if (next == null || next.equals(begin)) {
                break;
            }
            begin = next;
        }
        // After setAbort the collected files are dropped and fileList stays the empty list made
        // above.
        if (!abort) {
            fileList = files;
        }
        searchDone = true;
    }

    /**
     * Returns null for a record whose begin or end is missing or does not fit RECORD_TIME_FORMAT,
     * so the caller skips that record instead of failing the whole search.
     */
    private static RemoteFileInfo toRemoteFileInfo(DeviceRecord record, SimpleDateFormat format) {
        try {
            RemoteFileInfo file = new RemoteFileInfo();
            Calendar start = Calendar.getInstance();
            start.setTime(format.parse(record.B));
            Calendar stop = Calendar.getInstance();
            stop.setTime(format.parse(record.E));
            file.setStartTime(start);
            file.setStopTime(stop);
            file.setFileType(record.Type);
            // The name is the two raw time strings joined by an underscore, as B_E.
            file.setFileName(record.B + "_" + record.E);
            return file;
        } catch (ParseException | NullPointerException e) {
            return null;
        }
    }

    public void setAbort() {
        abort = true;
    }

    public boolean isSearchDone() {
        return searchDone;
    }

    public void setSearchDone(boolean searchDone) {
        this.searchDone = searchDone;
    }

    public List<CloudFile> getCloudFileList() {
        return cloudFileList;
    }

    public void setCloudFiles(List<CloudFile> cloudFiles) {
        cloudFileList = cloudFiles == null ? new ArrayList<CloudFile>() : new ArrayList<>(cloudFiles);
    }

    public List<CloudFile> getLocalFileList() {
        return localFileList;
    }

    public void setLocalFiles(List<CloudFile> localFiles) {
        localFileList = localFiles == null ? new ArrayList<CloudFile>() : new ArrayList<>(localFiles);
    }

    public List<RemoteFileInfo> getFileList() {
        return fileList;
    }

    public boolean hasCloudFile() {
        return !cloudFileList.isEmpty();
    }

    public boolean hasLocalFile() {
        return !localFileList.isEmpty();
    }

    public boolean hasRemoteFile() {
        return !fileList.isEmpty();
    }

    /**
     * 文件中最晚的结束时间；列表为空时返回 null
     */
    public static Calendar getCloudStopTime(List<CloudFile> cloudFiles) {
        if (cloudFiles == null || cloudFiles.isEmpty()) {
            return null;
        }
        // Starts at Long.MIN_VALUE so any stop time replaces it; the list is non-empty here, so
        // the result is always one element's stop time.
        long stop = Long.MIN_VALUE;
        for (CloudFile cloudFile : cloudFiles) {
            stop = Math.max(stop, cloudFile.getStopTime());
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(stop);
        return calendar;
    }

    /**
     * 设备录像中最晚的结束时间；列表为空时返回 null
     */
    public static Calendar getRemoteStopTime(List<RemoteFileInfo> remoteFiles) {
        if (remoteFiles == null || remoteFiles.isEmpty()) {
            return null;
        }
        Calendar stop = null;
        for (RemoteFileInfo file : remoteFiles) {
            // Files without a stop time are skipped; if every file lacks one, null is returned
            // even though the list is not empty.
            if (file.getStopTime() != null && (stop == null || file.getStopTime().after(stop))) {
                stop = file.getStopTime();
            }
        }
        // Returns a clone so the caller can change it without moving the file's own stop time.
        return stop == null ? null : (Calendar) stop.clone();
    }
}
