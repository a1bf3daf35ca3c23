/*
 * Reads and refreshes the detection sensitivity list of one device channel, keyed by the pair of
 * serial and channel number. The remote step stamps each returned item with that pair, deletes the
 * stored items for it and saves the new ones, so the store holds only the latest server list for
 * the channel.
 */
package com.videogo.data.device;

import com.oblatix.ezdatasource.BaseDataRequest;
import com.oblatix.ezdatasource.BaseRepository;
import com.oblatix.ezdatasource.DataRequest;
import com.oblatix.ezdatasource.db.Query;
import com.videogo.data.db.RealmDataSource;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.http.api.v3.DeviceApi;
import com.videogo.http.core.RetrofitFactory;
import com.videogo.model.v3.device.SensitivityInfo;

import java.util.List;

/**
 * Detection sensitivities of a device channel: the stored ones, else the server's, which are then
 * stored.
 */
public class SensitivityInfoRepository extends BaseRepository {

    /**
     * Volatile for the double-checked locking in getInstance; the instance is what RealmDataSource
     * receives.
     */
    public static volatile SensitivityInfoRepository mInstance;

    public static SensitivityInfoRepository getInstance() {
        if (mInstance == null) {
            synchronized (SensitivityInfoRepository.class) {
                if (mInstance == null) {
                    mInstance = new SensitivityInfoRepository();
                }
            }
        }
        return mInstance;
    }

    public static DataRequest<List<SensitivityInfo>, VideoGoNetSDKException> getSensitivityInfo(final String deviceSerial, final int channelNo) {
        return new BaseDataRequest<List<SensitivityInfo>, VideoGoNetSDKException>() {
            @Override
            public List<SensitivityInfo> rawLocal(List<SensitivityInfo> total) {
                // Both serial and channel must match, so items of other channels of the same
                // device are not returned.
                return new RealmDataSource(getInstance()).select(SensitivityInfo.class,
                        new Query().equalTo("deviceSerial", deviceSerial).equalTo("channelNo", channelNo));
            }

            @Override
            public List<SensitivityInfo> rawRemote(List<SensitivityInfo> total) throws VideoGoNetSDKException {
                List<SensitivityInfo> infos = RetrofitFactory.createV3().create(DeviceApi.class)
                        .getSensitivityInfo(deviceSerial, channelNo).execute().sensitivityInfos;
                // A null list leaves the stored items untouched. An empty list still clears them,
                // because the delete runs before an empty save.
                if (infos != null) {
                    for (SensitivityInfo info : infos) {
                        // The response items are stamped here so that the local query on these two
                        // fields finds them after saving.
                        info.setDeviceSerial(deviceSerial);
                        info.setChannelNo(channelNo);
                    }
                    RealmDataSource dataSource = new RealmDataSource(getInstance());
                    // Delete before save, so items the server no longer returns for this channel
                    // do not linger.
                    dataSource.delete(SensitivityInfo.class, new Query().equalTo("deviceSerial", deviceSerial).equalTo("channelNo", channelNo));
                    dataSource.save(SensitivityInfo.class, infos);
                }
                return infos;
            }
        };
    }
}
