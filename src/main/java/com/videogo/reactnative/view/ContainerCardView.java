/*
 * A CardView container for React Native that lets touches pass through and re-runs its own layout.
 * getPointerEvents reports NONE, so React's touch handling targets neither this view nor its
 * children. Each requestLayout also posts layoutRunnable, so changes inside the card are measured
 * and placed at its current size.
 */
package com.videogo.reactnative.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.facebook.react.uimanager.PointerEvents;
import com.facebook.react.uimanager.ReactPointerEventsView;

public class ContainerCardView extends CardView implements ReactPointerEventsView {

    public ContainerCardView(@NonNull Context context) {
        super(context);
    }

    public ContainerCardView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ContainerCardView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public PointerEvents getPointerEvents() {
        return PointerEvents.NONE;
    }

    @Override
    public void requestLayout() {
        super.requestLayout();
        post(layoutRunnable);

    }

    public final Runnable layoutRunnable = new Runnable() {
        @Override
        public void run() {
            // EXACTLY specs at the current width and height keep the size already assigned, so
            // only the children are re-measured within it.
            measure(MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(getHeight(), MeasureSpec.EXACTLY));
            // Lays out at the current bounds, which leaves the card's position unchanged while its
            // children are positioned.
            layout(getLeft(), getTop(), getRight(), getBottom());
        }
    };
}
