package com.videogo.message;

import android.content.Context;

import com.videogo.exception.VideoGoNetSDKException;

/**
 * Keeps the number of unread leave (voice) messages of the user: reading one lowers it, and a
 * fresh fetch of the message list starts it over.
 */
public class MessageCtrl {

    private static MessageCtrl instance;

    private int unreadLeaveMessageCount;

    public static synchronized MessageCtrl getInstance() {
        if (instance == null) {
            instance = new MessageCtrl();
        }
        return instance;
    }

    public synchronized int getUnreadLeaveMessageCount() {
        return unreadLeaveMessageCount;
    }

    public synchronized void decreaseUnreadLeaveMessageCount(Context context) {
        if (unreadLeaveMessageCount > 0) {
            unreadLeaveMessageCount--;
        }
    }

    /**
     * Starts the count over before the message list is fetched again.
     */
    public synchronized void fetchUnreadMsgCount() throws VideoGoNetSDKException {
        unreadLeaveMessageCount = 0;
    }
}
