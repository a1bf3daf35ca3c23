/*
 * Stand-in for Tinker's com.tencent.tinker.lib.reporter.LoadReporter (Tinker is not served by the
 * registry): where load problems of patched files are reported.
 */
package com.tencent.tinker.lib.reporter;

import java.io.File;

public interface LoadReporter {
    void onLoadFileMd5Mismatch(File file, int fileType);
}
