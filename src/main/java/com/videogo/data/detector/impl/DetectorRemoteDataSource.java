/*
 * Server side of DetectorDataSource. Only getDetectorByIpc does any work: it asks the V3 device
 * API for a camera's detectors and writes them locally through DetectorRepository before returning
 * them. The other four methods are marked Unimplemented and either return null or do nothing.
 */
package com.videogo.data.detector.impl;

import com.oblatix.ezdatasource.BaseDataSource;
import com.oblatix.ezdatasource.BaseRepository;
import com.oblatix.ezdatasource.compiler.annotations.Unimplemented;
import com.videogo.data.detector.DetectorDataSource;
import com.videogo.data.detector.DetectorRepository;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.http.api.v3.DeviceApi;
import com.videogo.http.core.RetrofitFactory;
import com.videogo.model.v3.detector.DetectorInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Detectors on the server. The detectors of a camera that it fetches are stored as the
 * detectors of that device.
 */
public class DetectorRemoteDataSource extends BaseDataSource implements DetectorDataSource {

    public DetectorRemoteDataSource(BaseRepository repository) {
        super(repository);
    }

    @Unimplemented
    @Override
    public List<DetectorInfo> getDetector(String deviceSerial) {
        return null;
    }

    @Override
    public List<DetectorInfo> getDetectorByIpc(String deviceSerial) throws VideoGoNetSDKException {
        List<DetectorInfo> detectors = RetrofitFactory.createV3().create(DeviceApi.class)
                .getDetectors(deviceSerial).execute().detectorInfos;
        // A missing list in the response becomes an empty one, so the local save below still runs
        // and the caller never gets null from this method.
        if (detectors == null) {
            detectors = new ArrayList<>();
        }
        // Runs the repository's local write at once, storing the list under the camera's serial so
        // that a later getDetector for that serial can read it.
        DetectorRepository.saveDetector(deviceSerial, detectors).local();
        return detectors;
    }

    @Unimplemented
    @Override
    public DetectorInfo getDetectorBySubSerial(String detectorSubSerial) {
        return null;
    }

    @Unimplemented
    @Override
    public void saveDetector(List<DetectorInfo> detectorInfos) {
    }

    @Unimplemented
    @Override
    public void saveDetector(String deviceSerial, List<DetectorInfo> detectorList) {
    }
}
