/*
 * Fetches the configuration the server gives the app and keeps each kind where the class comment
 * says. The system configuration and client version go through replace into the shared store. The
 * P2P info goes into the user's store through the saveP2PConfigInfo write request. Device upgrades
 * live only in a static field, while the client config list and SMS links are returned without
 * being kept. Each remote half builds a fresh ConfigurationApi service; each local half opens a
 * new data source on the singleton.
 */
package com.videogo.data.configuration;

import com.oblatix.ezdatasource.BaseDataRequest;
import com.oblatix.ezdatasource.BaseRepository;
import com.oblatix.ezdatasource.DataRequest;
import com.oblatix.ezdatasource.compiler.annotations.MethodType;
import com.videogo.data.db.RealmDataSource;
import com.videogo.data.db.RealmManager;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.http.api.v3.ConfigurationApi;
import com.videogo.http.core.RetrofitFactory;
import com.videogo.model.v3.configuration.ClientVersionInfo;
import com.videogo.model.v3.configuration.DeviceUpgradeConfig;
import com.videogo.model.v3.configuration.P2PConfigInfo;
import com.videogo.model.v3.configuration.SmsLinkInfo;
import com.videogo.model.v3.configuration.SystemConfigInfo;
import com.videogo.restful.bean.resp.ConfigInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Configuration the server gives the app: the system configuration and the client version (kept
 * in the shared store), the user's P2P secret (kept in the user's store), the client defined
 * items, the device upgrades to download (kept in memory) and SMS links.
 */
public class SystemConfigRepository extends BaseRepository {

    public static volatile SystemConfigRepository mInstance;

    /**
     * The device upgrades the server gave last.
     */
    public static volatile List<DeviceUpgradeConfig> deviceUpgradeConfigs;

    /**
     * Double-checked locking on the volatile field yields a single instance, which is passed to
     * every store so they belong to this repository.
     */
    public static SystemConfigRepository getInstance() {
        if (mInstance == null) {
            synchronized (SystemConfigRepository.class) {
                if (mInstance == null) {
                    mInstance = new SystemConfigRepository();
                }
            }
        }
        return mInstance;
    }

    private static ConfigurationApi api() {
        return RetrofitFactory.createV3().create(ConfigurationApi.class);
    }

    /**
     * The shared store is named by getRealmName(true); the requests that open a data source with
     * only the instance use the user's store instead.
     */
    private static RealmDataSource shared() {
        return new RealmDataSource(getInstance(), RealmManager.getRealmName(true));
    }

    /**
     * Deletes the class's stored rows with no filter before saving, so at most the given value is
     * kept; a null value leaves the class empty rather than keeping the old one.
     */
    private static <T> void replace(RealmDataSource dataSource, Class<T> cls, T data) {
        dataSource.delete(cls, null);
        if (data != null) {
            dataSource.save(cls, Collections.singletonList(data));
        }
    }

    public static DataRequest<SystemConfigInfo, VideoGoNetSDKException> getSystemConfig() {
        return new BaseDataRequest<SystemConfigInfo, VideoGoNetSDKException>() {
            @Override
            public SystemConfigInfo rawLocal(SystemConfigInfo total) {
                // With no query this returns whichever row is stored, which replace keeps to at
                // most one.
                return shared().selectOne(SystemConfigInfo.class, null);
            }

            @Override
            public SystemConfigInfo rawRemote(SystemConfigInfo total) throws VideoGoNetSDKException {
                // The stored copy is replaced only after the call returns; if it throws, the old
                // copy stays.
                SystemConfigInfo info = api().getSystemConfigInfo().execute().systemConfigInfo;
                replace(shared(), SystemConfigInfo.class, info);
                return info;
            }
        };
    }

