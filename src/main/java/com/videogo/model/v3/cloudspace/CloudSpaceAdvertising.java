/*
 * Public-field wrapper holding a list of CloudSpaceAdvertisement entries.
 */
package com.videogo.model.v3.cloudspace;

import java.util.List;

public class CloudSpaceAdvertising {
    public List<CloudSpaceAdvertisement> advertisingDetailList;
}
