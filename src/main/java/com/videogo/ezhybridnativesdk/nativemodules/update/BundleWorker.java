/*
 * Keeps per-bid bundles under the app's files directory: bundle_android holds the active folder of
 * each bid, test holds a second copy staged while the active one exists, tmp holds downloaded
 * archives and diff is scratch space for unpacking. loadLocalBundle works from cached update info
 * only, while loadRemoteBundle and downloadRemoteBundle may fetch fresh info through BundleManager
 * and download an archive. Whichever path yields an archive runs it through mergeBundleIncrement
 * when it is an increment, then through updateLocalBundle, which unpacks, verifies with
 * checkBundleFiles and moves the result into place. Steps report outcomes through dclog and
 * rnHotUpdateErrorLog, and BundleManager.updateBundleInfo is called after changes on disk so the
 * stored BundleInfo follows the folders.
 */
package com.videogo.ezhybridnativesdk.nativemodules.update;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;

import com.videogo.ezhybridnativesdk.nativemodules.BundleException;
import com.videogo.ezhybridnativesdk.nativemodules.BundleManager;
import com.videogo.util.ByteUtil;
import com.videogo.ezhybridnativesdk.nativemodules.utils.DiffUtil;
import com.videogo.ezhybridnativesdk.nativemodules.utils.FileUtil;
import com.videogo.util.HttpsUtils;
import com.videogo.util.JsonUtils;
import com.videogo.ezhybridnativesdk.nativemodules.utils.PreferenceUtil;
import com.videogo.ezhybridnativesdk.nativemodules.utils.Utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSocketFactory;

import static com.videogo.ezhybridnativesdk.nativemodules.utils.Utils.dclog;
import static com.videogo.ezhybridnativesdk.nativemodules.utils.Utils.isNetworkAvailable;
import static com.videogo.ezhybridnativesdk.nativemodules.utils.Utils.printStackTrace;
import static com.videogo.ezhybridnativesdk.nativemodules.utils.Utils.rnHotUpdateErrorLog;
import static com.videogo.ezhybridnativesdk.nativemodules.utils.Utils.xlog;

/**
 * Singleton; every method works on the four folders fixed in the constructor, so all callers share
 * the same paths for a given bid.
 */
public class BundleWorker
{
    private static BundleWorker mInstance = null;

    /**
     * Holds the application context taken from the first caller, so no activity passed in is kept
     * alive by the singleton.
     */
    private Context context = null;
    private static String TAG = "BundleWorker";
    // bundle dir
    private final File bundleDir;   // old bundle
    /**
     * Used as the install target only when bundleDir/bid already exists; loadLocalBundle later
     * deletes bundleDir/bid and renames this copy over it.
     */
    private final File testDir;     // new bundle
    private final File diffDir;     // merge increment bundle
    /**
     * Finished downloads are named by the bid alone, while downloads in progress use bid plus a
     * dot and a hex suffix.
     */
    private final File tmpDir;      // download bundle

    // thread pool
    private static Executor sExecutor = Executors.newFixedThreadPool(5);

    /**
     * Exposes the static pool of five threads created when the class is initialized.
     */
    public static Executor getExecutor() {
        return sExecutor;
    }

    /**
     * Double-checked locking: the context given on the first call builds the instance, and
     * contexts passed later are ignored.
     */
    public static BundleWorker getInstance(Context ctx) {
        if (mInstance == null) {
            synchronized (BundleWorker.class) {
                if (mInstance == null) {
                    mInstance = new BundleWorker(ctx);
                }
            }
        }
        return mInstance;
    }

    /**
     * Folders are made one level at a time with mkdir, so bundleDir has to be created before its
     * children; each failure is only logged and construction continues.
     */
    private BundleWorker(Context ctx) {
        context = ctx.getApplicationContext();
        bundleDir = new File(ctx.getFilesDir().getAbsolutePath()+ "/bundle_android");
        if(!bundleDir.exists()) {
            if (!bundleDir.mkdir()) {
                xlog(TAG, "bundle_android mkdir fail");
            }
        }

        testDir = new File(bundleDir, "test");
        if (!testDir.exists()) {
            if (!testDir.mkdir()) {
                xlog(TAG, "test mkdir fail");
            }
        }

        tmpDir = new File(bundleDir, "tmp");
        if (!tmpDir.exists()) {
            if (!tmpDir.mkdir()) {
                xlog(TAG, "tmp mkdir fail");
            }
        }
        // Deletes every tmp entry whose name contains a dot, which matches the bid.hex names of
        // interrupted downloads; a finished archive named by a bid without a dot is kept for
        // loadLocalBundle to install.
        File[] tmpFiles = tmpDir.listFiles();
        if (tmpFiles != null) {
            for (File file : tmpFiles) {
                if (file.getName().contains(".") && !file.delete()) {
                    xlog(TAG, "tmp delete fail");
                }
            }
        }

        diffDir = new File(bundleDir, "diff");
        if(!diffDir.exists()) {
            if (!diffDir.mkdir()) {
                xlog(TAG, "diff mkdir fail");
            }
        }
    }

