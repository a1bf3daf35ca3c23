/*
 * Tracks app stability in 24-hour windows. logAppCrash appends crashes to a list held in
 * YsSdkVariable, and onAppLaunch counts launches there. Once a launch comes at least a day after
 * the window began, one scored AppAvailableInfo is logged, and the check time, launch count and
 * crash list are reset.
 */
package com.videogo.yssdk.log;

import com.oblatix.ezvizlog.OblatixLog;
import com.google.gson.Gson;
import com.videogo.util.LocalInfo;
import com.videogo.yssdk.data.YsSdkVariable;

import java.util.ArrayList;
import java.util.List;

public class YsLogController {

    /**
     * Created eagerly as the single instance, so crashFlag is shared by every caller in the
     * process.
     */
    private static YsLogController INSTANCE = new YsLogController();
    private boolean crashFlag = false;

    public static YsLogController getInstance() {
        return INSTANCE;
    }

    public void logAppCrash(String errorInfo, String errorDetail) {
        // Only the first crash in a process is recorded, because crashFlag is never reset.
        if (crashFlag) {
            return;
        }

        crashFlag = true;
        // A crash can arrive before YsSdkVariable is set up, so it is initialised from the app
        // context first.
        if (YsSdkVariable.getSharedPreferences() == null) {
            YsSdkVariable.init(LocalInfo.getInstance().getContext());
        }
        ArrayList<AppCrashInfo> crashList = YsSdkVariable.APP_CRASH_INFO.get();
        if (crashList == null) {
            crashList = new ArrayList<>();
        }

        errorInfo = errorInfo == null ? "" : errorInfo;
        if (errorDetail != null) {
            try {
                // Keeps only the first line of the detail. With no '\n', the whole detail is kept.
                int lineEnd = errorDetail.indexOf('\n');
                errorDetail = lineEnd < 0 ? errorDetail : errorDetail.substring(0, lineEnd);
                errorInfo += ("(" + errorDetail + ")");
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }
        }

        // Example: info "NPE" with detail "at A\nat B" is stored as "NPE(at A)".
        crashList.add(new AppCrashInfo(System.currentTimeMillis(), errorInfo));
        YsSdkVariable.APP_CRASH_INFO.set(crashList);
    }

    public void onAppLaunch() {
        Long last = YsSdkVariable.APP_CRASH_CHECK_TIME.get();
        long now = System.currentTimeMillis();
        // A zero check time means no window has started yet. A check time later than now means the
        // clock moved back. Both cases take the else branch.
        if (last != 0 && now - last >= 0) {
            long interval = now - last;
            if (interval < 86400000) {
                // 24小时内，只增加次数
                YsSdkVariable.APP_LAUNCH_TIMES.set(YsSdkVariable.APP_LAUNCH_TIMES.get() + 1);
            } else {
                // 上报数据
                ArrayList<AppCrashInfo> crashList = YsSdkVariable.APP_CRASH_INFO.get();

                AppAvailableInfo info = new AppAvailableInfo();
                info.setLt(last);
                info.setCount(YsSdkVariable.APP_LAUNCH_TIMES.get());
                info.setDomain("app_stable");

                if (crashList == null || crashList.size() == 0) {
                    info.setScore(100);
                    info.setErrorCount(0);
                } else {
                    info.setErrorCount(crashList.size());
                    List<String> errorList = new ArrayList<>();
                    for (AppCrashInfo crashInfo : crashList) {
                        errorList.add(crashInfo.getCrashInfo());
                    }
                    info.setExtra(new Gson().toJson(errorList));

                    int errorCount = info.getErrorCount();
                    int launchCount = info.getCount();
                    // Example: 10 launches and 4 crashes give 50 + (30 - 120 / 10) = 68. With
                    // fewer than 5 launches, launchCount / 5 is 0 in integer division, so the
                    // second term stays at 30.
                    int score = (int) (Math.max(70 - Math.sqrt(errorCount) * 10, 0)
                            + (30 - (errorCount * Math.min(launchCount / 5, 1) * 30) / launchCount));
                    info.setScore(score);
                }

                // The report is logged before the reset, and the new window then starts at now
                // with one launch.
                OblatixLog.log(info);

                YsSdkVariable.APP_CRASH_CHECK_TIME.set(now);
                YsSdkVariable.APP_LAUNCH_TIMES.set(1);
                YsSdkVariable.APP_CRASH_INFO.set(new ArrayList<>());
            }
        } else {
            // 首次启动或时间被回调，重新开始统计
            YsSdkVariable.APP_CRASH_CHECK_TIME.set(now);
            YsSdkVariable.APP_LAUNCH_TIMES.set(1);
            YsSdkVariable.APP_CRASH_INFO.set(new ArrayList<>());
        }
    }
}
