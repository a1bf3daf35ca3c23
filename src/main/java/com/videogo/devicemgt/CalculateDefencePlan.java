/*
 * Holds one weekly defence plan: which weekdays it runs (index 0 is Monday through 6 for Sunday),
 * its start and end time, and whether it ends on the following day. The parse methods fill the
 * fields from server strings such as "0,2,4", "22:00" and "n06:00", and the display methods turn
 * those fields back into localized text. The static methods merge many plans into per-weekday
 * lists of minute ranges. The next-open and next-close methods count forward from the current
 * weekday to the next checked day.
 */
package com.videogo.devicemgt;

import android.content.Context;
import android.text.TextUtils;
import android.text.format.DateFormat;

import com.videogo.device.R;
import com.videogo.model.v3.device.DeviceDefenceBasic;
import com.videogo.util.LocalInfo;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public class CalculateDefencePlan {

    /**
     * Indexed like getDayName, 0 for Monday to 6 for Sunday; parseAlarmDate rewrites it and
     * updateAlarmDate reads it back into alarmDate.
     */
    public boolean[] isChecked; // 表示星期
    public String alarmStartTime; // 开始时间字串
    public int beginHour; // 开始时间的小时
    public int beginMinutes; // 开始时间的分钟
    public int endHour;
    public int endMinutes; // 结束时间的分钟
    public boolean nextDay; // 是否是第二天
    /**
     * Raw end string as received, so it still carries the "n" prefix when the plan ends on the
     * following day.
     */
    public String alarmEndTime; // 结束时间字串
    public String alarmDate; // 启用时间周
    public Context mContext;

    /**
     * nextDay starts as true and all times start at 00:00, so before any parse call is24hours()
     * reports a full-day plan; the application context is kept so the object does not hold on to
     * an activity.
     */
    public CalculateDefencePlan(Context context) {
        isChecked = new boolean[7];
        beginHour = 0;
        beginMinutes = 0;
        endHour = 0;
        endMinutes = 0;
        nextDay = true;
        alarmDate = "0,1,2,3,4,5,6"; // 默认启用每一天
        mContext = context.getApplicationContext();
    }

    public final String getDayName(int day) {
        switch (day) {
            case 0:
                return mContext.getResources().getString(R.string.monday);
            case 1:
                return mContext.getResources().getString(R.string.tuesday);
            case 2:
                return mContext.getResources().getString(R.string.wednesday);
            case 3:
                return mContext.getResources().getString(R.string.thursday);
            case 4:
                return mContext.getResources().getString(R.string.friday);
            case 5:
                return mContext.getResources().getString(R.string.saturday);
            case 6:
                return mContext.getResources().getString(R.string.sunday);
        }

        return "";
    }

    public String getAlarmDate() {
        return alarmDate;
    }

    public String getAlarmEndTime() {
        return alarmEndTime;
    }

    public String getAlarmEndTimeDisplay() {
        return getAlarmEndTimeDisplay(false);
    }

    /**
     * When the plan crosses midnight, the first character (the "n" marker) is cut off, and the
     * localized "next day" suffix is added if asked for, e.g. "n06:00" gives "06:00(next day)". A
     * null or empty end string is returned as it is.
     */
    public String getAlarmEndTimeDisplay(boolean bNeedNextDay) {
        if (nextDay && !TextUtils.isEmpty(alarmEndTime)) {
            if (bNeedNextDay) {
                StringBuffer sb = new StringBuffer();
                sb.append(alarmEndTime.substring(1)).append("(")
                        .append(mContext.getResources().getString(R.string.next_day)).append(")");
                return sb.toString();
            } else {
                return alarmEndTime.substring(1);
            }
        } else {
            return alarmEndTime;
        }
    }

    public String getAlarmStartTime() {
        return alarmStartTime;
    }

    public int getBeginHour() {
        return beginHour;
    }

    public int getBeginMinutes() {
        return beginMinutes;
    }

    public int getEndHour() {
        return endHour;
    }

    public int getEndMinutes() {
        return endMinutes;
    }

    public boolean[] getIsChecked() {
        return isChecked;
    }

    public boolean is24hours() {
        // A plan whose end equals its start and runs into the next day covers a full 24 hours,
        // e.g. 08:00 to n08:00.
        return (endHour == beginHour) && (endMinutes == beginMinutes) && (nextDay == true);
    }

    public boolean isAllDays() {
        // Exact string comparison, so the same seven days written in another order or with spaces
        // do not count.
        return "0,1,2,3,4,5,6".equals(alarmDate);
    }

    public boolean isNextDay() {
        return nextDay;
    }

    /**
     * All seven flags are cleared first so days from an earlier plan do not carry over; tokens
     * that are not numbers are logged and skipped, e.g. "1,x,3" checks Tuesday and Thursday only.
     * A null string leaves every day unchecked.
     */
    public void parseAlarmDate(String alarmDate) {
        this.alarmDate = alarmDate;

        for (int i = 0; i < isChecked.length; i++)
            isChecked[i] = false;

        // 拆分星期字串
        String[] arr = null;
        if (alarmDate != null) {
            arr = alarmDate.split(",");
        }

        if (arr != null && arr.length > 0) {
            for (int i = 0; i < arr.length; i++) {
                int day = -1;
                try {
                    day = Integer.parseInt(arr[i]);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                    day = -1;
                }
                if (day >= 0) {
                    isChecked[day] = true;
                }
            }
        }
    }

    /**
     * Days are parsed before times; the two steps do not depend on each other.
     */
    public void parseAlarmDayAndTime(String alarmDate, String alarmStartTime,
                                     String alarmEndTime) {
        parseAlarmDate(alarmDate);
        parseAlarmTime(alarmStartTime, alarmEndTime);
    }

    public void parseAlarmEndTime(String alarmEndTime) {
        this.alarmEndTime = alarmEndTime;
        // A leading "n" means the end time is on the following day; only the local copy is
        // stripped for parsing, and the field keeps the raw text.
        if (alarmEndTime != null && alarmEndTime.startsWith("n")) {
            nextDay = true;
            alarmEndTime = alarmEndTime.substring(1, alarmEndTime.length());
        } else {
            nextDay = false;
        }

        String[] strTime = null;
        if (alarmEndTime != null) {
            strTime = alarmEndTime.split(":");
        }

        // If the string has no ":" part, endHour and endMinutes keep their earlier values;
        // parseInt throws on non-numeric parts.
        if (strTime != null && strTime.length > 1) {
            endHour = Integer.parseInt(strTime[0]);
            endMinutes = Integer.parseInt(strTime[1]);
        }
    }

    public void parseAlarmStartTime(String alarmStartTime) {
        this.alarmStartTime = alarmStartTime;
        String[] strTime = null;
        if (alarmStartTime != null) {
            strTime = alarmStartTime.split(":");
        }

        // Same rule as the end time: without two ":" parts the old begin values stay.
        if (strTime != null && strTime.length > 1) {
            beginHour = Integer.parseInt(strTime[0]);
            beginMinutes = Integer.parseInt(strTime[1]);
        }
    }

    public void parseAlarmTime(String alarmStartTime, String alarmEndTime) {
        parseAlarmStartTime(alarmStartTime);
        parseAlarmEndTime(alarmEndTime);
    }

    /**
     * The three fixed strings map to the everyday, workday and weekend labels; any other list is
     * turned into day names joined by the localized separator, e.g. "1,3" gives Tuesday and
     * Thursday. Only exact matches get the short labels.
     */
    public String setDateDisplay() {
        if (alarmDate == null)
            return null;

        if (alarmDate.equalsIgnoreCase("0,1,2,3,4,5,6")) {
            return mContext.getString(R.string.everyday);
        } else if (alarmDate.equalsIgnoreCase("0,1,2,3,4")) {
            return mContext.getString(R.string.workday);
        } else if (alarmDate.equalsIgnoreCase("5,6")) {
            return mContext.getString(R.string.weekend);
        } else {
            StringBuffer sb = new StringBuffer();
            // 拆分星期字串
            String[] arr = alarmDate.split(",");
            if (arr != null && arr.length > 0) {
                String separator = mContext.getResources().getString(
                        R.string.day_separator);
                for (int i = 0; i < arr.length; i++) {
                    int day = -1;
                    try {
                        day = Integer.parseInt(arr[i]);
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                        day = -1;
                    }
                    if (day >= 0) {
                        if (sb.length() > 0) {
                            sb.append(separator);
                        }
                        sb.append(getDayName(day));
                    }
                }
            }
            return sb.toString();
        }
    }

    public String setTimeDisplay() {
        StringBuffer time = new StringBuffer();

        // The current date is used only as a carrier; hour and minute are overwritten and seconds
        // cleared so just the time of day is formatted.
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(System.currentTimeMillis());
        cal.set(Calendar.HOUR_OF_DAY, beginHour);
        cal.set(Calendar.MINUTE, beginMinutes);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);

        String beginTime = (String) DateFormat.format("kk:mm", cal);

        cal.set(Calendar.HOUR_OF_DAY, endHour);
        cal.set(Calendar.MINUTE, endMinutes);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);

        String endTime = (String) DateFormat.format("kk:mm", cal);

        time.append(beginTime).append(" - ").append(endTime);

        // The "next day" suffix marks a plan ending after midnight, e.g. "22:00 - 06:00(next
        // day)".
        if (nextDay) {
            time.append("(")
                    .append(mContext.getResources().getString(R.string.next_day))
                    .append(")");
        }

        return time.toString();
    }

    /**
     * Inverse of parseAlarmDate: checked Monday and Wednesday give "0,2"; no checked days gives an
     * empty string.
     */
    public void updateAlarmDate() {
        StringBuffer sb = new StringBuffer();

        for (int i = 0; i < isChecked.length; i++) {
            if (isChecked[i]) {
                if (sb.length() > 0)
                    sb.append(",");
                sb.append(i);
            }
        }
        alarmDate = sb.toString();
    }

    /**
     * Converts Calendar.DAY_OF_WEEK, where 1 is Sunday, into this class's index, where 0 is
     * Monday; e.g. 4 (Wednesday) gives 2. Values outside 1..7 fall back to Monday.
     */
    public int getWay(int day) {
        switch (day) {
            case 1:// 周日
                return 6;
            case 2:
                return 0;
            case 3:
                return 1;
            case 4:
                return 2;
            case 5:
                return 3;
            case 6:
                return 4;
            case 7:
                return 5;
            default:
                return 0;
        }

    }

    // 将时间段合并到列表中已有的重叠时间段里，无重叠时直接加入
    public static void addScheduleTime(List<int[]> timelist, int[] addTime) {
        // Ranges are [start, end] in minutes of the day. Four overlap cases are checked: sticks
        // out on the left, sticks out on the right, fully inside, or fully covering. The matching
        // entry is widened in place, removed and inserted again by recursion, so the widened range
        // can also absorb other entries. Removing inside the loop works only because the loop
        // breaks right after. Ranges that merely touch, like [60,120] and [120,180], match no case
        // and stay separate.
        boolean flag = true;
        for (int[] existTime : timelist) {
            // Example: existing [60,120], adding [30,90] matches here; the existing entry becomes
            // [30,120] and is merged again.
            if (addTime[0] < existTime[0] && addTime[1] <= existTime[1] && existTime[0] < addTime[1]) {
                existTime[0] = addTime[0];
                timelist.remove(existTime);
                addScheduleTime(timelist, existTime);
                flag = false;
                break;
            } else if (addTime[0] >= existTime[0] && addTime[1] > existTime[1] && existTime[1] > addTime[0]) {
                existTime[1] = addTime[1];
                timelist.remove(existTime);
                addScheduleTime(timelist, existTime);
                flag = false;
                break;
            } else if (addTime[0] >= existTime[0] && addTime[1] <= existTime[1]) {
                flag = false;
                break;
            } else if (addTime[0] < existTime[0] && addTime[1] > existTime[1]) {
                existTime[0] = addTime[0];
                existTime[1] = addTime[1];
                timelist.remove(existTime);
                addScheduleTime(timelist, existTime);
                flag = false;
                break;
            }
        }
        if (flag) {
            // No overlap with any entry, so the new range is appended as its own entry.
            timelist.add(addTime);
        }


    }

    /**
     * Returns seven lists, one per weekday index, each holding merged minute ranges from all
     * plans; a null input gives null instead of empty lists.
     */
    public static List<int[]>[] parseDefenceSchedules(List<DeviceDefenceBasic> defenceDatas) {
        if (defenceDatas == null) {
            return null;
        }
        List<int[]>[] everydayScheduleTime = new ArrayList[7];
        for (int i = 0; i < everydayScheduleTime.length; i++) {
            everydayScheduleTime[i] = new ArrayList<int[]>();
        }
        for (DeviceDefenceBasic plan : defenceDatas) {
            // A new parser per plan keeps days and times of one plan from mixing with the previous
            // one.
            CalculateDefencePlan calculateDefencePlan = new CalculateDefencePlan(LocalInfo.getInstance().getContext());
            calculateDefencePlan.parseAlarmDayAndTime(plan.getWeek(), plan.getStartTime(),
                    plan.getEndTime());
            for (int i = 0; i < 7; i++) {
                if (calculateDefencePlan.getIsChecked()[i]) {
                    // An overnight plan is split at midnight. Example: 22:00 to n06:00 on Friday
                    // (4) adds [1320,1439] to Friday and [0,360] to Saturday; Sunday (6) wraps to
                    // Monday (0).
                    if (calculateDefencePlan.isNextDay()) {
                        int[] addTime = {calculateDefencePlan.getBeginHour() * 60 + calculateDefencePlan.getBeginMinutes(), 1439};
                        addScheduleTime(everydayScheduleTime[i], addTime);
                        addTime = new int[]{0, calculateDefencePlan.getEndHour() * 60 + calculateDefencePlan.getEndMinutes()};
                        addScheduleTime(i < 6 ? everydayScheduleTime[i + 1] : everydayScheduleTime[0], addTime);
                    } else {
                        int[] addTime = {calculateDefencePlan.getBeginHour() * 60 + calculateDefencePlan.getBeginMinutes(),
                                calculateDefencePlan.getEndHour() * 60 + calculateDefencePlan.getEndMinutes()};
                        addScheduleTime(everydayScheduleTime[i], addTime);
                    }
                }
            }
        }
        return everydayScheduleTime;
    }

    /**
     * @return 下一次布防时间的显示文字，没有时返回 null
     */
    public String getLatestOpenAlarmTimeNew() {
        Calendar calendar = Calendar.getInstance();
        // Day and time are always read in GMT+8, whatever the device time zone is.
        calendar.setTimeZone(TimeZone.getTimeZone("GMT+8:00"));
        int way = getWay(calendar.get(Calendar.DAY_OF_WEEK));
        int h = calendar.get(Calendar.HOUR_OF_DAY);
        int am = calendar.get(Calendar.MINUTE);
        // 1 表示当前时间早于今天的布防开始时间
        int bdTime = h >= beginHour ? (h == beginHour) ? (am >= beginMinutes ? 0 : 1) : 0 : 1;
        int day = 0;
        int hour = -1;
        int minute = -1;
        // The range runs to way+7 inclusive, so today is looked at again one week ahead when its
        // own start time has already passed.
        for (int i = way; i <= way + 7; i++) {
            if (isChecked[i % 7]) {
                if (i == way) {
                    if (bdTime == 0) {
                        continue;
                    } else {
                        day = i;
                        hour = beginHour;
                        minute = beginMinutes;
                        break;
                    }
                } else {
                    hour = beginHour;
                    minute = beginMinutes;
                    day = i;
                    break;
                }
            }
        }
        // day starts at 0, so only hour and minute show whether a day was found; with no checked
        // day null is returned.
        if (day != -1 && hour != -1 && minute != -1) {
            // Hour is not zero-padded, minutes are: 8 and 5 give "8:05".
            String ret = String.format(Locale.getDefault(), "%1$d:%2$02d", hour, minute);
            // Example: Wednesday (way 2) at 10:00, begin 08:00, Wednesday and Friday checked;
            // today is skipped since 08:00 has passed, Friday (4) is found, d is 2 and the text is
            // "in 2 days"-style plus "8:00".
            int d = day - way;

            if (d == 0) {
                ret = mContext.getResources().getString(R.string.today) + " "
                        + ret;
            } else if (d == 1) {
                ret = mContext.getResources().getString(R.string.tomorrow) + " "
                        + ret;
            } else if (d < 0) {// 跨周
                d = d + 7;
                ret = mContext.getResources().getString(R.string.after_days, d) + " "
                        + ret;
            } else {
                ret = mContext.getResources().getString(R.string.after_days, d) + " "
                        + ret;
            }

            return ret;
        }

        return null;
    }

    public String getLatestCloseAlarmTimeNew() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeZone(TimeZone.getTimeZone("GMT+8:00"));
        int way = getWay(calendar.get(Calendar.DAY_OF_WEEK));
        int h = calendar.get(Calendar.HOUR_OF_DAY);
        int am = calendar.get(Calendar.MINUTE);

        // 1 表示当前时间早于今天的撤防时间
        int bdTime = h >= endHour + (this.nextDay ? 24 : 0) ? (h == endHour + (this.nextDay ? 24 : 0))
                ? (am >= endMinutes ? 0 : 1) : 0 : 1;
        int day = -1;
        int hour = -1;
        int minute = -1;
        // A full-day plan only closes when a run of checked days ends, so the close time is the
        // begin time on the first unchecked day that follows a checked one.
        if (is24hours()) {
            // 找到连续启用的日子之后第一个未启用的日子
            boolean prevChecked = false;
            for (int i = way; i <= way + 7; i++) {
                if (prevChecked && !isChecked[i % 7]) {
                    hour = beginHour;
                    minute = beginMinutes;
                    day = i;
                    break;
                }
                // Remembers today's flag so the first step of the loop never counts as the end of
                // a run.
                prevChecked = isChecked[i % 7];
            }
        } else {
            for (int i = way; i <= way + 7; i++) {
                if (isChecked[i % 7]) {
                    if (i == way) {
                        if (bdTime == 0) {
                            continue;
                        } else {
                            day = i;
                            // Close time of a plan that starts on day i, shifted by 24 hours when
                            // it ends on the following day; the overflow is folded back into the
                            // day below.
                            hour = endHour + (this.nextDay ? 24 : 0);
                            minute = endMinutes;
                            break;
                        }
                    } else {
                        hour = endHour + (this.nextDay ? 24 : 0);
                        minute = endMinutes;
                        day = i;
                        break;
                    }
                }
            }
        }

        if (day != -1 && hour != -1 && minute != -1) {
            // Example: end n06:00 found on Thursday (3) gives hour 30, which becomes 6 on Friday
            // (4).
            if (hour >= 24) {
                hour = hour % 24;
                day += 1;
            }
            String ret = String.format(Locale.getDefault(), "%1$d:%2$02d", hour, minute);
            // Because the 24-hour shift can add a day, d can reach 8, e.g. for an overnight plan
            // found a week ahead.
            int d = day - way;

            if (d == 0) {
                ret = mContext.getResources().getString(R.string.today) + " "
                        + ret;
            } else if (d == 1) {
                ret = mContext.getResources().getString(R.string.tomorrow) + " "
                        + ret;
            } else if (d < 0) { //cross weekend
                d = d + 7;
                ret = mContext.getResources().getString(R.string.after_days, d) + " "
                        + ret;
            } else {
                ret = mContext.getResources().getString(R.string.after_days, d) + " "
                        + ret;
            }

            return ret;
        }

        return null;
    }
}
