/*
 * Adds a file name and a data string to the public parameters; the content travels as a string
 * field, not as a File part.
 */
package com.videogo.restful.bean.req;

import com.videogo.restful.annotation.HttpParam;
import com.videogo.restful.bean.BaseInfo;

/**
 * Request bean of an older (/api) interface.
 */
public class UpdateAvatar extends BaseInfo {
    @HttpParam(name = "fileName")
    public String fileName;

    @HttpParam(name = "data")
    public String data;

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setData(String data) {
        this.data = data;
    }
}
