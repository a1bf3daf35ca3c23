package com.videogo.user.http.data.impl;

import com.oblatix.ezdatasource.BaseDataSource;
import com.oblatix.ezdatasource.BaseRepository;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.http.api.v3.ConfigurationApi;
import com.videogo.http.core.RetrofitFactory;
import com.videogo.model.v3.synchro.UserSynchroSaveData;
import com.videogo.user.http.data.UserLoadSynchroDataSource;
import com.videogo.util.GlobalVariable;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Sends the saved device-password data that is still waiting for the server, one entry at a time.
 * An entry leaves the saved map once the server took it, so a failure keeps the rest for the next
 * try.
 */
public class UserLoadSynchroRemoteDataSource extends BaseDataSource implements UserLoadSynchroDataSource {

    public ConfigurationApi mConfigurationApi;

    public UserLoadSynchroRemoteDataSource(BaseRepository repository) {
        super(repository);
        mConfigurationApi = RetrofitFactory.createV3().create(ConfigurationApi.class);
    }

    @Override
    public void loadUserSynchroData() throws VideoGoNetSDKException {
        HashMap<String, UserSynchroSaveData> saveData = GlobalVariable.USER_SYNCHRO_SAVE_DATA.get();
        if (saveData == null || saveData.isEmpty()) {
            return;
        }
        Iterator<Map.Entry<String, UserSynchroSaveData>> iterator = saveData.entrySet().iterator();
        try {
            while (iterator.hasNext()) {
                mConfigurationApi.pushCipher(iterator.next().getValue()).execute();
                iterator.remove();
            }
        } finally {
            GlobalVariable.USER_SYNCHRO_SAVE_DATA.set(saveData);
        }
    }
}
