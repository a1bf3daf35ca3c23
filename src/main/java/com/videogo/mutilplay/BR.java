/*
 * Holds the integer IDs that Android data binding uses for this module's bindable properties and
 * layout variables. A view model passes one of these to notifyPropertyChanged, or a caller passes
 * one to a binding's setVariable, and the binding uses the number to decide which expressions to
 * evaluate again. The class has constants only and no behaviour. DataBinderMapperImpl in the same
 * package turns ID 0 back into its name through InnerBrLookup; it maps no other ID.
 */
package com.videogo.mutilplay;

/**
 * Every field is a static final int with a constant value, so Java copies the number into each
 * class that reads it. Changing a value here without recompiling those classes leaves them using
 * the old ID.
 */
public class BR {
  /**
   * Data binding reserves _all = 0 to mean every property, so notifyPropertyChanged(0) marks all
   * bound expressions stale instead of one.
   */
  public static final int _all = 0;

  /**
   * The fields are listed in alphabetical order by name, but their IDs are not in that order, so a
   * new entry's number cannot be taken from its position; the highest value in use is 153, for
   * desc.
   */
  public static final int actionBtnIconLink = 107;

  /**
   * Similar names such as actionDesc (151), subActionDesc (148) and desc (153) carry separate IDs,
   * so notifying one does not refresh an expression bound to another.
   */
  public static final int actionDesc = 151;

  public static final int actionStateDrag = 36;

  public static final int aiGatherInfo = 27;

  public static final int aiResourceCount = 117;

  public static final int aiResourceGatherVM = 113;

  public static final int aiResourceInfo = 78;

  public static final int aiResourceInfoList = 59;

  public static final int bgViewVisibility = 66;

  /**
   * camera (49) and smallCamera (134) are separate variables, so a layout bound to one is not
   * updated through the other.
   */
  public static final int camera = 49;

  public static final int cameraCardCloudVideoInfo = 112;

  public static final int cameraCardVMS = 131;

  public static final int cameraCloudStatus = 33;

  public static final int cameraCoverShareName = 106;

  public static final int cameraInfo = 76;

  public static final int cameraListHeader = 105;

  public static final int cameraListSchema = 136;

  public static final int cameraNum = 110;

  public static final int cameraNumDesc = 50;

  public static final int cameraPictureAbnormalInfo = 31;

  public static final int cameraStatus = 19;

  public static final int cameraVMNum = 51;

  public static final int cameraWatchOverServiceInfo = 55;

  public static final int cardConfigDataReady = 14;

  public static final int cardNameColor = 91;

  public static final int cardStatusColor = 37;

  public static final int clickPresenter = 82;

  public static final int clickViewMoreVm = 48;

  public static final int color = 114;

  public static final int contentList = 74;

  /**
   * A variable name maps to one ID across all layouts, so every layout that declares desc is bound
   * through 153, whatever type it gives the variable.
   */
  public static final int desc = 153;

  public static final int deviceIconLink = 120;

  public static final int deviceInfo = 103;

  public static final int deviceListCameraCardVMList = 7;

  public static final int deviceListSmallCameraCardVMList = 144;

  public static final int deviceName = 83;

  public static final int deviceUseInfoUrl = 115;

  public static final int expanded = 127;

  public static final int firstFunc = 63;

  public static final int fisheyeMode = 56;

  public static final int friendInviteDesc = 20;

  public static final int func = 143;

  public static final int funcs = 145;

  public static final int gatherName = 135;

  public static final int groupIcn = 109;

  public static final int groupId = 81;

  public static final int groupInfo = 47;

  public static final int groupInfoListAddItem = 90;

  public static final int groupInfoListCloseItem = 85;

  public static final int groupListInfo = 80;

  public static final int groupName = 30;

  public static final int hasActionBtn = 130;

  public static final int height = 17;

  public static final int homePageHeaderVm = 119;

  public static final int homepageVm = 89;

  public static final int inputContent = 122;

  public static final int inputDeviceContent = 86;

  public static final int inputGroupContent = 22;

  public static final int intelligentScene = 84;

  public static final int isCurrentGroup = 6;

  public static final int isFirstGroup = 146;

  public static final int isLongClickAble = 71;

  public static final int isNvrCover = 62;

  public static final int isOffline = 70;

