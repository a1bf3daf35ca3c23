/*
 * Fetches cloud-recording data over HTTP with Retrofit calls that run synchronously on the calling
 * thread. getFilterRule returns the rule carried by the filter-rule response. hasVideoDays first
 * passes the days flagged with cloud-storage value 1 to CloudRepository.deleteExpiredCloudFile and
 * waits for that call to finish, then returns the server's list of days that have recordings.
 */
package com.videogo.playbackcomponent.http.data.impl;

import com.oblatix.ezdatasource.BaseDataSource;
import com.oblatix.ezdatasource.BaseRepository;
import com.videogo.data.cloud.CloudRepository;
import com.videogo.http.core.RetrofitFactory;
import com.videogo.playbackcomponent.http.api.v3.PlaybackCloudApi;
import com.videogo.playbackcomponent.http.bean.CloudFilterRuleResp;
import com.videogo.playbackcomponent.http.bean.HasVideoDaysResp;
import com.videogo.playbackcomponent.http.data.PlaybackCloudDataSource;
import com.videogo.playbackcomponent.http.model.CloudRuleInfo;
import com.videogo.playbackcomponent.http.model.ItemVideoDay;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 * 云录像查询 数据源实现
 *
 */
public class PlaybackCloudRemoteDataSource extends BaseDataSource implements PlaybackCloudDataSource {
    /**
     * Built from the V3 Retrofit factory; both query methods send their requests through this
     * proxy.
     */
    public PlaybackCloudApi mCloudApi = RetrofitFactory.createV3().create(PlaybackCloudApi.class);
    public PlaybackCloudApi mCloudApiV2 = RetrofitFactory.create().create(PlaybackCloudApi.class);

    public PlaybackCloudRemoteDataSource(BaseRepository repository) {
        super(repository);
    }

    @Override
    public CloudRuleInfo getFilterRule(String deviceSerial, int channelNo, int pageIndex) throws Exception {
        CloudFilterRuleResp resp = mCloudApi.getFilterRule(deviceSerial, channelNo, pageIndex).execute();
        return resp.getFilterRule();
    }


    @Override
    public List<ItemVideoDay> hasVideoDays(String deviceSerial, int channelNo) throws Exception {
        HasVideoDaysResp resp = mCloudApi.hasVideoDays(deviceSerial, channelNo).execute();
        if (resp != null) {
            List<String> approachedExpireDayList = new ArrayList<>();
            for (ItemVideoDay itemVideoDay : resp.videoDays) {
                // Only days whose cloud-storage flag equals 1 are collected, and they are kept as
                // their day strings.
                if (itemVideoDay.getCloudStorage() == 1) {
                    approachedExpireDayList.add(itemVideoDay.getDay());
                }
            }
            // get() blocks until the deletion finishes, and any failure it reports is thrown out
            // of this method before the day list is returned.
            CloudRepository.deleteExpiredCloudFile(deviceSerial, channelNo, approachedExpireDayList).get();
            return resp.videoDays;
        }
        return null;
    }
}
