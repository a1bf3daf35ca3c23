/*
 * Looks up the four row views of a PersonalMgtAdapter.ViewHolder by id in the inflated row and
 * assigns them to the holder's fields, and unbind() later nulls them. Each lookup throws if its id
 * is missing. The typed lookups also throw if the view has the wrong class.
 */
package com.videogo.user.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.videogo.user.R;

public class PersonalMgtAdapter$ViewHolder_ViewBinding implements Unbinder {
  public PersonalMgtAdapter.ViewHolder target;

  @UiThread
  public PersonalMgtAdapter$ViewHolder_ViewBinding(PersonalMgtAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.itemLayout = Utils.findRequiredViewAsType(source, R.id.item_layout, "field 'itemLayout'", RelativeLayout.class);
    target.icn = Utils.findRequiredViewAsType(source, R.id.icn, "field 'icn'", ImageView.class);
    target.desc = Utils.findRequiredViewAsType(source, R.id.desc, "field 'desc'", TextView.class);
    // notice has no class check, so any View at that id is accepted.
    target.notice = Utils.findRequiredView(source, R.id.notice, "field 'notice'");
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonalMgtAdapter.ViewHolder target = this.target;
    // A binding can be cleared only once: target is nulled below, so a second unbind() fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemLayout = null;
    target.icn = null;
    target.desc = null;
    target.notice = null;
  }
}
