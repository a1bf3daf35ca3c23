/*
 * Pairs a view callback interface with a presenter interface for face filtering: the presenter
 * requests device or cloud face data, and the view receives the resulting lists.
 */
package com.videogo.playbackcomponent.ui.filter

import com.videogo.playbackcomponent.data.face.FaceDynamicInfo
import com.videogo.playbackcomponent.http.model.CloudFaceInfo
import com.videogo.ui.BaseContract

class FilterContract {

    interface view{
        fun onLocalFaceInfoSuccess(localFaceInfos: List<CloudFaceInfo>?)
        fun onCloudFaceInfoSuccess(cloudFaceInfos: List<FaceDynamicInfo>?)
        /**
         * Only cloud loading reports failure; successful results may still arrive as null lists.
         */
        fun onCloudFaceInfoFailed(errorCode: Int)
    }

    interface presenter:BaseContract.Presenter{
        fun getDeviceFaceInfo(deviceSerial:String,channelNo:Int,shareStatus:Int)
        fun getCloudFaceInfo()
    }
}
