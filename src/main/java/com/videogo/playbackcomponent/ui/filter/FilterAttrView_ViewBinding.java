/*
 * Looks up the back button, OK button, title RecyclerView and ViewPager of a FilterAttrView by id
 * and stores them in its fields. Only the back button gets a click handler, which calls the
 * target's onClick. unbind nulls every field and removes that handler, and it may run only once.
 */
package com.videogo.playbackcomponent.ui.filter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.videogo.back.R;

public final class FilterAttrView_ViewBinding implements Unbinder {
  public FilterAttrView target;

  /**
   * Same object as target.backBtn, held separately so unbind can remove the listener after
   * clearing the target's fields.
   */
  public View backBtnView;

  @UiThread
  public FilterAttrView_ViewBinding(final FilterAttrView target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the listener, so a missing view throws an error that
    // names both.
    view = Utils.findRequiredView(source, R.id.filter_attr_title_back_btn, "field 'backBtn' and method 'onClick'");
    target.backBtn = Utils.castView(view, R.id.filter_attr_title_back_btn, "field 'backBtn'", ImageView.class);
    backBtnView = view;
    // The debouncing listener drops clicks that arrive before the previous click has been released
    // on the main thread, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The OK button is bound as a field only, and its clicks are not wired here.
    target.okBtn = Utils.findRequiredViewAsType(source, R.id.filter_attr_title_ok_btn, "field 'okBtn'", TextView.class);
    target.titleRecyclerView = Utils.findRequiredViewAsType(source, R.id.filter_attr_title_recycler, "field 'titleRecyclerView'", RecyclerView.class);
    target.listPageView = Utils.findRequiredViewAsType(source, R.id.filter_attr_viewpager, "field 'listPageView'", ViewPager.class);
  }

  @Override
  public void unbind() {
    FilterAttrView target = this.target;
    // Reading and then clearing this.target makes a repeated unbind fail instead of nulling fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backBtn = null;
    target.okBtn = null;
    target.titleRecyclerView = null;
    target.listPageView = null;

    backBtnView.setOnClickListener(null);
    backBtnView = null;
  }
}
