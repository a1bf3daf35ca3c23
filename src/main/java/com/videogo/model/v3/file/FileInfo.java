/*
 * Holds one file URL, which serves as the Realm primary key and is parcelled field by field.
 */
package com.videogo.model.v3.file;

import io.realm.annotations.PrimaryKey;

import org.parceler.Parcel;

@Parcel(Parcel.Serialization.FIELD)
public class FileInfo {
    @PrimaryKey
    public String fileUrl;

    public String getFileUrl() {
        return fileUrl;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }
}