    /**
     * Returns true when the stored BundleInfo for the bid has status 0 or 1 after any pending work
     * is applied, and false when there is no info or another status. Flag handling runs first and
     * may clean, reconcile or install, and the info is read again at the end so that the result
     * reflects those changes.
     */
    public boolean loadLocalBundle(BidVersion version) {
        if (version == null) {
            return false;
        }

        xlog(TAG, "loadLocalBundle:" + version.bid);
        BundleInfo localBundleInfo = null;
        // check update status
        BidInfo bidInfo = getBidInfo(version, false);
        if (bidInfo != null) {
            localBundleInfo = BundleManager.getBundleInfo(context, version.bid);
            int flag = bidInfo.getFlag();
            switch (flag) {
                case 0:
                {
                    // Flag 0 only re-verifies copies on disk, and only when the stored info has a
                    // non-zero from value.
                    if (localBundleInfo != null && localBundleInfo.from != 0) {
                        checkLocalBundle(version);
                    }
                    break;
                }

                case 2:
                {
                    // clean & fall back to builtin bundle
                    FileUtil.deleteFile(tmpDir.getAbsolutePath() + "/" + version.bid);
                    FileUtil.delFolder(testDir.getAbsolutePath() + "/" + version.bid);
                    FileUtil.delFolder(bundleDir.getAbsolutePath() + "/" + version.bid);

                    // Refreshes the stored info after the deletions, before the final
                    // getBundleInfo lookup below.
                    BundleManager.updateBundleInfo(context, version.bid);
                    break;
                }

                case 1:
                {
                    // check tmp bundle exist
                    String bundleTmpPath = tmpDir.getAbsolutePath() + "/" + version.bid;
                    // A non-empty archive left in tmp means an install is pending; before
                    // installing it, the earlier state is settled according to from and status.
                    if (!FileUtil.isFileEmpty(bundleTmpPath)) {
                        // update bundle info from local
                        if (localBundleInfo != null) {
                            xlog(TAG, version.bid + " update local bundle:" + localBundleInfo.version + ", from:" + localBundleInfo.from);
                            // These branches pair from 2 with the copy in testDir and from 1 with
                            // the copy in bundleDir: status 1 promotes the test copy, status 0
                            // discards the copy it names.
                            if (localBundleInfo.from == 2 && localBundleInfo.status == 1) {
                                FileUtil.delFolder(bundleDir.getAbsolutePath() + "/" + version.bid);
                                // testDir was built from an absolute path, so its toString equals
                                // getAbsolutePath and both arguments are absolute.
                                if (!FileUtil.renameTo(testDir + "/" + version.bid, bundleDir.getAbsolutePath() + "/" + version.bid)) {
                                    xlog(TAG, version.bid + " renameTo fail");
                                    // Event code 10005 is reported with a message when a move
                                    // fails and without one when it succeeds; the same pattern is
                                    // used for every event code in this class.
                                    dclog(version.bid, new RnBadBundleEvent(version.bid, version.version, 10005, "renameTo fail"));
                                    rnHotUpdateErrorLog(version.bid, version.version, 10005, "renameTo fail");
                                } else {
                                    dclog(version.bid, new RnBadBundleEvent(version.bid, version.version, 10005));
                                }
                                BundleManager.updateBundleInfo(context, version.bid);
                            } else if (localBundleInfo.from == 2 && localBundleInfo.status == 0) {
                                // clean test dir
                                FileUtil.delFolder(testDir.getAbsolutePath() + "/" + version.bid);

                                BundleManager.updateBundleInfo(context, version.bid);
                            } else if (localBundleInfo.from == 1 && localBundleInfo.status == 0) {
                                // clean bundle dir
                                FileUtil.delFolder(bundleDir.getAbsolutePath() + "/" + version.bid);

                                BundleManager.updateBundleInfo(context, version.bid);
                            }
                        }

                        // A null incrPath after a failed merge makes updateLocalBundle return
                        // false at once.
                        String incrPath = null;
                        if (bidInfo.isIncrement == 1) {
                            incrPath = mergeBundleIncrement(version, bundleTmpPath);
                        }
                        // updateLocalBundle deletes the archive only on success, so on failure it
                        // stays in tmp and a later call with flag 1 tries the install again.
                        updateLocalBundle(version, bundleTmpPath, bidInfo.isIncrement, incrPath);
                    } else {
                        // No pending archive: fall back to verifying what is already installed.
                        if (localBundleInfo != null && localBundleInfo.from != 0) {
                            checkLocalBundle(version);
                        }
                    }
                    break;
                }
            }
        }

        // Read again rather than reusing localBundleInfo, because the steps above may have changed
        // it.
        BundleInfo bundleInfo = BundleManager.getBundleInfo(context, version.bid);
        if (bundleInfo != null) {
            xlog(TAG, version.bid + " status:" + bundleInfo.status + " errCount:" + bundleInfo.errCount);

            // Each load with status 0 increments errCount and saves it before returning true.
            if (bundleInfo.status == 0) {
                bundleInfo.errCount++;
                BundleManager.saveBundleInfo(context, version.bid, bundleInfo);

                xlog(TAG, version.bid + " load bundle:" + bundleInfo.version);
                return true;
            } else if (bundleInfo.status == 1) {
                xlog(TAG, version.bid + " load bundle:" + bundleInfo.version + ", from:" + bundleInfo.from);
                // Repeats the promotion in case an earlier rename from test to bundleDir was
                // interrupted; when the test copy is absent, the rename fails and that failure is
                // reported.
                if (bundleInfo.from == 2) {
                    // check for possible unfinished move action
                    FileUtil.delFolder(bundleDir.getAbsolutePath() + "/" + version.bid);
                    if (!FileUtil.renameTo(testDir + "/" + version.bid, bundleDir.getAbsolutePath() + "/" + version.bid)) {
                        xlog(TAG, version.bid + " renameTo fail");
                        dclog(version.bid, new RnBadBundleEvent(version.bid, version.version, 10005, "renameTo fail"));
                        rnHotUpdateErrorLog(version.bid, version.version, 10005, "renameTo fail");
                    } else {
                        dclog(version.bid, new RnBadBundleEvent(version.bid, version.version, 10005));
                    }
                    BundleManager.updateBundleInfo(context, version.bid);
                }
                return true;
            }
        }

        return false;
    }

