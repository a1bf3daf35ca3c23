/*
 * Implements the IOpenShare sharing calls by logging. Each send method writes its arguments to the
 * error log through LogUtil and sends nothing, and sendWXMiniProgram has an empty body.
 * getInstance keeps one shared object in a static field, and the constructor does not keep the
 * Context. The sendImage overloads lead to the five-argument version, with the missing path or
 * bitmap set to null.
 */
package com.videogo.open;

import android.content.Context;
import android.graphics.Bitmap;

import com.videogo.util.LogUtil;

public class ShareManage
        implements IOpenShare {
    public static String logTag = ShareManage.class.toString();
    /**
     * Created in getInstance the first time it is needed and never reset, so every later caller
     * gets the same object.
     */
    public static ShareManage instance = null;
    public static final String WX_APP_ID = "YOUR_WECHAT_APP_ID";

    public ShareManage(Context context) {
    }

    /**
     * Only the context from the first call reaches the constructor; later contexts are ignored.
     */
    public static ShareManage getInstance(Context context) {
        if (instance == null)
            instance = new ShareManage(context);
        return instance;
    }

    public void sendFile(String filePath, String title, String desc, Bitmap capture, String platformName) {
        // String concatenation prints null arguments as "null", so logging does not throw when
        // values are missing.
        LogUtil.errorLog(logTag, "sendFile filePath = " + filePath + ",title=" + title + ",desc=" + desc + ",capture=" + capture + ",platformName=" + platformName);
    }

    public void sendImage(String imagePath, String title, String desc, String platformName) {
        // Passes null for the bitmap so the five-argument overload handles both forms.
        sendImage(imagePath, null, title, desc, platformName);
    }

    public void sendImage(String imagePath, Bitmap bitmap, String title, String desc, String platformName) {
        LogUtil.errorLog(logTag, "sendImage imagePath = " + imagePath + ",title=" + title + ",desc=" + desc + ",bitmap=" + bitmap + ",platformName=" + platformName);
    }

    public void sendImage(Bitmap bitmap, String title, String desc, String platformName) {
        // Passes null for the path so that image calls made with only a bitmap reach the same log
        // line.
        sendImage(null, bitmap, title, desc, platformName);
    }

    public void sendVideo(String videoUrl, String title, String desc, Bitmap capture, String platformName) {
        LogUtil.errorLog(logTag, "sendVideo videoUrl = " + videoUrl + ",title=" + title + ",desc=" + desc + ",capture=" + capture + ",platformName=" + platformName);
    }

    public void sendWXMiniProgram(String pageUrl, String miniProgramId, String path, int programType, String title, String desc, Bitmap thumbnail, String thumbnailPath, String platformName) {
    }

    public void sendWebPage(String pageUrl, String title, String desc, Bitmap image, String imagePath, String platformName) {
        LogUtil.errorLog(logTag, "sendWebPage pageUrl = " + pageUrl + ",title=" + title + ",desc=" + desc + ",image=" + image + ",imagePath=" + imagePath + ",platformName=" + platformName);
    }
}
