/*
 * Drives the floating download indicator for the cloud playback list: it inflates a small layout
 * into a popup placed near the bottom end of a given anchor view, shows the number of queued
 * downloads with a frame animation, and queues cloud files through the shared DownloadHelper.
 * Before queuing, encrypted files are checked for a known key. A password dialog collects any
 * missing keys and repeats until every file is unlocked or the user cancels. The helper reports
 * queue changes through countChangged, which refreshes the badge on the UI thread. setDeviceInfo
 * must run before any download call, because the device serial is read from deviceInfo.
 */
package com.videogo.playbackcomponent.ui.cvlist;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.oblatix.xrouter.XRouter;
import com.videogo.back.R;
import com.videogo.back.R2;
import com.videogo.data.device.DeviceDataSource;
import com.videogo.data.device.DeviceRepository;
import com.videogo.device.DeviceInfoEx;
import com.videogo.local.download.DownloadHelper;
import com.videogo.model.v3.cloud.CloudFile;
import com.videogo.model.v3.device.DeviceInfo;
import com.videogo.remoteplayback.RemoteListUtil;
import com.videogo.stat.HikAction;
import com.videogo.stat.HikStat;
import com.videogo.util.CommonUtils;
import com.videogo.util.DevPwdUtil;
import com.videogo.util.LocalInfo;
import com.videogo.util.LogUtil;
import com.videogo.util.MD5Util;
import com.videogo.util.MemoryUtil;
import com.videogo.widget.oblatix.dialog.EZDialog;
import com.videogo.xrouter.navigator.AccountNavigator;

import java.util.ArrayList;
import java.util.List;

/**
 * Desc : 负责云存储回放列表中，图片和视频与底部图片管理的交互
 */
public class CloudFileDownLoadManager extends DownloadHelper.CloundDownloadListener {

    private static final String TAG = "CloudFileDownLoadManager";
    /**
     * Set once the storage-full dialog has appeared, so a batch of files shows it at most once; it
     * is reset at the start of each decryptionCloudVideos call.
     */
    private boolean memoryFullDialogShown;
    /**
     * Shared singleton taken in initDownloadState; it holds the queue and calls back this
     * listener.
     */
    private DownloadHelper downloadHelper;
    private Animation shakeAnimation;
    /**
     * Created on the first show and reused afterwards; its content is view.
     */
    private PopupWindow popupWindow;
    private DeviceInfo deviceInfo;

    /**
     * Root of the inflated indicator layout, used as the popup's content.
     */
    private View view;
    private View anchorView;
    private Activity activity;
    /**
     * Tracks the drawable currently set as mDownLoading's background; start and stop swap the
     * background and reload this field, so isRunning checks the live drawable.
     */
    private AnimationDrawable animationDrawable;

    /**
     * These three views are looked up in inflateLayout; the generated binding class can also
     * assign them.
     */
    @BindView(R2.id.cloud_video_down_layout)
    RelativeLayout mCloudVideoDownLayout;
    @BindView(R2.id.downloading)
    ImageView mDownLoading;
    @BindView(R2.id.downloading_number)
    TextView mDownLoadingNumber;


    /**
     * inflateLayout must run before initDownloadState, which reads mDownLoading's background and
     * sets the badge.
     */
    public CloudFileDownLoadManager(Activity activity, View anchorView) {
        this.activity = activity;
        this.anchorView = anchorView;
        inflateLayout(activity);
        initDownloadState();
    }

