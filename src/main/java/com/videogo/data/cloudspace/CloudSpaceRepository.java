/*
 * Builds the requests for the user's cloud space state, its advertising at a position, and a
 * camera's weekly reports. Each is a request whose rawRemote calls the server and returns one
 * field of the response. Nothing is stored locally. A fresh CloudSpaceApi service is made from the
 * factory for every call.
 */
package com.videogo.data.cloudspace;

import com.oblatix.ezdatasource.BaseDataRequest;
import com.oblatix.ezdatasource.BaseRepository;
import com.oblatix.ezdatasource.DataRequest;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.http.api.v3.CloudSpaceApi;
import com.videogo.http.core.RetrofitFactory;
import com.videogo.model.v3.cloudspace.CloudSpaceAdvertising;
import com.videogo.model.v3.cloudspace.CloudSpaceInfo;
import com.videogo.model.v3.cloudspace.CloudWeeklyReports;

/**
 * The cloud space of the user: its state, its advertising slots and the weekly reports of a
 * camera.
 */
public class CloudSpaceRepository extends BaseRepository {

    /**
     * No service is cached here; every rawRemote call makes its own through this method.
     */
    private static CloudSpaceApi api() {
        return RetrofitFactory.createV3().create(CloudSpaceApi.class);
    }

    public static DataRequest<CloudSpaceInfo, VideoGoNetSDKException> getCloudSpaceInfo() {
        return new BaseDataRequest<CloudSpaceInfo, VideoGoNetSDKException>() {
            @Override
            public CloudSpaceInfo rawRemote(CloudSpaceInfo total) throws VideoGoNetSDKException {
                return api().getCloudSpaceInfo().execute().cloudSpaceInfo;
            }
        };
    }

    public static DataRequest<CloudSpaceAdvertising, VideoGoNetSDKException> getCloudSpaceAdvertisement(final int positionId) {
        // Asks for the position with no device, passing null for both the serial and the channel.
        return getCloudSpaceAdvertisement(positionId, null, null);
    }

    /**
     * The channel is a boxed Integer so that it can be null when no device is given.
     */
    public static DataRequest<CloudSpaceAdvertising, VideoGoNetSDKException> getCloudSpaceAdvertisement(final int positionId,
                                                                                                      final String deviceSerial,
                                                                                                      final Integer channelNo) {
        return new BaseDataRequest<CloudSpaceAdvertising, VideoGoNetSDKException>() {
            @Override
            public CloudSpaceAdvertising rawRemote(CloudSpaceAdvertising total) throws VideoGoNetSDKException {
                // The arguments are captured as finals when the request is built, so every run of
                // this request asks with the same position and device.
                return api().getCloudSpaceAdvertisement(positionId, deviceSerial, channelNo).execute().advertising;
            }
        };
    }

    public static DataRequest<CloudWeeklyReports, VideoGoNetSDKException> getCloudWeeklyReports(final String deviceSerial,
                                                                                              final int channelNo) {
        return new BaseDataRequest<CloudWeeklyReports, VideoGoNetSDKException>() {
            @Override
            public CloudWeeklyReports rawRemote(CloudWeeklyReports total) throws VideoGoNetSDKException {
                // Returns only the weeklyReports field of the response; the rest of the body is
                // dropped.
                return api().getCloudWeeklyReports(deviceSerial, channelNo).execute().weeklyReports;
            }
        };
    }
}
