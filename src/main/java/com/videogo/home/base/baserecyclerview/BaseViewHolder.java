/*
 * Base holder for data-bound rows. Subclasses implement the two-argument bind, and the adapter's
 * four-argument call falls back to it unless overridden. The holder has one focus listener, which
 * the adapter installs on the view. On each focus change it tells the current highlight handler,
 * then the view's earlier listener.
 */
package com.videogo.home.base.baserecyclerview;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.videogo.home.base.baseviewmodel.ItemViewType;

import java.util.List;

import javax.annotation.Nonnull;

public abstract class BaseViewHolder extends RecyclerView.ViewHolder {
    public FocusHighlightHandler mFocusHighlight;

    public BaseViewHolder(View view) {
        super(view);
    }

    public abstract ViewDataBinding bindViewData(List<ItemViewType> data, int position);

    @Nonnull
    public ViewDataBinding bindViewData(RecyclerView recyclerView, List<ItemViewType> data, int position, Object payload) {
        // Drops recyclerView and payload; override this overload to use them.
        return bindViewData(data, position);
    }


    public final OnFocusChangeListener mFocusChangeListener = new OnFocusChangeListener();

    public void setFocusHighlight(FocusHighlightHandler handler) {
        this.mFocusHighlight = handler;
    }

    public final class OnFocusChangeListener implements View.OnFocusChangeListener {
        public View.OnFocusChangeListener originalListener;

        @Override
        public void onFocusChange(View view, boolean hasFocus) {
            // The handler is read at each focus change, so one set later through setFocusHighlight
            // still gets focus events, though it was never asked to initialize the view.
            if (mFocusHighlight != null) {
                mFocusHighlight.onItemFocused(view, hasFocus);
            }

            if (originalListener != null) {
                originalListener.onFocusChange(view, hasFocus);
            }
        }
    }

}
