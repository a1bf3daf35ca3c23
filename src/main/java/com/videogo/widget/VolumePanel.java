/*
 * A view filled with a vertical white-green-orange gradient whose length follows a volume level.
 * updateTalkPanel collects raw values in groups of five and hands their average to
 * setVolumeHeight, which stores it and requests a redraw.
 */
package com.videogo.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

public class VolumePanel extends View {
	public static final int ORANGE = 0xFFFF602E;
	public static final int GREEN = 0xFFCCF36F;
	public Paint paint;
	public Shader shader = null;
	public int volumeHeight = 0;

	public int[] volumeSamples = new int[5];
	public int sampleCount = 0;

	public VolumePanel(Context context, AttributeSet attrs) {
		super(context, attrs);
        initPaint(context, attrs);
	}

	public final void initPaint(final Context context, final AttributeSet attrs) {
		paint = new Paint();
	}

	public VolumePanel(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
        initPaint(context, attrs);
	}

	public VolumePanel(Context context) {
		super(context);
        initPaint(context, null);
	}

	@Override
	public void onDraw(Canvas canvas) {
		int w = getWidth();
		int h = getHeight();
		// The gradient spans |h - volumeHeight| pixels from the top, and CLAMP fills the rest with
		// solid orange. For example, h 200 and volumeHeight 50 give a 150px gradient over a 50px
		// orange band. A higher volume shortens the gradient.
		shader = new LinearGradient(0, 0, 0, Math.abs(h - volumeHeight),
				new int[] { 0xFFFFFFFF, GREEN ,ORANGE}, null,
				Shader.TileMode.CLAMP);
		paint.setShader(shader);
		canvas.drawRect(0, 0, w, h, paint);
	}

	@Override
	public void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		
	}

	public void setVolumeHeight(int height) {
		volumeHeight = height;
		invalidate();
	}

	/**
	 * 呼叫中某播放声音会震动的控件的高度.
	 */
	public void updateTalkPanel(int value) {
		if(sampleCount > 5){
			sampleCount = 0;
		}
		// The count is reset to 0 after each full batch below, so indices stay within 0 to 4 in
		// this flow.
		volumeSamples[sampleCount] = value;
		sampleCount++;
		if(sampleCount == 5){
			double sample = 0d;
			for (int i = 0; i < sampleCount; i++) {
				sample += volumeSamples[i];
			}
			// For example, samples 10, 20, 30, 40 and 50 average to 30. Fractions are truncated by
			// the int cast.
			setVolumeHeight((int) (sample / sampleCount));
			sampleCount = 0;
		}

	}

}