    /**
     * Returns true only when flag is 1 and an archive is available, either a cached one whose hash
     * matches or a fresh download. Per-bid error counts in PreferenceUtil are reset to 0 on that
     * success and incremented when no info or no archive is found; flags 0 and 2 return false
     * without touching the count.
     */
    public boolean loadRemoteBundle(BidVersion version) {
        if (version == null) {
            return false;
        }

        xlog(TAG, "loadRemoteBundle:" + version.bid);

        // check update status
        BidInfo bidInfo = getBidInfo(version, true);
        if (bidInfo != null) {
            xlog(TAG, "loadRemoteBundle flag:" + bidInfo.getFlag());
            switch (bidInfo.getFlag()) {
                case 2:
                {
                    // clean & fall back to builtin bundle
                    FileUtil.deleteFile(tmpDir.getAbsolutePath() + "/" + version.bid);
                    FileUtil.delFolder(testDir.getAbsolutePath() + "/" + version.bid);
                    FileUtil.delFolder(bundleDir.getAbsolutePath() + "/" + version.bid);

                    BundleManager.updateBundleInfo(context, version.bid);
                    break;
                }
                case 1:
                {
                    String bundlePath = null;

                    // check bundle exist
                    File file = new File(tmpDir, version.bid);
                    // A cached archive is reused only when it is non-empty, a file hash is known
                    // and the MD5 matches; an empty hash always forces a new download.
                    if (file.exists() && file.length() > 0 && !TextUtils.isEmpty(bidInfo.getFileHash())
                        && checkFileHash(bidInfo.bid, bidInfo.fileHash, file)) {
                        bundlePath = file.getAbsolutePath();
                    } else {
                        // truncated/invalid file, try redownload
                        FileUtil.deleteFile(file);
                        bundlePath = downloadBundleFile(bidInfo, file);
                    }


                    xlog(TAG, "loadRemoteBundle bundlePath:" + bundlePath);
                    if (!TextUtils.isEmpty(bundlePath)) {
                        // Reset once an archive is present, even before the install below is
                        // attempted.
                        PreferenceUtil.setBidErrorCount(context, version.bid, 0);
                        // merge increment if needed
                        String incrPath = null;
                        if (bidInfo.isIncrement == 1) {
                            incrPath = mergeBundleIncrement(version, bundlePath);
                        }
                        // The install result is not consulted; true is returned once an archive
                        // was obtained.
                        updateLocalBundle(version, bundlePath, bidInfo.isIncrement, incrPath);

                        return true;
                    }else {
                        // Flag 1 but no archive could be produced: count one more failure for this
                        // bid.
                        PreferenceUtil.setBidErrorCount(context, version.bid, PreferenceUtil.getBidErrorCount(context, version.bid) + 1);
                    }
                }
            }
        }else {
            // No info at all, for example when the remote fetch returns null.
            PreferenceUtil.setBidErrorCount(context, version.bid, PreferenceUtil.getBidErrorCount(context, version.bid) + 1);
        }


        return false;
    }

