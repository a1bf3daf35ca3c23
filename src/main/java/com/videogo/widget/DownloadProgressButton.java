/*
 * TextView that draws a filled bar behind its text while state is 1 or 2, sized by progress out of
 * maxProgress. setProgressText stores the progress, shows it as a whole percentage and redraws.
 */
package com.videogo.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/**
 * Download button that fills with the download progress. State 0 is idle, 1 downloading (the fill
 * and the percentage show), 2 paused and 3 finished.
 */
public class DownloadProgressButton extends TextView {

    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private int state;

    private int maxProgress = 100;

    private long progress;

    public DownloadProgressButton(Context context) {
        this(context, null);
    }

    public DownloadProgressButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setClickable(true);
        setBackgroundColor(Color.LTGRAY);
        progressPaint.setColor(Color.rgb(0x4C, 0xAF, 0x50));
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        if (this.state != state) {
            // Redraws only on a real change, since the fill depends on the state.
            this.state = state;
            invalidate();
        }
    }

    public void setMaxProgress(int maxProgress) {
        // Neither redraws nor recomputes the text; call setProgressText afterwards.
        this.maxProgress = maxProgress;
    }

    public void setCurrentText(CharSequence text) {
        setText(text);
    }

    /**
     * Sets the progress and shows it as a percentage of the maximum.
     */
    public void setProgressText(long progress) {
        this.progress = progress;
        // Long integer division rounds down, so 37 of 50 gives 74%; maxProgress must be non-zero
        // here.
        setText(progress * 100 / maxProgress + "%");
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (state == 1 || state == 2) {
            // Float division for the fill, so width 300 and progress 25 of 100 fill 75 px. It is
            // drawn before super.onDraw so the text lies on top.
            canvas.drawRect(0, 0, getWidth() * progress / (float) maxProgress, getHeight(), progressPaint);
        }
        super.onDraw(canvas);
    }
}
