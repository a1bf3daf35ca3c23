/*
 * A text span that draws its characters at a fixed textSize in pixels and shifts them so their
 * vertical center matches the midpoint of the line's top and bottom. getSize reports the width at
 * that size, so layout reserves the matching space. sp2px converts an sp value into the pixel size
 * the constructor expects.
 */
package com.videogo.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;
import android.text.style.ReplacementSpan;

public class VerticalCenterSpan extends ReplacementSpan {
	public float textSize;

	public VerticalCenterSpan(float textSize){
		this.textSize = textSize;
	}
	/**
	 * convert sp size to px
	 */
	public static float sp2px(Context context, float spValue) {
		final float scale = context.getResources().getDisplayMetrics().scaledDensity;
		return (spValue * scale);
	}

	public final TextPaint createTextPaint(Paint paint){
		TextPaint paint2 = new TextPaint(paint);
		paint2.setTextSize(textSize);
		return paint2;
	}

	/**
	 * top, bottom 为 div 或span 的顶部和底部，根据top和bottom 确定文字垂直居中位置，即将文字绘制在正中心
	 */
	@Override
	public void draw(Canvas canvas, CharSequence text, int start, int end,
			float x, int top, int y, int bottom, Paint paint) {
		CharSequence subTest = text.subSequence(start, end);
		// Works on a copy so the caller's Paint keeps its own text size.
		paint = createTextPaint(paint);
		Paint.FontMetricsInt fm = paint.getFontMetricsInt();
		// Worked example: with y 100, ascent -30 and descent 8, subTextCenter is (8 + 200 - 30) /
		// 2 = 89. With top 60 and bottom 120, divCenter is 90, so the baseline becomes 100 - (89 -
		// 90) = 101.
		final int subTextCenter = (fm.descent + y + y + fm.ascent) / 2;
		final int divCenter = (bottom + top) / 2;
		canvas.drawText(subTest.toString(), x, y - (subTextCenter - divCenter), paint);
	}

	@Override
	public int getSize(Paint paint, CharSequence text, int start, int end,
			Paint.FontMetricsInt fm) {
		CharSequence subTest = text.subSequence(start, end);
		paint = createTextPaint(paint);
		// fm is left untouched, so this span does not change the line's height.
		return (int) paint.measureText(subTest.toString());
	}

}
