/*
 * Binds the TV option menu's layout and list views from a source view into an OptionMenuViewTV.
 * Construction fails if either id is missing or holds the wrong view type. unbind clears both
 * fields and may run only once.
 */
package com.videogo.playbackcomponent.ui.options;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.videogo.back.R;

public final class OptionMenuViewTV_ViewBinding implements Unbinder {
  public OptionMenuViewTV target;

  @UiThread
  public OptionMenuViewTV_ViewBinding(OptionMenuViewTV target, View source) {
    this.target = target;

    target.optionLayout = Utils.findRequiredViewAsType(source, R.id.shareoption_layout, "field 'optionLayout'", LinearLayout.class);
    target.optionList = Utils.findRequiredViewAsType(source, R.id.shareoption_list, "field 'optionList'", ListView.class);
  }

  @Override
  public void unbind() {
    OptionMenuViewTV target = this.target;
    // A second unbind throws here because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.optionLayout = null;
    target.optionList = null;
  }
}
