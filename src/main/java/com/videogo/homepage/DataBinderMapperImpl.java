/*
 * Turns a layout resource id and an inflated root view into the typed binding object for one of
 * this module's 44 layouts, and answers the reverse lookups a data binding mapper must serve. A
 * static SparseIntArray first converts an R.layout id into a local constant from 1 to 44.
 * getDataBinder then switches on that constant, checks that the root view's tag is the exact
 * string for that layout, and constructs the matching BindingImpl. getLayoutId maps the same tag
 * strings back to R.layout ids through InnerLayoutIdLookup, and convertBrIdToString maps numeric
 * bindable property ids to names through InnerBrLookup; all tables are static and filled in class
 * initializers, so they are complete before any method reads them.
 */
package com.videogo.homepage;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.videogo.homepage.databinding.CustomMainActivityBindingImpl;
import com.videogo.homepage.databinding.HomePageActivityBindingImpl;
import com.videogo.homepage.databinding.HomePageActivitySearchResourceBindingImpl;
import com.videogo.homepage.databinding.HomePageAdapterAiGatherListItemBindingImpl;
import com.videogo.homepage.databinding.HomePageCameraCardStatusLayoutBindingImpl;
import com.videogo.homepage.databinding.HomePageClickViewMoreItemBindingImpl;
import com.videogo.homepage.databinding.HomePageDeviceListAdvertisementBindingImpl;
import com.videogo.homepage.databinding.HomePageDeviceListCameraCardBindingImpl;
import com.videogo.homepage.databinding.HomePageDeviceListCameraListHeaderBindingImpl;
import com.videogo.homepage.databinding.HomePageDeviceListIntelligentSceneBindingImpl;
import com.videogo.homepage.databinding.HomePageDeviceListLoadingLayoutBindingImpl;
import com.videogo.homepage.databinding.HomePageDeviceListSmallCameraCardBindingImpl;
import com.videogo.homepage.databinding.HomePageDeviceListSmartDeviceCardBindingImpl;
import com.videogo.homepage.databinding.HomePageDeviceListSmartDeviceListHeaderBindingImpl;
import com.videogo.homepage.databinding.HomePageErrorLayoutBindingImpl;
import com.videogo.homepage.databinding.HomePageFragmentDeviceListBindingImpl;
import com.videogo.homepage.databinding.HomePageFragmentNvrDeviceListBindingImpl;
import com.videogo.homepage.databinding.HomePageFragmentPromptAreaBindingImpl;
import com.videogo.homepage.databinding.HomePageGroupInfoListAddItemBindingImpl;
import com.videogo.homepage.databinding.HomePageGroupInfoListCloseItemBindingImpl;
import com.videogo.homepage.databinding.HomePageGroupInfoListItemBindingImpl;
import com.videogo.homepage.databinding.HomePageItemLineBindingImpl;
import com.videogo.homepage.databinding.HomePageItemSearchResourceListBindingImpl;
import com.videogo.homepage.databinding.HomePageItemTextMoreBindingImpl;
import com.videogo.homepage.databinding.HomePageItemTextTitleBindingImpl;
import com.videogo.homepage.databinding.HomePageLayoutDeviceListEmptyBindingImpl;
import com.videogo.homepage.databinding.HomePageLayoutDeviceListErrorBindingImpl;
import com.videogo.homepage.databinding.HomePageLoadingLayoutBindingImpl;
import com.videogo.homepage.databinding.HomePageMarginVhBindingImpl;
import com.videogo.homepage.databinding.HomePageNvrDeviceListSamllBottomCardBindingImpl;
import com.videogo.homepage.databinding.HomePageSearchDeviceLayoutBindingImpl;
import com.videogo.homepage.databinding.HomePageSearchGroupLayoutBindingImpl;
import com.videogo.homepage.databinding.HomePageSmallCameraCardStatusLayoutBindingImpl;
import com.videogo.homepage.databinding.HomePageTabActivitySearchContentBindingImpl;
import com.videogo.homepage.databinding.HomePageViewWatchOverServiceInfoBindingImpl;
import com.videogo.homepage.databinding.LayoutHomePageHeadSearchBindingImpl;
import com.videogo.homepage.databinding.LayoutHomePageHeadSearchHistoryBindingImpl;
import com.videogo.homepage.databinding.LayoutHomePageHeadSearchMoreBindingImpl;
import com.videogo.homepage.databinding.LayoutHomePageTabSearchBindingImpl;
import com.videogo.homepage.databinding.ModuleHomePageActivityAiresourceGatherBindingImpl;
import com.videogo.homepage.databinding.ModuleHomePageActivityBindingImpl;
import com.videogo.homepage.databinding.ModuleHomePageActivityGroupListInfoBindingImpl;
import com.videogo.homepage.databinding.ModuleHomePageActivityNvrResourceGatherBindingImpl;
import com.videogo.homepage.databinding.SecondFloorPullToRefreshHeaderBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Keeps no instance fields, so every instance reads the same static tables. Four pieces must stay
 * in step for each layout: its LAYOUT_ constant, its INTERNAL_LAYOUT_ID_LOOKUP entry, its switch
 * case in getDataBinder, and its tag key in InnerLayoutIdLookup.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids start at 1 rather than 0 because SparseIntArray.get returns 0 for a key it does not
   * hold. getDataBinder treats 0 as "not one of this module's layouts", so a layout given local id
   * 0 could never be bound.
   */
  private static final int LAYOUT_CUSTOMMAINACTIVITY = 1;

  private static final int LAYOUT_HOMEPAGEACTIVITY = 2;

  private static final int LAYOUT_HOMEPAGEACTIVITYSEARCHRESOURCE = 3;

  private static final int LAYOUT_HOMEPAGEADAPTERAIGATHERLISTITEM = 4;

  private static final int LAYOUT_HOMEPAGECAMERACARDSTATUSLAYOUT = 5;

  private static final int LAYOUT_HOMEPAGECLICKVIEWMOREITEM = 6;

  private static final int LAYOUT_HOMEPAGEDEVICELISTADVERTISEMENT = 7;

  private static final int LAYOUT_HOMEPAGEDEVICELISTCAMERACARD = 8;

  private static final int LAYOUT_HOMEPAGEDEVICELISTCAMERALISTHEADER = 9;

  private static final int LAYOUT_HOMEPAGEDEVICELISTINTELLIGENTSCENE = 10;

  private static final int LAYOUT_HOMEPAGEDEVICELISTLOADINGLAYOUT = 11;

  private static final int LAYOUT_HOMEPAGEDEVICELISTSMALLCAMERACARD = 12;

  private static final int LAYOUT_HOMEPAGEDEVICELISTSMARTDEVICECARD = 13;

  private static final int LAYOUT_HOMEPAGEDEVICELISTSMARTDEVICELISTHEADER = 14;

  private static final int LAYOUT_HOMEPAGEERRORLAYOUT = 15;

  private static final int LAYOUT_HOMEPAGEFRAGMENTDEVICELIST = 16;

  private static final int LAYOUT_HOMEPAGEFRAGMENTNVRDEVICELIST = 17;

  private static final int LAYOUT_HOMEPAGEFRAGMENTPROMPTAREA = 18;

  private static final int LAYOUT_HOMEPAGEGROUPINFOLISTADDITEM = 19;

  private static final int LAYOUT_HOMEPAGEGROUPINFOLISTCLOSEITEM = 20;

  private static final int LAYOUT_HOMEPAGEGROUPINFOLISTITEM = 21;

  /**
   * The numbers follow the alphabetical order of the layout names. They never leave this class, so
   * they only need to be unique and positive; a new layout may take any unused positive number.
   */
  private static final int LAYOUT_HOMEPAGEITEMLINE = 22;

  private static final int LAYOUT_HOMEPAGEITEMSEARCHRESOURCELIST = 23;

  private static final int LAYOUT_HOMEPAGEITEMTEXTMORE = 24;

  private static final int LAYOUT_HOMEPAGEITEMTEXTTITLE = 25;

  private static final int LAYOUT_HOMEPAGELAYOUTDEVICELISTEMPTY = 26;

  private static final int LAYOUT_HOMEPAGELAYOUTDEVICELISTERROR = 27;

  private static final int LAYOUT_HOMEPAGELOADINGLAYOUT = 28;

  private static final int LAYOUT_HOMEPAGEMARGINVH = 29;

  private static final int LAYOUT_HOMEPAGENVRDEVICELISTSAMLLBOTTOMCARD = 30;

  private static final int LAYOUT_HOMEPAGESEARCHDEVICELAYOUT = 31;

  private static final int LAYOUT_HOMEPAGESEARCHGROUPLAYOUT = 32;

  private static final int LAYOUT_HOMEPAGESMALLCAMERACARDSTATUSLAYOUT = 33;

  private static final int LAYOUT_HOMEPAGETABACTIVITYSEARCHCONTENT = 34;

  private static final int LAYOUT_HOMEPAGEVIEWWATCHOVERSERVICEINFO = 35;

  private static final int LAYOUT_LAYOUTHOMEPAGEHEADSEARCH = 36;

  private static final int LAYOUT_LAYOUTHOMEPAGEHEADSEARCHHISTORY = 37;

  private static final int LAYOUT_LAYOUTHOMEPAGEHEADSEARCHMORE = 38;

  private static final int LAYOUT_LAYOUTHOMEPAGETABSEARCH = 39;

  /**
   * This constant is separate from LAYOUT_HOMEPAGEACTIVITY (2) because module_home_page_activity
   * and home_page_activity are different layouts with different R.layout ids and tags, and each
   * gets its own case.
   */
  private static final int LAYOUT_MODULEHOMEPAGEACTIVITY = 40;

  private static final int LAYOUT_MODULEHOMEPAGEACTIVITYAIRESOURCEGATHER = 41;

  private static final int LAYOUT_MODULEHOMEPAGEACTIVITYGROUPLISTINFO = 42;

  private static final int LAYOUT_MODULEHOMEPAGEACTIVITYNVRRESOURCEGATHER = 43;

  /**
   * 44 is the highest local id and also the number of layouts. The same number is used as the size
   * hint for INTERNAL_LAYOUT_ID_LOOKUP and for InnerLayoutIdLookup.sKeys.
   */
  private static final int LAYOUT_SECONDFLOORPULLTOREFRESHHEADER = 44;

  /**
   * Keyed by R.layout id and valued by the local constants above. The field is public and mutable,
   * and getDataBinder reads it on every call to decide which binding class to build.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(44);

  static {
    // Runs once when the class is initialised, before any static or instance method can run, so
    // getDataBinder never sees a half-filled table. R.layout ids are distinct, so each put adds a
    // new key rather than overwriting an earlier one.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.custom_main_activity, LAYOUT_CUSTOMMAINACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_page_activity, LAYOUT_HOMEPAGEACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_page_activity_search_resource, LAYOUT_HOMEPAGEACTIVITYSEARCHRESOURCE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_page_adapter_ai_gather_list_item, LAYOUT_HOMEPAGEADAPTERAIGATHERLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_page_camera_card_status_layout, LAYOUT_HOMEPAGECAMERACARDSTATUSLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_page_click_view_more_item, LAYOUT_HOMEPAGECLICKVIEWMOREITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_page_device_list_advertisement, LAYOUT_HOMEPAGEDEVICELISTADVERTISEMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_page_device_list_camera_card, LAYOUT_HOMEPAGEDEVICELISTCAMERACARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_page_device_list_camera_list_header, LAYOUT_HOMEPAGEDEVICELISTCAMERALISTHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_page_device_list_intelligent_scene, LAYOUT_HOMEPAGEDEVICELISTINTELLIGENTSCENE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_page_device_list_loading_layout, LAYOUT_HOMEPAGEDEVICELISTLOADINGLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_page_device_list_small_camera_card, LAYOUT_HOMEPAGEDEVICELISTSMALLCAMERACARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_page_device_list_smart_device_card, LAYOUT_HOMEPAGEDEVICELISTSMARTDEVICECARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_page_device_list_smart_device_list_header, LAYOUT_HOMEPAGEDEVICELISTSMARTDEVICELISTHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_page_error_layout, LAYOUT_HOMEPAGEERRORLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_page_fragment_device_list, LAYOUT_HOMEPAGEFRAGMENTDEVICELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_page_fragment_nvr_device_list, LAYOUT_HOMEPAGEFRAGMENTNVRDEVICELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_page_fragment_prompt_area, LAYOUT_HOMEPAGEFRAGMENTPROMPTAREA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_page_group_info_list_add_item, LAYOUT_HOMEPAGEGROUPINFOLISTADDITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_page_group_info_list_close_item, LAYOUT_HOMEPAGEGROUPINFOLISTCLOSEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_page_group_info_list_item, LAYOUT_HOMEPAGEGROUPINFOLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_page_item_line, LAYOUT_HOMEPAGEITEMLINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_page_item_search_resource_list, LAYOUT_HOMEPAGEITEMSEARCHRESOURCELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_page_item_text_more, LAYOUT_HOMEPAGEITEMTEXTMORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_page_item_text_title, LAYOUT_HOMEPAGEITEMTEXTTITLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_page_layout_device_list_empty, LAYOUT_HOMEPAGELAYOUTDEVICELISTEMPTY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_page_layout_device_list_error, LAYOUT_HOMEPAGELAYOUTDEVICELISTERROR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_page_loading_layout, LAYOUT_HOMEPAGELOADINGLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_page_margin_vh, LAYOUT_HOMEPAGEMARGINVH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_page_nvr_device_list_samll_bottom_card, LAYOUT_HOMEPAGENVRDEVICELISTSAMLLBOTTOMCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_page_search_device_layout, LAYOUT_HOMEPAGESEARCHDEVICELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_page_search_group_layout, LAYOUT_HOMEPAGESEARCHGROUPLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_page_small_camera_card_status_layout, LAYOUT_HOMEPAGESMALLCAMERACARDSTATUSLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_page_tab_activity_search_content, LAYOUT_HOMEPAGETABACTIVITYSEARCHCONTENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_page_view_watch_over_service_info, LAYOUT_HOMEPAGEVIEWWATCHOVERSERVICEINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_home_page_head_search, LAYOUT_LAYOUTHOMEPAGEHEADSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_home_page_head_search_history, LAYOUT_LAYOUTHOMEPAGEHEADSEARCHHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_home_page_head_search_more, LAYOUT_LAYOUTHOMEPAGEHEADSEARCHMORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_home_page_tab_search, LAYOUT_LAYOUTHOMEPAGETABSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.module_home_page_activity, LAYOUT_MODULEHOMEPAGEACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.module_home_page_activity_airesource_gather, LAYOUT_MODULEHOMEPAGEACTIVITYAIRESOURCEGATHER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.module_home_page_activity_group_list_info, LAYOUT_MODULEHOMEPAGEACTIVITYGROUPLISTINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.module_home_page_activity_nvr_resource_gather, LAYOUT_MODULEHOMEPAGEACTIVITYNVRRESOURCEGATHER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.second_floor_pull_to_refresh_header, LAYOUT_SECONDFLOORPULLTOREFRESHHEADER);
  }

  /**
   * Builds the binding for a single-root layout in one of four ways. An unknown layout id gives
   * null, so the caller can try another mapper. A known id with an untagged root throws
   * RuntimeException, and a known id whose tag differs from the expected string throws
   * IllegalArgumentException. A matching tag yields a new BindingImpl that wraps the view and the
   * given component.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Worked case: a view inflated from R.layout.home_page_item_line gives 22
    // (LAYOUT_HOMEPAGEITEMLINE). For a layout belonging to another module the key is absent and
    // the result is 0.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Only positive values are stored, so this single test separates this module's 44 layouts from
    // everything else. The tag is read only after the test passes, so views of foreign layouts are
    // never required to carry a tag.
    if(localizedLayoutId > 0) {
      // The root view's untyped tag slot is the only evidence in this method of which layout file
      // the view hierarchy came from. Only the tag is compared; the view's class and children are
      // not checked.
      final Object tag = view.getTag();
      // A missing tag throws instead of returning null. A caller that passes a known layout id
      // with an untagged view therefore gets a crash, not a silent fallback to another mapper.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each value from 1 to 44 has its own case, and every case follows the same three steps:
      // compare the tag, construct on a match, throw on a mismatch. No case falls through, since
      // each one either returns or throws.
      switch(localizedLayoutId) {
        case  LAYOUT_CUSTOMMAINACTIVITY: {
          // The string literal is the receiver of equals, so the comparison works for any tag
          // object. A tag that is not a String, or a String with different text or a different
          // suffix, is unequal and reaches the throw below.
          if ("layout/custom_main_activity_0".equals(tag)) {
            return new CustomMainActivityBindingImpl(component, view);
          }
          // The message names the expected layout and echoes the received tag. For example,
          // passing a home_page_activity view with the custom_main_activity id gives "The tag for
          // custom_main_activity is invalid. Received: layout/home_page_activity_0".
          throw new IllegalArgumentException("The tag for custom_main_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMEPAGEACTIVITY: {
          if ("layout/home_page_activity_0".equals(tag)) {
            return new HomePageActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for home_page_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMEPAGEACTIVITYSEARCHRESOURCE: {
          if ("layout/home_page_activity_search_resource_0".equals(tag)) {
            return new HomePageActivitySearchResourceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for home_page_activity_search_resource is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMEPAGEADAPTERAIGATHERLISTITEM: {
          if ("layout/home_page_adapter_ai_gather_list_item_0".equals(tag)) {
            return new HomePageAdapterAiGatherListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for home_page_adapter_ai_gather_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMEPAGECAMERACARDSTATUSLAYOUT: {
          if ("layout/home_page_camera_card_status_layout_0".equals(tag)) {
            return new HomePageCameraCardStatusLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for home_page_camera_card_status_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMEPAGECLICKVIEWMOREITEM: {
          if ("layout/home_page_click_view_more_item_0".equals(tag)) {
            return new HomePageClickViewMoreItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for home_page_click_view_more_item is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMEPAGEDEVICELISTADVERTISEMENT: {
          if ("layout/home_page_device_list_advertisement_0".equals(tag)) {
            return new HomePageDeviceListAdvertisementBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for home_page_device_list_advertisement is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMEPAGEDEVICELISTCAMERACARD: {
          if ("layout/home_page_device_list_camera_card_0".equals(tag)) {
            return new HomePageDeviceListCameraCardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for home_page_device_list_camera_card is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMEPAGEDEVICELISTCAMERALISTHEADER: {
          if ("layout/home_page_device_list_camera_list_header_0".equals(tag)) {
            return new HomePageDeviceListCameraListHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for home_page_device_list_camera_list_header is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMEPAGEDEVICELISTINTELLIGENTSCENE: {
          if ("layout/home_page_device_list_intelligent_scene_0".equals(tag)) {
            return new HomePageDeviceListIntelligentSceneBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for home_page_device_list_intelligent_scene is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMEPAGEDEVICELISTLOADINGLAYOUT: {
          if ("layout/home_page_device_list_loading_layout_0".equals(tag)) {
            return new HomePageDeviceListLoadingLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for home_page_device_list_loading_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMEPAGEDEVICELISTSMALLCAMERACARD: {
          if ("layout/home_page_device_list_small_camera_card_0".equals(tag)) {
            return new HomePageDeviceListSmallCameraCardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for home_page_device_list_small_camera_card is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMEPAGEDEVICELISTSMARTDEVICECARD: {
          if ("layout/home_page_device_list_smart_device_card_0".equals(tag)) {
            return new HomePageDeviceListSmartDeviceCardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for home_page_device_list_smart_device_card is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMEPAGEDEVICELISTSMARTDEVICELISTHEADER: {
          if ("layout/home_page_device_list_smart_device_list_header_0".equals(tag)) {
            return new HomePageDeviceListSmartDeviceListHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for home_page_device_list_smart_device_list_header is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMEPAGEERRORLAYOUT: {
          if ("layout/home_page_error_layout_0".equals(tag)) {
            return new HomePageErrorLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for home_page_error_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMEPAGEFRAGMENTDEVICELIST: {
          if ("layout/home_page_fragment_device_list_0".equals(tag)) {
            return new HomePageFragmentDeviceListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for home_page_fragment_device_list is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMEPAGEFRAGMENTNVRDEVICELIST: {
          if ("layout/home_page_fragment_nvr_device_list_0".equals(tag)) {
            return new HomePageFragmentNvrDeviceListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for home_page_fragment_nvr_device_list is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMEPAGEFRAGMENTPROMPTAREA: {
          if ("layout/home_page_fragment_prompt_area_0".equals(tag)) {
            return new HomePageFragmentPromptAreaBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for home_page_fragment_prompt_area is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMEPAGEGROUPINFOLISTADDITEM: {
          if ("layout/home_page_group_info_list_add_item_0".equals(tag)) {
            return new HomePageGroupInfoListAddItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for home_page_group_info_list_add_item is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMEPAGEGROUPINFOLISTCLOSEITEM: {
          if ("layout/home_page_group_info_list_close_item_0".equals(tag)) {
            return new HomePageGroupInfoListCloseItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for home_page_group_info_list_close_item is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMEPAGEGROUPINFOLISTITEM: {
          if ("layout/home_page_group_info_list_item_0".equals(tag)) {
            return new HomePageGroupInfoListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for home_page_group_info_list_item is invalid. Received: " + tag);
        }
        // Worked case: R.layout.home_page_item_line maps to 22, the tag
        // "layout/home_page_item_line_0" matches, and a HomePageItemLineBindingImpl is returned. A
        // tag of "layout/home_page_item_line_1" would throw instead.
        case  LAYOUT_HOMEPAGEITEMLINE: {
          if ("layout/home_page_item_line_0".equals(tag)) {
            return new HomePageItemLineBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for home_page_item_line is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMEPAGEITEMSEARCHRESOURCELIST: {
          if ("layout/home_page_item_search_resource_list_0".equals(tag)) {
            return new HomePageItemSearchResourceListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for home_page_item_search_resource_list is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMEPAGEITEMTEXTMORE: {
          if ("layout/home_page_item_text_more_0".equals(tag)) {
            return new HomePageItemTextMoreBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for home_page_item_text_more is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMEPAGEITEMTEXTTITLE: {
          if ("layout/home_page_item_text_title_0".equals(tag)) {
            return new HomePageItemTextTitleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for home_page_item_text_title is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMEPAGELAYOUTDEVICELISTEMPTY: {
          if ("layout/home_page_layout_device_list_empty_0".equals(tag)) {
            return new HomePageLayoutDeviceListEmptyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for home_page_layout_device_list_empty is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMEPAGELAYOUTDEVICELISTERROR: {
          if ("layout/home_page_layout_device_list_error_0".equals(tag)) {
            return new HomePageLayoutDeviceListErrorBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for home_page_layout_device_list_error is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMEPAGELOADINGLAYOUT: {
          if ("layout/home_page_loading_layout_0".equals(tag)) {
            return new HomePageLoadingLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for home_page_loading_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMEPAGEMARGINVH: {
          if ("layout/home_page_margin_vh_0".equals(tag)) {
            return new HomePageMarginVhBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for home_page_margin_vh is invalid. Received: " + tag);
        }
        // The tag literal repeats the layout name character for character. Renaming the layout
        // means changing this literal, the message below and the InnerLayoutIdLookup key together.
        case  LAYOUT_HOMEPAGENVRDEVICELISTSAMLLBOTTOMCARD: {
          if ("layout/home_page_nvr_device_list_samll_bottom_card_0".equals(tag)) {
            return new HomePageNvrDeviceListSamllBottomCardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for home_page_nvr_device_list_samll_bottom_card is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMEPAGESEARCHDEVICELAYOUT: {
          if ("layout/home_page_search_device_layout_0".equals(tag)) {
            return new HomePageSearchDeviceLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for home_page_search_device_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMEPAGESEARCHGROUPLAYOUT: {
          if ("layout/home_page_search_group_layout_0".equals(tag)) {
            return new HomePageSearchGroupLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for home_page_search_group_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMEPAGESMALLCAMERACARDSTATUSLAYOUT: {
          if ("layout/home_page_small_camera_card_status_layout_0".equals(tag)) {
            return new HomePageSmallCameraCardStatusLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for home_page_small_camera_card_status_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMEPAGETABACTIVITYSEARCHCONTENT: {
          if ("layout/home_page_tab_activity_search_content_0".equals(tag)) {
            return new HomePageTabActivitySearchContentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for home_page_tab_activity_search_content is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMEPAGEVIEWWATCHOVERSERVICEINFO: {
          if ("layout/home_page_view_watch_over_service_info_0".equals(tag)) {
            return new HomePageViewWatchOverServiceInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for home_page_view_watch_over_service_info is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTHOMEPAGEHEADSEARCH: {
          if ("layout/layout_home_page_head_search_0".equals(tag)) {
            return new LayoutHomePageHeadSearchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_home_page_head_search is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTHOMEPAGEHEADSEARCHHISTORY: {
          if ("layout/layout_home_page_head_search_history_0".equals(tag)) {
            return new LayoutHomePageHeadSearchHistoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_home_page_head_search_history is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTHOMEPAGEHEADSEARCHMORE: {
          if ("layout/layout_home_page_head_search_more_0".equals(tag)) {
            return new LayoutHomePageHeadSearchMoreBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_home_page_head_search_more is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTHOMEPAGETABSEARCH: {
          if ("layout/layout_home_page_tab_search_0".equals(tag)) {
            return new LayoutHomePageTabSearchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_home_page_tab_search is invalid. Received: " + tag);
        }
        case  LAYOUT_MODULEHOMEPAGEACTIVITY: {
          if ("layout/module_home_page_activity_0".equals(tag)) {
            return new ModuleHomePageActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for module_home_page_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_MODULEHOMEPAGEACTIVITYAIRESOURCEGATHER: {
          if ("layout/module_home_page_activity_airesource_gather_0".equals(tag)) {
            return new ModuleHomePageActivityAiresourceGatherBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for module_home_page_activity_airesource_gather is invalid. Received: " + tag);
        }
        case  LAYOUT_MODULEHOMEPAGEACTIVITYGROUPLISTINFO: {
          if ("layout/module_home_page_activity_group_list_info_0".equals(tag)) {
            return new ModuleHomePageActivityGroupListInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for module_home_page_activity_group_list_info is invalid. Received: " + tag);
        }
        case  LAYOUT_MODULEHOMEPAGEACTIVITYNVRRESOURCEGATHER: {
          if ("layout/module_home_page_activity_nvr_resource_gather_0".equals(tag)) {
            return new ModuleHomePageActivityNvrResourceGatherBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for module_home_page_activity_nvr_resource_gather is invalid. Received: " + tag);
        }
        // This is the last case, for local id 44. The switch has no default branch, so a positive
        // value outside 1..44 would skip every case and reach the return null below.
        case  LAYOUT_SECONDFLOORPULLTOREFRESHHEADER: {
          if ("layout/second_floor_pull_to_refresh_header_0".equals(tag)) {
            return new SecondFloorPullToRefreshHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for second_floor_pull_to_refresh_header is invalid. Received: " + tag);
        }
      }
    }
    // Reached when the lookup gave 0, or a positive value no case handles. Every value stored
    // above has a case, so here null means the layout is not in this module's table.
    return null;
  }

  /**
   * Handles layouts whose binding spans several root views. After the null or empty guard, it
   * requires the first view to carry a tag for any of this module's layouts, then returns null.
   * None of the 44 layouts here yields a multi-root binding through this method.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup, so views[0] below is never read out of
    // bounds.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first root's tag is checked; the other views in the array are not inspected.
      final Object tag = views[0].getTag();
      if(tag == null) {
        // Same rule as the single-view overload: a known layout whose first view has no tag throws
        // RuntimeException.
        throw new RuntimeException("view must have a tag");
      }
    }
    // Reached for unknown layouts, and for known layouts once the tag check passes. The result of
    // this overload is therefore always null or an exception.
    return null;
  }

  /**
   * Reverse lookup from a root view's tag string to its R.layout id. The answer is 0 whenever the
   * tag is not one of this module's 44 tags.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 without touching the map. This is the same answer given for an unknown
    // tag.
    if (tag == null) {
      return 0;
    }
    // Worked case: "layout/home_page_item_line_0" yields R.layout.home_page_item_line.
    // "layout/home_page_item_line" without the suffix, or a tag from another module, is absent;
    // its null becomes 0 on the next line, which avoids the NullPointerException that unboxing
    // null would throw.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Maps a bindable property id to its name. Ids 0 to 153 are stored; SparseArray.get returns null
   * for anything else, such as 154 or -1, and that null goes straight back to the caller.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Lists the mappers for the modules and libraries this module's layouts build on, creating a new
   * instance of each on every call. Sixteen are added, which matches the list's initial capacity.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(16);
    // The androidx base adapters mapper comes first. Each mapper is written with its fully
    // qualified name because all of them share the simple name DataBinderMapperImpl with this
    // class.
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
    result.add(new com.videogo.player.DataBinderMapperImpl());
    result.add(new com.videogo.playerdata.DataBinderMapperImpl());
    result.add(new com.videogo.reactnative.DataBinderMapperImpl());
    result.add(new com.videogo.update.DataBinderMapperImpl());
    result.add(new com.videogo.user.DataBinderMapperImpl());
    result.add(new com.videogo.userdata.DataBinderMapperImpl());
    // A new ArrayList is built on every call, so a caller that adds to or clears the returned list
    // does not affect later calls.
    return result;
  }

  /**
   * Table of bindable property names indexed by numeric id, read only by convertBrIdToString. Ids
   * run without gaps from 0 to 153, 154 entries in all; the 155 passed to the constructor is only
   * an initial capacity.
   */
  public static class InnerBrLookup {
    public static final SparseArray<String> sKeys = new SparseArray<String>(155);

    static {
      // Id 0 is "_all", the name the data binding library gives the id that stands for every
      // property at once. The remaining entries are the variable and property names used in the
      // layouts' binding expressions.
      sKeys.put(0, "_all");
      sKeys.put(1, "subActionDesc");
      sKeys.put(2, "vm");
      sKeys.put(3, "title");
      sKeys.put(4, "onActionListener");
      sKeys.put(5, "actionDesc");
      sKeys.put(6, "showIcn");
      sKeys.put(7, "desc");
      sKeys.put(8, "switchTint");
      sKeys.put(9, "statusInfo");
      sKeys.put(10, "isShowList");
      sKeys.put(11, "isShowDeviceEmpty");
      sKeys.put(12, "textMore");
      sKeys.put(13, "isCurrentGroup");
      sKeys.put(14, "deviceListCameraCardVMList");
      sKeys.put(15, "warningVisibility");
      sKeys.put(16, "watchOverServiceStatusIcn");
      sKeys.put(17, "nvrCamNum");
      sKeys.put(18, "isShowHistory");
      sKeys.put(19, "isShowGroupEmpty");
      sKeys.put(20, "videoCloudStatusDesc");
      sKeys.put(21, "cardConfigDataReady");
      sKeys.put(22, "nvrResourceCount");
      sKeys.put(23, "nvrResourceInfo");
      sKeys.put(24, "height");
      sKeys.put(25, "isShowEmpty");
      sKeys.put(26, "cameraStatus");
      sKeys.put(27, "friendInviteDesc");
      sKeys.put(28, "nvrResourceGatherVM");
      sKeys.put(29, "inputGroupContent");
      sKeys.put(30, "smartDevice");
      sKeys.put(31, "showFriendInvite");
      sKeys.put(32, "showAd");
      sKeys.put(33, "loading");
      sKeys.put(34, "aiGatherInfo");
      sKeys.put(35, "videoCloudStatus");
      sKeys.put(36, "watchOverServiceWm");
      sKeys.put(37, "groupName");
      sKeys.put(38, "cameraPictureAbnormalInfo");
      sKeys.put(39, "nvrGatherInfo");
      sKeys.put(40, "cameraCloudStatus");
      sKeys.put(41, "searchGroupVm");
      sKeys.put(42, "showMiddle");
      sKeys.put(43, "actionStateDrag");
      sKeys.put(44, "cardStatusColor");
      sKeys.put(45, "status");
      sKeys.put(46, "singleFunc");
      sKeys.put(47, "showNetError");
      sKeys.put(48, "showDeviceUseInfo");
      sKeys.put(49, "showLoading");
      sKeys.put(50, "showIconBg");
      sKeys.put(51, "isShowCloseBtn");
      sKeys.put(52, "searchResourceType");
      sKeys.put(53, "isShowError");
      sKeys.put(54, "groupInfo");
      sKeys.put(55, "clickViewMoreVm");
      sKeys.put(56, "camera");
      sKeys.put(57, "cameraNumDesc");
      sKeys.put(58, "cameraVMNum");
      sKeys.put(59, "showMsgFollow");
      sKeys.put(60, "isShowMoreOperationRed");
      sKeys.put(61, "showTip");
      sKeys.put(62, "cameraWatchOverServiceInfo");
      sKeys.put(63, "fisheyeMode");
      sKeys.put(64, "watchOverServiceStatusDesc");
      sKeys.put(65, "smartDeviceName");
      sKeys.put(66, "aiResourceInfoList");
      // Lookup is by id only, and names are returned exactly as stored, case included. So "isShow"
      // (id 145) and "show" (id 123) come back as different strings.
      sKeys.put(67, "searchResourceItem");
      sKeys.put(68, "showLeft");
      sKeys.put(69, "isNvrCover");
      sKeys.put(70, "firstFunc");
      sKeys.put(71, "isShowAdd");
      sKeys.put(72, "subName");
      sKeys.put(73, "bgViewVisibility");
      sKeys.put(74, "width");
      sKeys.put(75, "netErrorDesc");
      sKeys.put(76, "isShowPackUpFunc");
      sKeys.put(77, "isOffline");
      sKeys.put(78, "isLongClickAble");
      sKeys.put(79, "showSingleFunc");
      sKeys.put(80, "isShowDelete");
      sKeys.put(81, "contentList");
      sKeys.put(82, "isShared");
      sKeys.put(83, "cameraInfo");
      sKeys.put(84, "isShowDeviceList");
      sKeys.put(85, "aiResourceInfo");
      sKeys.put(86, "watchOverServiceStatusADDesc");
      sKeys.put(87, "groupListInfo");
      sKeys.put(88, "groupId");
      sKeys.put(89, "clickPresenter");
      sKeys.put(90, "deviceName");
      sKeys.put(91, "intelligentScene");
      sKeys.put(92, "groupInfoListCloseItem");
      sKeys.put(93, "inputDeviceContent");
      sKeys.put(94, "picUrl");
      sKeys.put(95, "offlineDesc");
      sKeys.put(96, "homepageVm");
      sKeys.put(97, "groupInfoListAddItem");
      sKeys.put(98, "cardNameColor");
      sKeys.put(99, "miniprogram");
      sKeys.put(100, "searchContent");
      sKeys.put(101, "searchResourceVm");
      sKeys.put(102, "isShowRefreshCover");
      sKeys.put(103, "offlineMode");
      sKeys.put(104, "searchResourcePresenter");
      sKeys.put(105, "textTitle");
      sKeys.put(106, "presenter");
      sKeys.put(107, "isShowGroupList");
      sKeys.put(108, "msgUnread");
      sKeys.put(109, "listHorizontalMargin");
      sKeys.put(110, "deviceInfo");
      sKeys.put(111, "searchDeviceList");
      sKeys.put(112, "cameraListHeader");
      sKeys.put(113, "cameraCoverShareName");
      sKeys.put(114, "actionBtnIconLink");
      sKeys.put(115, "name");
      sKeys.put(116, "groupIcn");
      sKeys.put(117, "cameraNum");
      sKeys.put(118, "isShowCameraCardCloudVideo");
      sKeys.put(119, "cameraCardCloudVideoInfo");
      sKeys.put(120, "aiResourceGatherVM");
      sKeys.put(121, "color");
      sKeys.put(122, "deviceUseInfoUrl");
      sKeys.put(123, "show");
      sKeys.put(124, "aiResourceCount");
      sKeys.put(125, "homePageHeaderVm");
      sKeys.put(126, "deviceIconLink");
      sKeys.put(127, "showRight");
      sKeys.put(128, "inputContent");
      sKeys.put(129, "searchDeviceVm");
      sKeys.put(130, "reloadWeather");
      sKeys.put(131, "nvrResourceInfoList");
      sKeys.put(132, "progressBarIcn");
      sKeys.put(133, "expanded");
      sKeys.put(134, "isRefreshCoverComplete");
      sKeys.put(135, "searchGroupList");
      sKeys.put(136, "hasActionBtn");
      sKeys.put(137, "cameraCardVMS");
      sKeys.put(138, "isShowLoading");
      sKeys.put(139, "showNoDeviceAd");
      sKeys.put(140, "smallCamera");
      sKeys.put(141, "gatherName");
      sKeys.put(142, "cameraListSchema");
      sKeys.put(143, "lineVM");
      sKeys.put(144, "isShowEditText");
      sKeys.put(145, "isShow");
      sKeys.put(146, "smartDeviceListHeader");
      sKeys.put(147, "searchResourceList");
      sKeys.put(148, "showMoreFunc");
      sKeys.put(149, "func");
      sKeys.put(150, "deviceListSmallCameraCardVMList");
      sKeys.put(151, "funcs");
      sKeys.put(152, "isFirstGroup");
      // This is the highest id stored. convertBrIdToString returns null for 154 and above.
      sKeys.put(153, "watchOverServiceStatusTimeDesc");
    }
  }

  /**
   * Maps root tag strings to R.layout ids, the inverse of the tag tests in getDataBinder. Its 44
   * keys are the same 44 literals compared there, so getLayoutId and getDataBinder agree on which
   * tags are valid.
   */
  public static class InnerLayoutIdLookup {
    /**
     * Keys are matched with String.equals and hashCode, so a tag must match character for
     * character. The size hint of 44 equals the number of entries added below.
     */
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(44);

    static {
      // Each key is "layout/" plus the layout name plus "_0", and each value is the R.layout id
      // for that same name. For example, getLayoutId("layout/custom_main_activity_0") returns
      // R.layout.custom_main_activity.
      sKeys.put("layout/custom_main_activity_0", R.layout.custom_main_activity);
      sKeys.put("layout/home_page_activity_0", R.layout.home_page_activity);
      sKeys.put("layout/home_page_activity_search_resource_0", R.layout.home_page_activity_search_resource);
      sKeys.put("layout/home_page_adapter_ai_gather_list_item_0", R.layout.home_page_adapter_ai_gather_list_item);
      sKeys.put("layout/home_page_camera_card_status_layout_0", R.layout.home_page_camera_card_status_layout);
      sKeys.put("layout/home_page_click_view_more_item_0", R.layout.home_page_click_view_more_item);
      sKeys.put("layout/home_page_device_list_advertisement_0", R.layout.home_page_device_list_advertisement);
      sKeys.put("layout/home_page_device_list_camera_card_0", R.layout.home_page_device_list_camera_card);
      sKeys.put("layout/home_page_device_list_camera_list_header_0", R.layout.home_page_device_list_camera_list_header);
      sKeys.put("layout/home_page_device_list_intelligent_scene_0", R.layout.home_page_device_list_intelligent_scene);
      sKeys.put("layout/home_page_device_list_loading_layout_0", R.layout.home_page_device_list_loading_layout);
      sKeys.put("layout/home_page_device_list_small_camera_card_0", R.layout.home_page_device_list_small_camera_card);
      sKeys.put("layout/home_page_device_list_smart_device_card_0", R.layout.home_page_device_list_smart_device_card);
      sKeys.put("layout/home_page_device_list_smart_device_list_header_0", R.layout.home_page_device_list_smart_device_list_header);
      sKeys.put("layout/home_page_error_layout_0", R.layout.home_page_error_layout);
      sKeys.put("layout/home_page_fragment_device_list_0", R.layout.home_page_fragment_device_list);
      sKeys.put("layout/home_page_fragment_nvr_device_list_0", R.layout.home_page_fragment_nvr_device_list);
      sKeys.put("layout/home_page_fragment_prompt_area_0", R.layout.home_page_fragment_prompt_area);
      sKeys.put("layout/home_page_group_info_list_add_item_0", R.layout.home_page_group_info_list_add_item);
      sKeys.put("layout/home_page_group_info_list_close_item_0", R.layout.home_page_group_info_list_close_item);
      sKeys.put("layout/home_page_group_info_list_item_0", R.layout.home_page_group_info_list_item);
      sKeys.put("layout/home_page_item_line_0", R.layout.home_page_item_line);
      sKeys.put("layout/home_page_item_search_resource_list_0", R.layout.home_page_item_search_resource_list);
      sKeys.put("layout/home_page_item_text_more_0", R.layout.home_page_item_text_more);
      sKeys.put("layout/home_page_item_text_title_0", R.layout.home_page_item_text_title);
      sKeys.put("layout/home_page_layout_device_list_empty_0", R.layout.home_page_layout_device_list_empty);
      sKeys.put("layout/home_page_layout_device_list_error_0", R.layout.home_page_layout_device_list_error);
      sKeys.put("layout/home_page_loading_layout_0", R.layout.home_page_loading_layout);
      sKeys.put("layout/home_page_margin_vh_0", R.layout.home_page_margin_vh);
      sKeys.put("layout/home_page_nvr_device_list_samll_bottom_card_0", R.layout.home_page_nvr_device_list_samll_bottom_card);
      sKeys.put("layout/home_page_search_device_layout_0", R.layout.home_page_search_device_layout);
      sKeys.put("layout/home_page_search_group_layout_0", R.layout.home_page_search_group_layout);
      sKeys.put("layout/home_page_small_camera_card_status_layout_0", R.layout.home_page_small_camera_card_status_layout);
      sKeys.put("layout/home_page_tab_activity_search_content_0", R.layout.home_page_tab_activity_search_content);
      sKeys.put("layout/home_page_view_watch_over_service_info_0", R.layout.home_page_view_watch_over_service_info);
      sKeys.put("layout/layout_home_page_head_search_0", R.layout.layout_home_page_head_search);
      sKeys.put("layout/layout_home_page_head_search_history_0", R.layout.layout_home_page_head_search_history);
      sKeys.put("layout/layout_home_page_head_search_more_0", R.layout.layout_home_page_head_search_more);
      sKeys.put("layout/layout_home_page_tab_search_0", R.layout.layout_home_page_tab_search);
      sKeys.put("layout/module_home_page_activity_0", R.layout.module_home_page_activity);
      sKeys.put("layout/module_home_page_activity_airesource_gather_0", R.layout.module_home_page_activity_airesource_gather);
      sKeys.put("layout/module_home_page_activity_group_list_info_0", R.layout.module_home_page_activity_group_list_info);
      sKeys.put("layout/module_home_page_activity_nvr_resource_gather_0", R.layout.module_home_page_activity_nvr_resource_gather);
      // This is the last of the 44 keys. A layout added to INTERNAL_LAYOUT_ID_LOOKUP and the
      // switch also needs its tag here; otherwise getLayoutId returns 0 for views that
      // getDataBinder can bind.
      sKeys.put("layout/second_floor_pull_to_refresh_header_0", R.layout.second_floor_pull_to_refresh_header);
    }
  }
}
