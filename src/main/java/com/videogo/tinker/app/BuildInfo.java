package com.videogo.tinker.app;

/**
 * Build facts that the hot-fix layer reports; CustomApplication.attachTinker fills them at start.
 */
public class BuildInfo {
    public static String MESSAGE = "";
    public static String TINKER_ID = "";
    public static String PLATFORM = "";
}
