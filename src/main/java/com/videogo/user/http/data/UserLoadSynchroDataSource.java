package com.videogo.user.http.data;

import com.oblatix.ezdatasource.compiler.annotations.DataSource;
import com.oblatix.ezdatasource.compiler.annotations.Method;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.user.http.data.impl.UserLoadSynchroRemoteDataSource;

/**
 * 加载同步数据数据源
 */
@DataSource(remote = UserLoadSynchroRemoteDataSource.class)
public interface UserLoadSynchroDataSource {

    /**
     * 同步用户的设备密码数据
     */
    @Method
    void loadUserSynchroData() throws VideoGoNetSDKException;
}
