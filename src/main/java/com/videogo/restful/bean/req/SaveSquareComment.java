package com.videogo.restful.bean.req;

import com.videogo.restful.annotation.HttpParam;
import com.videogo.restful.bean.BaseInfo;

import java.io.File;

/**
 * Request bean of an older (/api) interface.
 */
public class SaveSquareComment extends BaseInfo {
    @HttpParam(name = "filedata")
    public File filedata;

    public File getFiledata() {
        return filedata;
    }
}
