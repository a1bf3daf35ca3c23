/*
 * A list row that pairs a name with a check box and an optional left image area. The constructor
 * inflates the row layout, binds its child views, then applies styled attributes for the image,
 * the mode, the name text and the initial check state. A tap anywhere on the row reaches onClick,
 * which flips the check box and then forwards the tap to the listener stored by the overridden
 * setOnClickListener. The image mode decides whether the image area and sub-image are visible, and
 * setImageMode applies that rule again whenever the mode changes.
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
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.oblatix.library.view.R;

/**
 * 多选的Item控件
 */
public class EZMultipleSelectItem extends FrameLayout implements View.OnClickListener{
    public FrameLayout imageLayout;
    public ImageView imageView;
    public ImageView subImageView;

    public TextView nameTextView;

    public CheckBox checkBox;
    /**
     * The caller's click listener; the row itself stays registered with the framework, so this
     * listener is only invoked from onClick after the toggle.
     */
    public OnClickListener clickListener;
    /**
     * Assigning this field directly does not update visibility; setImageMode sets the field and
     * applies the NONE/PIP rules together.
     */
    public ImageMode imageMode;

    public EZMultipleSelectItem(Context context) {
        this(context, null);
    }

    public EZMultipleSelectItem(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EZMultipleSelectItem(Context context, AttributeSet attrs,
                                int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflated with this as parent so the root gets FrameLayout layout params, but not
        // attached until the next line adds it.
        View view = LayoutInflater.from(context).inflate(R.layout.oblatix_multiple_select_item, this, false);
        super.addView(view);

        bindViews(view);

        // Values come from the XML attributes and fall back to the EZMultipleSelectItem style
        // resource for any attribute the XML leaves out.
        TypedArray ta = context.obtainStyledAttributes(attrs,
                R.styleable.EZMultipleSelectItem, 0, R.style.EZMultipleSelectItem);
        Drawable image = ta.getDrawable(R.styleable.EZMultipleSelectItem_image);
        Drawable subImage = ta.getDrawable(R.styleable.EZMultipleSelectItem_subImage);
        int imageModeValue = ta.getInt(R.styleable.EZMultipleSelectItem_imageMode, 0);
        // The integer attribute indexes ImageMode.values() directly, so attribute values must
        // follow the enum's declaration order; the default 0 picks the first constant.
        imageMode = ImageMode.values()[imageModeValue];



        String name = ta.getString(
                R.styleable.EZMultipleSelectItem_nameText);
        ColorStateList nameTextColorStateList = ta.getColorStateList(
                R.styleable.EZMultipleSelectItem_nameTextColor);
        // Already converted to pixels here, which is why it is later applied with COMPLEX_UNIT_PX
        // rather than being scaled a second time.
        int nameTextSize = ta.getDimensionPixelSize(
                R.styleable.EZMultipleSelectItem_nameTextSize, 0);
        int nameTextLines = ta.getInt(
                R.styleable.EZMultipleSelectItem_nameTextLines, 2);


        boolean checked = ta.getBoolean(R.styleable.EZMultipleSelectItem_checked, false);
        // Every attribute is read before this point; the TypedArray must not be touched after
        // recycling.
        ta.recycle();

        setImage(image);
        // Example: NONE hides the whole image area, PIP shows it together with the sub-image, and
        // any other mode shows the area with the sub-image gone.
        imageLayout.setVisibility(imageMode == ImageMode.NONE ? GONE : VISIBLE);
        setSubImage(subImage);
        subImageView.setVisibility(imageMode == ImageMode.PIP ? VISIBLE : GONE);

        nameTextView.setTextColor(nameTextColorStateList);
        nameTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, nameTextSize);
        setNameText(name);
        setNameTextLines(nameTextLines);

        // Runs before any checked-change listener can be registered, so the initial state never
        // triggers a callback.
        setChecked(checked);
    }

