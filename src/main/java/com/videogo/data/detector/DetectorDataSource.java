/*
 * Declares the detector reads (by device, by camera and by detector sub-serial) and two writes.
 * The DataSource annotation names the local and remote classes that implement them.
 * MethodType.WRITE marks the two saveDetector overloads, and the other methods keep the plain
 * @Method.
 */
package com.videogo.data.detector;

import com.oblatix.ezdatasource.compiler.annotations.DataSource;
import com.oblatix.ezdatasource.compiler.annotations.Method;
import com.oblatix.ezdatasource.compiler.annotations.MethodType;
import com.videogo.data.detector.impl.DetectorRealmDataSource;
import com.videogo.data.detector.impl.DetectorRemoteDataSource;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.model.v3.detector.DetectorInfo;

import java.util.List;

/**
 * Detectors (sensors) linked to devices: stored by DetectorRealmDataSource, fetched per camera by
 * DetectorRemoteDataSource.
 */
@DataSource(local = DetectorRealmDataSource.class, remote = DetectorRemoteDataSource.class)
public interface DetectorDataSource {

    @Method
    List<DetectorInfo> getDetector(String deviceSerial);

    /**
     * Only this method is declared to throw the network exception, and DetectorRemoteDataSource
     * implements it with a server call.
     */
    @Method
    List<DetectorInfo> getDetectorByIpc(String deviceSerial) throws VideoGoNetSDKException;

    @Method
    DetectorInfo getDetectorBySubSerial(String detectorSubSerial);

    @Method(MethodType.WRITE)
    void saveDetector(List<DetectorInfo> detectorInfos);

    /**
     * Unlike the overload above, this one also takes the serial of the device that owns the list.
     */
    @Method(MethodType.WRITE)
    void saveDetector(String deviceSerial, List<DetectorInfo> detectorList);
}
