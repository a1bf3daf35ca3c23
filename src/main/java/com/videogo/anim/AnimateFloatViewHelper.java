/*
 * Builds a floating copy of a view, an image resource or a bitmap inside a CardView and adds it to
 * the root activity's content frame. Each createView overload first records raw coordinates and
 * offsets, then goes through buildView, which stores the card in floatView and the content frame
 * in container. getFloatViewX and getFloatViewY derive a position from those fields, and
 * removeView detaches the card. A second createView call replaces the stored references without
 * removing the earlier card.
 */
package com.videogo.anim;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;

import com.videogo.util.Utils;

public class AnimateFloatViewHelper{

	public ViewGroup container;//容器为rootactivity
	public View floatView;//浮动view
	public int rawX;//X坐标
	public int rawY;//Y坐标
	public int offsetX;//浮动view与原view在X上的偏移
	public int offsetY;//浮动view与原view在Y上的偏移

	public View createView(Activity activity, View view) {
		return createView(activity,view, 0,0, 1,0);
	}

	public View createView(Activity activity, View view, int imageRes, int bgColor, float toScalefactor, float radius) {
		int[] viewtLocation=getViewLocation(view);
		this.rawX=viewtLocation[0];
		// Subtracts Utils.getNotifiHeight from the screen y. offsetX and offsetY are not touched
		// here, so on a fresh helper they stay 0 and the getters return these raw values.
		this.rawY=viewtLocation[1] - Utils.getNotifiHeight(activity);
		return buildView(activity,view,null,imageRes,bgColor,toScalefactor,radius);
	}

	public View createView(Activity activity, View view, int rawX, int rawY) {
		this.rawX=rawX;
		this.rawY=rawY;
		int[] viewLocation=getViewLocation(view);
		// Records how far the given point lies from the view. For example, rawX 300 with the view
		// at screen x 100 gives offsetX 200, so getFloatViewX returns 100.
		this.offsetX=rawX - viewLocation[0];
		// For y the getNotifiHeight term is added, which mirrors the subtraction in the first
		// overload.
		this.offsetY=rawY - viewLocation[1] + Utils.getNotifiHeight(activity);
		return buildView(activity,view,null,0,0,1,0);
	}

	public View createView(Activity activity, Bitmap bitmap, int rawX, int rawY) {
		this.rawX=rawX;
		this.rawY=rawY;
		return buildView(activity,null,bitmap,0,0,1,0);
	}

	public final View buildView(Activity activity, View view, Bitmap bitmap, int imageRes, int bgColor, float toScalefactor, float radius) {

		CardView mCardView=createCardView(activity);
		mCardView.setRadius(radius);

		FrameLayout.LayoutParams layoutParams;
		// With a background colour the card stays empty and only the colour shows; otherwise an
		// ImageView fills it. bgColor is a colour resource id, not a colour value.
		if (bgColor != 0) {
			mCardView.setCardBackgroundColor(activity.getResources().getColor(bgColor));
			if (view!=null) {
				// The size is the source view scaled by toScalefactor; for example, a 200x100 view
				// at 1.5 gives 300x150.
				layoutParams=new FrameLayout.LayoutParams((int) (view.getWidth() * toScalefactor),(int) (view.getHeight() * toScalefactor));
			} else {
				layoutParams=new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
			}
		} else {
			ImageView imageView=createFloatView(activity,view,bitmap,imageRes);
			if (view!=null) {
				layoutParams=new FrameLayout.LayoutParams((int) (view.getWidth() * toScalefactor),(int) (view.getHeight() * toScalefactor));
			} else {
				layoutParams=new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
			}
			// The same params object sizes both the image inside the card and the card inside the
			// container.
			mCardView.addView(imageView,layoutParams);
		}

		floatView=mCardView;
		Activity rootActivity=getRootActivity(activity);
		View rootView=rootActivity.findViewById(android.R.id.content);
		// If the content frame is missing, the card is built but not attached, and container keeps
		// any earlier value.
		if (rootView != null) {
			container=(ViewGroup) rootView;
			container.addView(floatView,layoutParams);
		}
		return floatView;
	}

	public final CardView createCardView(Activity activity) {
		CardView mCardView=new CardView(activity);
		mCardView.setCardElevation(0.0f);
		mCardView.setPreventCornerOverlap(true);
		mCardView.setCardBackgroundColor(Color.parseColor("#FFFFFF"));
		return mCardView;
	}

	public ImageView createFloatView(Activity activity, View view, Bitmap bitmap, int imageRes){
		ImageView floatView=new ImageView(activity);
		floatView.setAdjustViewBounds(true);
		floatView.setScaleType(ImageView.ScaleType.CENTER_CROP);

		//设置图片资源
		if (imageRes != 0) {
			floatView.setImageResource(imageRes);
			return floatView;
		}
		//截取原view的绘制缓存
		if (view != null) {
			// Destroying the old cache first forces a fresh capture of the view's current drawing.
			view.destroyDrawingCache();
			view.setDrawingCacheEnabled(true);
			bitmap=view.getDrawingCache();
		}
		//绘制Bitmap
		if (bitmap != null && !bitmap.isRecycled()) {
			// 不要复用bitmap,会存在重复使用的问题。
			Bitmap copyBitmap=Bitmap.createBitmap(bitmap);
			floatView.setImageBitmap(copyBitmap);
		}
		return floatView;
	}

	public final Activity getRootActivity(Activity activity) {
		// Uses the parent when the activity is embedded, so the card is placed in the outer
		// window.
		return activity.getParent() != null ? activity.getParent() : activity;
	}

	public View getFloatView(){
		return floatView;
	}

	public int getFloatViewX(){
		return rawX-offsetX;
	}

	public int getFloatViewY(){
		return rawY-offsetY;
	}

	/**
	 * 获取view在屏幕位置X，Y
	 */
	public final int[] getViewLocation(View myView) {
		int[] location=new int[2];
		// A null view yields {0, 0}.
		if (myView != null) {
			myView.getLocationOnScreen(location);
		}
		return location;
	}

	/**
	 * 移除所添加的view
	 */
	public void removeView() {
		if (floatView != null && container != null) {
			container.removeView(floatView);
		}
	}
}
