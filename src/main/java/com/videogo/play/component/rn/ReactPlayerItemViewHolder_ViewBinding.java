/*
 * Fills a ReactPlayerItemViewHolder's texture view, play status view, recording label and cover
 * image from a source view by id, and clears them again in unbind, which throws if called twice.
 */
package com.videogo.play.component.rn;

import android.view.TextureView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.videogo.play.component.R;
import com.videogo.play.component.widget.PlayComponentStatusView;

public final class ReactPlayerItemViewHolder_ViewBinding implements Unbinder {
  public ReactPlayerItemViewHolder target;

  @UiThread
  public ReactPlayerItemViewHolder_ViewBinding(ReactPlayerItemViewHolder target, View source) {
    this.target = target;

    target.textureView = Utils.findRequiredViewAsType(source, R.id.texture_view, "field 'textureView'", TextureView.class);
    target.playStatusView = Utils.findRequiredViewAsType(source, R.id.play_status, "field 'playStatusView'", PlayComponentStatusView.class);
    target.recordStatus = Utils.findRequiredViewAsType(source, R.id.record_ly, "field 'recordStatus'", TextView.class);
    target.cover = Utils.findRequiredViewAsType(source, R.id.cover, "field 'cover'", ImageView.class);
  }

  @Override
  public void unbind() {
    ReactPlayerItemViewHolder target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.textureView = null;
    target.playStatusView = null;
    target.recordStatus = null;
    target.cover = null;
  }
}
