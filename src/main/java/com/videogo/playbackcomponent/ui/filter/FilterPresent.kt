/*
 * Loads face data for the playback filter from PlaybackFaceRepository and passes the results to
 * FilterContract.view. Both methods build the same Rx chain: subscription work runs on the
 * executor from ThreadManager's single pool, and results are observed on the Android main thread,
 * so every view callback runs on the UI thread. Both error paths print the stack trace and call
 * onCloudFaceInfoFailed(-1).
 */
package com.videogo.playbackcomponent.ui.filter

import com.videogo.playbackcomponent.data.face.FaceDynamicInfo
import com.videogo.playbackcomponent.http.bean.DeviceFaceInfoResp
import com.videogo.playbackcomponent.http.data.PlaybackFaceRepository
import com.videogo.playerdata.device.IPlayDataInfo
import com.videogo.ui.BasePresenter
import com.videogo.util.ThreadManager

import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class FilterPresent(val view: FilterContract.view, val playDataInfo: IPlayDataInfo) : BasePresenter(), FilterContract.presenter {
   override  fun getCloudFaceInfo() {
        // Serial and channel come from the playDataInfo given at construction, whereas
        // getDeviceFaceInfo takes them as arguments.
        PlaybackFaceRepository.getCloudFaceDetectAll(playDataInfo.playDeviceSerial,playDataInfo.playChannelNo)
            .rxRemote().subscribeOn(Schedulers.from(ThreadManager.getSinglePool().threadPool))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object :Observer<List<FaceDynamicInfo>>{
                override fun onSubscribe(d: Disposable) {

                }
                override fun onNext(t: List<FaceDynamicInfo>) {
                    // The view receives the emitted list as it is.
                    view.onCloudFaceInfoSuccess(t)
                }
                override fun onError(e: Throwable) {
                    e.printStackTrace()
                    // -1 is the only failure code this presenter passes.
                    view.onCloudFaceInfoFailed(-1)
                }
                override fun onComplete() {

                }

            })
    }

    override fun getDeviceFaceInfo(deviceSerial:String,channelNo:Int,shareStatus:Int) {
        PlaybackFaceRepository.getDeviceFaceInfo(deviceSerial,channelNo,shareStatus)
            .rxRemote().subscribeOn(Schedulers.from(ThreadManager.getSinglePool().threadPool))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object :Observer<DeviceFaceInfoResp>{
                override fun onSubscribe(d: Disposable) {
                }
                override fun onNext(deviceFaceInfoResp: DeviceFaceInfoResp) {
                    // memberInfo is nullable, so when it is missing the view receives null instead
                    // of a list.
                    view.onLocalFaceInfoSuccess(deviceFaceInfoResp.memberInfo?.memberListInfos)
                }
                override fun onError(e: Throwable) {
                    e.printStackTrace()
                    // A failed device lookup is reported through the same
                    // onCloudFaceInfoFailed(-1) call that getCloudFaceInfo uses.
                    view.onCloudFaceInfoFailed(-1)
                }
                override fun onComplete() {
                }
            })
    }

}
