/*
 * Connects SelectAreaActivity's eight view fields to views found by id under the given root,
 * casting each to its field type. No click listeners are attached here, because the activity wires
 * its own. unbind sets all eight fields and the target to null, and calling it a second time
 * throws.
 */
package com.videogo.user.register;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.videogo.user.R;
import com.videogo.widget.PinnedSectionListView;
import com.videogo.widget.TitleBar;
import com.videogo.widget.indexbar.IndexBar;

public class SelectAreaActivity_ViewBinding implements Unbinder {
  public SelectAreaActivity target;

  @UiThread
  public SelectAreaActivity_ViewBinding(SelectAreaActivity target) {
    // The root is the window's decor view, so the activity's content view must be set before this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectAreaActivity_ViewBinding(SelectAreaActivity target, View source) {
    this.target = target;

    // A view that is missing or of another type throws, with the message naming the field.
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBar.class);
    target.mLayoutSearch = Utils.findRequiredViewAsType(source, R.id.layout_search, "field 'mLayoutSearch'", RelativeLayout.class);
    target.mSearchEt = Utils.findRequiredViewAsType(source, R.id.search, "field 'mSearchEt'", EditText.class);
    target.mSearchImg = Utils.findRequiredViewAsType(source, R.id.search_img, "field 'mSearchImg'", ImageView.class);
    target.mSearchDelete = Utils.findRequiredViewAsType(source, R.id.search_delete, "field 'mSearchDelete'", ImageView.class);
    target.mNoResult = Utils.findRequiredViewAsType(source, R.id.no_result, "field 'mNoResult'", TextView.class);
    target.mAreaListView = Utils.findRequiredViewAsType(source, R.id.area_list, "field 'mAreaListView'", PinnedSectionListView.class);
    target.mIndexBar = Utils.findRequiredViewAsType(source, R.id.index_bar, "field 'mIndexBar'", IndexBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectAreaActivity target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.mLayoutSearch = null;
    target.mSearchEt = null;
    target.mSearchImg = null;
    target.mSearchDelete = null;
    target.mNoResult = null;
    target.mAreaListView = null;
    target.mIndexBar = null;
  }
}
