/*
 * Local half of CatEyeDataSource. It stores and reads nothing: every interface method is marked
 * @Unimplemented and either has an empty body or returns false or null. Cat eye results therefore
 * come only from the remote source.
 */
package com.videogo.data.cateye.impl;

import com.oblatix.ezdatasource.BaseRepository;
import com.oblatix.ezdatasource.DbDataSource;
import com.oblatix.ezdatasource.compiler.annotations.Unimplemented;
import com.oblatix.ezdatasource.db.DbSession;
import com.videogo.alarm.AnalysisData;
import com.videogo.data.cateye.CatEyeDataSource;
import com.videogo.http.bean.v3.cateye.HomeCatEyeInfoResp;
import com.videogo.model.v3.cateye.DetectionRecordInfo;
import com.videogo.model.v3.cateye.FaceServiceInfo;

import java.util.List;

/**
 * Local side of the cat eye source. It keeps nothing, so newSession gives no session.
 */
public class CatEyeRealmDataSource extends DbDataSource implements CatEyeDataSource {

    public CatEyeRealmDataSource(BaseRepository repository) {
        super(repository);
    }

    @Override
    public DbSession newSession() {
        return null;
    }

    @Unimplemented
    @Override
    public void saveEnableFaceservice(String deviceSerial, int channelNo) {
    }

    @Unimplemented
    @Override
    public void callingNoDisturb(String deviceSerial, int channelNo) {
    }

    @Unimplemented
    @Override
    public void saveDeviceAddress(String deviceSerial, String country, String province, String city, String district,
                                  String street, String longitude, String latitude) {
    }

    @Unimplemented
    @Override
    public boolean checkFreeopen(String deviceSerial, int channelNo) {
        // Anyone reading this source gets false, the same answer as a device without free open.
        return false;
    }

    @Unimplemented
    @Override
    public FaceServiceInfo enableFaceservice(String deviceSerial, int channelNo, int type) {
        // Returns null rather than an empty object, so callers must null-check any local result.
        return null;
    }

    @Unimplemented
    @Override
    public void enableDeviceCloudService(String deviceSerial, int channelNo) {
    }

    @Unimplemented
    @Override
    public AnalysisData correctMemberErrorDetection(String faceToken) {
        return null;
    }

    @Unimplemented
    @Override
    public List<DetectionRecordInfo> faceDetectRecordsForAlarm(int limit, int offset, String deviceSerial, int channelNo,
                                                               String requestBussId, int shareStatu) {
        // Returns null, not an empty list, so a caller iterating the result must check for null
        // first.
        return null;
    }

    @Unimplemented
    @Override
    public HomeCatEyeInfoResp getHomeCatEyeInfos(String deviceSerial, String groupId, int channelNo) {
        return null;
    }
}
