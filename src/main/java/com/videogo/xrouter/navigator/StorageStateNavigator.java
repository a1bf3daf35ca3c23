/*
 * Opens the storage-state screen for one device, passing its id. The group is written
 * "/StorageState/", capitalised unlike the other groups.
 */
package com.videogo.xrouter.navigator;

import com.oblatix.xrouter.annotation.Extra;
import com.oblatix.xrouter.annotation.Route;

public interface StorageStateNavigator {
    String GROUP = "/StorageState/";
    String _StorageStateActivity = GROUP + "StorageStateActivity";

    @Route(path = _StorageStateActivity)
    void toStorageStateActivity(@Extra("com.telnetix.EXTRA_DEVICE_ID") String devId);
}
