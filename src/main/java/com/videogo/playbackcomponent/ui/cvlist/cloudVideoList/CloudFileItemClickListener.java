/*
 * Handles a tap on one cloud-file list row. In edit mode it toggles the row's file in a selection
 * map passed in by the caller, syncs the row's checkbox, and updates the title count and the
 * enabled state of the delete and download buttons from the map's size. Outside edit mode it
 * passes the file's start time to the registered callback so playback can begin there.
 */
package com.videogo.playbackcomponent.ui.cvlist.cloudVideoList;

import android.app.Activity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.collection.ArrayMap;

import com.videogo.back.R;
import com.videogo.model.v3.cloud.CloudFile;
import com.videogo.playerdata.device.IPlayDataInfo;
import com.videogo.widget.TitleBar;

/**
 * 云存储视频列表点击统一处理
 */
public class CloudFileItemClickListener implements View.OnClickListener{
    public Activity activity;
    public CheckBox checkBox;
    public CloudFile cloudFile;
    public boolean editMode;
    /**
     * Used as a set, with each file as both key and value; the map comes from the caller, so
     * whoever holds the same map sees every toggle made here.
     */
    public ArrayMap<CloudFile,CloudFile> selectedCloudFiles;

    public TitleBar titleBar;
    public ImageView downloadView;
    public ImageView deleteView;

    /**
     * Stays null until setListener is called; while null, taps outside edit mode do nothing.
     */
    public CloudFileItemListenerCallback listener = null;

    public CloudFileItemClickListener(Activity activity, CheckBox checkBox, CloudFile cloudFile, boolean editMode,
                                      ArrayMap<CloudFile, CloudFile> selectedCloudFiles, IPlayDataInfo playDataInfo,
                                      TitleBar titleBar, ImageView downloadView, ImageView deleteView) {
        this.activity = activity;
        this.checkBox = checkBox;
        this.cloudFile = cloudFile;
        this.editMode = editMode;
        this.selectedCloudFiles = selectedCloudFiles;
        this.titleBar = titleBar;
        this.downloadView = downloadView;
        this.deleteView = deleteView;
    }

    @Override
    public void onClick(View v) {
        if(editMode) {
            // A file already in the map is deselected and removed; otherwise it is checked and
            // added, so repeated taps alternate.
            if (selectedCloudFiles.containsKey(cloudFile)) {
                checkBox.setChecked(false);
                selectedCloudFiles.remove(cloudFile);
            } else {
                checkBox.setChecked(true);
                selectedCloudFiles.put(cloudFile, cloudFile);
            }
            // The count covers the whole shared map, not just this row: with two files selected
            // the title is formatted with "2" and both buttons are enabled, and removing the last
            // one restores the plain title and disables them.
            if(selectedCloudFiles.size()>0){
                titleBar.setTitle(activity.getString(R.string.edit_txt_num,String.valueOf(selectedCloudFiles.size())));
                deleteView.setEnabled(true);
                downloadView.setEnabled(true);
            }else{
                titleBar.setTitle(activity.getString(R.string.edit_txt));
                deleteView.setEnabled(false);
                downloadView.setEnabled(false);
            }

            // Returning here means a tap in edit mode never starts playback.
            return;
        }
        if (listener != null) {
            //开始播放
            listener.onStartPlayback(cloudFile.getStartTime());
        }

    }

    public void setListener(CloudFileItemListenerCallback listener) {
        this.listener = listener;
    }

    public interface CloudFileItemListenerCallback {
        void onStartPlayback(long startTime);
    }
}
