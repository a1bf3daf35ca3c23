/*
 * Request body that lists a page's selectable buttons along with a token, the page, its URL, the
 * device model, a width and height, and a client type and version. The constructor derives the
 * client version from the app's version name.
 */
package com.videogo.yssdk.dynamiclog.bean;

import com.videogo.util.CommonUtils;
import com.videogo.util.LocalInfo;

import java.util.List;

public class ListButtonForm {

    public List<UserSelectButton> list;
    private String token;
    private String clientVersion;
    /**
     * clientType and clientVersion have no accessors, so they keep the values set here.
     */
    private String clientType = "3";
    private String page;
    private String url;
    private String devModel;
    private int width;
    private int height;

    public ListButtonForm() {
        String versionName = CommonUtils.getVersionName(LocalInfo.getInstance().getContext(), false);
        // Drops the last dot-separated part, so "5.2.1" becomes "5.2". A version name with no dot
        // makes lastIndexOf return -1, and substring then throws StringIndexOutOfBoundsException.
        clientVersion = versionName.substring(0, versionName.lastIndexOf('.'));
    }

    public String getDevModel() {
        return devModel;
    }

    public int getHeight() {
        return height;
    }

    public List<UserSelectButton> getList() {
        return list;
    }

    public String getPage() {
        return page;
    }

    public String getToken() {
        return token;
    }

    public String getUrl() {
        return url;
    }

    public int getWidth() {
        return width;
    }

    public void setDevModel(String devModel) {
        this.devModel = devModel;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setList(List<UserSelectButton> list) {
        this.list = list;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setWidth(int width) {
        this.width = width;
    }
}
