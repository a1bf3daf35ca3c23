/*
 * Registers this module's data binding mapper with the androidx data binding runtime.
 * collectDependencies returns one mapper per module whose bindings should also be found, and
 * InnerBrLookup turns the variable ids declared in com.videogo.BR back into their names. This
 * mapper resolves no layouts itself: InnerLayoutIdLookup and tagRequiredIds start empty, so
 * getLayoutId yields 0 and both getDataBinder overloads yield null, leaving actual bindings to the
 * mappers in the dependency list. The static tables are filled once, when their class is first
 * loaded, and the methods here only read them.
 */
package com.videogo;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Layout ids whose root view must carry a tag. The table starts with no entries, and
   * SparseIntArray.get returns 0 for an absent key, so the > 0 tests in both getDataBinder
   * overloads do not fire while it stays empty.
   */
  public static final SparseIntArray tagRequiredIds = new SparseIntArray(0);
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Builds a new list on every call, so a caller may keep or alter it without affecting later
    // calls. The capacity 22 equals the number of add calls below, so the list is filled without
    // resizing. Adding another module needs only its own add line, since ArrayList grows past 22
    // by itself.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(22);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.oblatix.library.view.DataBinderMapperImpl());
    result.add(new com.oblatix.xrouter.DataBinderMapperImpl());
    result.add(new com.videogo.back.DataBinderMapperImpl());
    result.add(new com.videogo.baseplay.DataBinderMapperImpl());
    result.add(new com.videogo.bsdiff.DataBinderMapperImpl());
    result.add(new com.videogo.cloud.data.DataBinderMapperImpl());
    result.add(new com.videogo.common.DataBinderMapperImpl());
    result.add(new com.videogo.common.util.DataBinderMapperImpl());
    result.add(new com.videogo.device.DataBinderMapperImpl());
    result.add(new com.videogo.homepage.DataBinderMapperImpl());
    result.add(new com.videogo.hybrid.DataBinderMapperImpl());
    result.add(new com.videogo.liveplay.DataBinderMapperImpl());
    result.add(new com.videogo.mutilplay.DataBinderMapperImpl());
    result.add(new com.videogo.play.component.DataBinderMapperImpl());
    result.add(new com.videogo.player.DataBinderMapperImpl());
    result.add(new com.videogo.playerdata.DataBinderMapperImpl());
    result.add(new com.videogo.playerrouter.DataBinderMapperImpl());
    result.add(new com.videogo.reactnative.DataBinderMapperImpl());
    result.add(new com.videogo.update.DataBinderMapperImpl());
    result.add(new com.videogo.user.DataBinderMapperImpl());
    result.add(new com.videogo.userdata.DataBinderMapperImpl());
    return result;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for an id with no entry. For example, convertBrIdToString(5)
    // gives "textMore", while convertBrIdToString(154) or any negative id gives null.
    return InnerBrLookup.sKeys.get(localId);
  }

  /**
   * Checks for a tag only when layoutId is marked in tagRequiredIds, throwing if the root view has
   * none, and then returns null to tell the caller this mapper has no binding for that layout.
   * Trace: getDataBinder(c, v, 42) finds tagRequiredIds.get(42) = 0, skips the check without
   * touching v, and returns null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    if(tagRequiredIds.get(layoutId) > 0) {
      if(view.getTag() == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 before the map is read. 0 is the not-found result the caller receives
    // for every unknown tag.
    if (tag == null) {
      return 0;
    }
    // HashMap.get returns null for a missing key, and the ternary tests that before unboxing, so a
    // miss yields 0 instead of a NullPointerException. With the map empty, any non-null tag
    // returns 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // A null or empty array returns null before views[0] is read, so an empty array cannot throw
    // ArrayIndexOutOfBoundsException.
    if(views == null || views.length == 0) {
      return null;
    }
    // Only the first view's tag is tested; the remaining views in the array are not examined.
    if(tagRequiredIds.get(layoutId) > 0) {
      if(views[0].getTag() == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Maps a tag string to a layout id for getLayoutId. It is created with capacity 0 and nothing
   * here puts entries into it, so every lookup misses and yields 0.
   */
  public static class InnerLayoutIdLookup {
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(0);
  }

  public static class InnerBrLookup {
    /**
     * Built by the static block the first time the class is used, which is the first
     * convertBrIdToString call. The JVM runs that block once and under class-initialization
     * locking, so concurrent first calls all see the complete table. The capacity 155 is only a
     * starting size for the 154 entries.
     */
    public static final SparseArray<String> sKeys = new SparseArray<String>(155);
    static {
      // Keys follow the constants in com.videogo.BR one for one: each put stores a field's name
      // under that field's value. For example, put(1, "switchTint") matches BR.switchTint = 1.
      sKeys.put(0, "_all");
      // Keys are put in ascending order, so each SparseArray.put finds its slot at the end of the
      // sorted key array and shifts no earlier entries.
      sKeys.put(1, "switchTint");
      sKeys.put(2, "statusInfo");
      sKeys.put(3, "isShowList");
      sKeys.put(4, "isShowDeviceEmpty");
      sKeys.put(5, "textMore");
      sKeys.put(6, "isCurrentGroup");
      sKeys.put(7, "deviceListCameraCardVMList");
      sKeys.put(8, "warningVisibility");
      sKeys.put(9, "watchOverServiceStatusIcn");
      sKeys.put(10, "nvrCamNum");
      sKeys.put(11, "isShowHistory");
      sKeys.put(12, "isShowGroupEmpty");
      sKeys.put(13, "videoCloudStatusDesc");
      sKeys.put(14, "cardConfigDataReady");
      sKeys.put(15, "nvrResourceCount");
      sKeys.put(16, "nvrResourceInfo");
      sKeys.put(17, "height");
      sKeys.put(18, "isShowEmpty");
      sKeys.put(19, "cameraStatus");
      sKeys.put(20, "friendInviteDesc");
      sKeys.put(21, "nvrResourceGatherVM");
      sKeys.put(22, "inputGroupContent");
      sKeys.put(23, "smartDevice");
      sKeys.put(24, "showFriendInvite");
      sKeys.put(25, "showAd");
      sKeys.put(26, "loading");
      sKeys.put(27, "aiGatherInfo");
      sKeys.put(28, "videoCloudStatus");
      sKeys.put(29, "watchOverServiceWm");
      sKeys.put(30, "groupName");
      sKeys.put(31, "cameraPictureAbnormalInfo");
      sKeys.put(32, "nvrGatherInfo");
      sKeys.put(33, "cameraCloudStatus");
      sKeys.put(34, "searchGroupVm");
      sKeys.put(35, "showMiddle");
      sKeys.put(36, "actionStateDrag");
      sKeys.put(37, "cardStatusColor");
      sKeys.put(38, "status");
      sKeys.put(39, "singleFunc");
      sKeys.put(40, "showNetError");
      sKeys.put(41, "showDeviceUseInfo");
      sKeys.put(42, "showLoading");
      sKeys.put(43, "showIconBg");
      sKeys.put(44, "isShowCloseBtn");
      sKeys.put(45, "searchResourceType");
      sKeys.put(46, "isShowError");
      sKeys.put(47, "groupInfo");
      sKeys.put(48, "clickViewMoreVm");
      sKeys.put(49, "camera");
      sKeys.put(50, "cameraNumDesc");
      sKeys.put(51, "cameraVMNum");
      sKeys.put(52, "showMsgFollow");
      sKeys.put(53, "isShowMoreOperationRed");
      sKeys.put(54, "showTip");
      sKeys.put(55, "cameraWatchOverServiceInfo");
      sKeys.put(56, "fisheyeMode");
      sKeys.put(57, "watchOverServiceStatusDesc");
      sKeys.put(58, "smartDeviceName");
      sKeys.put(59, "aiResourceInfoList");
      sKeys.put(60, "searchResourceItem");
      sKeys.put(61, "showLeft");
      sKeys.put(62, "isNvrCover");
      sKeys.put(63, "firstFunc");
      sKeys.put(64, "isShowAdd");
      sKeys.put(65, "subName");
      sKeys.put(66, "bgViewVisibility");
      sKeys.put(67, "width");
      sKeys.put(68, "netErrorDesc");
      sKeys.put(69, "isShowPackUpFunc");
      sKeys.put(70, "isOffline");
      sKeys.put(71, "isLongClickAble");
      sKeys.put(72, "showSingleFunc");
      sKeys.put(73, "isShowDelete");
      sKeys.put(74, "contentList");
      sKeys.put(75, "isShared");
      sKeys.put(76, "cameraInfo");
      sKeys.put(77, "isShowDeviceList");
      sKeys.put(78, "aiResourceInfo");
      sKeys.put(79, "watchOverServiceStatusADDesc");
      sKeys.put(80, "groupListInfo");
      sKeys.put(81, "groupId");
      sKeys.put(82, "clickPresenter");
      sKeys.put(83, "deviceName");
      sKeys.put(84, "intelligentScene");
      sKeys.put(85, "groupInfoListCloseItem");
      sKeys.put(86, "inputDeviceContent");
      sKeys.put(87, "picUrl");
      sKeys.put(88, "offlineDesc");
      sKeys.put(89, "homepageVm");
      sKeys.put(90, "groupInfoListAddItem");
      sKeys.put(91, "cardNameColor");
      sKeys.put(92, "miniprogram");
      sKeys.put(93, "searchContent");
      sKeys.put(94, "searchResourceVm");
      sKeys.put(95, "isShowRefreshCover");
      sKeys.put(96, "offlineMode");
      sKeys.put(97, "searchResourcePresenter");
      sKeys.put(98, "textTitle");
      sKeys.put(99, "presenter");
      sKeys.put(100, "isShowGroupList");
      sKeys.put(101, "msgUnread");
      sKeys.put(102, "listHorizontalMargin");
      sKeys.put(103, "deviceInfo");
      sKeys.put(104, "searchDeviceList");
      sKeys.put(105, "cameraListHeader");
      sKeys.put(106, "cameraCoverShareName");
      sKeys.put(107, "actionBtnIconLink");
      sKeys.put(108, "name");
      sKeys.put(109, "groupIcn");
      sKeys.put(110, "cameraNum");
      sKeys.put(111, "isShowCameraCardCloudVideo");
      sKeys.put(112, "cameraCardCloudVideoInfo");
      sKeys.put(113, "aiResourceGatherVM");
      sKeys.put(114, "color");
      sKeys.put(115, "deviceUseInfoUrl");
      sKeys.put(116, "show");
      sKeys.put(117, "aiResourceCount");
      sKeys.put(118, "title");
      sKeys.put(119, "homePageHeaderVm");
      sKeys.put(120, "deviceIconLink");
      sKeys.put(121, "showRight");
      sKeys.put(122, "inputContent");
      sKeys.put(123, "searchDeviceVm");
      sKeys.put(124, "reloadWeather");
      sKeys.put(125, "nvrResourceInfoList");
      sKeys.put(126, "progressBarIcn");
      sKeys.put(127, "expanded");
      sKeys.put(128, "isRefreshCoverComplete");
      sKeys.put(129, "searchGroupList");
      sKeys.put(130, "hasActionBtn");
      sKeys.put(131, "cameraCardVMS");
      sKeys.put(132, "isShowLoading");
      sKeys.put(133, "showNoDeviceAd");
      sKeys.put(134, "smallCamera");
      sKeys.put(135, "gatherName");
      sKeys.put(136, "cameraListSchema");
      sKeys.put(137, "lineVM");
      sKeys.put(138, "isShowEditText");
      sKeys.put(139, "isShow");
      sKeys.put(140, "smartDeviceListHeader");
      sKeys.put(141, "searchResourceList");
      sKeys.put(142, "showMoreFunc");
      sKeys.put(143, "func");
      sKeys.put(144, "deviceListSmallCameraCardVMList");
      sKeys.put(145, "funcs");
      sKeys.put(146, "isFirstGroup");
      sKeys.put(147, "watchOverServiceStatusTimeDesc");
      sKeys.put(148, "subActionDesc");
      sKeys.put(149, "vm");
      sKeys.put(150, "onActionListener");
      sKeys.put(151, "actionDesc");
      sKeys.put(152, "showIcn");
      // The last pair, 153 to "desc", matches BR.desc. Ids from 154 up have no entry and read back
      // as null until a new put line is added here.
      sKeys.put(153, "desc");
    }
  }
}
