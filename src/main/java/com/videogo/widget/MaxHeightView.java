/*
 * A frame layout whose measured height is capped at maxHeightPx. The cap is worked out once, at
 * construction, as a fraction of the screen height, or as the smaller of that and a fixed
 * dimension when one is given. Attributes are read first, updateMaxHeight then combines them, and
 * onMeasure clamps the size in every spec mode while keeping the mode.
 */
package com.videogo.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.oblatix.library.view.R;

/**
 * MaxHeightView 高度设置控件
 */
public class MaxHeightView extends FrameLayout {

	/**
	 * 高度比例，即占屏幕高度的多少
	 */
	public float maxHeightRatio = 0.8f;
	
	/**
	 * 高度像素值
	 */
	public float maxHeightPx = 0;

	public MaxHeightView(Context context, AttributeSet attrs) {
		super(context, attrs);
		readAttributes(context, attrs);
		updateMaxHeight();
	}
	
	public MaxHeightView(Context context) {
		super(context);
		updateMaxHeight();
	}
	
	public MaxHeightView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		readAttributes(context, attrs);
		updateMaxHeight();
	}
	
	public final void readAttributes(Context context, AttributeSet attrs) {
		TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.MaxHeightView);
		// Only attributes present in the layout are visited, so absent ones keep the field
		// defaults of 0.8 and 0.
		int n = typedArray.getIndexCount();
		for (int i = 0; i < n; i++) {
	         int attr = typedArray.getIndex(i);
	         if (attr == R.styleable.MaxHeightView_mhv_HeightRatio) {
	        	 maxHeightRatio = typedArray.getFloat(attr, 0.8f);
	         } else if (attr == R.styleable.MaxHeightView_mhv_HeightDimen) {//设置了高度值时取其与比例高度中的较小值
	        	 maxHeightPx = typedArray.getDimension(attr, 0);
	         }
	    }
		typedArray.recycle();
	}
	
	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int mode = MeasureSpec.getMode(heightMeasureSpec);
		int heightSize = MeasureSpec.getSize(heightMeasureSpec);
		
		// With maxHeightPx 1600, a spec of EXACTLY 2000 becomes EXACTLY 1600, and a size already
		// below the cap passes through unchanged.
		if (mode == MeasureSpec.EXACTLY && heightSize > maxHeightPx) {
			heightSize = (int) maxHeightPx;
		}
		if (mode == MeasureSpec.UNSPECIFIED && heightSize > maxHeightPx) {
			heightSize = (int) maxHeightPx;
		}
		if (mode == MeasureSpec.AT_MOST && heightSize > maxHeightPx) {
			heightSize = (int) maxHeightPx;
		}
		
		// The parent's mode is reused with the clamped size.
		heightMeasureSpec = MeasureSpec.makeMeasureSpec(heightSize, mode);
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}
	
	/**
	 * 更新最大高度，当没有设置高度值则使用高度比例
	 */
	public final void updateMaxHeight(){
		// Must be called again after changing maxHeightRatio or maxHeightPx. With a 2000 px screen
		// and ratio 0.8 the cap is 1600; a given dimension of 1200 px gives 1200, while one of
		// 1800 px still gives 1600.
		if(maxHeightPx <= 0){
			maxHeightPx = getScreenHeight(getContext())*maxHeightRatio;
		}else{
			maxHeightPx = Math.min(maxHeightPx, (getScreenHeight(getContext())*maxHeightRatio));
		}
	}
	
	/**
	 * 获取屏幕高度
	 * @param context
	 * @return 屏幕高度
	 */
	public final int getScreenHeight(Context context) {
		try {
			WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
			return wm.getDefaultDisplay().getHeight();
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Reached when the window service lookup fails; a screen height of 0 makes maxHeightPx 0
		// in both branches of updateMaxHeight.
		return 0;
	}
}
