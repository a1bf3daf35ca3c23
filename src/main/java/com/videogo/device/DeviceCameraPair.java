/*
 * Names one camera channel on a device by serial and channel number, and carries its sharing data:
 * permission, share times, share period and share plans. It can be passed through a Parcel. A
 * channelNo of -1 means no camera, which is what hasCamera tests. writeToParcel and the Parcel
 * constructor must keep the same field order: string, int, int, typed list, string, typed list.
 * ShareTime follows the same pattern with its two strings.
 */
package com.videogo.device;

import android.os.Parcel;
import android.os.Parcelable;

import com.videogo.http.bean.share.SharePlan;
import com.videogo.model.v3.device.CameraInfo;

import java.util.List;

public class DeviceCameraPair implements Parcelable {
  public String deviceId;
  public int channelNo;
  /**
   * 权限
   */
  public int permission;
  /**
   * 分享时间
   */
  public List<ShareTime> shareTime;
  /**
   * 共享时间段
   */
  public String sharePeriod;

  /**
   * 分享计划
   */
  public List<SharePlan> sharePlanList;

  /**
   * deviceInfo must be non-null because its serial is read directly. A null cameraInfo gives
   * channel -1. Unlike the (String, int) constructor, this one keeps a channel number of 0 as is,
   * so hasCamera is true for it. The sharing fields keep their defaults of 0 and null.
   */
  public DeviceCameraPair(com.videogo.model.v3.device.DeviceInfo deviceInfo, CameraInfo cameraInfo){
    this.deviceId = deviceInfo.getDeviceSerial();
    if(cameraInfo != null)
      this.channelNo = cameraInfo.getChannelNo();
    else
      this.channelNo = -1;
  }

  /**
   * Reads in exactly the order writeToParcel writes. A list written as null comes back from
   * createTypedArrayList as null rather than empty.
   */
  public DeviceCameraPair(Parcel in){
    deviceId = in.readString();
    channelNo = in.readInt();
    permission = in.readInt();
    shareTime = in.createTypedArrayList(ShareTime.CREATOR);
    sharePeriod = in.readString();
    sharePlanList = in.createTypedArrayList(SharePlan.CREATOR);
  }

  public static final Creator<DeviceCameraPair> CREATOR = new Creator<DeviceCameraPair>() {
    @Override
    public DeviceCameraPair createFromParcel(Parcel in) {
      return new DeviceCameraPair(in);
    }

    @Override
    public DeviceCameraPair[] newArray(int size) {
      return new DeviceCameraPair[size];
    }
  };

  /**
   * Any channel number of 0 or below collapses to -1. For example, ("S1", 0) gives hasCamera()
   * false, while ("S1", 3) keeps 3.
   */
  public DeviceCameraPair(String deviceId, int channelNo){
    this.deviceId = deviceId;
    if(channelNo > 0)
      this.channelNo = channelNo;
    else
      this.channelNo = -1;
  }

  public String getDeviceId() {
    return deviceId;
  }

  public int getChannelNo() {
    return channelNo;
  }

  public int getPermission() {
    return permission;
  }

  public void setPermission(int permission) {
    this.permission = permission;
  }

  public List<ShareTime> getShareTime() {
    return shareTime;
  }

  public void setShareTime(List<ShareTime> shareTime) {
    this.shareTime = shareTime;
  }

  public String getSharePeriod() {
    return sharePeriod;
  }

  public void setSharePeriod(String sharePeriod) {
    this.sharePeriod = sharePeriod;
  }

  public List<SharePlan> getSharePlanList() {
    return sharePlanList;
  }

  public void setSharePlanList(List<SharePlan> sharePlanList) {
    this.sharePlanList = sharePlanList;
  }

  /**
   * -1 is the only value treated as "no camera"; a channel of 0 set through the CameraInfo
   * constructor counts as a camera.
   */
  public boolean hasCamera(){
    return channelNo != -1;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(deviceId);
    dest.writeInt(channelNo);
    dest.writeInt(permission);
    // writeTypedList accepts a null list and records it so that the reader restores null.
    dest.writeTypedList(shareTime);
    dest.writeString(sharePeriod);
    dest.writeTypedList(sharePlanList);
  }

  /**
   * A share window held as two strings, start and end, which are not parsed or validated here.
   */
  public static class ShareTime implements Parcelable{
    public String startTime;

    public String endTime;

    public ShareTime(String startTime, String endTime) {

      this.endTime = endTime;
      this.startTime = startTime;
    }

    public String getEndTime() {
      return endTime;
    }

    public String getStartTime() {
      return startTime;
    }

    public void setEndTime(String endTime) {
      this.endTime = endTime;
    }

    public void setStartTime(String startTime) {
      this.startTime = startTime;
    }

    @Override
    public int describeContents() {
      return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
      // Start is written before end, matching the read order in the Parcel constructor.
      dest.writeString(startTime);
      dest.writeString(endTime);
    }

    public static final Creator<ShareTime> CREATOR = new Creator<ShareTime>() {
      @Override
      public ShareTime createFromParcel(Parcel in) {
        return new ShareTime(in);
      }

      @Override
      public ShareTime[] newArray(int size) {
        return new ShareTime[size];
      }
    };

    public ShareTime(Parcel in) {
      startTime = in.readString();
      endTime = in.readString();
    }

    /**
     * Leaves both times null until the setters are called.
     */
    public ShareTime() {
    }
  }
}