    /**
     * The counts passed in are not used; the badge follows the helper's current queue size
     * instead, and the work is posted to the UI thread because it touches views.
     */
    @Override
    public void countChangged(final int downloadCount, final int finishedCount, final int totalCount) {

        if (activity != null) {
            activity.runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    if (activity == null) {
                        return;
                    }
                    int num = downloadHelper.getDownloadCountInQueue();
                    // An empty queue stops the animation and hides the number but leaves the popup
                    // as it is; a non-empty queue shows the popup and the count, so 3 queued files
                    // show "3".
                    if (num <= 0) {
                        stopDownloadAnimation();
                        mDownLoadingNumber.setText("");
                        mDownLoadingNumber.setVisibility(View.INVISIBLE);
                    } else {
                        showDownLoadPopupWindow();
                        mDownLoadingNumber.setText(String.format("%d", num));
                        mDownLoadingNumber.setVisibility(View.VISIBLE);
                    }
                }
            });
        }
    }

    /**
     * Entry point for a batch: it copies the device's saved passwords of both kinds (1 and 0) into
     * the temporary cloud video store, then runs the key check that decides between downloading
     * and prompting.
     */
    public void decryptionCloudVideos(List<CloudFile> cloudVideos) {
        if (cloudVideos == null || cloudVideos.size() <= 0) {
            return;
        }
        memoryFullDialogShown = false;
        // Only the first file's serial is used to look up saved passwords, so the batch is
        // expected to come from one device.
        String deviceSerial = cloudVideos.get(0).getDeviceSerial();
        String pwd1 = DevPwdUtil.getPwd(LocalInfo.getInstance().getApplication(), deviceSerial, 1);
        String pwd2 = DevPwdUtil.getPwd(LocalInfo.getInstance().getApplication(), deviceSerial, 0);
        if (!TextUtils.isEmpty(pwd1)) {
            RemoteListUtil.saveTempCloudVideoPassword(deviceInfo.getDeviceSerial(), pwd1);
        }
        if (!TextUtils.isEmpty(pwd2)) {
            RemoteListUtil.saveTempCloudVideoPassword(deviceInfo.getDeviceSerial(), pwd2);
        }
        keyCheckSum(cloudVideos);
    }

    /**
     * Also stops the animation, even when the popup was not showing.
     */
    public void dismissDownLoadPopupWindow() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        stopDownloadAnimation();
    }

    /**
     * Scans for encrypted files (crypt not 0) that have a checksum but no key in either the stored
     * or the temporary password store; unencrypted files and files without a checksum need
     * nothing. If no file lacks a key, every file is queued. Otherwise nothing is queued yet, and
     * the dialog opens for the files without keys while the full list is kept for a second pass.
     * For example, three files with one encrypted and keyless give a dialog for that one file.
     */
    public void keyCheckSum(List<CloudFile> cloudVideos) {
        if (cloudVideos == null || cloudVideos.size() <= 0) {
            return;
        }

        String key;
        boolean isNeedCheckSum = true;
        List<CloudFile> videoList = new ArrayList<>();
        for (CloudFile cloudVideo : cloudVideos) {
            if (cloudVideo.getCrypt() != 0 && !TextUtils.isEmpty(cloudVideo.getChecksum())) {
                key = RemoteListUtil.getEncryptRemoteListPicPasswd(deviceInfo.getDeviceSerial(), cloudVideo.getChecksum());
                if (TextUtils.isEmpty(key))
                    key = RemoteListUtil.getTempCloudVideoPassword(deviceInfo.getDeviceSerial(), cloudVideo.getChecksum());
                if (TextUtils.isEmpty(key)) {
                    videoList.add(cloudVideo);
                    isNeedCheckSum = false;
                }
            }
        }
        if (isNeedCheckSum) {
            for (CloudFile cloudVideo : cloudVideos) {
                addDownloadTask(cloudVideo);
            }
        } else {
            showVerfiyDialog(videoList, cloudVideos);
        }
    }

    /**
     * Undoes the registration made in initDownloadState; until this runs, the helper keeps calling
     * back this object.
     */
    public void removeCloundDownloadListener() {
        downloadHelper.removeCloundDownloadListener(this);
    }

    /**
     * Reads the device from the local repository only; every download and password path
     * dereferences deviceInfo.
     */
    public void setDeviceInfo(String deviceSerial) {
        deviceInfo = DeviceRepository.getDevice(deviceSerial, DeviceDataSource.ALL_FILTER).local();
    }

    /**
     * Returns quietly when the activity is gone or finishing. The popup wraps its content and gets
     * an empty ColorDrawable background. The show call is posted to the anchor, so it runs later
     * on the UI thread.
     */
    public void showDownLoadPopupWindow() {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        if (popupWindow == null) {
            popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        popupWindow.setBackgroundDrawable(new ColorDrawable());
        anchorView.post(new Runnable() {
            @Override
            public void run() {
                popupWindow.setOutsideTouchable(false);
                popupWindow.setFocusable(false);
                // On API 24 the popup sits 130 dp above the bottom edge, and 90 dp on other
                // versions; in both cases it is 5 dp in from the end edge.
                if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N) {
                    popupWindow.showAtLocation(anchorView, Gravity.BOTTOM | Gravity.END, CommonUtils.dip2px(activity, 5.0f),
                            CommonUtils.dip2px(activity, 130.0f));
                } else {
                    popupWindow.showAtLocation(anchorView, Gravity.BOTTOM | Gravity.END, CommonUtils.dip2px(activity, 5.0f),
                            CommonUtils.dip2px(activity, 90.0f));
                }
            }
        });

        startDownloadAnimation();
    }

    /**
     * Unlike countChangged, an empty queue here also dismisses the popup, which in turn stops the
     * animation.
     */
    public void updateDownloadingNumber() {
        // 更新下载的个数显示
        int num = downloadHelper.getDownloadCountInQueue();
        if (num <= 0) {
            mDownLoadingNumber.setText("");
            mDownLoadingNumber.setVisibility(View.INVISIBLE);
            dismissDownLoadPopupWindow();
        } else {
            mDownLoadingNumber.setText("" + num);
            mDownLoadingNumber.setVisibility(View.VISIBLE);
            showDownLoadPopupWindow();
        }
    }

    /**
     * 显示验证密码对话框
     *
     * @param cloudVideos    需要验证的视频文件列表
     * @param cloudVideosAll 所有的视频文件列表
     */
    private void showVerfiyDialog(final List<CloudFile> cloudVideos, final List<CloudFile> cloudVideosAll) {
        // cloudVideos holds the files still locked and shrinks in place as passwords match;
        // cloudVideosAll is left untouched for the final key check.
        if (activity == null || cloudVideos == null)
            return;
        final LayoutInflater inflater = LayoutInflater.from(activity);
        View layout = inflater.inflate(R.layout.safepwd_dialog, null);
        final EditText text = (EditText) layout.findViewById(R.id.safepwd_et);
        EZDialog.Builder builder = new EZDialog.Builder(activity);
        builder.setTitle(R.string.playback_encrypt_password_error_title)
                .setView(layout)
                .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        if (activity == null) {
                            return;
                        }
                        String password = text.getText().toString();
                        // The entry is hashed with MD5 twice and compared case-insensitively
                        // against each file's checksum, so one password can unlock several files
                        // at once.
                        String passSum = MD5Util.getMD5String(MD5Util.getMD5String(password));
                        String videoMd5 = "";
                        boolean ret = false;
                        for (int i = 0; i < cloudVideos.size(); i++) {
                            videoMd5 = cloudVideos.get(i).getChecksum();
                            if (!TextUtils.isEmpty(password) && !TextUtils.isEmpty(videoMd5)
                                    && passSum.equalsIgnoreCase(videoMd5)) {
                                // A password equal to the device's encryption password is stored
                                // as the device password and saved; any other match is kept as the
                                // cloud safe-mode password.
                                if (passSum.equalsIgnoreCase(DeviceInfoEx.getInstance(deviceInfo).getEncryptPwd())) {
                                    DeviceInfoEx.getInstance(deviceInfo).setPassword(password);
                                    DevPwdUtil.savePwd(activity, deviceInfo.getDeviceSerial(), password,
                                            DeviceInfoEx.getInstance(deviceInfo).getSupportChangeSafePasswd());
                                } else {
                                    DeviceInfoEx.getInstance(deviceInfo).setCloudSafeModePasswd(password);
                                }

                                // Saving it to the temporary store lets the later keyCheckSum find
                                // a key for these files.
                                RemoteListUtil.saveTempCloudVideoPassword(deviceInfo.getDeviceSerial(), password);
                                cloudVideos.remove(i);
                                ret = true;
                                // Steps back after a removal so the element shifted into index i
                                // is still checked; for example, removing index 0 of two files
                                // makes the next check look at index 0 again.
                                i--;
                            }
                        }

                        // When nothing matches, the user can retry with the same remaining files
                        // or cancel, which drops the batch.
                        if (!ret) {
                            EZDialog.Builder builder = new EZDialog.Builder(activity);
                            builder.setMessage(R.string.playback_passwd_error)
                                    .setPositiveButton(R.string.retry, new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                            showVerfiyDialog(cloudVideos, cloudVideosAll);
                                        }
                                    })
                                    .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                        }
                                    })
                                    .setCancelable(false)
                                    .show();
                        } else {
                            // When some files matched, the dialog opens again for the rest; once
                            // none are left, the check reruns on the full batch so that all files
                            // get queued.
                            if (cloudVideos.size() > 0) {
                                showVerfiyDialog(cloudVideos, cloudVideosAll);
                            } else {
                                keyCheckSum(cloudVideosAll);
                            }
                        }
                    }
                })
                .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setCancelable(false)
                .show();
    }

    /**
     * Needs external storage mounted and free space above twice the file size plus 100 KB; a 10 MB
     * file needs more than 20 MB and 100 KB free. Otherwise it shows the storage-full dialog once
     * per batch and queues nothing.
     */
    private void addDownloadTask(CloudFile videoInfo) {

        if (activity == null) {
            return;
        }
        if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)
                || MemoryUtil.getUnusedMemoryByte() <= videoInfo.getFileSize() + videoInfo.getFileSize() + 100 * 1024) {//没有加载或者内存空间不足
            LogUtil.errorLog(TAG, "startDownAnimation 内存卡未加载或者内存空间不足");
            if (!memoryFullDialogShown) {//防止重复对话框
                AlertDialog dialog = new AlertDialog.Builder(activity).setMessage(R.string.sd_memory_full_tip)
                        .setPositiveButton(R.string.certain, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(final DialogInterface dialog, final int which) {
                                dialog.dismiss();

                            }
                        }).setCancelable(true).create();
                Window window = dialog.getWindow();
                if (window != null) {
                    window.setGravity(Gravity.CENTER);
                }
                dialog.show();
            }
            memoryFullDialogShown = true;
        } else {//内存空间足够
            // The helper's return codes 1002 and 1001 show the already-downloading and
            // download-limit messages and skip the indicator update.
            int returnCode = downloadHelper.addTask(deviceInfo.getDeviceSerial(), videoInfo);
            if (returnCode == 1002) {
                CommonUtils.showToast(activity, R.string.already_downloading);
                return;
            }
            if (returnCode == 1001) {
                CommonUtils.showToast(activity, R.string.downcount_max);
                return;
            }
            // In portrait the download is counted in statistics, the indicator shakes and the
            // badge refreshes; in landscape the popup is hidden instead.
            if (activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {

                HikStat.onEvent(activity,HikAction.ACTION_PBACK_CLOUD_DOWNLOAD);
                mCloudVideoDownLayout.startAnimation(shakeAnimation);

                updateDownloadingNumber();
            } else {
                dismissDownLoadPopupWindow();
            }
        }
    }

    /**
     * 开启本地图片列表界面
     */
    private void openImagesManager() {
        // Refreshes the badge before navigating to the local images screen through the router.
        if (activity != null) {
            updateDownloadingNumber();
            XRouter.getRouter().create(AccountNavigator.class).toImagesManagerActivity();
        }

    }

    /**
     * Only acts when the animation is idle; the background is replaced by the animated selector
     * and the field is re-read, because the old drawable no longer belongs to the view.
     */
    private void startDownloadAnimation() {
        if (!animationDrawable.isRunning()) {
            mDownLoading.setBackgroundResource(R.drawable.downback_ani_selector);
            animationDrawable = (AnimationDrawable) mDownLoading.getBackground();
            animationDrawable.start();
        }
    }

    /**
     * Swaps back to the static background and re-reads the field, so the next start check sees the
     * new drawable.
     */
    private void stopDownloadAnimation() {
        if (animationDrawable.isRunning()) {
            animationDrawable.stop();
            mDownLoading.setBackgroundResource(R.drawable.downback_anitem_selector);
            animationDrawable = (AnimationDrawable) mDownLoading.getBackground();
        }
    }

    /**
     * Takes the shared helper even without an activity, but then returns before loading the shake
     * animation or registering as listener, which leaves animationDrawable unset.
     */
    private void initDownloadState() {
        downloadHelper = DownloadHelper.getInstance();
        final Activity activity1 = activity;
        if (activity1 == null) {
            return;
        }

        shakeAnimation = AnimationUtils.loadAnimation(activity1, R.anim.button_shake);
        shakeAnimation.reset();
        // Fill-after is off, so the indicator returns to its place after each shake.
        shakeAnimation.setFillAfter(false);
        animationDrawable = (AnimationDrawable) mDownLoading.getBackground();
        int downloadCount = downloadHelper.getDownloadCountInQueue();
        // Matches the indicator to a queue that may already hold downloads when this screen opens:
        // hidden when empty, otherwise the count, animation and popup are shown.
        if (downloadCount <= 0) {
            dismissDownLoadPopupWindow();
            mCloudVideoDownLayout.clearAnimation();
            mDownLoadingNumber.setText("");
            mDownLoadingNumber.setVisibility(View.INVISIBLE);
        } else {
            mDownLoadingNumber.setText("" + downloadCount);
            startDownloadAnimation();
            showDownLoadPopupWindow();
        }
        // Registered last, so callbacks arrive only after the views and animation are ready.
        downloadHelper.setCloundDownloadListener(this);
    }

    /**
     * Inflates without a parent because the view becomes popup content, looks up the three views
     * directly, and makes a tap on the indicator open the images manager.
     */
    private void inflateLayout(Context context) {
        //绑定布局
        view = LayoutInflater.from(context).inflate(R.layout.playback_cloud_video_down_load, null, false);
        mCloudVideoDownLayout = view.findViewById(R.id.cloud_video_down_layout);
        mDownLoading = view.findViewById(R.id.downloading);
        mDownLoadingNumber = view.findViewById(R.id.downloading_number);

        mCloudVideoDownLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openImagesManager();
            }
        });
    }
}