    /**
     * Installs an archive, or an already merged increment folder, for the bid and returns true on
     * success. When the increment merge failed, it returns false before touching any folder.
     */
    private boolean updateLocalBundle(BidVersion version, String bundlePath, int isIncrement, String incPath) {

        xlog(TAG, "updateLocalBundle bundlePath:" + bundlePath + ", isIncrement:" + isIncrement);

        // increment merge failed
        if(isIncrement == 1 && incPath == null) {
            return false;
        }

        // pick the destination dir
        String dstPath;

        // The first install goes straight into bundleDir/bid; later ones are staged in testDir/bid
        // so that the active copy is not overwritten.
        if (!FileUtil.isFileExists(bundleDir.getAbsolutePath() + "/" + version.bid)) {
            dstPath = bundleDir.getAbsolutePath() + "/" + version.bid;
        } else {
            // has a old bundle, need to update with test bundle
            if (FileUtil.isFileExists(testDir.getAbsolutePath() + "/" + version.bid)) {
                // A staged copy already waiting in test blocks any further update until
                // loadLocalBundle promotes or removes it.
                return false;
            }
            dstPath = testDir.getAbsolutePath() + "/" + version.bid;
        }

        // merged increment bundle
        if (isIncrement == 1) {
            // On success the merged folder itself becomes the destination, so there is no copy
            // left to clean up.
            if (!FileUtil.renameTo(incPath, dstPath)) {
                FileUtil.delFolder(incPath);
                xlog(TAG, version.bid + " updateLocalBundle renameTo fail");
                dclog(version.bid, new RnBadBundleEvent(version.bid, version.version, 10005, "renameTo fail"));
                rnHotUpdateErrorLog(version.bid, version.version, 10005, "renameTo fail");
                return false;
            }
            dclog(version.bid, new RnBadBundleEvent(version.bid, version.version, 10005));
        } else {
            String tmpDecompressPath;

            // nextInt(0xF000) gives 0 to 0xEFFF, and adding 0x1000 gives 0x1000 to 0xFFFF, so the
            // suffix is always four hex digits; for example a draw of 0x2A gives 0x102A, so the
            // path ends in bid.102a.
            int rand = new SecureRandom().nextInt(0xF000) + 0x1000;
            String hexRand = Integer.toHexString(rand);
            tmpDecompressPath = diffDir.getAbsolutePath() + "/" + version.bid + "." + hexRand;
            FileUtil.delFolder(tmpDecompressPath);
            xlog(TAG, "decompression tmpPath:" + tmpDecompressPath);

            // try decompression & check
            String msg = FileUtil.decompression(bundlePath, tmpDecompressPath);
            // The archive is expected to unpack to one top-level folder, since only the first
            // listed entry is checked and moved.
            File[] fileLists = new File(tmpDecompressPath).listFiles();
            if (TextUtils.isEmpty(msg)) {
                if (fileLists != null && fileLists.length > 0 && fileLists[0].exists()) {
                    msg = checkBundleFiles(version, fileLists[0].getAbsolutePath());
                } else {
                    msg = "decompression file empty";
                }
            }

            // handle
            if (!TextUtils.isEmpty(msg)) {
                FileUtil.delFolder(tmpDecompressPath);
                xlog(TAG, version.bid + " decompression fail:" + msg);
                dclog(version.bid, new RnBadBundleEvent(version.bid, version.version, 10004, msg));
                rnHotUpdateErrorLog(version.bid, version.version, 10004, msg);
                return false;
            }
            // The move happens only when dstPath is absent; if something already sits there, the
            // unpacked copy is discarded and the step still counts as success.
            dclog(version.bid, new RnBadBundleEvent(version.bid, version.version, 10004));
            // move to target

            if (!FileUtil.isFileExists(dstPath) && (fileLists == null || fileLists.length <= 0 || !FileUtil.renameTo(fileLists[0].getAbsolutePath(), dstPath))) {
                FileUtil.delFolder(tmpDecompressPath);
                xlog(TAG, version.bid + " updateLocalBundle renameTo fail");
                dclog(version.bid, new RnBadBundleEvent(version.bid, version.version, 10005, "renameTo fail"));
                rnHotUpdateErrorLog(version.bid, version.version, 10005, "renameTo fail");
                return false;
            } else {
                xlog(TAG, version.bid + " updateLocalBundle exist");
                FileUtil.delFolder(tmpDecompressPath);
                dclog(version.bid, new RnBadBundleEvent(version.bid, version.version, 10005));
            }
        }

        // delete downloaded bundle
        FileUtil.deleteFile(bundlePath);

        // Reached only after a successful install, right after the archive has been deleted; every
        // earlier return leaves the archive in tmp.
        BundleManager.updateBundleInfo(context, version.bid);
        return true;
    }

