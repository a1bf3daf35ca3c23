/*
 * Adds one favorite id to the public parameters; it stays null until setFavoriteId is called.
 */
package com.videogo.restful.bean.req;

import com.videogo.restful.annotation.HttpParam;
import com.videogo.restful.bean.BaseInfo;

/**
 * Request bean of an older (/api) interface.
 */
public class SquareFavoriteInfo extends BaseInfo {
    @HttpParam(name = "favoriteId")
    public String favoriteId;

    public void setFavoriteId(String favoriteId) {
        this.favoriteId = favoriteId;
    }
}
