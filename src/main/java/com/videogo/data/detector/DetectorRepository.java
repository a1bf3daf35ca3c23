/*
 * Singleton repository whose static methods each return a BaseDataRequest that wraps one detector
 * operation. Reads by device or sub-serial and both saves go to a new DetectorRealmDataSource in
 * rawLocal, while the camera lookup goes to a new DetectorRemoteDataSource in rawRemote. Every
 * data source is built with getInstance(), so all of them share this one repository and its
 * listeners. The factory methods only build the request objects and do no data work themselves.
 */
package com.videogo.data.detector;

import com.oblatix.ezdatasource.BaseDataRequest;
import com.oblatix.ezdatasource.BaseRepository;
import com.oblatix.ezdatasource.DataRequest;
import com.oblatix.ezdatasource.compiler.annotations.MethodType;
import com.videogo.data.detector.impl.DetectorRealmDataSource;
import com.videogo.data.detector.impl.DetectorRemoteDataSource;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.model.v3.detector.DetectorInfo;

import java.util.List;

/**
 * Repository of DetectorDataSource: one DataRequest per method, run against DetectorRealmDataSource and
 * DetectorRemoteDataSource.
 */
public class DetectorRepository extends BaseRepository {

    /**
     * Volatile, so a thread that reads a non-null value also sees a fully built repository under
     * the double-checked locking below.
     */
    public static volatile DetectorRepository mInstance;

    /**
     * Takes the lock only while the instance is still null, and checks again inside it, so two
     * threads racing here create a single repository.
     */
    public static DetectorRepository getInstance() {
        if (mInstance == null) {
            synchronized (DetectorRepository.class) {
                if (mInstance == null) {
                    mInstance = new DetectorRepository();
                }
            }
        }
        return mInstance;
    }

    /**
     * Null listeners are ignored and never reach addListener.
     */
    public static <T> void registerListener(Class<T> clazz, T listener) {
        if (listener != null) {
            getInstance().addListener(clazz, listener);
        }
    }

    public static <T> void unregisterListener(Class<T> clazz, T listener) {
        if (listener != null) {
            getInstance().removeListener(clazz, listener);
        }
    }

    /**
     * Only rawLocal is overridden, so this request defines a stored read and no server step.
     */
    public static DataRequest<List<DetectorInfo>, Exception> getDetector(final String deviceSerial) {
        return new BaseDataRequest<List<DetectorInfo>, Exception>(MethodType.READ) {
            @Override
            public List<DetectorInfo> rawLocal(List<DetectorInfo> total) {
                return new DetectorRealmDataSource(getInstance()).getDetector(deviceSerial);
            }
        };
    }

    /**
     * Only rawRemote is overridden, and the remote source also stores what it fetches before
     * returning it.
     */
    public static DataRequest<List<DetectorInfo>, VideoGoNetSDKException> getDetectorByIpc(final String deviceSerial) {
        return new BaseDataRequest<List<DetectorInfo>, VideoGoNetSDKException>(MethodType.READ) {

            @Override
            public List<DetectorInfo> rawRemote(List<DetectorInfo> total) throws VideoGoNetSDKException {
                return new DetectorRemoteDataSource(getInstance()).getDetectorByIpc(deviceSerial);
            }
        };
    }

    public static DataRequest<DetectorInfo, Exception> getDetectorBySubSerial(final String detectorSubSerial) {
        return new BaseDataRequest<DetectorInfo, Exception>(MethodType.READ) {
            @Override
            public DetectorInfo rawLocal(DetectorInfo total) {
                return new DetectorRealmDataSource(getInstance()).getDetectorBySubSerial(detectorSubSerial);
            }
        };
    }

    public static DataRequest<Boolean, Exception> saveDetector(final List<DetectorInfo> detectorInfos) {
        return new BaseDataRequest<Boolean, Exception>(MethodType.WRITE) {
            @Override
            public Boolean rawLocal(Boolean total) {
                // The true result only means that saveDetector returned without throwing; it
                // carries no other status.
                new DetectorRealmDataSource(getInstance()).saveDetector(detectorInfos);
                return true;
            }
        };
    }

    /**
     * DetectorRemoteDataSource calls this device-bound overload after it fetches a camera's
     * detectors.
     */
    public static DataRequest<Boolean, Exception> saveDetector(final String deviceSerial, final List<DetectorInfo> detectorList) {
        return new BaseDataRequest<Boolean, Exception>(MethodType.WRITE) {
            @Override
            public Boolean rawLocal(Boolean total) {
                new DetectorRealmDataSource(getInstance()).saveDetector(deviceSerial, detectorList);
                return true;
            }
        };
    }
}

