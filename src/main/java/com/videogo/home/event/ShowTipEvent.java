/*
 * Carries one tip flag, which stays false until a sender sets it.
 */
package com.videogo.home.event;

public class ShowTipEvent {
    public boolean isShowTip = false;
}