    public static DataRequest<ClientVersionInfo, VideoGoNetSDKException> checkClientConfigVersion() {
        return new BaseDataRequest<ClientVersionInfo, VideoGoNetSDKException>() {
            @Override
            public ClientVersionInfo rawLocal(ClientVersionInfo total) {
                return shared().selectOne(ClientVersionInfo.class, null);
            }

            @Override
            public ClientVersionInfo rawRemote(ClientVersionInfo total) throws VideoGoNetSDKException {
                ClientVersionInfo info = api().checkClientConfigVersion().execute().clientVersionInfo;
                replace(shared(), ClientVersionInfo.class, info);
                return info;
            }
        };
    }

    public static DataRequest<P2PConfigInfo, VideoGoNetSDKException> getP2PConfigInfo() {
        return new BaseDataRequest<P2PConfigInfo, VideoGoNetSDKException>() {
            @Override
            public P2PConfigInfo rawLocal(P2PConfigInfo total) {
                // Reads from the user's store, not the shared one, so the value belongs to the
                // signed-in user.
                return new RealmDataSource(getInstance()).selectOne(P2PConfigInfo.class, null);
            }

            @Override
            public P2PConfigInfo rawRemote(P2PConfigInfo total) throws VideoGoNetSDKException {
                P2PConfigInfo info = api().getP2PConfigInfo().execute().p2pConfigInfo;
                // A null reply leaves the stored P2P info in place, whereas the system and version
                // info would be cleared.
                if (info != null) {
                    // Runs only the local half of the write request, saving into the user's store.
                    saveP2PConfigInfo(info).local();
                }
                return info;
            }
        };
    }

    public static DataRequest<Boolean, Exception> saveP2PConfigInfo(final P2PConfigInfo info) {
        return new BaseDataRequest<Boolean, Exception>(MethodType.WRITE) {
            @Override
            public Boolean rawLocal(Boolean total) {
                replace(new RealmDataSource(getInstance()), P2PConfigInfo.class, info);
                // Always reports true; a failure in the store would surface as an exception
                // instead.
                return true;
            }
        };
    }

    public static DataRequest<List<ConfigInfo>, VideoGoNetSDKException> getClientConfigList() {
        return new BaseDataRequest<List<ConfigInfo>, VideoGoNetSDKException>() {
            @Override
            public List<ConfigInfo> rawRemote(List<ConfigInfo> total) throws VideoGoNetSDKException {
                List<ConfigInfo> infos = api().getClientConfigInfo().execute().configInfos;
                // A missing list becomes an empty one so callers can iterate without a null check.
                return infos != null ? infos : new ArrayList<ConfigInfo>();
            }
        };
    }

    public static DataRequest<List<DeviceUpgradeConfig>, VideoGoNetSDKException> getDeviceUpgradeInfos() {
        return new BaseDataRequest<List<DeviceUpgradeConfig>, VideoGoNetSDKException>() {
            @Override
            public List<DeviceUpgradeConfig> rawLocal(List<DeviceUpgradeConfig> total) {
                // Null until a remote fetch has succeeded in this process; it is not read from any
                // store, so it is lost when the process ends.
                return deviceUpgradeConfigs;
            }

            @Override
            public List<DeviceUpgradeConfig> rawRemote(List<DeviceUpgradeConfig> total) throws VideoGoNetSDKException {
                List<DeviceUpgradeConfig> infos = api().getDeviceUpgradeInfos().execute().deviceUpgradeInfos;
                // A null reply becomes an empty list, so after any successful fetch the local half
                // returns a list rather than null.
                deviceUpgradeConfigs = infos != null ? infos : new ArrayList<DeviceUpgradeConfig>();
                return deviceUpgradeConfigs;
            }
        };
    }

    public static DataRequest<SmsLinkInfo, VideoGoNetSDKException> getSmsLinkInfo(final int id) {
        return new BaseDataRequest<SmsLinkInfo, VideoGoNetSDKException>() {
            @Override
            public SmsLinkInfo rawRemote(SmsLinkInfo total) throws VideoGoNetSDKException {
                return api().getSmsLinkInfo(id).execute().smsLinkInfo;
            }
        };
    }
}
