/*
 * Fetches a device's cloud videos, their details, labels and faces, and its cloud activities from
 * the server, and asks the server to delete videos. All of this goes through one CloudApi service
 * built in the constructor. Each list of videos passes through own, which tags every file with the
 * serial, the channel, the cloud flag and, when given, the day, and fills in a key when the server
 * sent none. seqIds turns files into the id list that the detail and delete requests carry.
 * Activity lookups save what they get to the local store before returning it.
 */
package com.videogo.data.cloud.impl;

import android.text.TextUtils;

import com.oblatix.ezdatasource.BaseDataSource;
import com.oblatix.ezdatasource.BaseRepository;
import com.videogo.data.cloud.CloudRepository;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.http.api.v3.CloudApi;
import com.videogo.http.core.RetrofitFactory;
import com.videogo.model.v3.cloud.CloudActivateInfo;
import com.videogo.model.v3.cloud.CloudActivityInfo;
import com.videogo.model.v3.cloud.CloudDetailBean;
import com.videogo.model.v3.cloud.CloudFace;
import com.videogo.model.v3.cloud.CloudFile;
import com.videogo.model.v3.cloud.CloudLabel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Cloud storage on the server: the videos of a day, their details, labels and faces, deleting
 * videos, and the cloud storage activities of devices (which are then stored).
 */
public class CloudRemoteDataSource extends BaseDataSource {

    /**
     * Built once per instance from the v3 factory and shared by every request of that instance.
     */
    public CloudApi mCloudApi;

    public CloudRemoteDataSource(BaseRepository repository) {
        super(repository);
        mCloudApi = RetrofitFactory.createV3().create(CloudApi.class);
    }

    /**
     * Marks the files as the cloud videos of the channel and day.
     */
    static List<CloudFile> own(List<CloudFile> files, String deviceSerial, int channelNo, String searchDate) {
        // A null list from the server becomes an empty, modifiable list, so the list methods that
        // pass through here never return null.
        if (files == null) {
            return new ArrayList<>();
        }
        // Files are changed in place and the same list is returned, so a caller holding the
        // server's list sees the tags too.
        for (CloudFile file : files) {
            file.setDeviceSerial(deviceSerial);
            file.setChannelNo(channelNo);
            file.setCloud(true);
            // A null date, as the detail and paged list calls pass, leaves each file's own date
            // string as the server sent it.
            if (searchDate != null) {
                file.setMCloudDateString(searchDate);
            }
            // The key is only set when empty; for example serial ABC, channel 1 and seqId 42 give
            // ABC-1-42, while a key the server sent is kept.
            if (TextUtils.isEmpty(file.getKey())) {
                file.setKey(deviceSerial + "-" + channelNo + "-" + file.getSeqId());
            }
        }
        return files;
    }

    /**
     * Collects the ids in list order; null input gives an empty list, so a bean built from it
     * always carries a list.
     */
    static List<Long> seqIds(List<CloudFile> files) {
        List<Long> ids = new ArrayList<>();
        if (files != null) {
            for (CloudFile file : files) {
                ids.add(file.getSeqId());
            }
        }
        return ids;
    }

    public CloudActivityInfo getCloudActivity(String deviceSerial, int channelNo) throws VideoGoNetSDKException {
        // Looks the result up under the serial itself, so it is null when the server returned no
        // entry for that serial.
        return getCloudActivity(deviceSerial).get(deviceSerial);
    }

    public Map<String, CloudActivityInfo> getCloudActivity(String deviceSerial) throws VideoGoNetSDKException {
        Map<String, CloudActivityInfo> infos = mCloudApi.getCloudActivity(deviceSerial).execute().activityInfos;
        // A missing map becomes empty so the save below and the callers never see null.
        if (infos == null) {
            infos = new HashMap<>();
        }
        // Runs only the local half of the save request, and runs it even for an empty map, before
        // the map is returned.
        CloudRepository.saveCloudActivity(new ArrayList<>(infos.values())).local();
        return infos;
    }

