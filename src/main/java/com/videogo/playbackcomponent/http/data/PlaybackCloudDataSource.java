/*
 * Declares two cloud playback lookups for one device channel: the days that have video, and the
 * common filter rule for a given rule level. The @DataSource annotation pairs a Realm local
 * implementation with a remote one.
 */
package com.videogo.playbackcomponent.http.data;

import com.oblatix.ezdatasource.compiler.annotations.DataSource;
import com.oblatix.ezdatasource.compiler.annotations.Method;
import com.videogo.playbackcomponent.http.data.impl.PlaybackCloudRealmDataSource;
import com.videogo.playbackcomponent.http.data.impl.PlaybackCloudRemoteDataSource;
import com.videogo.playbackcomponent.http.model.CloudRuleInfo;
import com.videogo.playbackcomponent.http.model.ItemVideoDay;

import java.util.List;

@DataSource(local = PlaybackCloudRealmDataSource.class, remote = PlaybackCloudRemoteDataSource.class)
public interface PlaybackCloudDataSource {

    /**
     * 获取有视频的日期
     */
    @Method
    List<ItemVideoDay> hasVideoDays(String deviceSerial, int channelNo) throws Exception;

    /**
     * 获取通用筛选规则
     */
    @Method
    CloudRuleInfo getFilterRule(String deviceSerial, int channelNo, int ruleLevel) throws Exception;
}
