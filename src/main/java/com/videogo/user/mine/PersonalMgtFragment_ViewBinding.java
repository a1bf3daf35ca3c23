/*
 * Wires the views of PersonalMgtFragment's layout into the fragment's fields and attaches click
 * handling. The constructor looks up each id in the source view and checks the view's class where
 * a typed field needs it, then stores it on the fragment. For clickable views it also keeps the
 * view in its own field and sets a debouncing listener that forwards to the fragment's
 * onClick(View). unbind() reverses this: it nulls the fragment's fields, removes every listener it
 * set and drops its own references. The constructor runs once on the inflated layout, and unbind()
 * may be called only once after it.
 */
package com.videogo.user.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.videogo.user.R;
import com.videogo.user.widget.PersonalView;
import com.videogo.widget.UnscrollableGridView;

public class PersonalMgtFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind(); a null value is what makes a second unbind()
   * throw.
   */
  public PersonalMgtFragment target;

  /**
   * These seventeen fields keep every view that gets a click listener, including two that have no
   * fragment field. This lets unbind() detach the listeners after the fragment's fields are
   * cleared.
   */
  public View viewMyMallLayout;

  public View viewMyPhotoLayout;

  public View viewDcimLayout;

  public View viewShareDynamicLayout;

  public View viewMyFriendFirstLayout;

  public View viewMyFriendSecondLayout;

  public View viewCustomerServiceLayout;

  public View viewServiceCenterLayout;

  public View viewOfflineServiceProviderLayout;

  public View viewAddServiceAdIv;

  public View viewAutoView;

  public View viewSettingView;

  public View viewTools;

  public View viewAboutView;

  public View viewMyWishes;

  public View viewWriteDownYourFeel;

  public View viewYsCustomerService;

  /**
   * The source must already contain every id used here. Otherwise the first missing one throws,
   * and the fragment is left with only part of its fields set.
   */
  @UiThread
  public PersonalMgtFragment_ViewBinding(final PersonalMgtFragment target, View source) {
    this.target = target;

    // Scratch reference reused by each clickable view for its lookup, its cast and its listener.
    View view;
    target.mFirstGroupLayout = Utils.findRequiredViewAsType(source, R.id.first_group_layout, "field 'mFirstGroupLayout'", LinearLayout.class);
    // The description names both the field and onClick, so the exception for a missing view tells
    // which binding needs it.
    view = Utils.findRequiredView(source, R.id.my_mall_layout, "field 'mMyMallLayout' and method 'onClick'");
    // castView checks that the found view is a RelativeLayout and throws with this description if
    // not. A change of the view's class in the layout therefore fails here, not at first use.
    target.mMyMallLayout = Utils.castView(view, R.id.my_mall_layout, "field 'mMyMallLayout'", RelativeLayout.class);
    viewMyMallLayout = view;
    // The clicked view itself is passed on, so the fragment's single onClick tells the targets
    // apart by v's id. The debouncing listener drops rapid repeated clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The mall icon, name, red dot and message count are bound for display only and get no
    // listener.
    target.mMyMallIcn = Utils.findRequiredViewAsType(source, R.id.my_mall_icn, "field 'mMyMallIcn'", ImageView.class);
    target.mMyMallName = Utils.findRequiredViewAsType(source, R.id.my_mall_tv, "field 'mMyMallName'", TextView.class);
    target.mMyMallRedDot = Utils.findRequiredView(source, R.id.my_mall_notice, "field 'mMyMallRedDot'");
    target.mMallMsgCount = Utils.findRequiredViewAsType(source, R.id.mall_msg_count, "field 'mMallMsgCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.my_photo_layout, "field 'mMyPhotoLayout' and method 'onClick'");
    target.mMyPhotoLayout = Utils.castView(view, R.id.my_photo_layout, "field 'mMyPhotoLayout'", RelativeLayout.class);
    viewMyPhotoLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mMyPhotoNotice = Utils.findRequiredView(source, R.id.my_photo_notice, "field 'mMyPhotoNotice'");
    view = Utils.findRequiredView(source, R.id.dcim_layout, "field 'mDcimLayout' and method 'onClick'");
    target.mDcimLayout = Utils.castView(view, R.id.dcim_layout, "field 'mDcimLayout'", RelativeLayout.class);
    viewDcimLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The same find, cast, keep and listen steps repeat for each clickable layout below; only the
    // id, the field and the expected class change.
    view = Utils.findRequiredView(source, R.id.share_dynamic_layout, "field 'mShareDynamicLayout' and method 'onClick'");
    target.mShareDynamicLayout = Utils.castView(view, R.id.share_dynamic_layout, "field 'mShareDynamicLayout'", RelativeLayout.class);
    viewShareDynamicLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_friend_first_layout, "field 'mMyFriendFirstLayout' and method 'onClick'");
    target.mMyFriendFirstLayout = Utils.castView(view, R.id.my_friend_first_layout, "field 'mMyFriendFirstLayout'", RelativeLayout.class);
    viewMyFriendFirstLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_friend_second_layout, "field 'mMyFriendSecondLayout' and method 'onClick'");
    target.mMyFriendSecondLayout = Utils.castView(view, R.id.my_friend_second_layout, "field 'mMyFriendSecondLayout'", RelativeLayout.class);
    viewMyFriendSecondLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.customer_service_layout, "field 'mCustomerServiceLayout' and method 'onClick'");
    target.mCustomerServiceLayout = Utils.castView(view, R.id.customer_service_layout, "field 'mCustomerServiceLayout'", RelativeLayout.class);
    viewCustomerServiceLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.service_center_layout, "field 'mServiceCenterLayout' and method 'onClick'");
    target.mServiceCenterLayout = Utils.castView(view, R.id.service_center_layout, "field 'mServiceCenterLayout'", RelativeLayout.class);
    viewServiceCenterLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.offline_service_provider_layout, "field 'mOfflineServiceProviderLayout' and method 'onClick'");
    target.mOfflineServiceProviderLayout = Utils.castView(view, R.id.offline_service_provider_layout, "field 'mOfflineServiceProviderLayout'", RelativeLayout.class);
    viewOfflineServiceProviderLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // These containers and grid views are bound without any listener here.
    target.mSecondLineEndItem = Utils.findRequiredViewAsType(source, R.id.second_line_end_item, "field 'mSecondLineEndItem'", LinearLayout.class);
    target.mThreeGroupLayout = Utils.findRequiredViewAsType(source, R.id.three_group_layout, "field 'mThreeGroupLayout'", LinearLayout.class);
    target.mRecommendYouGridView = Utils.findRequiredViewAsType(source, R.id.recommend_you_gridview, "field 'mRecommendYouGridView'", UnscrollableGridView.class);
    target.mSecondGroupLayout = Utils.findRequiredViewAsType(source, R.id.second_group_layout, "field 'mSecondGroupLayout'", LinearLayout.class);
    target.mAddServicesGridView = Utils.findRequiredViewAsType(source, R.id.add_services_gridview, "field 'mAddServicesGridView'", UnscrollableGridView.class);
    // Unlike the layouts above, this clickable target must be an ImageView.
    view = Utils.findRequiredView(source, R.id.add_service_ad_iv, "field 'mAddServiceAdIv' and method 'onClick'");
    target.mAddServiceAdIv = Utils.castView(view, R.id.add_service_ad_iv, "field 'mAddServiceAdIv'", ImageView.class);
    viewAddServiceAdIv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The next five clickable entries must be PersonalView instances, or castView throws.
    view = Utils.findRequiredView(source, R.id.auto_view, "field 'mAutoView' and method 'onClick'");
    target.mAutoView = Utils.castView(view, R.id.auto_view, "field 'mAutoView'", PersonalView.class);
    viewAutoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_view, "field 'mSettingView' and method 'onClick'");
    target.mSettingView = Utils.castView(view, R.id.setting_view, "field 'mSettingView'", PersonalView.class);
    viewSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tools, "field 'mTools' and method 'onClick'");
    target.mTools = Utils.castView(view, R.id.tools, "field 'mTools'", PersonalView.class);
    viewTools = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.about_view, "field 'mAboutView' and method 'onClick'");
    target.mAboutView = Utils.castView(view, R.id.about_view, "field 'mAboutView'", PersonalView.class);
    viewAboutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_wishes, "field 'mMyWishes' and method 'onClick'");
    target.mMyWishes = Utils.castView(view, R.id.my_wishes, "field 'mMyWishes'", PersonalView.class);
    viewMyWishes = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Bound as a field only; the text view inside it gets its listener below, without a field.
    target.mWriteWishLL = Utils.findRequiredViewAsType(source, R.id.write_wish_ll, "field 'mWriteWishLL'", LinearLayout.class);
    // Looked up only for its click: the description names just the method, and the view is kept
    // only in viewWriteDownYourFeel so unbind() can detach it.
    view = Utils.findRequiredView(source, R.id.write_down_your_feel_tv, "method 'onClick'");
    viewWriteDownYourFeel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Like the view above, this one has no fragment field and exists here only to carry the
    // onClick listener.
    view = Utils.findRequiredView(source, R.id.ys_customer_service_tv, "method 'onClick'");
    viewYsCustomerService = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local so the binding's own reference can be cleared before the fragment's fields
    // are.
    PersonalMgtFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once these are cleared, the fragment no longer holds the views, and reading any of them
    // after unbind gives null.
    target.mFirstGroupLayout = null;
    target.mMyMallLayout = null;
    target.mMyMallIcn = null;
    target.mMyMallName = null;
    target.mMyMallRedDot = null;
    target.mMallMsgCount = null;
    target.mMyPhotoLayout = null;
    target.mMyPhotoNotice = null;
    target.mDcimLayout = null;
    target.mShareDynamicLayout = null;
    target.mMyFriendFirstLayout = null;
    target.mMyFriendSecondLayout = null;
    target.mCustomerServiceLayout = null;
    target.mServiceCenterLayout = null;
    target.mOfflineServiceProviderLayout = null;
    target.mSecondLineEndItem = null;
    target.mThreeGroupLayout = null;
    target.mRecommendYouGridView = null;
    target.mSecondGroupLayout = null;
    target.mAddServicesGridView = null;
    target.mAddServiceAdIv = null;
    target.mAutoView = null;
    target.mSettingView = null;
    target.mTools = null;
    target.mAboutView = null;
    target.mMyWishes = null;
    target.mWriteWishLL = null;

    // The saved views are used without null checks because the constructor either set every one of
    // them or threw. Removing each listener stops the view from reaching the fragment through
    // target.
    viewMyMallLayout.setOnClickListener(null);
    viewMyMallLayout = null;
    viewMyPhotoLayout.setOnClickListener(null);
    viewMyPhotoLayout = null;
    viewDcimLayout.setOnClickListener(null);
    viewDcimLayout = null;
    viewShareDynamicLayout.setOnClickListener(null);
    viewShareDynamicLayout = null;
    viewMyFriendFirstLayout.setOnClickListener(null);
    viewMyFriendFirstLayout = null;
    viewMyFriendSecondLayout.setOnClickListener(null);
    viewMyFriendSecondLayout = null;
    viewCustomerServiceLayout.setOnClickListener(null);
    viewCustomerServiceLayout = null;
    viewServiceCenterLayout.setOnClickListener(null);
    viewServiceCenterLayout = null;
    viewOfflineServiceProviderLayout.setOnClickListener(null);
    viewOfflineServiceProviderLayout = null;
    viewAddServiceAdIv.setOnClickListener(null);
    viewAddServiceAdIv = null;
    viewAutoView.setOnClickListener(null);
    viewAutoView = null;
    viewSettingView.setOnClickListener(null);
    viewSettingView = null;
    viewTools.setOnClickListener(null);
    viewTools = null;
    viewAboutView.setOnClickListener(null);
    viewAboutView = null;
    viewMyWishes.setOnClickListener(null);
    viewMyWishes = null;
    // The last two views have no fragment field, so these references are the only way to detach
    // their listeners.
    viewWriteDownYourFeel.setOnClickListener(null);
    viewWriteDownYourFeel = null;
    viewYsCustomerService.setOnClickListener(null);
    viewYsCustomerService = null;
  }
}