  public static final int isRefreshCoverComplete = 128;

  public static final int isShared = 75;

  /**
   * isShow (139) and show (116) are different IDs, so a change must be notified under the exact
   * name the layout uses.
   */
  public static final int isShow = 139;

  public static final int isShowAdd = 64;

  public static final int isShowCameraCardCloudVideo = 111;

  public static final int isShowCloseBtn = 44;

  public static final int isShowDelete = 73;

  public static final int isShowDeviceEmpty = 4;

  public static final int isShowDeviceList = 77;

  public static final int isShowEditText = 138;

  public static final int isShowEmpty = 18;

  public static final int isShowError = 46;

  public static final int isShowGroupEmpty = 12;

  public static final int isShowGroupList = 100;

  public static final int isShowHistory = 11;

  public static final int isShowList = 3;

  /**
   * isShowLoading (132), showLoading (42) and loading (26) are three distinct IDs; a view model
   * that changes one must notify that ID for the matching layout to update.
   */
  public static final int isShowLoading = 132;

  public static final int isShowMoreOperationRed = 53;

  public static final int isShowPackUpFunc = 69;

  public static final int isShowRefreshCover = 95;

  public static final int lineVM = 137;

  public static final int listHorizontalMargin = 102;

  public static final int loading = 26;

  public static final int miniprogram = 92;

  public static final int msgUnread = 101;

  public static final int name = 108;

  public static final int netErrorDesc = 68;

  public static final int nvrCamNum = 10;

  public static final int nvrGatherInfo = 32;

  public static final int nvrResourceCount = 15;

  public static final int nvrResourceGatherVM = 21;

  public static final int nvrResourceInfo = 16;

  public static final int nvrResourceInfoList = 125;

  public static final int offlineDesc = 88;

  public static final int offlineMode = 96;

  public static final int onActionListener = 150;

  public static final int picUrl = 87;

  public static final int presenter = 99;

  public static final int progressBarIcn = 126;

  public static final int reloadWeather = 124;

  public static final int searchContent = 93;

  public static final int searchDeviceList = 104;

  public static final int searchDeviceVm = 123;

  public static final int searchGroupList = 129;

  public static final int searchGroupVm = 34;

  public static final int searchResourceItem = 60;

  public static final int searchResourceList = 141;

  public static final int searchResourcePresenter = 97;

  public static final int searchResourceType = 45;

  public static final int searchResourceVm = 94;

  /**
   * show shares no ID with isShow or the many showX names below, even though the names overlap.
   */
  public static final int show = 116;

  public static final int showAd = 25;

  public static final int showDeviceUseInfo = 41;

  public static final int showFriendInvite = 24;

  public static final int showIcn = 152;

  public static final int showIconBg = 43;

  public static final int showLeft = 61;

  public static final int showLoading = 42;

  public static final int showMiddle = 35;

  public static final int showMoreFunc = 142;

  public static final int showMsgFollow = 52;

  public static final int showNetError = 40;

  public static final int showNoDeviceAd = 133;

  public static final int showRight = 121;

  public static final int showSingleFunc = 72;

  public static final int showTip = 54;

  public static final int singleFunc = 39;

  public static final int smallCamera = 134;

  public static final int smartDevice = 23;

  public static final int smartDeviceListHeader = 140;

  public static final int smartDeviceName = 58;

  public static final int status = 38;

  public static final int statusInfo = 2;

  public static final int subActionDesc = 148;

  public static final int subName = 65;

  public static final int switchTint = 1;

  public static final int textMore = 5;

  public static final int textTitle = 98;

  public static final int title = 118;

  public static final int videoCloudStatus = 28;

  public static final int videoCloudStatusDesc = 13;

  /**
   * Short names such as vm, func, name and title are shared across layouts, so any layout that
   * declares a variable with that name receives it through this same number.
   */
  public static final int vm = 149;

  public static final int warningVisibility = 8;

  public static final int watchOverServiceStatusADDesc = 79;

  public static final int watchOverServiceStatusDesc = 57;

  public static final int watchOverServiceStatusIcn = 9;

  public static final int watchOverServiceStatusTimeDesc = 147;

  public static final int watchOverServiceWm = 29;

  /**
   * width (67) and height (17) are separate IDs, so code that changes both must notify both for
   * each binding to update.
   */
  public static final int width = 67;
}
