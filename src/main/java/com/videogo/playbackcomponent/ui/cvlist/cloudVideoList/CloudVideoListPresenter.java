/*
 * Presenter for the cloud video list: each method starts a repository request and reports the
 * outcome to the view contract. loadCloudVideo fetches one day's files, keeps only videoType 2,
 * sorts them newest first and groups consecutive files of the same hour into HistoryCloudFile
 * sections. The other methods delete selected or all files, fetch details for files lacking
 * covers, query days that have video, and load two promotional panels. Only the video-list and
 * advertisement requests keep their Disposable, so a new call of either cancels its earlier
 * request; the other requests are not tracked.
 */
package com.videogo.playbackcomponent.ui.cvlist.cloudVideoList;

import android.content.Context;
import android.text.TextUtils;

import com.oblatix.ezdatasource.AsyncListener;
import com.oblatix.ezdatasource.From;
import com.videogo.data.cloud.CloudRepository;
import com.videogo.data.cloudspace.CloudSpaceRepository;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.http.bean.v3.cloud.DeleteCloudFileResp;
import com.videogo.model.v3.cloud.CloudFile;
import com.videogo.model.v3.cloudspace.CloudSpaceAdvertising;
import com.videogo.model.v3.cloudspace.CloudWeeklyReports;
import com.videogo.playbackcomponent.http.data.PlaybackCloudRepository;
import com.videogo.playbackcomponent.http.model.HistoryCloudFile;
import com.videogo.playbackcomponent.http.model.ItemVideoDay;
import com.videogo.ui.BasePresenter;
import com.videogo.util.EZDateFormat;
import com.videogo.util.LogUtil;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 云存储关联
 */
public class CloudVideoListPresenter extends BasePresenter implements CloudVideoListContract.Presenter {

    public CloudVideoListContract.View view;
    /**
     * Set in onSubscribe and disposed at the start of the next loadCloudVideo, so a slower earlier
     * day's result cannot reach the view after a newer one.
     */
    public Disposable videoDisposable;
    public Disposable advertisementDisposable;

    public CloudVideoListPresenter(Context context, CloudVideoListContract.View view) {
        super();
        this.view = view;
    }

    @Override
    public void deleteCloudFile(List<CloudFile> cloudFileList, String deviceSerial, int channelNo) {
        // Both callbacks dismiss this dialog before reporting, so it is closed on success and on
        // failure.
        view.showWaitingDialog("");
        CloudRepository.deleteCloudFile(cloudFileList,deviceSerial,channelNo)
                .asyncGet(new AsyncListener<List<CloudFile>, VideoGoNetSDKException>() {
                    @Override
                    public void onError(VideoGoNetSDKException e) {
                        view.dismissWaitingDialog();
                        Object obj = e.getObject();
                        // When the error carries a DeleteCloudFileResp, its fails list is passed
                        // to deleteCloudFileSuccess first; deleteCloudFileFail is reported on
                        // every error.
                        if (obj!=null && obj instanceof DeleteCloudFileResp){
                            List<CloudFile> failsList = ((DeleteCloudFileResp) obj).fails;
                            view.deleteCloudFileSuccess(failsList);
                        }
                        view.deleteCloudFileFail(e);
                        super.onError(e);
                    }

                    @Override
                    public void onResult(List<CloudFile> result, From from) {
                        view.dismissWaitingDialog();
                        // The view is given the list that was sent for deletion, not the
                        // repository's result.
                        view.deleteCloudFileSuccess(cloudFileList);
                    }
                });
    }

