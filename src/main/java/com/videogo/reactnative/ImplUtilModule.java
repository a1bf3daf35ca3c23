/*
 * Implements React Native utility calls: image download, opening a web page, and QR scanning. The
 * downloaded image is delivered to the callback on the main thread. scanQRCode starts the capture
 * screen and returns the request code that scanQRCodeResultHandler later checks. The two therefore
 * pair up through the activity's result callback.
 */
package com.videogo.reactnative;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.bumptech.glide.Glide;
import com.oblatix.xrouter.XRouter;
import com.videogo.ezhybridnativesdk.nativemodules.callback.DownloadImageCallback;
import com.videogo.ezhybridnativesdk.nativemodules.callback.ScanQRCodeCallback;
import com.videogo.ezhybridnativesdk.nativemodules.interfaces.UtilModuleInterface;
import com.videogo.util.ActivityUtil;
import com.videogo.util.ThreadManager;
import com.videogo.xrouter.navigator.WebNavigator;

import org.json.JSONObject;

import java.io.File;

public class ImplUtilModule implements UtilModuleInterface {

    @Override
    public void downloadImage(final String imgUrl, final Activity activity, final DownloadImageCallback callback) {
        ThreadManager.getDownloadPool().execute(new Runnable() {
            @Override
            public void run() {
                String fileUrl = null;
                try {
                    // submit().get() blocks until Glide finishes, which is why this runs on the
                    // download pool and not the caller's thread.
                    File downloadFile = Glide.with(activity).downloadOnly().load(imgUrl).submit().get();
                    if (downloadFile != null) {
                        File dstFile = new File(downloadFile.getAbsolutePath() + ".jpg");
                        // 修改后缀名
                        downloadFile.renameTo(dstFile);
                        // 生成文件url
                        fileUrl = "file://" + dstFile.getAbsolutePath();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Any failure yields "" rather than null, and success is still called once, so
                // callers must treat "" as a failed download.
                final String finalUrl = fileUrl == null ? "" : fileUrl;
                // Posted to the main looper so the callback always runs on the UI thread.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        callback.success(finalUrl);
                    }
                });
            }
        });
    }

    @Override
    public void openH5(String url) {
        // A null or empty url is ignored without navigation.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        XRouter.getRouter().create(WebNavigator.class).toWebViewActivity(url);
    }

    @Override
    public int scanQRCode(Activity activity) {
        int requestCode = ActivityUtil.REQUEST_CODE_SCAN_QRCODE;
        ActivityUtil.goToCaptureActivity(activity, 1, true);
        return requestCode;
    }

    @Override
    public void scanQRCodeResultHandler(Activity activity, int requestCode, int resultCode, Intent data, ScanQRCodeCallback callback) {
        // The default has no "result" key. When data is present but the request code differs or
        // the extra is empty, fail(-1, "fail") is called.
        String result = "{\"code\":-1}";
        boolean hasResult = false;
        // hasResult becomes true only when the request code matches, data is present and the
        // "result" extra is non-empty.
        if (requestCode == ActivityUtil.REQUEST_CODE_SCAN_QRCODE) {
            if (data != null) {
                String tmp = data.getStringExtra("result");
                if (!TextUtils.isEmpty(tmp)) {
                    result = tmp;
                    hasResult = true;
                }
            }
        }
        // With no callback, the result is dropped silently.
        if (callback != null) {
            if (data != null && hasResult) {
                try {
                    // The "result" extra is itself a JSON string. Missing "result" or "imgPath"
                    // keys come back as "", and unparsable text goes to fail.
                    JSONObject jsonObject = new JSONObject(result);
                    callback.success(jsonObject.optString("result"), jsonObject.optString("imgPath"));
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.fail(-1, "fail");
                }
            } else {
                callback.fail(-1, "fail");
            }
        }
    }
}