    /**
     * Like loadRemoteBundle's flag 1 path, but it needs a non-empty download URL, takes the info
     * from the caller, leaves the error count alone and returns whether an archive was obtained,
     * whatever the install result.
     */
    public boolean downloadRemoteBundle(BidVersion version, BidInfo bidInfo) {
        if (version == null || bidInfo == null) {
            return false;
        }

        xlog(TAG, version.bid + " downloadRemoteBundle:" + bidInfo.getFlag() + ", url:" + bidInfo
            .getDownloadUrl());

        // Any flag other than 1, or an empty URL, returns false without touching the disk.
        if (bidInfo.getFlag() == 1 && !TextUtils
            .isEmpty(bidInfo.getDownloadUrl())) {
            String bundlePath;

            // check bundle exist
            File file = new File(tmpDir, version.bid);
            if (file.exists() &&file.length() > 0 && !TextUtils.isEmpty(bidInfo.getFileHash())
                && checkFileHash(bidInfo.bid, bidInfo.fileHash, file)) {
                bundlePath = file.getAbsolutePath();
            } else {
                // truncated/invalid file, try redownload
                FileUtil.deleteFile(file);
                bundlePath = downloadBundleFile(bidInfo, file);
            }

            xlog(TAG, "downloadRemoteBundle bundlePath:" + bundlePath);
            if (!TextUtils.isEmpty(bundlePath)) {
                // merge increment if needed
                String rulePath = null;
                if (bidInfo.isIncrement == 1) {
                    rulePath = mergeBundleIncrement(version, bundlePath);
                }

                // The install result is ignored here as well; the return value below depends only
                // on bundlePath.
                updateLocalBundle(version, bundlePath, bidInfo.isIncrement, rulePath);
            }

            return !TextUtils.isEmpty(bundlePath);
        }

        return false;
    }

    /**
     * Unpacks the increment archive at rulePath into diff, merges it with the installed bundle
     * through DiffUtil into a sibling folder ending in -new, and returns that folder's path when
     * checkBundleFiles accepts it. Returns null after logging code 10004 for unpack failures or
     * 10009 for merge failures, and removes its scratch folders in both cases.
     */
    private String mergeBundleIncrement(BidVersion version, String rulePath) {
        String tmpDecompressPath = null;

        // Same four-digit random suffix as in updateLocalBundle, so parallel merges of one bid are
        // unlikely to share a folder.
        int rand = new SecureRandom().nextInt(0xF000) + 0x1000;
        String hexRand = Integer.toHexString(rand);
        tmpDecompressPath = diffDir.getAbsolutePath() + "/" + version.bid + "." + hexRand;
        FileUtil.delFolder(tmpDecompressPath);

        // try decompression & check
        String msg = FileUtil.decompression(rulePath, tmpDecompressPath);
        File[] fileLists = new File(tmpDecompressPath).listFiles();
        if (TextUtils.isEmpty(msg)) {
            // Only the first entry of the unpacked folder is passed on as the patch source.
            if (fileLists != null && fileLists.length > 0 && fileLists[0].exists()) {
                // success, merge to new bundle
                dclog(version.bid, new RnBadBundleEvent(version.bid, version.version, 10004));

                // The output sits beside the scratch folder; on success it is returned and later
                // renamed into place by updateLocalBundle.
                String newPath = tmpDecompressPath + "-new";
                // Throwable is caught so that any merge or check error, including an Error,
                // becomes the failure message instead of escaping.
                try {
                    // delete tmp folder
                    FileUtil.delFolder(newPath);
                    // merge
                    DiffUtil.mergeIncrement(context, "bundle_android/" + version.bid,
                        fileLists[0].getAbsolutePath(), newPath);

                    // check
                    msg = checkBundleFiles(version, newPath);
                } catch (Throwable e) {
                    Utils.printStackTrace(TAG, e.getStackTrace());
                    msg = e.toString();
                }

                // delete decompress folder
                FileUtil.delFolder(tmpDecompressPath);

                // process
                if (!TextUtils.isEmpty(msg)) {
                    // A rejected merge result is removed so that it cannot be installed.
                    FileUtil.delFolder(newPath);

                    xlog(TAG, version.bid + " mergeBundleIncrement fail:" + msg);
                    dclog(version.bid,
                        new RnBadBundleEvent(version.bid, version.version, 10009, msg));
                    rnHotUpdateErrorLog(version.bid, version.version, 10009, msg);
                    return null;
                }

                dclog(version.bid, new RnBadBundleEvent(version.bid, version.version, 10009));
                // The unpacked patch has already been deleted; only the merged folder remains, and
                // the caller takes it over.
                return newPath;
            } else {
                msg = "decompression file empty";
            }
        }

        // delete tmp folder
        FileUtil.delFolder(tmpDecompressPath);
        // Reached only when unpacking failed or produced no entries.
        xlog(TAG, version.bid + " decompression fail:" + msg);
        dclog(version.bid, new RnBadBundleEvent(version.bid, version.version, 10004, msg));
        rnHotUpdateErrorLog(version.bid, version.version, 10004, msg);

        return null;
    }

