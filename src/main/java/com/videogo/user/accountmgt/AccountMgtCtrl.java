/*
 * Downloads the user's avatar from the locally stored user info into the "/avatar/" picture cache,
 * unless it is already there. The cache name is the MD5Util.md5Crypto result for the avatar path
 * followed by the user name, so a new path or user gives a new file.
 */
package com.videogo.user.accountmgt;

import com.videogo.data.user.UserRepository;
import com.videogo.model.v3.user.UserInfo;
import com.videogo.thread.DownPictureThread;
import com.videogo.util.MD5Util;

public class AccountMgtCtrl {

    /**
     * 下载用户头像到本地缓存
     */
    public static void downAvatarEvent(boolean abroad) {
        UserInfo info = UserRepository.getUserInfo().local();
        // A null user, a null path or an empty path means there is nothing to download, so nothing
        // happens.
        if (null != info && null != info.getFullAvatarPath()
                && !info.getFullAvatarPath().equals("")) {
            String mAvatarDownLoadPath = info.getFullAvatarPath();
            String mAvatarFileName = MD5Util.md5Crypto(mAvatarDownLoadPath) + info.getUserName();
            if (DownPictureThread.isExists(mAvatarFileName, "/avatar/")) {
                return;
            } else if (abroad) {
                // With abroad set, the download is started with start(); otherwise downPicture()
                // is called in place of start(). The no-argument overload passes true.
                new DownPictureThread(mAvatarDownLoadPath, mAvatarFileName, "/avatar/",
                        "com.videogo.action.USER_AVATOR_DOWN_ACTION").start();
            } else {
                new DownPictureThread(mAvatarDownLoadPath, mAvatarFileName, "/avatar/",
                        "com.videogo.action.USER_AVATOR_DOWN_ACTION").downPicture();
            }
        }
    }

    public static void downAvatarEvent() {
        downAvatarEvent(true);
    }
}
