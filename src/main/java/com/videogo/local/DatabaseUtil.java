/*
 * Wraps content-resolver access to the app's album table at Image.ImageColumns.CONTENT_URI and to
 * the system MediaStore. Captured images and downloaded videos are passed to MediaScanner first
 * and then inserted as album rows. A row can carry the cloud-file fields of a DownLoadFileInfo,
 * and later calls change its file path or completion flag, matched by _id or by filePath.
 * qeuryUnFinishedVideoTask reads rows still flagged unfinished back into TaskBean objects and
 * deletes rows whose file is gone. Resolver exceptions are caught and printed, so callers get 0 or
 * null instead of an exception.
 */
package com.videogo.local;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.videogo.data.device.DeviceDataSource;
import com.videogo.data.device.DeviceRepository;
import com.videogo.local.download.DownLoadFileInfo;
import com.videogo.local.download.TaskBean;
import com.videogo.local.filesmgt.Image;
import com.videogo.model.v3.device.DeviceInfo;
import com.videogo.util.LocalInfo;
import com.videogo.util.LogUtil;
import com.videogo.util.MediaScanner;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class DatabaseUtil {

    /**
     * Log tag passed to LogUtil by this class.
     */
    public static String tag = "DatabaseUtil";

    /**
     * Shorthand for a finished capture with no cloud metadata: it passes channel 0, no
     * DownLoadFileInfo and downloadComplete true, so the stored row gets downloadComplete 0.
     */
    public static Uri insertImageDatabase(Context context, String cameraId, String deviceSerial,
            Calendar time, String path, String thumPath, int type) {
        return insertImageDatabase(context, cameraId, deviceSerial, time, path, thumPath, type, 0, null, true);
    }

    /**
     * Deletes album rows whose filePath equals path exactly and returns how many were removed. Any
     * resolver exception is printed and gives 0.
     */
    public static int deleteImage(Context context, String path) {
        int n = 0;
        try {
            n = context.getContentResolver().delete(Image.ImageColumns.CONTENT_URI,
                    "filePath = ?", new String[]{path});
            LogUtil.infoLog(tag, "delete image:" + n);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return n;
    }

    public static Uri getImageContentUri(Context context, File imageFile) {
        String filePath = imageFile.getAbsolutePath();
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{MediaStore.Images.Media._ID},
                    MediaStore.Images.Media.DATA + "=? ",
                    new String[]{filePath}, null);
        } catch (Exception e) {
            // A failed query leaves cursor null, which falls through to the insert branch below.
            e.printStackTrace();
        }

        if (cursor != null && cursor.moveToFirst()) {
            // _ID is the only projected column, and it is read before the cursor is closed.
            int id = cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns._ID));
            cursor.close();
            Uri baseUri = Uri.parse("content://media/external/images/media");
            return Uri.withAppendedPath(baseUri, "" + id);
        } else {
            if (null != cursor) {
                cursor.close();
            }
            // Only a file that is present on disk gets a new MediaStore row.
            if (imageFile.exists()) {
                try {
                    ContentValues values = new ContentValues();
                    values.put(MediaStore.Images.Media.DATA, filePath);
                    return context.getContentResolver().insert(
                            MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return null;
        }
    }


    /**
     * Column order matters: qeuryUnFinishedVideoTask reads _id, deviceID, cloudfileId, channelNo,
     * filePath and thumbPath by index 0 to 5, and looks up the remaining columns by name.
     */
    public static final String imageProjection[] = {
            "_id",
            "deviceID",
            "cloudfileId",
            "channelNo",
            "filePath",
            "thumbPath",
            "cloudfile_starttime",
            "cloudfile_stoptime",
            "cloudfile_checksum",
            "cloudfile_cover_path",
            "cloudfile_video_path",
            "cloudfile_file_size",
            "cloudfile_crypt",
            "cloudfile_storage_version"};


    /**
     * @param downloadComplete 下载是否完成 如果下载完成则为true
     */
    public static Uri insertImageDatabase(Context context, String cameraId, String deviceSerial,
                                          Calendar time, String path, String thumPath, int type, int channelNo, DownLoadFileInfo model, boolean downloadComplete) {
        // Scans path into the media store, as image/jpeg for type 0 and video/mp4 for any other
        // type. It then inserts one album row and returns its Uri, or null if the insert throws.
        new MediaScanner(context).scanFile(path, type == 0 ? "image/jpeg" : "video/mp4");
        ContentValues contentValues = new ContentValues(18);
        contentValues.put("cameraID", cameraId);
        contentValues.put("deviceID", deviceSerial);
        // A null time is stored as 0 rather than left out.
        contentValues.put("osdTime",
                time != null ? time.getTimeInMillis() : 0L);
        contentValues.put("type", type);
        contentValues.put("filePath", path);
        contentValues.put("thumbPath", thumPath);
        LocalInfo localInfo = LocalInfo.getInstance();
        // The user column falls back to an empty string when there is no LocalInfo instance.
        contentValues.put("user", localInfo != null ? localInfo.getRealUserName() : "");
        // Stored inverted: 0 marks a finished download and 1 an unfinished one.
        // qeuryUnFinishedVideoTask selects downloadComplete = '1', so the two must stay in step.
        contentValues.put("downloadComplete", downloadComplete ? 0 : 1);
        contentValues.put("channelNo", channelNo);

        // Cloud columns are written only when a DownLoadFileInfo is given; a plain capture leaves
        // them out of the row.
        if (model != null) {
            contentValues.put("cloudfileId", model.getSeqId());
            contentValues.put("cloudfile_starttime", model.getStartTime());
            contentValues.put("cloudfile_stoptime", model.getStopTime());
            contentValues.put("cloudfile_checksum", model.getChecksum());
            contentValues.put("cloudfile_cover_path", model.getCoverPic());
            contentValues.put("cloudfile_video_path", model.getStreamUrl());
            contentValues.put("cloudfile_file_size", model.getFileSize());
            contentValues.put("cloudfile_crypt", model.getCrypt());
            contentValues.put("cloudfile_storage_version", model.getStorageVersion());
        }

        try {
            return context.getContentResolver().insert(Image.ImageColumns.CONTENT_URI, contentValues);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Replaces filePath on the row whose _id matches and returns the count updated, or 0 on
     * exception. For example, id 42 gives the selection _id = '42'.
     */
    public static int updateVideoPath(Context context, String path, int id) {
        try {
            ContentValues contentValues = new ContentValues(8);
            contentValues.put("filePath", path);
            return context.getContentResolver().update(Image.ImageColumns.CONTENT_URI, contentValues, "_id = '" + id + "'", null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Matches rows by their current filePath and writes the same path back, so only the completion
     * flag changes: true stores 0 and false stores 1. Returns the number of rows updated, or 0 on
     * exception.
     */
    public static int updateImageDatabase(Context context, String path, boolean downloadComplete) {
        ContentValues contentValues = new ContentValues(8);
        contentValues.put("filePath", path);
        contentValues.put("downloadComplete", downloadComplete ? 0 : 1);
        try {
            return context.getContentResolver().update(Image.ImageColumns.CONTENT_URI, contentValues, "filePath = ?", new String[]{path});
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Rebuilds download tasks from rows flagged unfinished, newest createdTime first. A row with
     * an empty filePath is skipped and kept. A row whose file exists becomes a TaskBean. A row
     * whose file is gone is collected and deleted in one statement after the scan. Returns null,
     * not an empty list, when no task is built or the query fails.
     */
    public static List<TaskBean> qeuryUnFinishedVideoTask(Context context) {
        List<TaskBean> arrayList = null;
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(Image.ImageColumns.CONTENT_URI, imageProjection,
                    "downloadComplete = '1'", null, "createdTime DESC");
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (null != cursor) {
            try {
                if (cursor.moveToFirst()) {
                    // Collects the _ids of rows with missing files; for example, ids 7 and 12 give
                    // the selection _id in(7,12).
                    StringBuffer sb = new StringBuffer();
                    while (!cursor.isAfterLast()) {
                        String path = cursor.getString(4);

                        if (TextUtils.isEmpty(path)) {
                            // The cursor must be advanced before continue, or the loop would
                            // revisit the same row forever.
                            cursor.moveToNext();
                            continue;
                        }

                        File imageFile = new File(path);
                        if (imageFile.exists()) {

                            // The list is created only on first use, which is why the method can
                            // return null.
                            if (null == arrayList) {
                                arrayList = new ArrayList<TaskBean>();
                            }
                            String deviceSerial = cursor.getString(1);
                            int channelNo = cursor.getInt(3);
                            DeviceInfo deviceItem = DeviceRepository.getDevice(deviceSerial, DeviceDataSource.ALL_FILTER).local();
                            if (null == deviceItem) {
                                deviceItem = new DeviceInfo();
                                deviceItem.setDeviceSerial(deviceSerial);
                            }
                            // Rebuilds the cloud-file description from the columns that
                            // insertImageDatabase wrote when it was given a DownLoadFileInfo.
                            DownLoadFileInfo model = new DownLoadFileInfo();
                            model.setSeqId(cursor.getString(2));
                            model.setDeviceSerial(deviceSerial);
                            model.setStartTime(cursor.getLong(cursor.getColumnIndex("cloudfile_starttime")));
                            model.setStopTime(cursor.getLong(cursor.getColumnIndex("cloudfile_stoptime")));
                            model.setChecksum(cursor.getString(cursor.getColumnIndex("cloudfile_checksum")));
                            model.setCoverPic(cursor.getString(cursor.getColumnIndex("cloudfile_cover_path")));
                            model.setStreamUrl(cursor.getString(cursor.getColumnIndex("cloudfile_video_path")));
                            model.setFileSize(cursor.getInt(cursor.getColumnIndex("cloudfile_file_size")));
                            model.setChannelNo(channelNo);
                            model.setCrypt(cursor.getInt(cursor.getColumnIndex("cloudfile_crypt")));
                            model.setStorageVersion(cursor.getInt(cursor.getColumnIndex("cloudfile_storage_version")));

                            // Each task gets the stored file and thumbnail paths and is set to
                            // state 6.
                            TaskBean info = new TaskBean(channelNo, model);
                            info.setFilePath(cursor.getString(4));
                            info.setThumbnailPath(cursor.getString(5));
                            info.setState(6);
                            arrayList.add(info);
                        } else {
                            if (sb.length() == 0) {
                                sb.append("_id in(");
                                sb.append(cursor.getInt(0));
                            } else {
                                sb.append(",").append(cursor.getInt(0));
                            }
                        }
                        cursor.moveToNext();
                    }
                    // The delete runs only after the whole cursor has been read. If it fails, the
                    // error is printed and the tasks already found are still returned.
                    if (sb.length() > 0) {
                        sb.append(")");
                        try {
                            int n = context.getContentResolver().delete(Image.ImageColumns.CONTENT_URI, sb.toString(), null);
                            LogUtil.infoLog(tag, "loadImageItemList delete image:" + n);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            } finally {
                // The finally block closes the cursor even when reading a row throws.
                cursor.close();
            }
        }

        return arrayList;
    }
}
