/*
 * A FrameLayout that follows each requestLayout by posting a runnable. The runnable measures it
 * with EXACTLY specs at its current size and lays it out at its current bounds, so children are
 * re-measured and placed while its own size stays as assigned.
 */
package com.videogo.reactnative.view;

import android.content.Context;
import android.widget.FrameLayout;

public class ContainerView extends FrameLayout {
    public ContainerView(Context context) {
        super(context);
    }

    @Override
    public void requestLayout() {
        super.requestLayout();
        post(layoutRunnable);

    }

    public final Runnable layoutRunnable = new Runnable() {
        @Override
        public void run() {
            measure(MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(getHeight(), MeasureSpec.EXACTLY));
            layout(getLeft(), getTop(), getRight(), getBottom());
        }
    };
}
