/*
 * Gives each name in this package's bindable vocabulary a fixed int id, held as public static
 * final constants with no methods, state or behaviour. The class only declares values, so any
 * meaning comes from code that compares against them, and two names must never share a number. The
 * ids are dense: every integer from 0 through 155 is held by exactly one constant, with 0 taken by
 * _all. Because each value is a compile-time constant, Java copies it into the classes that read
 * it, so renumbering an entry only reaches those classes once they are recompiled.
 */
package com.videogo.homepage;

/**
 * Names run in alphabetical order down to width, and the last two entries are placed after it; the
 * order of declaration has no bearing on the numbers.
 */
public class BR {
  /**
   * Zero is held here and by no other constant, so it is not available to a new entry.
   */
  public static final int _all = 0;
  
  /**
   * The values here currently span 0 to 155. A new entry needs a number that no name already
   * holds.
   */
  public static final int actionBtnIconLink = 107;
  
  /**
   * Numbers are not assigned in name order: actionBtnIconLink above gets 107 while this neighbour
   * gets 151, so a value cannot be inferred from its position in the list.
   */
  public static final int actionDesc = 151;
  
  public static final int actionStateDrag = 36;
  
  public static final int aiGatherInfo = 27;
  
  public static final int aiResourceCount = 117;
  
  public static final int aiResourceGatherVM = 113;
  
  public static final int aiResourceInfo = 78;
  
  public static final int aiResourceInfoList = 59;
  
  public static final int bgViewVisibility = 66;
  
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
   * isShow (139) and show (116) are separate names with separate ids, so code that compares
   * against one will not match the other.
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
  
  public static final int isShowLoading = 132;
  
  public static final int isShowMoreOperationRed = 53;
  
  public static final int isShowPackUpFunc = 69;
  
  public static final int isShowRefreshCover = 95;
  
  public static final int lineVM = 137;
  
  public static final int listHorizontalMargin = 102;
  
  public static final int loading = 26;
  
  public static final int miniprogram = 92;
  
  public static final int msgUnread = 101;
  
  /**
   * name is distinct from deviceName (83), groupName (30) and gatherName (135), and each spelling
   * keeps its own number.
   */
  public static final int name = 108;
  
  public static final int netErrorDesc = 68;
  
  public static final int nvrCamNum = 10;
  
  public static final int nvrGatherInfo = 32;
  
  /**
   * The nvr and ai families are parallel in naming but not in numbering. For example,
   * nvrResourceCount is 15 while aiResourceCount is 117, so no fixed offset maps one family onto
   * the other.
   */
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
  
  public static final int show = 116;
  
  public static final int showAd = 25;
  
  public static final int showDeviceUseInfo = 41;
  
  public static final int showFriendInvite = 24;
  
  public static final int showIcn = 152;
  
  public static final int showIconBg = 43;
  
  public static final int showLeft = 61;
  
  /**
   * showLoading (42), isShowLoading (132) and loading (26) are three distinct ids, so picking the
   * wrong spelling selects a different entry without any compile error.
   */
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
   * vm is its own id, separate from lineVM (137), homepageVm (89) and cameraCardVm (154). Names
   * ending in VM, Vm or Wm each keep their own spelling and number.
   */
  public static final int vm = 149;
  
  public static final int warningVisibility = 8;
  
  public static final int watchOverServiceStatusADDesc = 79;
  
  public static final int watchOverServiceStatusDesc = 57;
  
  public static final int watchOverServiceStatusIcn = 9;
  
  public static final int watchOverServiceStatusTimeDesc = 147;
  
  public static final int watchOverServiceWm = 29;
  
  /**
   * width pairs with height (17) by name only, and the two ids are unrelated numbers.
   */
  public static final int width = 67;

  /**
   * This entry and the one below come after the alphabetical run and take the two highest values,
   * 154 and 155.
   */
  public static final int cameraCardVm = 154;

  /**
   * As the highest id, 155 is the top of the range. Because every lower number is already taken,
   * any entry added later must use 156 or above.
   */
  public static final int cloudVideoInfo = 155;
}