    @Override
    public void getCloudSpaceAdvertisement(String deviceSerial, int channelNo) {
        // Cancels an advertisement request still in flight, so only the latest call can display a
        // result.
        if (advertisementDisposable != null) {
            advertisementDisposable.dispose();
            advertisementDisposable = null;
        }
        subscribeAsync(CloudSpaceRepository.getCloudSpaceAdvertisement(100000004, deviceSerial, channelNo).rxGet(), new Observer<CloudSpaceAdvertising>() {
            @Override
            public void onSubscribe(Disposable d) {
                advertisementDisposable = d;
            }

            @Override
            public void onNext(CloudSpaceAdvertising advertising) {
                view.displayCloudSpaceAdvertising(advertising);
            }

            @Override
            public void onError(Throwable e) {
                // Failures are only logged; the view keeps whatever it already shows.
                LogUtil.d("CloudVideoListPresenter",e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    public void getCloudVideoDetail(String deviceSerial, int channelNo, final List<CloudFile> cloudFileList) {
        // Only files with no cover but a key need details: of three files, one with a cover, one
        // with neither cover nor key, and one with only a key, just the third is requested.
        List<CloudFile> listDetails = new ArrayList<>();
        for (int i = 0; i < cloudFileList.size(); i++) {
            CloudFile cloudFile = cloudFileList.get(i);
            // 没有封面但有key的文件需要获取详情
            if (TextUtils.isEmpty(cloudFile.getCoverPic()) && !TextUtils.isEmpty(cloudFile.getKey())) {
                listDetails.add(cloudFile);
            }
        }
        // No request is made when every file already has a cover or lacks a key.
        if (listDetails.size() == 0) {
            return;
        }
        CloudRepository.getCloudVideoDetail(deviceSerial, channelNo, listDetails)
                .asyncGet(new AsyncListener<List<CloudFile>, VideoGoNetSDKException>() {
                    @Override
                    public void onResult(List<CloudFile> result, From from) {
                        // The view receives the full original list together with the fetched
                        // details so it can match them up.
                        view.getCloudVideoDetailSuccess(cloudFileList, result);
                    }
                });
    }

    @Override
    public void getCloudWeeklyAdvertisement(String deviceSerial, int channelNo) {
        // The Disposable is ignored here, so repeated calls do not cancel earlier weekly-report
        // requests.
        subscribeAsync(CloudSpaceRepository.getCloudWeeklyReports(deviceSerial,channelNo).rxGet(), new Observer<CloudWeeklyReports>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(CloudWeeklyReports weeklyReports) {
                view.displayCloudWeeklyAdvertising(weeklyReports);
            }

            @Override
            public void onError(Throwable e) {
                LogUtil.d("CloudVideoListPresenter",e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    public void hasVideoDays(String deviceSerial, int channelNo) {
        PlaybackCloudRepository.hasVideoDays(deviceSerial, channelNo)
                .asyncGet(new AsyncListener<List<ItemVideoDay>, Exception>() {
                    @Override
                    public void onResult(List<ItemVideoDay> result, From from) {
                        view.hasVideoDaysSuccess(result);
                    }

                    @Override
                    public void onError(Exception e) {
                        // The base handler runs before the view is told of the failure.
                        super.onError(e);
                        view.hasVideoDaysFail(e);
                    }
                });
    }

    @Override
    public void loadCloudVideo(String mDeviceSerial, int mChannelNo, String searchDate) {
        // Cancels the previous day's load before starting a new one.
        if (videoDisposable != null) {
            videoDisposable.dispose();
            videoDisposable = null;
        }
        LogUtil.d("CloudVideoListPresenter", "searchDate=" + searchDate);
        subscribeAsync(CloudRepository.getCloudVideo(mDeviceSerial, mChannelNo, -1, searchDate).rxGet()
                .flatMap(new Function<List<CloudFile>, Observable<List<CloudFile>>>() {
                    @Override
                    public Observable<List<CloudFile>> apply(List<CloudFile> cloudFiles) throws Exception {
                        List<CloudFile> realCloudFiles = new ArrayList<>();
                        for (CloudFile cloudFile : cloudFiles) {
                            // Every other video type is dropped before sorting and grouping.
                            if (cloudFile.getVideoType() == 2) {
                                realCloudFiles.add(cloudFile);
                            }
                        }
                        return Observable.just(realCloudFiles);
                    }
                })
                .doOnNext(new Consumer<List<CloudFile>>() {
                    @Override
                    public void accept(List<CloudFile> cloudVideos) throws Exception {
                        Collections.sort(cloudVideos, new Comparator<CloudFile>() {
                            @Override
                            public int compare(CloudFile parent, CloudFile child) {
                                // Arguments are compared in reverse, so start times 1000 and 2000
                                // come out as 2000, 1000, newest first.
                                return Long.compare(child.getStartTime(), parent.getStartTime());
                            }
                        });
                    }
                }), new Observer<List<CloudFile>>() {
            @Override
            public void onSubscribe(Disposable d) {
                videoDisposable = d;
            }

            @Override
            public void onNext(List<CloudFile> cloudVideos) {
                // An empty list after filtering shows the no-video state instead of sections.
                if (cloudVideos.size() == 0) {
                    view.noDisplaycloudVideos();
                } else {
                    Calendar currentCal = Calendar.getInstance();

                    List<HistoryCloudFile> listCloudFile = new ArrayList<>();
                    // HOUR_OF_DAY is always 0 to 23, so -1 forces the first file to open a new
                    // group.
                    int currentHour = -1;
                    List<CloudFile> hourList = new ArrayList<>();
                    for (CloudFile temp : cloudVideos) {
                        currentCal.setTimeInMillis(temp.getStartTime());
                        LogUtil.d("HistoryCloudFile11111111","currentHour : "+currentCal.get(Calendar.HOUR_OF_DAY));
                        // Because the list is sorted, files at 14:50, 14:10 and 13:30 give a "14"
                        // section with two files and then a "13" section with one.
                        if (currentHour != currentCal.get(Calendar.HOUR_OF_DAY)) {
                            if (hourList.size() > 0) {
                                HistoryCloudFile historyCloudFile = new HistoryCloudFile();
                                historyCloudFile.setHeadHour(String.valueOf(currentHour));
                                historyCloudFile.setHeadDate(EZDateFormat.format("MM/dd",currentCal));
                                List<CloudFile> fileListTemp = new ArrayList<>();
                                // The group gets its own copy because hourList is cleared and
                                // reused for the next hour.
                                fileListTemp.addAll(hourList);
                                historyCloudFile.setCloudFileList(fileListTemp);
                                listCloudFile.add(historyCloudFile);
                            }
                            currentHour = currentCal.get(Calendar.HOUR_OF_DAY);
                            hourList.clear();
                            hourList.add(temp);
                        } else {
                            hourList.add(temp);
                        }
                    }
                    // The loop only emits a group when the hour changes, so the last group is
                    // flushed here.
                    if (hourList.size() > 0) {
                        HistoryCloudFile historyCloudFile = new HistoryCloudFile();
                        historyCloudFile.setHeadHour(String.valueOf(currentHour));
                        historyCloudFile.setHeadDate(EZDateFormat.format("MM/dd",currentCal));
                        List<CloudFile> fileListTemp = new ArrayList<>();
                        fileListTemp.addAll(hourList);
                        historyCloudFile.setCloudFileList(fileListTemp);
                        listCloudFile.add(historyCloudFile);
                    }
                    view.displayHistoryCloudVideo(listCloudFile, 0);
                }
            }

            @Override
            public void onError(Throwable throwable) {
                // Fallback code reported when the failure is not a VideoGoNetSDKException.
                int errorCode = 99991;
                if (throwable instanceof VideoGoNetSDKException) {
                    VideoGoNetSDKException exception = (VideoGoNetSDKException) throwable;
                    errorCode = exception.getErrorCode();
                }
                view.displayLoadCloudVideoFailed(errorCode, throwable.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    public void deleteAllCloudFile(String deviceSerial, int channelNo) {
        // The dialog is dismissed in both callbacks before the view is told the outcome.
        view.showWaitingDialog("");
        CloudRepository.deleteAllCloudFile(deviceSerial, channelNo)
                .asyncRemote(new AsyncListener<List<CloudFile>, VideoGoNetSDKException>() {
                    @Override
                    public void onError(VideoGoNetSDKException e) {
                        view.dismissWaitingDialog();
                        view.deleteAllFileFail(e);
                        super.onError(e);
                    }

                    @Override
                    public void onResult(List<CloudFile> result, From from) {
                        view.dismissWaitingDialog();
                        view.deleteAllCloudFileSuccess();
                    }
                });
    }
}