    /**
     * Returns the cached info while it has not expired. Once it is missing or past getExpireTime,
     * a remote fetch replaces it only when sync is true; otherwise the stale info, or null, is
     * returned as is.
     */
    private BidInfo getBidInfo(BidVersion version, boolean sync) {
        if (version == null) {
            return null;
        }

        xlog(TAG, version.bid + " getBidInfo " + (sync ? "remote" : "local"));
        BidInfo bidInfo = BundleManager.getLocalBidInfo(context, version.bid);
        // Compared against wall-clock time, so expireTime is taken as milliseconds since the
        // epoch.
        if (bidInfo == null || System.currentTimeMillis() > bidInfo.getExpireTime()) {
            xlog(TAG, version.bid + " getBidInfo to getRemoteBidInfo");
            if (sync) {
                bidInfo = BundleManager.getRemoteBidInfo(context, version);
            }
        }

        return bidInfo;
    }

    /**
     * Verifies the staged copy first, then the active copy, deleting any that fails and refreshing
     * the stored info after each deletion. For example, if the test copy fails it is deleted, the
     * bundleDir copy is then checked and its result replaces msg, so a good active copy ends in a
     * success event.
     */
    private void checkLocalBundle(BidVersion version) {
        String msg = null;
        if(FileUtil.isFileExists(testDir.getAbsolutePath() + "/" + version.bid)) {
            String oldPath = testDir.getAbsolutePath() + "/" +version.bid;
            msg = checkBundleFiles(version, oldPath);
            if (!TextUtils.isEmpty(msg)) {
                FileUtil.delFolder(oldPath);
                // refresh local bundleInfo
                BundleManager.updateBundleInfo(context, version.bid);
            }
        }

        // The active copy is checked only when there is no staged copy or the staged one just
        // failed; a staged copy that passes leaves the active copy unchecked.
        if ((!TextUtils.isEmpty(msg) || !FileUtil.isFileExists(testDir.getAbsolutePath() + "/" + version.bid))
            && FileUtil.isFileExists(bundleDir.getAbsolutePath() + "/" + version.bid)) {
            String oldPath = bundleDir.getAbsolutePath() + "/" +version.bid;
            msg = checkBundleFiles(version, oldPath);
            if (!TextUtils.isEmpty(msg)) {
                FileUtil.delFolder(oldPath);
                // refresh local bundleInfo
                BundleManager.updateBundleInfo(context, version.bid);
            }
        }

        // msg holds only the result of the last check made; it stays null when neither folder
        // exists, which is still reported as success.
        if (!TextUtils.isEmpty(msg)) {
            xlog(TAG, version.bid + " checkLocalBundle fail:" + msg);
            dclog(version.bid, new RnBadBundleEvent(version.bid, version.version, 10010, msg));
            rnHotUpdateErrorLog(version.bid, version.version, 10010, msg);
        } else {
            dclog(version.bid, new RnBadBundleEvent(version.bid, version.version, 10010));
        }
    }

    /**
     * Returns null when the folder holds a bundle.json that parses to BundleInfo, its fileName
     * points to a non-empty file whose MD5 matches any given fileMD5, and entryName does not start
     * with src_; otherwise it returns a short reason.
     */
    private String checkBundleFiles(BidVersion version, String bundlePath) {
        String msg = null;

        // check bundle.json
        String jsonPath = bundlePath + "/bundle.json";
        String jsonString = FileUtil.readSDCardFile(jsonPath);
        xlog(TAG, version.bid + " bundleJson:" + jsonString);

        BundleInfo bundleInfo = null;
        if (!TextUtils.isEmpty(jsonString)) {
            bundleInfo = JsonUtils.fromJson(jsonString, BundleInfo.class);
        }
        if (bundleInfo != null) {
            // check js file
            File jsFile = new File(bundlePath + "/" + bundleInfo.fileName);
            // An empty fileMD5 skips the hash check, so only presence and size are verified then.
            if (!jsFile.exists() || jsFile.length() <= 0 || (!TextUtils.isEmpty(bundleInfo.fileMD5) && !checkFileHash(bundleInfo.name, bundleInfo.fileMD5, jsFile))) {
                msg = "check js file fail";
            } else {
                // A null entryName passes.
                if (bundleInfo.entryName != null && bundleInfo.entryName.startsWith("src_")) {
                    msg = "check entryName fail";
                } else {
                    xlog(TAG, version.bid + " checkBundleFiles success");
                }
            }
        } else {
            msg = "check json file fail";
        }

        return msg;
    }

