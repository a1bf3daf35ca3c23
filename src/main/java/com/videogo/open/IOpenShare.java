/*
 * Interface for sending a file, image, video, WX mini program or web page to the third-party
 * platform named by platformName. Each call takes a title and description, plus a preview given as
 * a bitmap, a file path or both.
 */
package com.videogo.open;

import android.graphics.Bitmap;

/**
 * 分享到第三方平台
 */
public interface IOpenShare {

    void sendFile(String filePath, String title, String desc, Bitmap capture, String platformName);

    void sendImage(String imagePath, Bitmap bitmap, String title, String desc, String platformName);

    void sendVideo(String videoUrl, String title, String desc, Bitmap capture, String platformName);

    void sendWXMiniProgram(String pageUrl, String miniProgramId, String path, int programType, String title, String desc, Bitmap thumbnail, String thumbnailPath, String platformName);

    void sendWebPage(String pageUrl, String title, String desc, Bitmap image, String imagePath, String platformName);
}
