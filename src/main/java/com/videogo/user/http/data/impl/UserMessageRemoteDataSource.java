/*
 * Fetches the device list for frequent alarms through UserMessageApi, built from the V3 Retrofit
 * factory in the constructor.
 */
package com.videogo.user.http.data.impl;

import android.text.TextUtils;

import com.oblatix.ezdatasource.BaseDataSource;
import com.oblatix.ezdatasource.BaseRepository;
import com.videogo.data.user.UserRepository;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.http.core.RetrofitFactory;
import com.videogo.model.v3.user.UserInfo;
import com.videogo.user.http.api.UserMessageApi;
import com.videogo.user.http.bean.AlarmsFrequentDevicesResp;
import com.videogo.user.http.data.UserMessageDataSource;

import java.util.List;

public class UserMessageRemoteDataSource extends BaseDataSource implements UserMessageDataSource {

    public UserMessageApi mUserMessageApi;

    public UserMessageRemoteDataSource(BaseRepository repository) {
        super(repository);
        mUserMessageApi = RetrofitFactory.createV3().create(UserMessageApi.class);
    }


    @Override
    public List<String> getAlarmsFrequentDevices() throws VideoGoNetSDKException {
        // Runs the request on the calling thread and returns the response's devices list as
        // received.
        AlarmsFrequentDevicesResp resp = mUserMessageApi.getAlarmsFrequentDevices().execute();

        return resp.devices;
    }

    /**
     * Reads the locally stored user info and returns its user name, or an empty string when there
     * is no info or the name is empty.
     */
    private String getUserName() {
        UserInfo info = UserRepository.getUserInfo().local();
        if (info != null) {
            String name = info.getUserName();
            if (!TextUtils.isEmpty(name)) {
                return name;
            }
        }
        return "";
    }
}
