/*
 * A settings-style list row with a left image area, a name, a right-hand value text and an
 * optional arrow, configured from the EZListImageItem attribute set. The constructor inflates the
 * layout, binds the six child views and reads the image, mode, texts, colors, sizes and arrow
 * settings. It then applies them, tying visibility to the image mode and the showArrow flag.
 * Unlike the select rows, this row installs no click handling of its own, so setOnClickListener
 * behaves as in FrameLayout. setImageMode and setShowArrow keep the public mode and arrow fields
 * in step with what is shown.
 */
package com.videogo.widget.oblatix.list;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.oblatix.library.view.R;

public class SharedListItem extends FrameLayout {

    public FrameLayout imageLayout;
    public ImageView imageView;
    public ImageView subImageView;

    public TextView nameTextView;
    public TextView valueTextView;
    public ImageView arrowView;

    /**
     * Assigning this directly leaves view visibility unchanged; setImageMode updates the field and
     * the visibility together.
     */
    public ImageMode imageMode;

    /**
     * Matches arrowView visibility only when changed through setShowArrow; isShowArrow returns
     * this field, not the view state.
     */
    public boolean showArrow;

    public SharedListItem(Context context) {
        this(context, null);
    }

    public SharedListItem(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SharedListItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View view = LayoutInflater.from(context).inflate(R.layout.shared_list_item, this, false);
        super.addView(view);

        bindViews(view);


        // Shares the EZListImageItem attribute set and style, so defaults for anything missing in
        // XML come from that style.
        TypedArray ta = context.obtainStyledAttributes(attrs,
                R.styleable.EZListImageItem, 0, R.style.EZListImageItem);
        Drawable image = ta.getDrawable(R.styleable.EZListImageItem_image);
        Drawable subImage = ta.getDrawable(R.styleable.EZListImageItem_subImage);
        // The default 1 selects the second ImageMode constant when neither XML nor style sets the
        // mode; the value indexes values() directly, so it must match the enum order.
        int imageModeValue = ta.getInt(R.styleable.EZListImageItem_imageMode, 1);
        imageMode = ImageMode.values()[imageModeValue];

        String name = ta.getString(R.styleable.EZListImageItem_nameText);
        ColorStateList nameTextColorStateList = ta.getColorStateList(
                R.styleable.EZListImageItem_nameTextColor);
        int nameTextSize = ta.getDimensionPixelSize(
                R.styleable.EZListImageItem_nameTextSize, 0);

        String value = ta.getString(R.styleable.EZListImageItem_valueText);
        ColorStateList valueTextColor = ta.getColorStateList(
                R.styleable.EZListImageItem_valueTextColor);
        // Pixel sizes from getDimensionPixelSize are applied below with COMPLEX_UNIT_PX so they
        // are not scaled again.
        int valueTextSize = ta.getDimensionPixelSize(R.styleable.EZListImageItem_valueTextSize, 0);

        ta.getString(R.styleable.EZListImageItem_subValueText);

        Drawable arrow = ta.getDrawable(R.styleable.EZListImageItem_arrow);
        showArrow = ta.getBoolean(R.styleable.EZListImageItem_showArrow, false);

        // Every attribute has been read by now; the TypedArray is not used past this point.
        ta.recycle();

        setImage(image);
        // Example: NONE hides the image area, PIP shows it plus the sub-image, and other modes
        // show only the area without the sub-image.
        imageLayout.setVisibility(imageMode == ImageMode.NONE ? GONE : VISIBLE);
        setSubImage(subImage);
        subImageView.setVisibility(imageMode == ImageMode.PIP ? VISIBLE : GONE);

        nameTextView.setTextColor(nameTextColorStateList);
        nameTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, nameTextSize);
        setNameText(name);

