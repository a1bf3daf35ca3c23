/*
 * Stand-in for Tinker's com.tencent.tinker.lib.reporter.DefaultLoadReporter (Tinker is not served by
 * the registry): logs each reported problem.
 */
package com.tencent.tinker.lib.reporter;

import android.content.Context;

import com.tencent.tinker.loader.shareutil.ShareTinkerLog;

import java.io.File;

public class DefaultLoadReporter implements LoadReporter {
    private static final String TAG = "Tinker.DefaultLoadReporter";
    protected final Context context;

    public DefaultLoadReporter(Context context) {
        this.context = context;
    }

    @Override
    public void onLoadFileMd5Mismatch(File file, int fileType) {
        ShareTinkerLog.e(TAG, "patch load file md5 mismatch, file: %s, type: %d", file.getAbsolutePath(), fileType);
    }
}
