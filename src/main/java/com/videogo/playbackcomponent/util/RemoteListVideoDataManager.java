/*
 * Finds, for the month of a given date, which days have cloud or on-device recordings for a device
 * channel, and returns each result as a set of day-of-month numbers. Both paths build a
 * comma-separated string of days, which is then split and parsed. The local path also fills and
 * logs the caller's DeviceRecordSearchEvent with timing, result code and day count. The requests
 * return their results directly, so each method waits on the network and passes SDK exceptions to
 * its caller.
 */
package com.videogo.playbackcomponent.util;

import android.text.TextUtils;

import com.oblatix.ezvizlog.OblatixLog;
import com.videogo.exception.CASClientSDKException;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.http.api.v3.DeviceApi;
import com.videogo.http.bean.v3.BaseRespV3;
import com.videogo.http.bean.v3.device.SearchMonthRecordsResp;
import com.videogo.http.core.RetrofitFactory;
import com.videogo.log.event.DeviceRecordSearchEvent;
import com.videogo.restful.VideoGoNetSDK;
import com.videogo.restful.bean.req.SearchCloudHasDateTime;
import com.videogo.util.CollectionUtil;
import com.videogo.util.DateTimeUtil;
import com.videogo.util.LogUtil;

import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class RemoteListVideoDataManager {
    public static String getCloudFileData(String deviceSerial, int channelNo, Date selectCalendar) throws VideoGoNetSDKException {
        SearchCloudHasDateTime searchCloudHasDateTime = new SearchCloudHasDateTime();
        searchCloudHasDateTime.setChannelNo(channelNo);
        searchCloudHasDateTime.setDeviceSerial(deviceSerial);
        searchCloudHasDateTime.setFileType(1);
        // The full date and time is sent, and the result is read as a list of yyyy-MM-dd strings.
        searchCloudHasDateTime.setSearchDate(DateTimeUtil.formatDateToString(selectCalendar, "yyyy-MM-dd HH:mm:ss"));
        //返回 yyyy-MM-dd
        List<String> lists = VideoGoNetSDK.getInstance().searchCloudFileForMonth(searchCloudHasDateTime);
        String cloudFileData = null;
        if(CollectionUtil.isNotEmpty(lists)){
            StringBuffer stringBuffer = new StringBuffer();
            // Each date becomes its day of month plus a comma, so entries on the 5th and 12th give
            // "5,12,".
            for (String date : lists) {
                Date parseStringToDate = DateTimeUtil.parseStringToDate(date, "yyyy-MM-dd");
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(parseStringToDate);
                int day = calendar.get(Calendar.DAY_OF_MONTH);
                stringBuffer.append(day+",");
            }
            // This stays null when the list is null or empty, which the month method treats as no
            // days.
            cloudFileData = stringBuffer.toString();
        }
        LogUtil.errorLog("RemoteListVideoDataManager", "云：" + lists);
        return cloudFileData;
    }

    public static Set<Integer> getCloudVideoCalendarDataByMonth(String deviceSerial, int channelNo, Date selectCalendar) throws VideoGoNetSDKException {
        String cloudFileData = getCloudFileData(deviceSerial, channelNo, selectCalendar);
        LogUtil.debugLog("RemoteListVideoDataManager", "cloudFileData："+ cloudFileData);
        Set<Integer> data =new HashSet<>();
        if(!TextUtils.isEmpty(cloudFileData)){
            // String.split drops the trailing empty piece left by the final comma, so "5,12,"
            // yields 5 and 12; the set removes repeated days.
            String[] split = cloudFileData.split(",");
            for (String dayStr : split) {
                int day = Integer.parseInt(dayStr);
                //单一存值
                data.add(day);
            }
        }
        return data;
    }


    public static String getLocalFileData(String deviceSerial, int channelNo, Date selectCalendar, String shareUrl) throws CASClientSDKException, VideoGoNetSDKException {
        Calendar localCalendar = Calendar.getInstance();
        localCalendar.setTime(selectCalendar);
        int year = localCalendar.get(Calendar.YEAR);
        // Calendar.MONTH counts from 0, so 1 is added to get the month number the request takes.
        int month = localCalendar.get(Calendar.MONTH) + 1;
        DeviceApi deviceApi = RetrofitFactory.createV3().create(DeviceApi.class);
        SearchMonthRecordsResp searchMonthRecordsResp;
        try {
            searchMonthRecordsResp = deviceApi.searchMonthRecords(deviceSerial, channelNo, shareUrl, year, month, "A").execute();
        } catch (VideoGoNetSDKException e) {
            // For this error code with a BaseRespV3 payload, the DEVICE_EXCEPTION detail is added
            // to 380000. A nonzero detail is rethrown as a CASClientSDKException with the combined
            // code; otherwise the original exception propagates.
            if(e.getErrorCode()==102004){
                Object object = e.getObject();
                if(object instanceof BaseRespV3){
                    BaseRespV3 baseRespV3 = (BaseRespV3) object;
                    int moreInfoInt = baseRespV3.meta.getMoreInfoInt("DEVICE_EXCEPTION");
                    int errorCode= 380000+ moreInfoInt;
                    if(errorCode!=380000){
                        throw new CASClientSDKException(" LocalFileData size 0",errorCode);
                    }
                }
            }
            throw e;
        }
        // days is returned as the raw string, which the caller splits into day numbers.
        return searchMonthRecordsResp.days;
    }

    public static Set<Integer> getLocalVideoCalendarDataByMonth(String deviceSerial, int channelNo, Date selectCalendar, String shareUrl, DeviceRecordSearchEvent deviceRecordSearchEvent) throws CASClientSDKException, VideoGoNetSDKException {

        // The caller's event object is filled in place, and later setters add the outcome.
        deviceRecordSearchEvent.setApi("v3/streaming/records/month")
                .setChannelNo(channelNo)
                .setShStartTime(selectCalendar.getTime())
                .setTimesTamp(System.currentTimeMillis())
                .setSearchCount(1);

        LogUtil.debugLog("本地录像查询",deviceSerial);
        long stmp = System.currentTimeMillis();
        String localFileData = "";
        try {
            localFileData = getLocalFileData(deviceSerial, channelNo, selectCalendar, shareUrl);
            deviceRecordSearchEvent.setConsumeTime(System.currentTimeMillis()-stmp);
            deviceRecordSearchEvent.setRetCode(200);
        }catch (Exception e){
            deviceRecordSearchEvent.setConsumeTime(System.currentTimeMillis()-stmp);
            if(e instanceof CASClientSDKException){
                deviceRecordSearchEvent.setRetCode(((CASClientSDKException) e).getErrorCode());
            }else if(e instanceof VideoGoNetSDKException){
                deviceRecordSearchEvent.setRetCode(((VideoGoNetSDKException) e).getErrorCode());
            }else {
                deviceRecordSearchEvent.setRetCode(-200);
            }
            LogUtil.d("DeviceRecordSearchEvent",deviceRecordSearchEvent.toString());
            OblatixLog.log(deviceRecordSearchEvent);
            throw e;
        }
        LogUtil.debugLog("RemoteListVideoDataManager", "localFileData："+ localFileData);
        Set<Integer> data =new HashSet<>();
        // An empty or null result gives an empty set, and the event then logs a count of 0.
        if(!TextUtils.isEmpty(localFileData)){
            String[] split = localFileData.split(",");
            for (String dayStr : split) {
                int day = Integer.parseInt(dayStr);
                //单一存值
                data.add(day);
            }
        }
        deviceRecordSearchEvent.setRetCount(data.size());
        LogUtil.d("DeviceRecordSearchEvent",deviceRecordSearchEvent.toString());
        OblatixLog.log(deviceRecordSearchEvent);
        return data;
    }
}
