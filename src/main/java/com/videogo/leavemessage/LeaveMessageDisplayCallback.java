/*
 * Marks the first displayed frame of a leave-message playback: when frames arrive while the
 * owner's current execute is running, it posts message 242 with that execute's leaveMessageItem to
 * the execute's handler, once.
 */
package com.videogo.leavemessage;

import org.MediaPlayer.PlayM4.PlayerCallBack;

public class LeaveMessageDisplayCallback implements PlayerCallBack.PlayerDisplayCB {

    public LeaveMessagePlayer owner;

    @Override
    public void onDisplay(int port, byte[] data, int size, int width, int height, int stamp, int type, int frameNum) {
        if (owner.execute == null) {
            return;
        }

        if (!owner.execute.mExcuting) {
            return;
        }

        // The displayed flag makes the post one-shot per execute, so later frames return here
        // without posting again.
        if (!owner.execute.displayed) {
            owner.execute.displayed = true;
            // 第一帧
            owner.sendMessage(owner.execute.handler, 242, 0, owner.execute.leaveMessageItem);
        }
    }
}
