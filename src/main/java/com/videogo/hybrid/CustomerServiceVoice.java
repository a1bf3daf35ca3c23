/*
 * Records microphone audio for a web page and returns the result to that page as JavaScript. The
 * page sends a JSON command to jsCallNative. "startVoice" stops any running recording, asks for
 * the audio permission, and starts the recorder only once permission is granted. "stopVoice" stops
 * it. The recorder is configured once in the constructor with a fixed output file and reports
 * through recordListener. A saved file that is long enough is Base64-encoded and passed to
 * appCallBack as a success, while recorder errors and refused permission are passed as numeric
 * failure codes.
 */
package com.videogo.hybrid;

import android.app.Activity;
import android.media.AudioFormat;
import android.media.MediaRecorder;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.widget.Toast;

import com.google.gson.Gson;
import com.videogo.audiorecorder.IdealRecorder;
import com.videogo.audiorecorder.StatusListener;
import com.videogo.ezhybridnativesdk.nativemodules.utils.FileUtil;
import com.videogo.permission.PermissionHelper;
import com.videogo.util.LocalInfo;
import com.videogo.util.LogUtil;
import com.videogo.widget.oblatix.EZToast;

import java.io.File;

//客服录音
public class CustomerServiceVoice {

    /**
     * Every result reaches the page by loading a javascript: URL into this view.
     */
    public HikWebView webView;
    public Activity activity;
    /**
     * Holds the object returned by IdealRecorder.getInstance(), after the constructor has called
     * init on it.
     */
    public IdealRecorder recorder;
    public IdealRecorder.RecordConfig recordConfig;

    //录音回调
    public StatusListener recordListener = new StatusListener() {
        @Override
        public void onStartRecording() {

        }

        @Override
        public void onStopRecording() {

        }

        // The duration is treated as milliseconds. A short recording only shows a toast, and the
        // page gets no callback at all. The same is true when encoding the file throws, because
        // the exception is only printed.
        @Override
        public void onFileSaveSuccess(String filePath, long duration) {
            try {
                // Example: a duration of 2500 passes this check and is sent as '2', because the
                // integer division truncates; a duration of 599 is rejected.
                if (duration < 600) {
                    //录音时间太短
                    EZToast.make(activity, "录音时间太短", Toast.LENGTH_SHORT).show();
                } else {
                    //录音完成，返回结果
                    sendSuccessCallback((int) (duration / 1000), FileUtil.encodeBase64File(filePath));
                }
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }

        @Override
        public void onFileSaveFailed(String filePath) {

        }

        @Override
        public void onRecordData(short[] buffer, int size) {
            for (int i = 0; i < size; i += 60) {

            }
        }

        @Override
        public void onVoiceVolume(int volume) {
            Log.d("MainActivity", "current volume is " + volume);
        }

        // The library's code and msg are ignored, so the page receives failure 10005 for every
        // recorder error.
        @Override
        public void onRecordError(int code, String msg) {
            //录音失败
            sendFailureCallback(10005);
        }
    };


    /**
     * init runs on the instance before it is configured. The config is microphone input at 8000
     * Hz, mono, 16-bit PCM. The output path comes from createRecordFilePath, so every recording is
     * written to the same file.
     */
    public CustomerServiceVoice(Activity activity, HikWebView webView) {
        this.activity = activity;
        this.webView = webView;
        IdealRecorder.getInstance().init(activity);
        recorder = IdealRecorder.getInstance();
        recordConfig = new IdealRecorder.RecordConfig(
                MediaRecorder.AudioSource.MIC, 8000,
                AudioFormat.CHANNEL_IN_MONO,
                AudioFormat.ENCODING_PCM_16BIT
        );
        recorder.setRecordFilePath(createRecordFilePath());
        recorder.setRecordConfig(recordConfig).setMaxRecordTime(60000).setVolumeInterval(200);
        recorder.setStatusListener(recordListener);
    }

    //开始录音
    public final void startRecording() {
        recorder.start();
    }

    //结束录音
    public final void stopRecording() {
        recorder.stop();
    }

    /**
     * The page calls this with a JSON string whose command field selects the action. Any command
     * other than "startVoice" or "stopVoice", including an empty one, does nothing.
     */
    @JavascriptInterface
    public void jsCallNative(String data) {
        LogUtil.d("客服录音","接收到录音事件时间======"+System.currentTimeMillis());
        AudioRecordbean bean = new Gson().fromJson(data, AudioRecordbean.class);
        String command = bean.getCommand();
        if (!TextUtils.isEmpty(command) && command.equals("startVoice")) {
            //开始录音
            if (null!=recorder)recorder.stopRec();
            LogUtil.d("客服录音","开始请求录音权限时间======"+System.currentTimeMillis());
            requestAudioPermission();
        } else if (!TextUtils.isEmpty(command) && command.equals("stopVoice")) {
            //结束录音
            LogUtil.d("客服录音","结束请求录音时间======"+System.currentTimeMillis());
            stopRecording();
        }
    }

    //通知H5录音结果
    public final void sendSuccessCallback(int duration, String voiceBase64) {
        String url = "javascript:appCallBack(" +
                "'success', " +
                "'"+duration +"', " +
                "'" + voiceBase64 + "')";
        webView.loadUrl(url);
    }

    //通知H5录音结果
    public final void sendFailureCallback(int errorCode) {
        String url = "javascript:appCallBack(" +
                "'failure', " +
                "'" + errorCode + "')";
        webView.loadUrl(url);
    }

    /**
     * Creates the "Audio" directory under LocalInfo.getFilePath() when it is missing. It always
     * returns the same ideal.wav path, so each recording replaces the previous file.
     */
    public final String createRecordFilePath() {
        File fileDir = new File(LocalInfo.getFilePath(), "Audio");
        if (!fileDir.exists()) {
            fileDir.mkdirs();
        }
        String recorderPath = new File(fileDir, "ideal.wav").getAbsolutePath();
        return recorderPath;
    }

    //请求录音权限
    public final void requestAudioPermission() {
        PermissionHelper.requestAudio(activity, new PermissionHelper.PermissionListener() {
            @Override
            public void permissionGranted(int requestCode) {
                startRecording();
                LogUtil.d("客服录音","录音正在开始时间======"+System.currentTimeMillis());
            }

            @Override
            public void permissionCancel(int requestCode) {
                EZToast.make(activity, R.string.request_voice_permission_tip, Toast.LENGTH_LONG).show();
                sendFailureCallback(10003);
            }

            @Override
            public void permissionDenied(int requestCode) {
                EZToast.make(activity, R.string.request_voice_permission_tip, Toast.LENGTH_SHORT).show();
                sendFailureCallback(10003);
            }

            @Override
            public void permissionRationale(int requestCode) {
                EZToast.make(activity, R.string.request_voice_permission_tip, Toast.LENGTH_LONG).show();
                sendFailureCallback(10002);
            }

            @Override
            public void permissionSetting(int requestCode) {
                EZToast.make(activity, R.string.request_voice_permission_tip, Toast.LENGTH_LONG).show();
                sendFailureCallback(10003);
            }
        });
    }
}
