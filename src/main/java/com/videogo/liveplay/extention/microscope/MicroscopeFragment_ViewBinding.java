/*
 * Binds a MicroscopeFragment's MicroscopeView, hint text and close icon from the source view, and
 * routes debounced clicks on the close icon to operationClick. unbind nulls those three fields and
 * removes the single listener, and it throws if called twice.
 */
package com.videogo.liveplay.extention.microscope;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.videogo.liveplay.R;
import com.videogo.liveplay.widget.MicroscopeView;

public final class MicroscopeFragment_ViewBinding implements Unbinder {
  public MicroscopeFragment target;

  public View microscopeCloseView;

  @UiThread
  public MicroscopeFragment_ViewBinding(final MicroscopeFragment target, View source) {
    this.target = target;

    View view;
    target.microscopeView = Utils.findRequiredViewAsType(source, R.id.microscope_view, "field 'microscopeView'", MicroscopeView.class);
    target.moveHintTv = Utils.findRequiredViewAsType(source, R.id.move_hint_tv, "field 'moveHintTv'", TextView.class);
    // Only the close icon gets a listener. Its view is kept in microscopeCloseView so that unbind
    // can still reach it after the fragment's field is cleared.
    view = Utils.findRequiredView(source, R.id.microscope_close, "field 'microscopeCloseIv' and method 'operationClick'");
    target.microscopeCloseIv = Utils.castView(view, R.id.microscope_close, "field 'microscopeCloseIv'", ImageView.class);
    microscopeCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.operationClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    MicroscopeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.microscopeView = null;
    target.moveHintTv = null;
    target.microscopeCloseIv = null;

    // The listener captured the fragment, so removing it is what stops later taps from calling
    // into an unbound fragment.
    microscopeCloseView.setOnClickListener(null);
    microscopeCloseView = null;
  }
}
