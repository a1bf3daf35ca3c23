package com.videogo.ezhybridnativesdk.nativemodules.utils;

import android.content.Context;

import java.io.File;
import java.io.IOException;

/**
 * Builds a new bundle from the installed one and an increment.
 */
public class DiffUtil {

    /**
     * Copies the installed bundle (a folder under the app's files folder) to newPath, then the
     * increment's files over it: an increment holds the files that were added or changed.
     */
    public static void mergeIncrement(Context context, String bundleRelativePath, String incrementPath, String newPath) throws IOException {
        File base = new File(context.getFilesDir(), bundleRelativePath);
        if (!base.isDirectory()) {
            throw new IOException("no installed bundle " + bundleRelativePath);
        }
        File target = new File(newPath);
        FileUtil.copyFolder(base, target);
        FileUtil.copyFolder(new File(incrementPath), target);
    }
}
