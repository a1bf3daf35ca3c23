/*
 * Answers data-binding lookups for the app module. With the tables as filled here, `getDataBinder`
 * never returns a binding and `getLayoutId` returns 0 for every tag. Real bindings are therefore
 * resolved by the library mappers that `collectDependencies` returns. `InnerBrLookup` supplies the
 * id-to-name table used by `convertBrIdToString`. `InnerLayoutIdLookup` backs `getLayoutId`. The
 * two `getDataBinder` overloads share the `tagRequiredLayoutIds` check and differ only in which
 * view's tag they inspect.
 */
package com.telnetix;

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
   * Layout ids whose root view must carry a tag. It is built empty with capacity 0, so `get`
   * returns `SparseIntArray`'s default of 0 for any id. As filled here, the "> 0" checks below
   * never fire.
   */
  public static final SparseIntArray tagRequiredLayoutIds;
  static {
    tagRequiredLayoutIds = new SparseIntArray(0);
  }


  /**
   * Needs no setup, because every lookup table is static and filled in static initializers.
   */
  public DataBinderMapperImpl() {
  }

  /**
   * Single-root lookup. The tag check runs only for a layout id mapped to a positive value, and
   * then a null tag throws. Every other path, including one where the check passes, returns null,
   * so this mapper itself produces no binding object.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    if(tagRequiredLayoutIds.get(layoutId) > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Multi-root lookup, as for layouts whose root is a merge of several views. A null or empty
   * array returns null before any lookup, so `views[0]` is never read out of range. Only the first
   * view's tag is checked, under the same positive-value rule as the single-view overload.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    if(tagRequiredLayoutIds.get(layoutId) > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Turns a layout tag string into a layout id, with 0 meaning unknown. A null tag returns 0
   * without touching the map. A missing key yields a null `Integer`, which is mapped to 0 instead
   * of being unboxed, so it does not throw. With the map empty, every tag gives 0.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Returns the property name registered for a binding id, for example 39 gives "status" and 0
   * gives "_all". Ids outside 0..154 give null, because `SparseArray.get` returns null for absent
   * keys.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Lists one mapper per library module that uses data binding, so lookups for which this mapper
   * returns null or 0 can be answered by them. There are 26 entries, matching the initial
   * capacity, so the list never grows. Adding a module means adding both a line here and, to avoid
   * a resize, raising the capacity.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(26);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.oblatix.library.view.DataBinderMapperImpl());
    result.add(new com.oblatix.xrouter.DataBinderMapperImpl());
    result.add(new com.freelib.multiitem.DataBinderMapperImpl());
    result.add(new com.sothree.slidinguppanel.library.DataBinderMapperImpl());
    result.add(new com.videogo.baseplay.DataBinderMapperImpl());
    result.add(new com.videogo.bsdiff.DataBinderMapperImpl());
    result.add(new com.videogo.cloud.data.DataBinderMapperImpl());
    result.add(new com.videogo.common.DataBinderMapperImpl());
    result.add(new com.videogo.common.util.DataBinderMapperImpl());
    result.add(new com.videogo.commonmsg.DataBinderMapperImpl());
    result.add(new com.videogo.device.DataBinderMapperImpl());
    result.add(new com.videogo.homepage.DataBinderMapperImpl());
    result.add(new com.videogo.hybrid.DataBinderMapperImpl());
    result.add(new com.videogo.liveplay.DataBinderMapperImpl());
    result.add(new com.videogo.mutilplay.DataBinderMapperImpl());
    result.add(new com.videogo.play.component.DataBinderMapperImpl());
    result.add(new com.videogo.player.DataBinderMapperImpl());
    result.add(new com.videogo.playerdata.DataBinderMapperImpl());
    result.add(new com.videogo.playerrouter.DataBinderMapperImpl());
    result.add(new com.videogo.push.DataBinderMapperImpl());
    result.add(new com.videogo.reactnative.DataBinderMapperImpl());
    result.add(new com.videogo.update.DataBinderMapperImpl());
    result.add(new com.videogo.user.DataBinderMapperImpl());
    result.add(new com.videogo.userdata.DataBinderMapperImpl());
    result.add(new com.videogo.yssdk.DataBinderMapperImpl());
    return result;
  }

  /**
   * Binding-id to property-name table with 155 entries, keys 0 through 154, against an initial
   * capacity of 156. Key 0, "_all", is the data-binding id used to signal that every property
   * changed. The other ids must stay aligned with the generated BR constants they name.
   */
  public static class InnerBrLookup {
    public static final SparseArray<String> sKeys = new SparseArray<String>(156);
    static {
      sKeys.put(0, "_all");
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
      sKeys.put(36, "cloudVideoInfo");
      sKeys.put(37, "actionStateDrag");
      sKeys.put(38, "cardStatusColor");
      sKeys.put(39, "status");
      sKeys.put(40, "singleFunc");
      sKeys.put(41, "showNetError");
      sKeys.put(42, "showDeviceUseInfo");
      sKeys.put(43, "showLoading");
      sKeys.put(44, "showIconBg");
      sKeys.put(45, "isShowCloseBtn");
      sKeys.put(46, "searchResourceType");
      sKeys.put(47, "isShowError");
      sKeys.put(48, "groupInfo");
      sKeys.put(49, "clickViewMoreVm");
      sKeys.put(50, "camera");
      sKeys.put(51, "cameraNumDesc");
      sKeys.put(52, "cameraVMNum");
      sKeys.put(53, "showMsgFollow");
      sKeys.put(54, "isShowMoreOperationRed");
      sKeys.put(55, "cameraWatchOverServiceInfo");
      sKeys.put(56, "fisheyeMode");
      sKeys.put(57, "watchOverServiceStatusDesc");
      sKeys.put(58, "smartDeviceName");
      sKeys.put(59, "aiResourceInfoList");
      sKeys.put(60, "searchResourceItem");
      sKeys.put(61, "showLeft");
      sKeys.put(62, "cameraCardVm");
      sKeys.put(63, "isNvrCover");
      sKeys.put(64, "firstFunc");
      sKeys.put(65, "isShowAdd");
      sKeys.put(66, "subName");
      sKeys.put(67, "bgViewVisibility");
      sKeys.put(68, "width");
      sKeys.put(69, "netErrorDesc");
      sKeys.put(70, "isShowPackUpFunc");
      sKeys.put(71, "isOffline");
      sKeys.put(72, "isLongClickAble");
      sKeys.put(73, "showSingleFunc");
      sKeys.put(74, "isShowDelete");
      sKeys.put(75, "contentList");
      sKeys.put(76, "isShared");
      sKeys.put(77, "cameraInfo");
      sKeys.put(78, "isShowDeviceList");
      sKeys.put(79, "aiResourceInfo");
      sKeys.put(80, "watchOverServiceStatusADDesc");
      sKeys.put(81, "groupListInfo");
      sKeys.put(82, "groupId");
      sKeys.put(83, "clickPresenter");
      sKeys.put(84, "deviceName");
      sKeys.put(85, "intelligentScene");
      sKeys.put(86, "groupInfoListCloseItem");
      sKeys.put(87, "inputDeviceContent");
      sKeys.put(88, "picUrl");
      sKeys.put(89, "offlineDesc");
      sKeys.put(90, "homepageVm");
      sKeys.put(91, "groupInfoListAddItem");
      sKeys.put(92, "cardNameColor");
      sKeys.put(93, "miniprogram");
      sKeys.put(94, "searchContent");
      sKeys.put(95, "searchResourceVm");
      sKeys.put(96, "isShowRefreshCover");
      sKeys.put(97, "offlineMode");
      sKeys.put(98, "searchResourcePresenter");
      sKeys.put(99, "textTitle");
      sKeys.put(100, "presenter");
      sKeys.put(101, "isShowGroupList");
      sKeys.put(102, "msgUnread");
      sKeys.put(103, "listHorizontalMargin");
      sKeys.put(104, "deviceInfo");
      sKeys.put(105, "searchDeviceList");
      sKeys.put(106, "cameraListHeader");
      sKeys.put(107, "cameraCoverShareName");
      sKeys.put(108, "actionBtnIconLink");
      sKeys.put(109, "name");
      sKeys.put(110, "groupIcn");
      sKeys.put(111, "cameraNum");
      sKeys.put(112, "isShowCameraCardCloudVideo");
      sKeys.put(113, "cameraCardCloudVideoInfo");
      sKeys.put(114, "aiResourceGatherVM");
      sKeys.put(115, "color");
      sKeys.put(116, "deviceUseInfoUrl");
      sKeys.put(117, "show");
      sKeys.put(118, "aiResourceCount");
      sKeys.put(119, "title");
      sKeys.put(120, "homePageHeaderVm");
      sKeys.put(121, "deviceIconLink");
      sKeys.put(122, "showRight");
      sKeys.put(123, "inputContent");
      sKeys.put(124, "searchDeviceVm");
      sKeys.put(125, "reloadWeather");
      sKeys.put(126, "nvrResourceInfoList");
      sKeys.put(127, "progressBarIcn");
      sKeys.put(128, "expanded");
      sKeys.put(129, "isRefreshCoverComplete");
      sKeys.put(130, "searchGroupList");
      sKeys.put(131, "hasActionBtn");
      sKeys.put(132, "cameraCardVMS");
      sKeys.put(133, "isShowLoading");
      sKeys.put(134, "showNoDeviceAd");
      sKeys.put(135, "smallCamera");
      sKeys.put(136, "gatherName");
      sKeys.put(137, "cameraListSchema");
      sKeys.put(138, "lineVM");
      sKeys.put(139, "isShowEditText");
      sKeys.put(140, "isShow");
      sKeys.put(141, "smartDeviceListHeader");
      sKeys.put(142, "searchResourceList");
      sKeys.put(143, "showMoreFunc");
      sKeys.put(144, "func");
      sKeys.put(145, "deviceListSmallCameraCardVMList");
      sKeys.put(146, "funcs");
      sKeys.put(147, "isFirstGroup");
      sKeys.put(148, "watchOverServiceStatusTimeDesc");
      sKeys.put(149, "subActionDesc");
      sKeys.put(150, "vm");
      sKeys.put(151, "onActionListener");
      sKeys.put(152, "actionDesc");
      sKeys.put(153, "showIcn");
      sKeys.put(154, "desc");
    }
  }

  /**
   * Layout-tag to layout-id table. It is created empty with capacity 0, which is why `getLayoutId`
   * falls back to 0.
   */
  public static class InnerLayoutIdLookup {
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(0);
  }
}
