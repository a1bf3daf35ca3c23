/*
 * Butter Knife binding for WishListActivity that assigns the title bar, list and retry view fields
 * from a source view and routes retry and write-wish clicks to onClick. Required lookups throw if
 * a view is missing. Clicks go through DebouncingOnClickListener, which drops repeats in quick
 * succession. unbind clears the fields and listeners and can run only once.
 */
package com.videogo.user.wish;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.videogo.user.R;
import com.videogo.widget.TitleBar;
import com.videogo.widget.common.ExceptionView;
import com.videogo.widget.pulltorefresh.PullToRefreshListView;

public class WishListActivity_ViewBinding implements Unbinder {
  public WishListActivity target;

  public View viewRetry;

  public View viewWriteWish;

  @UiThread
  public WishListActivity_ViewBinding(WishListActivity target) {
    // With only the activity given, its window's decor view is the search root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WishListActivity_ViewBinding(final WishListActivity target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    target.wishList = Utils.findRequiredViewAsType(source, R.id.wish_list, "field 'wishList'", PullToRefreshListView.class);
    view = Utils.findRequiredView(source, R.id.retry_view, "field 'retryView' and method 'onClick'");
    target.retryView = Utils.castView(view, R.id.retry_view, "field 'retryView'", ExceptionView.class);
    // The views are kept so that unbind can remove their listeners.
    viewRetry = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.write_wish, "method 'onClick'");
    viewWriteWish = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WishListActivity target = this.target;
    // A second unbind throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.wishList = null;
    target.retryView = null;

    viewRetry.setOnClickListener(null);
    viewRetry = null;
    viewWriteWish.setOnClickListener(null);
    viewWriteWish = null;
  }
}
