package com.videogo.liveplay.operation;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.videogo.liveplay.R;

/**
 * Looks up the operation button's icon and text by id. Each lookup throws if the id is absent or,
 * where a type is given, of another class.
 */
public class YsLiveControlAdapter$ViewHolder_ViewBinding implements Unbinder {
  public YsLiveControlAdapter.ViewHolder target;

  @UiThread
  public YsLiveControlAdapter$ViewHolder_ViewBinding(YsLiveControlAdapter.ViewHolder target, View source) {
    this.target = target;

    target.icon = Utils.findRequiredView(source, R.id.operation_icon, "field 'icon'");
    target.text = Utils.findRequiredViewAsType(source, R.id.operation_text, "field 'text'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
  }
}
