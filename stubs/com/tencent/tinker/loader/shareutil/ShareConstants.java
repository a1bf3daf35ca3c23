/*
 * Stand-in for Tinker's com.tencent.tinker.loader.shareutil.ShareConstants (Tinker is not served by
 * the registry): the flags and codes that the app and this stand-in use.
 */
package com.tencent.tinker.loader.shareutil;

public class ShareConstants {
    /** Bits of the tinkerFlags: which parts a patch may replace. */
    public static final int TINKER_DISABLE = 0;
    public static final int TINKER_DEX_MASK = 0x1;
    public static final int TINKER_NATIVE_LIBRARY_MASK = 0x2;
    public static final int TINKER_RESOURCE_MASK = 0x4;
    public static final int TINKER_ENABLE_ALL = TINKER_DEX_MASK | TINKER_NATIVE_LIBRARY_MASK | TINKER_RESOURCE_MASK;

    /** Kinds of patched file. */
    public static final int TYPE_DEX = 3;
    public static final int TYPE_LIBRARY = 5;
    public static final int TYPE_RESOURCE = 6;

    /** Extras of the load result Intent that the shell hands to the ApplicationLike. */
    public static final String INTENT_RETURN_CODE = "intent_return_code";
    public static final String INTENT_PATCH_CURRENT_VERSION = "intent_patch_current_version";

    /** Load result codes. */
    public static final int ERROR_LOAD_OK = 0;
    public static final int ERROR_LOAD_DISABLE = -1;
    public static final int ERROR_LOAD_NO_PATCH = -2;

    /** Folder of the patches, under the app's data folder. */
    public static final String PATCH_DIRECTORY_NAME = "tinker";

    /** Preferences file shared with the app's own patch bookkeeping. */
    public static final String TINKER_SHARE_PREFERENCE_CONFIG = "tinker_share_config";
    public static final String TINKER_ENABLE_CONFIG = "tinker_enable";
}
