/*
 * Queries a device's recordings through the V3 playback API and decodes the compressed payloads
 * into time segments. getDeviceFilter returns the value of the last client config, or an empty
 * string. searchDeviceRecords turns a Base64, zlib-compressed JSON list into DeviceRecord items.
 * searchDeviceRecordsByFilter reads its payload as a bitmap of one bit per second from midnight of
 * the response's base day, and searchDeviceRecordsV3 reads its payload as fixed 8-byte records of
 * start and stop clock times plus a type byte. Both of these fill a DeviceRecordsV3Info tagged
 * with the caller's ownerKey.
 */
package com.videogo.playbackcomponent.http.data.impl;

import android.text.TextUtils;

import com.oblatix.ezdatasource.BaseDataSource;
import com.oblatix.ezdatasource.BaseRepository;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.videogo.http.core.RetrofitFactory;
import com.videogo.playbackcomponent.http.api.v3.PlaybackRecordApi;
import com.videogo.playbackcomponent.http.bean.ClientConfigResp;
import com.videogo.playbackcomponent.http.bean.DeviceRecordResp;
import com.videogo.playbackcomponent.http.bean.DeviceRecordV3Resp;
import com.videogo.playbackcomponent.http.data.PlaybackDeviceRecordDataSource;
import com.videogo.playbackcomponent.http.model.DeviceRecord;
import com.videogo.playbackcomponent.http.model.DeviceRecordV3;
import com.videogo.playbackcomponent.http.model.DeviceRecordsInfo;
import com.videogo.playbackcomponent.http.model.DeviceRecordsV3Info;
import com.videogo.playbackcomponent.util.ZLibUtils;
import com.videogo.util.Base64;
import com.videogo.util.LogUtil;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * <p>
 * 设备录像查询 数据源 远程实现
 *
 */
public class PlaybackDeviceRecordRemoteDataSource extends BaseDataSource implements PlaybackDeviceRecordDataSource {
    public PlaybackRecordApi playbackRecordApi = RetrofitFactory.createV3().create(PlaybackRecordApi.class);

    /**
     * Page size for the plain record search; the V3 search sends SEARCH_SIZE_V3 instead.
     */
    public final int SEARCH_SIZE = 100;
    public final int SORTBY = 0;
    public final int SEARCH_SIZE_V3 = 1500;

    public PlaybackDeviceRecordRemoteDataSource(BaseRepository repository) {
        super(repository);
    }

    @Override
    public String getDeviceFilter(int channelNo, String deviceSerial) throws Exception {
        ClientConfigResp result = playbackRecordApi.getDeviceFilter(channelNo, deviceSerial).execute();
        if (result.getClientConfigs() != null && result.getClientConfigs().size() > 0) {
            // When several configs come back, only the last one's value is used; a null value
            // becomes an empty string.
            String configValue = result.getClientConfigs().get(result.getClientConfigs().size() - 1).getConfigValue();
            return configValue == null ? "" : configValue;
        }
        return "";
    }

