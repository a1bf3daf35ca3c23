/*
 * Public-field bean: a picture URL, its click URL and a list of ContentList texts.
 */
package com.videogo.model.v3.cloudspace;

import java.util.List;

public class CloudSpaceAdvertisement {
    public String picUrl;
    public String picClickUrl;
    public List<ContentList> contentList;
}
