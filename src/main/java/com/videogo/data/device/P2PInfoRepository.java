/*
 * Looks up the P2P server lists of devices. The batch request joins the serials into one
 * device-info call and returns the server's map keyed by serial. The single-device request reads
 * the stored DeviceP2PInfo, or builds one from that batch result. A remotely built record goes
 * through saveP2PInfo's local write before it is returned, so a later local read for the same
 * serial finds it. The lazily created singleton is only passed to RealmDataSource as its owning
 * repository.
 */
package com.videogo.data.device;

import android.text.TextUtils;

import com.oblatix.ezdatasource.BaseDataRequest;
import com.oblatix.ezdatasource.BaseRepository;
import com.oblatix.ezdatasource.DataRequest;
import com.oblatix.ezdatasource.compiler.annotations.MethodType;
import com.oblatix.ezdatasource.db.Query;
import com.videogo.data.db.RealmDataSource;
import com.videogo.data.device.DeviceDataSource.DeviceFilter;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.http.api.v3.DeviceApi;
import com.videogo.http.core.RetrofitFactory;
import com.videogo.model.v3.device.DeviceP2PInfo;
import com.videogo.model.v3.device.P2PServerInfo;

import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * P2P servers of devices: fetched with the P2P_V2 filter and kept per device.
 */
public class P2PInfoRepository extends BaseRepository {

    /**
     * Volatile so that the double-checked locking in getInstance publishes a fully constructed
     * instance to other threads.
     */
    public static volatile P2PInfoRepository mInstance;

    public static P2PInfoRepository getInstance() {
        // The unlocked check skips synchronization once the instance exists. The second check
        // inside the lock stops two threads that both saw null from each creating an instance.
        if (mInstance == null) {
            synchronized (P2PInfoRepository.class) {
                if (mInstance == null) {
                    mInstance = new P2PInfoRepository();
                }
            }
        }
        return mInstance;
    }

    public static DataRequest<Map<String, List<P2PServerInfo>>, VideoGoNetSDKException> getP2PInfo(final List<String> deviceSerials) {
        return new BaseDataRequest<Map<String, List<P2PServerInfo>>, VideoGoNetSDKException>() {
            @Override
            public Map<String, List<P2PServerInfo>> rawRemote(Map<String, List<P2PServerInfo>> total) throws VideoGoNetSDKException {
                // Serials are sent as one comma-joined string, e.g. ["A1","B2"] becomes "A1,B2".
                // The result is the response's p2pInfos field, which may be null.
                return RetrofitFactory.createV3().create(DeviceApi.class)
                        .getDeviceInfo(TextUtils.join(",", deviceSerials), DeviceFilter.P2P_V2.name()).execute().p2pInfos;
            }
        };
    }

    /**
     * The P2P servers of one device; the remote ones are stored.
     */
    public static DataRequest<DeviceP2PInfo, VideoGoNetSDKException> getP2PInfo(final String deviceSerial) {
        return new BaseDataRequest<DeviceP2PInfo, VideoGoNetSDKException>() {
            @Override
            public DeviceP2PInfo rawLocal(DeviceP2PInfo total) {
                // Matches on deviceSerial alone, and returns whatever selectOne gives when nothing
                // matches.
                return new RealmDataSource(getInstance()).selectOne(DeviceP2PInfo.class,
                        new Query().equalTo("deviceSerial", deviceSerial));
            }

            @Override
            public DeviceP2PInfo rawRemote(DeviceP2PInfo total) throws VideoGoNetSDKException {
                // Reuses the batch request with a one-element list and calls its remote part
                // directly.
                Map<String, List<P2PServerInfo>> infos = getP2PInfo(Collections.singletonList(deviceSerial)).remote();
                // A null map or a missing entry for this serial yields null, and nothing is
                // written.
                if (infos == null || infos.get(deviceSerial) == null) {
                    return null;
                }
                DeviceP2PInfo p2pInfo = new DeviceP2PInfo();
                p2pInfo.setDeviceSerial(deviceSerial);
                p2pInfo.setServerInfos(infos.get(deviceSerial));
                // Invoked through local(), so the record is written by saveP2PInfo's rawLocal
                // rather than by another remote step.
                saveP2PInfo(p2pInfo).local();
                return p2pInfo;
            }
        };
    }

    public static DataRequest<Boolean, Exception> saveP2PInfo(final DeviceP2PInfo p2pInfo) {
        return new BaseDataRequest<Boolean, Exception>(MethodType.WRITE) {
            @Override
            public Boolean rawLocal(Boolean total) {
                // The single record goes in as a one-element list, and true is returned without
                // checking the save.
                new RealmDataSource(getInstance()).save(DeviceP2PInfo.class, Collections.singletonList(p2pInfo));
                return true;
            }
        };
    }
}