    public Map<String, CloudActivityInfo> getCloudActivity(List<String> deviceSerials) throws VideoGoNetSDKException {
        // Serials are joined with commas, so [A, B] is sent as A,B and the map holds an entry for
        // each serial the server answered for.
        return getCloudActivity(TextUtils.join(",", deviceSerials));
    }

    public List<CloudFace> getCloudFaceInfo(String deviceSerial, int channelNo, String searchDate) throws VideoGoNetSDKException {
        return mCloudApi.getCloudFaceInfo(deviceSerial, channelNo, searchDate).execute().faces;
    }

    public List<CloudLabel> getCloudLabelInfo(String deviceSerial, int channelNo, String searchDay, int videoType) throws VideoGoNetSDKException {
        return mCloudApi.getCloudLabelInfo(deviceSerial, channelNo, videoType, searchDay).execute().labels;
    }

    public List<CloudFile> getCloudLabelVideoList(List<CloudFile> total, String deviceSerial, int channelNo, int videoType,
                                                  String searchDate, int sourceType) throws VideoGoNetSDKException {
        return own(mCloudApi.getCloudLabelVideoList(deviceSerial, channelNo, videoType, searchDate, sourceType).execute().files,
                deviceSerial, channelNo, searchDate);
    }

    public List<CloudFile> getCloudVideo(List<CloudFile> total, String deviceSerial, int channelNo, int videoType,
                                         String searchDate) throws VideoGoNetSDKException {
        // The request always passes the same fixed extra arguments; only the device, channel, type
        // and day vary.
        return own(mCloudApi.getCloudVideoUpdateList(deviceSerial, channelNo, videoType, searchDate, 0, "", 0).execute().files,
                deviceSerial, channelNo, searchDate);
    }

    public List<CloudFile> getCloudVideoDetail(List<CloudFile> total, String deviceSerial, int channelNo,
                                               List<CloudFile> seqIds) throws VideoGoNetSDKException {
        // No date is sent, so the server is asked by ids alone; the parameter named seqIds holds
        // files, whose ids are taken out here.
        CloudDetailBean bean = new CloudDetailBean(deviceSerial, channelNo, null, seqIds(seqIds));
        // A null date keeps each returned file's own date string.
        return own(mCloudApi.getCloudVideoDetailList(bean).execute().files, deviceSerial, channelNo, null);
    }

    public List<CloudFile> getCloudVideoList(String deviceSerial, int channelNo, int pageSize) throws VideoGoNetSDKException {
        return own(mCloudApi.getCloudVideoList(deviceSerial, channelNo, pageSize, 0).execute().files,
                deviceSerial, channelNo, null);
    }

    /**
     * Deletes the videos of the day; the ones that failed are in the exception's
     * DeleteCloudFileResp.
     */
    public List<CloudFile> deleteCloudFile(String searchDate, String deviceSerial, int channelNo) throws VideoGoNetSDKException {
        // Deleting by day sends the date and no ids; the list overload below sends ids and no
        // date.
        CloudDetailBean bean = new CloudDetailBean(deviceSerial, channelNo, searchDate, null);
        return mCloudApi.deleteCloudFile(bean).execute().fails;
    }

    public List<CloudFile> deleteCloudFile(List<CloudFile> total, List<CloudFile> cloudFiles, String deviceSerial,
                                           int channelNo) throws VideoGoNetSDKException {
        CloudDetailBean bean = new CloudDetailBean(deviceSerial, channelNo, null, seqIds(cloudFiles));
        return mCloudApi.deleteCloudFile(bean).execute().fails;
    }

    public List<CloudFile> deleteAllCloudFile(String deviceSerial, int channelNo) throws VideoGoNetSDKException {
        return mCloudApi.deleteAllCloudFile(deviceSerial, channelNo).execute().fails;
    }

    public CloudActivateInfo getCloudActivityActivate(String deviceSerial, int channelNo, int activityId,
                                                      String serviceJson) throws VideoGoNetSDKException {
        return mCloudApi.getCloudActivityActivate(deviceSerial, channelNo, activityId, serviceJson).execute().activateInfo;
    }
}
