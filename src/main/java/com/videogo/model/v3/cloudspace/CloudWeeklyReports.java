/*
 * Bean for one weekly report entry: a title, a clickRN string, an audio resource, two picture
 * resources and two flags for read status and visibility. Each accessor only reads or writes its
 * field.
 */
package com.videogo.model.v3.cloudspace;

public class CloudWeeklyReports {
    private String title;
    private String clickRN;
    private String audioResource;
    /**
     * The class holds both picture resources and the readStatus flag but does not itself choose
     * between them.
     */
    private String readedPicResource;
    private String unreadPicResource;
    /**
     * Booleans default to false, so a report made with the no-argument constructor starts unread
     * and not visible until its setters run.
     */
    private boolean readStatus;
    private boolean visible;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getClickRN() {
        return clickRN;
    }

    public void setClickRN(String clickRN) {
        this.clickRN = clickRN;
    }

    public String getAudioResource() {
        return audioResource;
    }

    public void setAudioResource(String audioResource) {
        this.audioResource = audioResource;
    }

    public String getReadedPicResource() {
        return readedPicResource;
    }

    public void setReadedPicResource(String readedPicResource) {
        this.readedPicResource = readedPicResource;
    }

    public String getUnreadPicResource() {
        return unreadPicResource;
    }

    public void setUnreadPicResource(String unreadPicResource) {
        this.unreadPicResource = unreadPicResource;
    }

    public boolean isReadStatus() {
        return readStatus;
    }

    public void setReadStatus(boolean readStatus) {
        this.readStatus = readStatus;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }
}
