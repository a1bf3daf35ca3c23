/*
 * A bottom-anchored dialog with one or two wheel pickers, built through a Builder that fills a
 * DialogParam and then constructs the dialog from it. The constructor inflates the layout at full
 * screen width and calls initView. initView reads every setting from the shared DialogParam once:
 * labels, item lists, title, start positions and cyclic flags. Later changes to DialogParam do not
 * reach the wheels unless initView runs again. Confirm passes the two wheels' current indices to
 * the OnCheckListener, and cancel dismisses the dialog.
 */
package com.videogo.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.oblatix.library.view.R;
import com.videogo.widget.wheel.ArrayWheelAdapter;
import com.videogo.widget.wheel.WheelView;

import java.util.List;

public class TimeSelectDialog extends Dialog implements View.OnClickListener{
	public WheelView hour_wv = null;
	public WheelView mins_wv = null;
	public Button cancelButton;
	public Button confirmButton;
	public DialogParam params;
	public TextView titleView;

	/**
	 * Collects settings into a single DialogParam. create and show each build a new dialog from
	 * that same object, so calling both gives two dialogs that share it.
	 */
	public static class Builder {
		public DialogParam params;

		public Builder(Context context) {
			params = new DialogParam();
			params.context = context;
		}

		public Builder setTitle(String title){
			params.title = title;
			return this;
		}

		public Builder setFistText(String text){
			params.text1 = text;
			return this;
		}

		public Builder setSecondText(String text){
			params.text2 = text;
			return this;
		}

		public Builder setFirstList(List<String> list){
			params.list1 = list;
			return this;
		}


		public Builder setSecondList(List<String> list){
			params.list2 = list;
			return this;
		}


		public Builder setNumber(int number){
			params.number = number;
			return this;
		}

		public Builder setOnCheckListener(OnCheckListener listener){
			params.listener = listener;
			return this;
		}
		
		/**
		 * One value sets only the first wheel's start index and two values set both. Zero values
		 * or more than two are ignored, which leaves the int defaults of 0.
		 */
		public Builder setDefaultSelect(int... position){
			if(position.length == 1){
				params.select1 = position[0];
			}else if(position.length == 2){
				params.select1 = position[0];
				params.select2 = position[1];
			}
			return this;
		}

		public TimeSelectDialog create() {
			TimeSelectDialog dialog = new TimeSelectDialog(params);
			return dialog;
		}

		/**
		 * Follows the same arity rule as setDefaultSelect. Ignored or absent flags leave both
		 * wheels non-cyclic.
		 */
		public Builder setCyclic(boolean... cyclic){
			if(cyclic.length == 1){
				params.cylic1 = cyclic[0];
			}else if(cyclic.length == 2){
				params.cylic1 = cyclic[0];
				params.cylic2 = cyclic[1];
			}

			return this;
		}

		public TimeSelectDialog show(){
			TimeSelectDialog dialog = create();
			dialog.show();
			return dialog;
		}
	}

	public static class DialogParam{
		public Context context;
		public String text1;
		public String text2;
		public String title;
		public List<String> list1 ;
		public List<String> list2 ;
		/**
		 * Only the value 1, which is the default, hides the second wheel in initView. Any other
		 * value leaves it visible.
		 */
		public int number = 1;
		public int select1;
		public int select2;
		public boolean cylic1;
		public boolean cylic2;
		public OnCheckListener listener;
	}

	public TimeSelectDialog(DialogParam param) {
		super(param.context, R.style.BottomDialog);
		this.params = param;

		Window dialogWindow = getWindow();
		dialogWindow.setGravity(Gravity.BOTTOM);
		View view  = LayoutInflater.from(param.context).inflate(R.layout.time_select_dialog,null);


		// Sizes the content to the display width in pixels so the bottom dialog spans the screen.
		// The height wraps the inflated layout.
		setContentView(view, new ViewGroup.LayoutParams(
				getContext().getResources().getDisplayMetrics().widthPixels,
				ViewGroup.LayoutParams.WRAP_CONTENT));

		initView();

	}

	public final void initView(){

		cancelButton = (Button) findViewById(R.id.cancel_btn);
		cancelButton.setOnClickListener(this);
		confirmButton = (Button) findViewById(R.id.confirm_btn);
		confirmButton.setOnClickListener(this);
		titleView = (TextView) findViewById(R.id.title);
		hour_wv = (WheelView) findViewById(R.id.hour_wv);  
		mins_wv = (WheelView) findViewById(R.id.mins_wv);
		if(params.number == 1){
			mins_wv.setVisibility(View.GONE);
		}

		// Null labels and null lists leave the wheel's own defaults in place. A null title keeps
		// the layout's title text.
		if(params.text1 != null)
			hour_wv.setLabel(params.text1);

		if(params.text2 != null)
			mins_wv.setLabel(params.text2);


		if(params.list1 != null){
			ArrayWheelAdapter adapter1=new ArrayWheelAdapter(params.list1.toArray());
			hour_wv.setAdapter(adapter1);
		}

		if(params.list2 != null){
			ArrayWheelAdapter adapter2=new ArrayWheelAdapter(params.list2.toArray());
			mins_wv.setAdapter(adapter2);
		}
		if(params.title != null){
			titleView.setText(params.title);
		}
		// Positions are indices into list1 and list2. When no default was given, both wheels start
		// at item 0.
		hour_wv.setCurrentItem(params.select1);
		mins_wv.setCurrentItem(params.select2);

		hour_wv.setCyclic(params.cylic1);
		mins_wv.setCyclic(params.cylic2);


	}

	@Override  
	public void onClick(View v) {
		int viewId = v.getId();
		if (viewId == R.id.cancel_btn) {
			dismiss();
		} else if (viewId == R.id.confirm_btn) {
			// Reports indices rather than strings, so the caller maps them back to its own lists.
			// This branch does not dismiss the dialog itself.
			params.listener.onCheck(hour_wv.getCurrentItem(),mins_wv.getCurrentItem());
		}  
	}

	/**
	 * Only updates params. Because initView has already positioned the wheels, they do not move
	 * until initView runs again.
	 */
	public void setCheckedPosition(int position, int position2) {
		this.params.select1 = position;
		this.params.select2 = position2;

	}

	public static interface OnCheckListener {
		void onCheck(int position, int position2);
	}
}
