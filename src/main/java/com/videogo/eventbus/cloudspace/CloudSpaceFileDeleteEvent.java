/*
 * Carries the id of the deleted file, readable through the public field or getFileId.
 */
package com.videogo.eventbus.cloudspace;

/**
 * 云空间文件已删除
 */
public class CloudSpaceFileDeleteEvent {

    public String fileId;

    public CloudSpaceFileDeleteEvent(String fileId) {
        this.fileId = fileId;
    }

    public String getFileId() {
        return fileId;
    }
}