    @Override
    public DeviceRecordsInfo searchDeviceRecords(String deviceSerial, int channelNo, String startTime, String endTime) throws Exception {
        DeviceRecordResp response = playbackRecordApi.searchRecordV2(deviceSerial, channelNo, startTime, endTime, SEARCH_SIZE, SORTBY).execute();
        if (response == null) return null;
        DeviceRecordsInfo result = new DeviceRecordsInfo();
//                解码准备工作
        result.isFinished = response.isFinished;
        try {
            // The records field is decoded from Base64, then zlib-inflated, then read as text in
            // the platform default charset before Gson parses it.
            byte[] out = Base64.decode(response.records);
            byte[] tempArray = ZLibUtils.decompress(out);
            String jsonStr = new String(tempArray);
            jsonStr = jsonStr.trim();
            // A payload that is blank after trimming gives null, not an empty result, so the
            // isFinished flag set above is lost too.
            if (jsonStr.length()==0){
                return null;
            }
            LogUtil.debugLog("Playback", jsonStr);
            Type type = new TypeToken<List<DeviceRecord>>() {
            }.getType();
            // The raw List from Gson is added as it is; a JSON null parses to null and leaves
            // records empty.
            List recordList = new Gson().fromJson(jsonStr, type);
            if (recordList != null) {
                result.records.addAll(recordList);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any decode, inflate or parse failure also gives null rather than a partial result.
            return null;
        }
        return result;
    }


    @Override
    public DeviceRecordsV3Info searchDeviceRecordsByFilter(String operatorTag, int logicChannel, String begin, String end, int filter, String filterInfo, long ownerKey) throws Exception {
        DeviceRecordV3Resp responseV3 = playbackRecordApi.
                searchRecordByFilter(operatorTag, logicChannel, begin, end, filter, filterInfo)
                .execute();
        DeviceRecordsV3Info resultV3 = new DeviceRecordsV3Info();
        // Without a response or a base day, the result carries only ownerKey; setRecords is never
        // called and isFinished keeps its default.
        if (responseV3 != null && !TextUtils.isEmpty(responseV3.getBaseDay())) {
            resultV3.setFinished(responseV3.isFinished());
            resultV3.setBaseDay(responseV3.getBaseDay());
            resultV3.setKey(ownerKey);
            ArrayList<DeviceRecordV3> resultInfos = new ArrayList<>();
            resultV3.setRecords(resultInfos);

            try {
                //解压缩得到byte数组
                if(responseV3.getData().length()==0){
                    return resultV3;
                }
                byte[] out = Base64.decode(responseV3.getData());
                byte[] record_array=ZLibUtils.decompress(out);
                int recordArraySize=record_array.length;
                if(recordArraySize==0){
                    return resultV3;
                }
                //获取输出参数
                SimpleDateFormat filterFormatter = new SimpleDateFormat("yyyy-MM-dd");
                Calendar starttime = Calendar.getInstance();
                // baseTime is local midnight of the base day, parsed in the default time zone;
                // every bit offset below counts seconds from it.
                starttime.setTime(filterFormatter.parse(resultV3.getBaseDay()));
                starttime.set(Calendar.MILLISECOND, 0);
                //直接设成0点
                starttime.set(Calendar.HOUR_OF_DAY,0);
                starttime.set(Calendar.MINUTE,0);
                starttime.set(Calendar.SECOND,0);
                long baseTime=starttime.getTimeInMillis();
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                // cstemp holds the previous bit; seeding it with bit 0 of byte 0 lets a run that
                // starts at second 0 open a segment before the scan.
                int cstemp=record_array[0]&1;
                DeviceRecordV3 recordItem=null;
                //解析bit流
                if(cstemp==1){
                    recordItem=new DeviceRecordV3();
                    recordItem.setStartTime(baseTime);
                }
                // Every byte is scanned. A run still set when the loop ends stops at the end of the
                // bitmap.
                for(int i=0;i<recordArraySize;i++){
                    // A byte of all ones inside a run, or all zeros outside one, holds no
                    // transition and is skipped whole; cstemp already matches it, so it stays
                    // correct across the skip.
                    if(cstemp==1&&record_array[i]==-1){
                        continue;
                    }else if(cstemp==0&&record_array[i]==0){
                        continue;
                    }
                    for(int j=0;j<8;j++){
                        // Bits are read least significant first, so bit j of byte i is second
                        // i*8+j. Example: bytes {0x00, 0x0F} skip byte 0, start a segment at
                        // baseTime+8000 on bit 0 of byte 1 and stop it at baseTime+12000 on bit 4,
                        // giving one 4-second segment.
                        int curtemp=(record_array[i]>>j)&1;
                        if(cstemp==0&&curtemp==1){
                            recordItem=new DeviceRecordV3();
                            int offset=i*8+j;
                            recordItem.setStartTime(baseTime+offset*1000);
                        }else if(cstemp==1&&curtemp==0&&recordItem!=null){
                            int offset=i*8+j;
                            recordItem.setStopTime(baseTime+offset*1000);
                            if(recordItem.getStartTime()<=recordItem.getStopTime()){
                                resultInfos.add(recordItem);
                            }
                        }
                        cstemp=curtemp;
                    }
                }
                if(cstemp==1&&recordItem!=null){
                    // A run still open at the end stops at the second just past the last bit, with
                    // long arithmetic for the product.
                    recordItem.setStopTime(baseTime+recordArraySize*8L*1000L);
                    resultInfos.add(recordItem);
                }
                LogUtil.debugLog("playback-record-fliter", "starttime " + sdf.format(recordItem.getStartTime()) + ", stoptime " + sdf.format(recordItem.getStopTime()));
            } catch (Exception e) {
                e.printStackTrace();
                // On any failure the result is returned with the segments collected so far.
                return resultV3;
            }
        }else {
            resultV3.setKey(ownerKey);
        }
        return resultV3;
    }

    @Override
    public DeviceRecordsV3Info searchDeviceRecordsV3(String operatorTag, int logicChannel, String begin, String end, long ownerKey) throws Exception {
        DeviceRecordV3Resp responseV3 = playbackRecordApi.
                searchRecordV3(operatorTag, logicChannel, begin, end, -1, SEARCH_SIZE_V3, 1)
                .execute();
        DeviceRecordsV3Info resultV3 = new DeviceRecordsV3Info();
        if (responseV3 != null && !TextUtils.isEmpty(responseV3.getBaseDay())) {
            resultV3.setFinished(responseV3.isFinished());
            resultV3.setBaseDay(responseV3.getBaseDay());
            resultV3.setKey(ownerKey);
            ArrayList<DeviceRecordV3> resultInfos = new ArrayList<>();
            resultV3.setRecords(resultInfos);
            // A search count of 0 returns the result with an empty record list before any
            // decoding.
            if (responseV3.getSearchCount() == 0) return resultV3;

            try {
                //解压缩得到byte数组
                byte[] record_array = ZLibUtils.decompress(Base64.decode(responseV3.getData()));
                int recordArraySize = record_array.length;
                if(recordArraySize==0){
                    // Here an empty decompressed payload returns null, unlike the filtered search,
                    // which returns the result object.
                    return null;
                }
                //获取输出参数
                SimpleDateFormat filterFormatter = new SimpleDateFormat("yyyy-MM-dd");
                Calendar starttime = Calendar.getInstance();
                Calendar stoptime = Calendar.getInstance();
                starttime.setTime( filterFormatter.parse(resultV3.getBaseDay()));
                //去掉毫秒数
                starttime.set(Calendar.MILLISECOND, 0);
                // stoptime copies starttime's base day with milliseconds cleared, so only its
                // clock fields change per record; without this it would keep today's date and the
                // current milliseconds.
                stoptime.setTimeInMillis(starttime.getTimeInMillis());
                //每条记录占8个字节
                for (int index = 0; index < recordArraySize - 1; index += 8) {
                    // A trailing record cut short by the array end throws inside this try, and the
                    // catch ends the loop.
                    try{
                        // Each record is 8 bytes: start hour, minute and second, stop hour, minute
                        // and second, then a type byte; the eighth byte is not read. Example:
                        // {8,30,0,9,15,20,2,x} gives base day 08:30:00 to 09:15:20 with type 2.
                        DeviceRecordV3 recordItem= new DeviceRecordV3();
                        //第0到第6个
                        starttime.set(Calendar.HOUR_OF_DAY,record_array[index]);
                        starttime.set(Calendar.MINUTE, record_array[index+1]);
                        starttime.set(Calendar.SECOND,record_array[index+2]);
                        stoptime.set(Calendar.HOUR_OF_DAY,record_array[index+3]);
                        stoptime.set(Calendar.MINUTE, record_array[index+4]);
                        stoptime.set(Calendar.SECOND,record_array[index+5]);
                        recordItem.setStartTime(starttime.getTimeInMillis());
                        recordItem.setStopTime(stoptime.getTimeInMillis());
                        //第7个
                        recordItem.setRecordType(record_array[index+6]);
                        // A record whose start is not before its stop is logged and dropped, and
                        // it does not count toward the search count.
                        if (recordItem.getStartTime() >= recordItem.getStopTime()) {
                            LogUtil.warnLog("playback-record", "exception record. starttime " + record_array[index] + ":" + record_array[index+1] + ":" + record_array[index+2] + ", stoptime " + record_array[index+3] + ":" + record_array[index+4] + ":" + record_array[index+5]);
                            continue;
                        }
                        LogUtil.debugLog("playback-record", "starttime " + record_array[index] + ":" + record_array[index+1] + ":" + record_array[index+2] + ", stoptime " + record_array[index+3] + ":" + record_array[index+4] + ":" + record_array[index+5]);
                        resultInfos.add(recordItem);
                        // Decoding stops once as many records as the server's searchCount have
                        // been kept, even if bytes remain.
                        if (resultInfos.size() >= responseV3.getSearchCount()) {
                            break;
                        }
                    } catch (Exception e){
                        e.printStackTrace();
                        // Any error ends the loop; records already kept stay in the result.
                        break;
                    }
                }
            } catch (Exception e){
                // An outer failure, such as bad Base64, bad zlib data or a bad base-day format, is
                // swallowed and the result is returned with whatever was collected.
                e.printStackTrace();
            }
        } else {
            resultV3.setKey(ownerKey);
        }
        return resultV3;
    }
}
