package com.videogo.leavemessage;

import android.content.Context;

import com.videogo.util.LocalInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The leave-message folders and the cached list of the user's leave messages.
 */
public class LeaveMessageManager {

    private static final LeaveMessageManager INSTANCE = new LeaveMessageManager();

    private final List<LeaveMessageItem> leaveMessageList = new ArrayList<LeaveMessageItem>();

    public static LeaveMessageManager getInstance() {
        return INSTANCE;
    }

    /**
     * Downloaded messages, one file per message id.
     */
    public static String getLeaveMessageFolderName() {
        return LocalInfo.getFilePath() + "/LeaveMessage";
    }

    /**
     * Recorded and quick-reply voice messages on external storage.
     */
    public static String getLeaveVoiceFolderName() {
        return LocalInfo.getFilePath() + "/LeaveVoice";
    }

    /**
     * The same folder in the app's own storage, for when external storage is not mounted.
     */
    public static String getLeaveVoiceFolderName(Context context) {
        return context.getFilesDir().getPath() + "/LeaveVoice";
    }

    public synchronized void clearLeaveMessageList() {
        leaveMessageList.clear();
    }

    /**
     * Appends the items; one already cached under the same message id is replaced.
     */
    public synchronized void insertLeaveMessageList(List<LeaveMessageItem> items) {
        for (LeaveMessageItem item : items) {
            removeLeaveMessage(item.getLeaveMessage().getMessageId());
            leaveMessageList.add(item);
        }
    }

    public synchronized LeaveMessageItem getLeaveMessage(String messageId) {
        for (LeaveMessageItem item : leaveMessageList) {
            if (messageId != null && messageId.equals(item.getLeaveMessage().getMessageId())) {
                return item;
            }
        }
        return null;
    }

    public synchronized void removeLeaveMessage(String messageId) {
        LeaveMessageItem item = getLeaveMessage(messageId);
        if (item != null) {
            leaveMessageList.remove(item);
        }
    }
}
