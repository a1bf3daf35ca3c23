package com.videogo.user.http.data;

import com.oblatix.ezdatasource.compiler.annotations.DataSource;
import com.oblatix.ezdatasource.compiler.annotations.Method;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.user.http.data.impl.UserMessageRemoteDataSource;

import java.util.List;

/**
 * 用户消息数据源
 */
@DataSource(remote = UserMessageRemoteDataSource.class)
public interface UserMessageDataSource {

    /**
     * 获取报警频繁的设备列表
     */
    @Method
    List<String> getAlarmsFrequentDevices() throws VideoGoNetSDKException;
}
