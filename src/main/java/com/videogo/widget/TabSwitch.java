/*
 * Builds a row of equally weighted text tabs from a CharSequence array and slides a selector view
 * under the chosen tab by scrolling the selector's container. buildTabs recreates the tabs
 * whenever the array changes, onMeasure sizes the selector to one tab's width, and onLayout
 * records each tab's horizontal center in tabCenters. setTab and scrollSelector turn a tab center
 * into a scroll offset for selectorLayout; if a tab is chosen before layout has produced centers,
 * isNeedScrollSelector makes onLayout repeat the scroll. Clicks on any tab reach the
 * OnTabClickListener with the tab's index read from its view tag.
 */
package com.videogo.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.oblatix.library.view.R;

/**
 * 适用于多个tab，然后有滑动选择块效果的控件
 */
public class TabSwitch extends FrameLayout {
	/**
	 * tab的容器
	 */
	public ViewGroup tabLayout;
	/**
	 * 滑动选择器，滑块
	 */
	public View selector;
	/**
	 * 滑块容器 
	 */
	public FrameLayout selectorLayout;
	/**
	 * tab集合数据，包含文字描述
	 */
	public CharSequence[] textArray;
	/**
	 * 所有tab的引用集合
	 */
	public TextView[] tabViews;
	/**
	 * 标记tab选中的索引 
	 */
	public int currentTab;
	/**
	 * tab居中坐标点
	 */
	public int[] tabCenters;
	/**
	 * 标记还有未完成的滑动任务
	 */
	public boolean isNeedScrollSelector = true;
	/**
	 * 点击事件监听
	 */
	public OnTabClickListener onTabClickListener;
	
	public interface OnTabClickListener {
		void onTabClick(View tab, int position);
	}
	
	public TabSwitch(Context context) {
		this(context, null);
	}

	public TabSwitch(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public TabSwitch(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		// Starts with no selected tab, so the first setTab call always differs from currentTab and
		// takes effect.
		currentTab = -1;
		init(context, attrs, defStyle);
	}
	
	/**
	 * 初始化
	 */
	public final void init(Context context, AttributeSet attrs, int defStyle) {
		LayoutInflater.from(getContext()).inflate(R.layout.tab_switch, this);
		tabLayout = (ViewGroup) findViewById(R.id.tab_layout);
		selector = findViewById(R.id.selector);
		selectorLayout = (FrameLayout) findViewById(R.id.selector_layout);
		// Must exist before buildTabs runs below, because every new tab gets this listener; it
		// reads back the index that buildTabs stores under tag_key_position.
		tabClickListener = new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if (onTabClickListener != null) {
					onTabClickListener.onTabClick(v, (Integer) v.getTag(R.id.tag_key_position));
				}
			}
		};
		
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TabSwitch, defStyle, 0);
		textArray = a.getTextArray(R.styleable.TabSwitch_textArray);
		a.recycle();
		
		buildTabs();
	}

	/**
	 * 构造tab
	 */
	public final void buildTabs() {
		tabLayout.removeAllViews();
		currentTab = -1;
		tabViews= new TextView[textArray == null ? 0 : textArray.length];
		tabCenters = new int[textArray == null ? 0 : textArray.length];
		for (int i = 0; i < tabViews.length; i++) {
			tabViews[i] = new TextView(getContext());
			tabViews[i].setText(textArray[i]);
			tabViews[i].setGravity(Gravity.CENTER);
			tabViews[i].setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
			tabViews[i].setTextColor(getResources().getColorStateList(R.color.message_tab_text_selector));
			tabViews[i].setTag(R.id.tag_key_position, i);
			tabViews[i].setOnClickListener(tabClickListener);
			// Every tab gets weight 1, so the tabs share tabLayout's width equally.
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 1.0F);
			tabLayout.addView(tabViews[i], layoutParams);
		}
	}
	
	/**
	 * 没测量之前无法获取selector宽度，需要在测量后进行处理设置宽度
	 */
	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);

		// 根据tab数量设置selector的宽度
		if (tabViews.length == 0) {
			selector.getLayoutParams().width = 0;
		} else {
			// For example, a measured width of 900 with three tabs gives a selector 300 wide.
			selector.getLayoutParams().width = getMeasuredWidth() / tabViews.length;
		}
	}
	
	/**
	 * 没布局之前无法获取居中坐标
	 */
	@Override
	public void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		for (int i = 0; i < tabViews.length; i++) {
			// With three tabs 300 wide each, the centers come out as 150, 450 and 750.
			tabCenters[i] = (tabViews[i].getRight() + tabViews[i].getLeft()) / 2;
		}
		// 布局后需要检查是否执行完成滑动任务
		if (isNeedScrollSelector && currentTab >= 0) {
			// Completes a selection made before layout, when tabCenters and the selector width
			// were still 0.
			selectorLayout.scrollTo(selector.getWidth() / 2 - tabCenters[currentTab], 0);
			isNeedScrollSelector = false;
		}
	}
	
	/**
	 * Tab点击事件委托到这里进行分发
	 */
	public OnClickListener tabClickListener;
	
	/**
	 * 根据滑动位置和偏移量移动滑块
	 *
	 * @param position 当前tab索引
	 * @param positionOffset 向下一个tab的偏移比例
	 */
	public void scrollSelector(int position, float positionOffset) {
		// Moves the selector part of the way toward the next tab's center. With centers 150 and
		// 450 and a 300-wide selector, position 0 with offset 0.5 gives scrollVal 150 and a scroll
		// of 150 - 150 - 150 = -150, half way from tab 0 to tab 1.
		int scrollVal = positionOffset == 0 ? 0 : (int) ((tabCenters[position + 1] - tabCenters[position]) * positionOffset);
		selectorLayout.scrollTo(selector.getWidth() / 2 - tabCenters[position] + (-scrollVal), 0);
	}
	
	/**
	 * 设置Tab点击事件监听
	 */
	public void setOnTabClickListener(OnTabClickListener l) {
		this.onTabClickListener = l;
	}
	
	/**
	 * set text array and rebuild tab view.
	 *
	 * @param textArray tab data
	 */
	public void setTextArray(CharSequence[] textArray) {
		this.textArray = textArray;
		buildTabs();
		setTab(0);
		requestLayout();
	}
	
	/**
	 * 设置Tab选中
	 */
	public void setTab(int tab) {
		if (currentTab != tab) {
			if (currentTab >= 0)
				tabViews[currentTab].setEnabled(true);
			// The chosen tab is disabled, so it delivers no clicks, and the color state list can
			// style it by its enabled state.
			tabViews[tab].setEnabled(false);
			currentTab = tab;
			// A negative scroll shifts the container's content, and so the selector, to the right.
			// With centers 150, 450 and 750 and a 300-wide selector, tab 1 gives 150 - 450 = -300.
			selectorLayout.scrollTo(selector.getWidth() / 2 - tabCenters[currentTab], 0);
			if (tabCenters[currentTab] == 0)
				// Layout未执行完成，需要标记未执行任务
				isNeedScrollSelector = true;
		}
	}

}
