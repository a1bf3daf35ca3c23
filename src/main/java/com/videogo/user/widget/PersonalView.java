/*
 * Draws one menu row made of an icon, a label, a notice marker and a divider line, configured from
 * XML attributes or at run time. Every constructor chains to the three-argument one, which reads
 * the attributes and then calls initLayout to inflate the row into this layout and apply them.
 * Later setters update the same views, and a prepared Glide request with a placeholder loads
 * remote icons.
 */
package com.videogo.user.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.videogo.user.R;

public class PersonalView extends LinearLayout{
	public ImageView menuImage;
	public Drawable signImage;
	public String signName;
	public TextView menuText;
	public View noticeView;
	public View lineView;
	public RequestBuilder<Drawable> requestBuilder;
	/**
	 * Left margin of the divider line in pixels, taken from the paddingleft attribute; 0 when
	 * unset.
	 */
	public float paddingLeft;



	public PersonalView(Context context) {
		this(context, null);
	}

	public PersonalView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public PersonalView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		// Falls back to the Personal_View style for attributes given neither in XML nor by the
		// theme; the TypedArray is recycled once the three values are read.
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.PersonalView,
				defStyleAttr, R.style.Personal_View);
		signImage = a.getDrawable(R.styleable.PersonalView_signImage);
		signName = a.getString(R.styleable.PersonalView_signName);
		paddingLeft = a.getDimension(R.styleable.PersonalView_paddingleft, 0);
		a.recycle();
		initLayout();
	}

	public final void initLayout(){
		LayoutInflater.from(getContext()).inflate(R.layout.my_menu_item, this);
		menuImage = (ImageView) findViewById(R.id.menu_image);
		menuImage.setImageDrawable(signImage);
		menuText = (TextView) findViewById(R.id.menu_text);
		menuText.setText(signName);
		noticeView = findViewById(R.id.menu_notice);
		lineView = findViewById(R.id.personal_line);
		// The cast requires the divider's parent in the row layout to be a RelativeLayout. The
		// float margin is truncated, so 16.7 becomes 16.
		RelativeLayout.LayoutParams linePar = (RelativeLayout.LayoutParams) lineView.getLayoutParams();
		linePar.leftMargin = (int) paddingLeft;
		lineView.setLayoutParams(linePar);
		// Built once and reused by setSignImage; the placeholder shows while an image loads.
		requestBuilder = Glide.with(getContext()).asDrawable()
				.apply(new RequestOptions().placeholder(R.drawable.activity_ico2x));
	}

	/**
	 * Takes a View visibility constant such as View.VISIBLE or View.GONE.
	 */
	public void setNoticeVisible(int visible){
		noticeView.setVisibility(visible);
	}

	/**
	 * Updates both the stored value and the divider margin right away, with the same truncation to
	 * whole pixels as initLayout.
	 */
	public void setPaddingLeft(float paddingLeft) {
		this.paddingLeft = paddingLeft;
		RelativeLayout.LayoutParams linePar = (RelativeLayout.LayoutParams) lineView.getLayoutParams();
		linePar.leftMargin = (int) paddingLeft;
		lineView.setLayoutParams(linePar);
	}

	/**
	 * Sets the ImageView menu image according to its url.
	 *
	 * @param url the url of the menu item image.
	 */
	public void setSignImage(String url){
		requestBuilder.load(url).into(menuImage);
	}

	/**
	 * Sets the TextView menu text.
	 *
	 * @param name the string of the menu text.
	 */
	public void setSignName(String name){
		menuText.setText(name);
	}
}
