/*
 * Holds a count and a flag; isGet and setGet read and write the field getStoryUnreadCount.
 */
package com.videogo.cameralist;

public class StoryUnreadWrapper {
    public boolean getStoryUnreadCount;
    public int count;

    public int getCount() {
        return count;
    }

    public boolean isGet() {
        return getStoryUnreadCount;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setGet(boolean get) {
        getStoryUnreadCount = get;
    }
}
