/*
 * Caps the scroll view at half the display height. Whatever height the parent allows, measurement
 * uses AT_MOST half of the display height, so shorter content wraps and longer content scrolls.
 */
package com.videogo.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.widget.ScrollView;

/**
 * <p>
 * 最大高度为屏幕高度一半的ScrollView
 */
public class MaxHeightScrollView extends ScrollView {
	
	public Context context;
	
	public MaxHeightScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setContext(context);
	}
	
	public MaxHeightScrollView(Context context) {
		super(context);
		setContext(context);
	}
	
	public MaxHeightScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		setContext(context);
	}
	
	public final void setContext(Context context){
		this.context = context;
	}
	
	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int measureSpec;
		try {
	        DisplayMetrics d = context.getResources().getDisplayMetrics();
	        // On a display 1920 px tall, the view measures at most 960 px, even when the parent
	        // offers more or less.
	        measureSpec = MeasureSpec.makeMeasureSpec(
	        		//默认展开的高度为 高度的 1/2
	        		d.heightPixels / 2, MeasureSpec.AT_MOST);
	    } catch (Exception e) {
	        e.printStackTrace();
	        // If reading the display metrics fails, the parent's own spec is used unchanged.
	        measureSpec = heightMeasureSpec;
	    }
	    super.onMeasure(widthMeasureSpec, measureSpec);
	}
}