        valueTextView.setTextColor(valueTextColor);
        valueTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, valueTextSize);
        setValueText(value);


        arrowView.setImageDrawable(arrow);
        // The arrow stays hidden unless showArrow is set, even when an arrow drawable was
        // supplied.
        arrowView.setVisibility(showArrow ? VISIBLE : GONE);


    }

    /**
     * 绑定子View对象
     */
    public final void bindViews(View view) {
        // Called from the constructor before any attribute is applied, so every setter relies on
        // these lookups succeeding; a missing id leaves the field null.
        imageLayout = (FrameLayout) view.findViewById(R.id.image_layout);
        imageView = (ImageView) view.findViewById(R.id.image);
        subImageView = (ImageView) view.findViewById(R.id.sub_image);
        nameTextView = (TextView) view.findViewById(R.id.name);
        valueTextView = (TextView) view.findViewById(R.id.value);
        arrowView = (ImageView) view.findViewById(R.id.arrow);
    }




    /**
     * 获取该条目左侧的图片控件
     *
     * @return image view
     */
    public ImageView getImageView() {
        return imageView;
    }

    /**
     * 获取该条目的名称文字
     */
    public CharSequence getNameText() {
        return nameTextView.getText();
    }

    /**
     * 获取该条目左侧的子图片控件
     */
    public ImageView getSubImageView() {
        return subImageView;
    }

    /**
     * 获取该条目右侧指定区域的文字内容
     */
    public CharSequence getValueText() {
        return valueTextView.getText();
    }

    /**
     * 获取该条目右侧的文字控件
     */
    public TextView getValueTextView() {
        // Exposes the view itself so callers can style or adjust it beyond setValueText.
        return valueTextView;
    }

    /**
     * 获取该条目是否显示在右侧的箭头
     * @return true：显示 false：不显示
     */
    public boolean isShowArrow() {
        return showArrow;
    }

    /**
     * 从该条目的左边移除一个自定义的view
     */
    public void removeViewOnImage(View v) {
        imageLayout.removeView(v);
    }

    /**
     * 设置该条目在右侧显示的箭头样式
     */
    public void setArrow(int resId) {
        arrowView.setImageResource(resId);
    }

    /**
     * 设置该条目在右侧显示的箭头样式
     */
    public void setArrow(Drawable drawable) {
        arrowView.setImageDrawable(drawable);
    }

    /**
     * 设置该条目左侧的图片
     * @param drawable drawable
     */
    public void setImage(Drawable drawable) {
        imageView.setImageDrawable(drawable);
    }

    /**
     * 设置该条目左侧的图片
     * @param resId 资源id
     */
    public void setImage(int resId) {
        imageView.setImageResource(resId);
    }

    /**
     * 设置该条目左侧的图片
     */
    public void setImage(Bitmap bitmap) {
        imageView.setImageBitmap(bitmap);
    }

    /**
     * 设置左边的模式
     */
    public void setImageMode(ImageMode imageMode) {
        this.imageMode = imageMode;
        imageLayout.setVisibility(this.imageMode == ImageMode.NONE ? GONE : VISIBLE);
        subImageView.setVisibility(this.imageMode == ImageMode.PIP ? VISIBLE : GONE);
    }

    /**
     * 设置该条目的名称文字
     */
    public void setNameText(CharSequence text) {
        nameTextView.setText(text);
    }

    /**
     * 设置该条目的名称文字
     */
    public void setNameText(int resId) {
        setNameText(getContext().getText(resId));
    }

    /**
     * 设置在该条目的右侧箭头是否显示
     * @param showArrow true：显示 false：不显示
     */
    public void setShowArrow(boolean showArrow) {
        this.showArrow = showArrow;
        // Updates the flag and the view together so isShowArrow matches what is on screen.
        arrowView.setVisibility(this.showArrow ? VISIBLE : GONE);
    }

    /**
     * 设置该条目左侧的子图片
     */
    public void setSubImage(int resId) {
        subImageView.setImageResource(resId);
    }

    /**
     * 设置该条目左侧的子图片
     */
    public void setSubImage(Bitmap bitmap) {
        subImageView.setImageBitmap(bitmap);
    }

    /**
     * 设置该条目左侧的子图片
     */
    public void setSubImage(Drawable drawable) {
        subImageView.setImageDrawable(drawable);
    }

    /**
     * 设置该条目右侧指定区域的文字
     */
    public void setValueText(CharSequence text) {
        valueTextView.setText(text);
    }

    /**
     * 设置该条目右侧指定区域的文字
     */
    public void setValueText(int resId) {
        // Resource text is fetched through the context, which keeps any styling; an unknown id
        // throws Resources.NotFoundException.
        setValueText(getContext().getText(resId));
    }


    /**
     * 在该条目的左边添加一个自定义的view
     */
    public void addViewOnImage(View v, FrameLayout.LayoutParams params){
        // Added views sit inside imageLayout and are therefore hidden while the mode is NONE.
        imageLayout.addView(v, params);
    }

}
