/*
 * Adds a search keyword and the paging values pageNo and pageSize to the public parameters.
 */
package com.videogo.restful.bean.req;

import com.videogo.restful.annotation.HttpParam;
import com.videogo.restful.bean.BaseInfo;

/**
 * Request bean of an older (/api) interface.
 */
public class SquareSearchInfo extends BaseInfo {
    @HttpParam(name = "keyWord")
    public String keyWord;

    /**
     * pageNo and pageSize are ints and stay 0 unless their setters are called.
     */
    @HttpParam(name = "pageNo")
    public int pageNo;

    @HttpParam(name = "pageSize")
    public int pageSize;

    public void setKeyWord(String keyWord) {
        this.keyWord = keyWord;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
