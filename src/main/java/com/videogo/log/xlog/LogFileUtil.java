/*
 * Prunes and uploads the log files in the xlog folder under LocalInfo's file path. Pruning reads
 * the retention days from gray config. It then works on the long thread pool: it takes a yyyyMMdd
 * date from each file name, deletes undated or expired files, and reports the bytes left as a
 * LogSizeEvent. Uploading runs only when config allows; it sends each file through LogUpload and
 * deletes it once the server reports success.
 */
package com.videogo.log.xlog;

import android.text.TextUtils;

import com.oblatix.ezvizlog.OblatixLog;
import com.videogo.log.event.LogSizeEvent;
import com.videogo.model.v3.configuration.GrayConfigType;
import com.videogo.util.FileUtil;
import com.videogo.util.LocalInfo;
import com.videogo.util.LogUtil;
import com.videogo.util.ThreadManager;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class LogFileUtil {
    //默认清理10天的缓存文件
    public static final int DEFAULT_LOG_CACHE_DAYS = 10;

    public static String getLogDate(String file) {
        return extractLogDate(file);
    }

    /**
     * A date is expired when, parsed as local midnight, it falls before now minus days. Zero or
     * negative days and unparseable dates also count as expired. With days 10, a file dated ten
     * days back parses to midnight, which is earlier than the cutoff (that same day at the current
     * clock time), so it is deleted. A file dated nine days back is kept.
     */
    public static boolean isDateExpired(String date,int days) {
        if (days <= 0) {
            return true;
        }
        try {
            //以天为单位判断日志日期是否早于保留期限
            Calendar calendar = Calendar.getInstance();
            calendar.add(Calendar.DAY_OF_MONTH, -days);
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());
            return simpleDateFormat.parse(date).before(calendar.getTime());
        } catch (Exception ex) {
            LogUtil.e("LogFileUtil", ex.getMessage(), ex);
            //格式错误，认为做过期处理
            return true;
        }
    }


    /**
     * A missing or non-numeric LOG_CACHE value falls back to DEFAULT_LOG_CACHE_DAYS. The value is
     * not range-checked, so 0 removes every dated file.
     */
    public static void deleteExpiredLogFile() {
        int days;
        try {
            //可能会发生异常
            days = Integer.valueOf(GrayConfigType.LOG_CACHE.getStringConfig());
        } catch (Exception e) {
            e.printStackTrace();
            days = DEFAULT_LOG_CACHE_DAYS;
        }
        deleteExpiredLogFile(days);
    }
    /**
     * Runs on the caller's thread with one blocking upload per file. Any exception ends the loop
     * and leaves the remaining files for a later call.
     */
    public static void uploadLogFile() {
        try {
            boolean upload = GrayConfigType.LOG_UPLOAD.getBooleanConfig();
            LogUtil.d("LogFileUtil", "uploadLogFile:" + upload);
            if (!upload) {
                return;
            }
            File file = new File(LocalInfo.getFilePath() + "/xlog");
            if (file.isDirectory()) {
                File[] files = file.listFiles();
                if (files != null) {
                    for (File f : files) {
                        //有可能会发生异常
                        String t = LocalInfo.getInstance().getUserPhone();
                        if (TextUtils.isEmpty(t)) {
                            t = LocalInfo.getInstance().getUserName();
                        }
                        t += "_" + f.getName();
                        //title - 用户名_文件名
                        String result = LogUpload.uploadDump(t, "text/plain", f,"videogoandroid");
                        LogUtil.d("LogFileUtil", t + " uploadLogFile:" + result);
                        // A non-200 status code or failed from LogUpload lacks this text, so the
                        // file stays for the next run.
                        if (result.contains("upload file success")) {
                            FileUtil.deleteFile(f);
                        }
                    }
                }
            }
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static boolean isLogExpired(String date, int days) {
        return isDateExpired(date, days);
    }

    public static void deleteExpiredLogFile(int days) {
        LogUtil.d("LogFileUtil", "deleteExpiredLogFile:" + days);
        // Returns before any file is touched, because the scan runs as a task on the long pool.
        ThreadManager.getLongPool().submit(new Runnable() {

            @Override
            public void run() {
                try {
                    int logSize = 0;
                    File file = new File(LocalInfo.getFilePath() + "/xlog");
                    if (file.isDirectory()) {
                        File[] files = file.listFiles();
                        if (files != null) {
                            for (File f : files) {
                                String name = f.getName();
                                String date = LogFileUtil.getLogDate(name);
                                LogUtil.d("LogFileUtil", "check expired:" + date);
                                //文件名中没有日期的文件也删除
                                boolean delete = true;
                                if (!TextUtils.isEmpty(date)) {
                                    //日期格式异常或已过期，删除
                                    delete = LogFileUtil.isLogExpired(date, days);
                                }
                                if (delete) {
                                    LogUtil.d("LogFileUtil", "deleteExpiredLogFile:" + name);
                                    FileUtil.deleteFile(f);
                                } else {
                                    // Only kept files are summed, so the reported size is what
                                    // remains after pruning.
                                    logSize += f.length();
                                }
                            }
                        }
                    }
                    LogUtil.d("LogFileUtil", "logSize:" + logSize);
                    OblatixLog.log(new LogSizeEvent(logSize));
                }catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Returns the eight characters before the last dot, as in prefix_yyyyMMdd.xlog, without
     * checking them; isDateExpired validates them by parsing. A null name, no dot, or fewer than
     * eight characters before the dot makes substring throw, and the result is null.
     */
    public static String extractLogDate(String file) {
        try {
            int end = file.lastIndexOf(".");
            return file.substring(end - 8, end);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return null;
    }

}
