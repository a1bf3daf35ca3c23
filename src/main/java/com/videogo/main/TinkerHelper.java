/*
 * Static helpers around the Tinker patching library. They keep the ApplicationLike handed over by
 * setTinkerApplicationLike, log and check patch-loading state, and find the on-disk path of a
 * native library supplied by a loaded patch for the armeabi-v7a ABI. Every method catches
 * Throwable, so a failure is printed and becomes a null, false or empty result instead of reaching
 * the caller.
 */
package com.videogo.main;

import android.content.Context;

import com.tencent.tinker.entry.ApplicationLike;
import com.tencent.tinker.lib.library.TinkerLoadLibrary;
import com.tencent.tinker.lib.tinker.Tinker;
import com.tencent.tinker.lib.tinker.TinkerApplicationHelper;
import com.tencent.tinker.lib.tinker.TinkerLoadResult;
import com.tencent.tinker.loader.shareutil.ShareConstants;
import com.tencent.tinker.loader.shareutil.SharePatchFileUtil;
import com.tencent.tinker.loader.shareutil.ShareTinkerInternals;
import com.videogo.util.LogUtil;

import java.io.File;
import java.util.Iterator;

public class TinkerHelper {
    public static String TAG = "TinkerHelper";
    /**
     * Read by isTinkerLoaded, which returns false while this is still null.
     */
    public static ApplicationLike applicationLike;

    public static void setTinkerApplicationLike(ApplicationLike tinkerApplicationLike) {
        applicationLike = tinkerApplicationLike;
    }

    public static void installNavitveLibraryABI(Context context) {
        try {
            // The ABI is fixed to armeabi-v7a, matching the path prefix that getSoPathFromTinker
            // looks up.
            TinkerLoadLibrary.installNavitveLibraryABI(context, "armeabi-v7a");
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Only logs whether native-library patching is enabled and whether a patch is loaded; it loads
     * nothing itself.
     */
    public static void loadPatchLibrary(Context context) {
        try {
            Tinker tinker = Tinker.with(context);
            LogUtil.debugLog(TAG, "isEnabledForNativeLib:" + tinker.isEnabledForNativeLib());
            LogUtil.debugLog(TAG, "isTinkerLoaded:" + tinker.isTinkerLoaded());
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public static ApplicationLike getTinkerApplicationLike() {
        return applicationLike;
    }

    /**
     * @param context
     * @param libName 你要加载的so库的名称
     * @return 有返回路径，没有就返回 null
     */
    public static String getSoPathFromTinker(Context context, String libName) {
        try {
            Tinker tinker = Tinker.with(context);
            // Names are normalized to the patch map's key form: "foo", "libfoo" and "libfoo.so"
            // all become "lib/armeabi-v7a/libfoo.so". A null libName throws and gives a null
            // result.
            if (!libName.startsWith("lib")) {
                libName = "lib" + libName;
            }
            String realLibName = "lib/armeabi-v7a/" + ((libName.endsWith(".so")) ? libName : libName + ".so");
            if (tinker.isEnabledForNativeLib() && tinker.isTinkerLoaded()) {
                TinkerLoadResult tinkerLoadResult = tinker.getTinkerLoadResultIfPresent();
                // A null load result makes this line throw, and the catch then yields null.
                if (tinkerLoadResult.libs != null) {
                    Iterator<String> iterator = tinkerLoadResult.libs.keySet().iterator();
                    while (iterator.hasNext()) {
                        String tempKey = iterator.next();
                        if (tempKey.equals(realLibName)) {
                            String libPath = tinkerLoadResult.libraryDirectory + "/" + tempKey;
                            File libFile = new File(libPath);
                            if (libFile.exists()) {
                                //verify the md5
                                if (tinker.isTinkerLoadVerify()) {
                                    String libMd5 = tinkerLoadResult.libs.get(tempKey);
                                    // On a checksum mismatch the file is reported to the load
                                    // reporter and the loop moves on. Map keys are unique, so no
                                    // other entry can match and the method ends with null.
                                    if (!SharePatchFileUtil.verifyFileMd5(libFile, libMd5)) {
                                        tinker.getLoadReporter().onLoadFileMd5Mismatch(libFile, ShareConstants.TYPE_LIBRARY);
                                        continue;
                                    }
                                }
                                LogUtil.i(TAG,  "getSoPathFromTinker success:" + libPath);
                                return libPath;
                            }
                        }
                    }
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Returns true only if all four checks pass in order: Tinker reports a loaded patch, an
     * ApplicationLike with an application was stored, the helper reports a successful load, and
     * the current patch version is non-empty.
     */
    public static boolean isTinkerLoaded(Context context) {
        try {
            if(!Tinker.with(context).isTinkerLoaded()){
                return false;
            }
            if(applicationLike == null || applicationLike.getApplication() == null){
                return false;
            }
            if(!TinkerApplicationHelper.isTinkerLoadSuccess(applicationLike)){
                return false;
            }
            if(ShareTinkerInternals.isNullOrNil(TinkerApplicationHelper.getCurrentVersion(applicationLike))){
                return false;
            }
        } catch (Throwable e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

}