    public final void bindViews(View view) {
        imageLayout = (FrameLayout) view.findViewById(R.id.image_layout);
        imageView = (ImageView) view.findViewById(R.id.image);
        subImageView = (ImageView) view.findViewById(R.id.sub_image);
        nameTextView = (TextView) view.findViewById(R.id.name);
        checkBox = (CheckBox) view.findViewById(R.id.checkbox);

        // Calls the superclass directly because the override below only stores the listener; this
        // keeps the row itself as the real click handler.
        super.setOnClickListener(this);
    }

    @Override
    public void setOnClickListener(@Nullable OnClickListener l) {
        this.clickListener = l;
    }

    /**
     * 获取该条目左侧的图片控件
     */
    public ImageView getImageView(){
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
     * 该条目是否被选中
     */
    public boolean isChecked(){
        return checkBox.isChecked();
    }

    @Override
    public void onClick(View view) {
        // Toggling first means both the caller's click listener and any checked-change listener
        // see the new state; CompoundButton fires the checked-change callback during the toggle,
        // before the click callback.
        checkBox.toggle();
        if (null != clickListener) {
            clickListener.onClick(this);
        }
    }

    /**
     * 从该条目的左边移除一个自定义的view
     */
    public void removeViewOnImage(View v) {
        imageLayout.removeView(v);
    }

    /**
     * 设置选择框样式状态
     */
    public void setCheckBoxSelector(int resId) {
        checkBox.setButtonDrawable(resId);
    }

    /**
     * 设置该条目的选中状态
     * @param checked 是否选中
     */
    public void setChecked(boolean checked) {
        checkBox.setChecked(checked);
    }

    /**
     * 在该条目的左边添加一个自定义的view
     */
    public void addViewOnImage(View v, FrameLayout.LayoutParams params) {
        // Added views sit inside imageLayout, so they stay hidden while imageMode is NONE.
        imageLayout.addView(v, params);
    }

    /**
     * 设置该条目左侧的图片
     * @param drawable drawable图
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
     * @param bitmap bitmap
     */
    public void setImage(Bitmap bitmap) {
        imageView.setImageBitmap(bitmap);
    }

    /**
     * 设置左边的模式
     * @param imageMode 左边的模式
     */
    public void setImageMode(ImageMode imageMode) {
        this.imageMode = imageMode;
        imageLayout.setVisibility(this.imageMode == ImageMode.NONE ? GONE : VISIBLE);
        subImageView.setVisibility(this.imageMode == ImageMode.PIP ? VISIBLE : GONE);
    }

    /**
     * 设置该条目中的名称文字
     * @param text 名称文字
     */
    public void setNameText(CharSequence text) {
        nameTextView.setText(text);
    }

    /**
     * 设置该条目中的名称最大行数，为1时单行显示
     * @param lines 行数
     */
    public void setNameTextLines(int lines){
        // setSingleLine also resets the line limit, so setMaxLines must follow it; e.g. 1 gives
        // single-line mode, while 2 clears single-line and caps the name at two lines.
        nameTextView.setSingleLine(lines == 1);
        nameTextView.setMaxLines(lines);
    }

    /**
     * 设置该条目中的名称文字
     * @param resId id
     */
    public void setNameText(int resId) {
        setNameText(getContext().getText(resId));
    }

    /**
     * 设置选中状态发生变化时的监听器
     *
     * @param listener 监听器
     */
    public void setOnCheckedChangeListener(CompoundButton.OnCheckedChangeListener listener) {
        checkBox.setOnCheckedChangeListener(listener);
    }

    /**
     * 设置该条目左侧的子图片
     * @param resId 资源id
     */
    public void setSubImage(int resId) {
        subImageView.setImageResource(resId);
    }

    /**
     * 设置该条目左侧的子图片
     * @param bitmap bitmap图
     */
    public void setSubImage(Bitmap bitmap) {
        subImageView.setImageBitmap(bitmap);
    }

    /**
     * 设置该条目左侧的子图片
     * @param drawable drawable图
     */
    public void setSubImage(Drawable drawable) {
        subImageView.setImageDrawable(drawable);
    }

    /**
     * 切换该条目的选中状态
     */
    public void toggle() {
        checkBox.toggle();
    }

}
