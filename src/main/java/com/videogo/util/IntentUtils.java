/*
 * Opens the system share chooser for a video file, exposed through FileProvider7 with read
 * permission granted to the receiving app.
 */
package com.videogo.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import java.io.File;

/**
 * 系统分享等 Intent
 */
public class IntentUtils {

    /**
     * 用系统分享发出视频文件
     */
    public static void shareVideo(Activity activity, File file, String title) {
        // A null activity or file, or a file not on disk, returns silently with nothing shown.
        if (activity == null || file == null || !file.exists()) {
            return;
        }
        Uri uri = FileProvider7.getUriForFile(file);
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("video/*");
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivity(Intent.createChooser(intent, title));
    }
}