    /**
     * Streams the file through MD5 in 4096-byte chunks and returns true only when the hex digest
     * equals hash exactly; any exception is logged and gives false.
     */
    private boolean checkFileHash(String name, String hash, File file) {
        boolean ok = false;
        String hashString = null;

        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            digest.reset();

            // The stream is closed only after a complete read, not when read throws.
            FileInputStream fin = new FileInputStream(file);
            byte[] buffer = new byte[4096];
            int length = -1;
            while ((length = fin.read(buffer, 0, buffer.length)) != -1) {
                digest.update(buffer, 0, length);
            }
            fin.close();

            hashString = ByteUtil.byteArrayToHexString(digest.digest());
            // The comparison is case-sensitive, so hash has to use the same letter case as
            // ByteUtil.byteArrayToHexString.
            ok = hash.equals(hashString);
            if(!ok) {
                xlog(TAG, "fail to match " + name + " md5, " + hashString + " / " + hash);
            }
        } catch (Exception e) {
            printStackTrace(TAG, e.getStackTrace());
            xlog(TAG, "fail to verify file " + file.getAbsolutePath() + ", " + e.getMessage());
        }

        return ok;
    }

    /**
     * Copies the archive into a uniquely named temp file in tmp, checks its MD5 when a hash is
     * known, then renames it to dstFile unless a non-empty dstFile already exists. Failed attempts
     * delete the temp file. The return value is dstFile's path whenever dstFile is a regular file
     * at the end, otherwise null.
     */
    private String downloadBundleFile(BidInfo bidInfo, File dstFile) {
        xlog(TAG, "start download " + bidInfo.getBid() + " from " + bidInfo.getDownloadUrl());
        boolean ok = true;

        // elapsedRealtime measures the duration for the log, while the wall-clock start is kept so
        // that it can be subtracted from the stored check time in the report.
        long timeStart = SystemClock.elapsedRealtime();
        long timeStartAfterCheck = System.currentTimeMillis();
        String msg = null;

        // random suffix for the tmp file
        int rand = new SecureRandom().nextInt(0xF000) + 0x1000;
        String hexRand = Integer.toHexString(rand);
        // The random suffix keeps the name apart from dstFile and from other downloads of the same
        // bid, and the dot lets the constructor clean it up.
        File tmpFile = new File(tmpDir, bidInfo.getBid() + "." + hexRand);
        try {
            // Failing before any I/O still goes through the catch below, so code 10002 is reported
            // and the temp file is removed.
            if (!isNetworkAvailable(context)) {
                throw new BundleException("network is unavailable");
            }

            String url = bidInfo.getDownloadUrl();
            // Both http and https URLs pass this prefix test; anything else is read as a local
            // file path.
            if(url.startsWith("http"))
            {
                URL urlObj = new URL(url);
                String scheme = urlObj.getProtocol().toLowerCase();
                HttpURLConnection conn = null;
                if (scheme.equals("https"))  {
                    conn = (HttpsURLConnection)urlObj.openConnection();
                } else {
                    conn = (HttpURLConnection)urlObj.openConnection();
                }

                if (conn instanceof HttpsURLConnection) {
                    HttpsURLConnection httpsConn = (HttpsURLConnection) conn;
                    // HTTPS connections use the socket factory from HttpsUtils instead of the
                    // platform default.
                    SSLSocketFactory sslFactory = HttpsUtils.getSslSocketFactory().sSLSocketFactory;

                    httpsConn.setSSLSocketFactory(sslFactory);
                }
                // Connect and read timeouts are 30 seconds each; a timeout throws and ends in the
                // failure path.
                conn.setConnectTimeout(30000);
                conn.setReadTimeout(30000);

                // try-with-resources closes both streams, and finally drops the connection even
                // when a read fails.
                try (InputStream is = conn.getInputStream();
                     FileOutputStream fout = new FileOutputStream(tmpFile)) {
                    byte[] buffer = new byte[4096];
                    int length = -1;
                    while((length = is.read(buffer, 0, buffer.length)) != -1) {
                        fout.write(buffer, 0, length);
                    }
                } finally {
                    conn.disconnect();
                }
            } else {
                // Local source: a plain file copy using the same 4096-byte loop.
                File tmpBundleFile = new File(url);
                InputStream fin = new FileInputStream(tmpBundleFile);
                FileOutputStream fout = new FileOutputStream(tmpFile);
                byte[] buffer = new byte[4096];
                int length = -1;
                while((length = fin.read(buffer, 0, buffer.length)) != -1) {
                    fout.write(buffer, 0, length);
                }
                fout.close();
                fin.close();
            }
            xlog(TAG, "download " + bidInfo.getBid() + " from " + bidInfo.getDownloadUrl() + " success");
            dclog(bidInfo.getBid(), new RnBadBundleEvent(bidInfo.getBid(), bidInfo.getVersion(), 10002));
        } catch (Exception e) {
            ok = false;
            printStackTrace(TAG, e.getStackTrace());
            xlog(TAG, "fail to download " + bidInfo.getBid() + " from " + bidInfo.getDownloadUrl() + ", " + e.getMessage());
            msg = e.toString();
        }

        if(!ok) {
            xlog(TAG, bidInfo.getBid() + " download fail");
            dclog(bidInfo.getBid(), new RnBadBundleEvent(bidInfo.getBid(), bidInfo.getVersion(), 10002, msg));
            rnHotUpdateErrorLog(bidInfo.getBid(), bidInfo.getVersion(), 10002, msg);
        }

        // The hash check runs only when the file is non-empty and a hash is given; otherwise a
        // successful copy is accepted without it.
        if(ok && tmpFile.length() > 0 && !TextUtils.isEmpty(bidInfo.getFileHash())) {
            ok = checkFileHash(bidInfo.bid, bidInfo.fileHash, tmpFile);
            if (!ok) {
                xlog(TAG, bidInfo.getBid() + " checkFileHash fail");
                dclog(bidInfo.getBid(), new RnBadBundleEvent(bidInfo.getBid(), bidInfo.getVersion(), 10003, "checkFileHash fail"));
                rnHotUpdateErrorLog(bidInfo.getBid(), bidInfo.getVersion(), 10003, "checkFileHash fail");
            } else {
                dclog(bidInfo.getBid(), new RnBadBundleEvent(bidInfo.getBid(), bidInfo.getVersion(), 10003));
            }
        }

        if(ok) {
            // An existing non-empty dstFile wins: the new temp file is discarded and ok stays
            // true.
            if(dstFile.exists() && dstFile.length() > 0) {
                // maybe version has been updated, ignore this one, and delete tmp bundle
                xlog(TAG, "delete tmp file if exist");
                if (!tmpFile.delete()) {
                    xlog(TAG, "delete tmp bundle fail");
                }
            } else {
                // mkdir makes only the direct parent; renameTo needs it to exist.
                dstFile.getParentFile().mkdir();
                ok = tmpFile.renameTo(dstFile);
            }

            if(!ok) {
                xlog(TAG, "fail to move " + bidInfo.getBid() + " from " + tmpFile.getAbsolutePath() + " to " + dstFile.getAbsolutePath());
                dclog(bidInfo.getBid(), new RnBadBundleEvent(bidInfo.getBid(), bidInfo.getVersion(), 10005, "renameTo fail"));
                rnHotUpdateErrorLog(bidInfo.getBid(), bidInfo.getVersion(), 10005, "renameTo fail");
            } else {
                dclog(bidInfo.getBid(), new RnBadBundleEvent(bidInfo.getBid(), bidInfo.getVersion(), 10005));
            }
        }

        // Any failure, whether copy, hash or rename, removes the temp file so it is not left in
        // tmp.
        if(!ok && !tmpFile.delete()) {
            xlog(TAG, "delete tmp bundle fail");
        }

        // Tested whatever ok is, so a dstFile that already existed is still returned after a
        // failed download.
        if(dstFile.isFile()) {
            long timeUsed = SystemClock.elapsedRealtime() - timeStart;
            xlog(TAG, bidInfo.getBid() + " (" + dstFile.length() + " bytes) finished in " + timeUsed + "ms");
            reportRnBundleUpdateEvent(bidInfo, timeStartAfterCheck);
            return dstFile.getAbsolutePath();
        }

        return null;
    }


    /**
     * Sends two durations ending now: one measured from the stored check time, or from startTime
     * when that time is zero or less, and one measured from startTime.
     */
    private void reportRnBundleUpdateEvent(BidInfo bidInfo, long startTime) {
        if (bidInfo == null) {
            return;
        }
        long checkTime = BundleManager.getRnCheckTime(context, bidInfo.bid);
        xlog(TAG, bidInfo.bid + " reportRnBundleUpdateEvent checkTime:" + checkTime);
        long downloadEndTime = System.currentTimeMillis();
        // For example, checkTime 1000, startTime 4000 and end 9000 give 8000 and 5000; with
        // checkTime 0 both are 5000.
        dclog(bidInfo.bid, new RnBundleUpdateEvent(bidInfo.bid, bidInfo.version, (downloadEndTime - (checkTime > 0 ? checkTime : startTime)), downloadEndTime - startTime));
    }

}
