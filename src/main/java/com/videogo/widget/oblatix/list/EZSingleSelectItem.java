/*
 * A single-select list row showing a name, an optional description and a check box. Construction
 * inflates the layout, binds the three child views and applies styled attributes for both texts,
 * the description's visibility and the initial check state. The row registers itself as its own
 * click handler, so a tap toggles the check box and then hands the row to whatever listener
 * setOnClickListener stored.
 */
package com.videogo.widget.oblatix.list;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.oblatix.library.view.R;

/**
 * 单选的Item控件，可显示名称和描述文字
 */
public class EZSingleSelectItem extends FrameLayout implements  View.OnClickListener {
    public TextView nameTextView;
    public TextView descTextView;
    public CheckBox checkBox;
    /**
     * Held here rather than registered on the view; onClick invokes it after toggling the check
     * box.
     */
    public OnClickListener clickListener;

    /**
     * Only read in the constructor to set descTextView visibility; assigning it later changes
     * nothing on screen.
     */
    public boolean showDesc;


    public EZSingleSelectItem(Context context) {
        this(context, null);
    }

    public EZSingleSelectItem(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EZSingleSelectItem(Context context, AttributeSet attrs,
                              int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View view = LayoutInflater.from(context).inflate(R.layout.oblatix_single_select_item, this, false);
        super.addView(view);

        bindViews(view);

        // Attributes missing from the XML fall back to the EZSingleSelectItem style resource.
        TypedArray ta = context.obtainStyledAttributes(attrs,
                R.styleable.EZSingleSelectItem, 0, R.style.EZSingleSelectItem);

        String name = ta.getString(R.styleable.EZSingleSelectItem_nameText);
        ColorStateList nameTextColorStateList = ta.getColorStateList(R.styleable.EZSingleSelectItem_nameTextColor);
        int nameTextSize = ta.getDimensionPixelSize(R.styleable.EZSingleSelectItem_nameTextSize, 0);
        String desc = ta.getString(R.styleable.EZSingleSelectItem_descText);
        ColorStateList descTextColorStateList = ta.getColorStateList(R.styleable.EZSingleSelectItem_descTextColor);
        int descTextSize = ta.getDimensionPixelSize(R.styleable.EZSingleSelectItem_descTextSize, 0);
        showDesc = ta.getBoolean(R.styleable.EZSingleSelectItem_showDesc, false);

        boolean checked = ta.getBoolean(R.styleable.EZSingleSelectItem_checked, false);
        // All reads are done above; the array is released before the views are configured.
        ta.recycle();

        nameTextView.setTextColor(nameTextColorStateList);
        nameTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, nameTextSize);
        setNameText(name);

        // Visibility is decided once from showDesc, yet the description's color, size and text are
        // still applied, so they are in place if descTextView is later made visible through the
        // public field.
        descTextView.setVisibility(showDesc ? VISIBLE : GONE);
        descTextView.setTextColor(descTextColorStateList);
        descTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, descTextSize);
        setDescText(desc);

        // Set before any checked-change listener exists, so no callback fires for the initial
        // value.
        setChecked(checked);

    }

    public final void bindViews(View view){
        nameTextView = (TextView) view.findViewById(R.id.name);
        descTextView = (TextView) view.findViewById(R.id.desc);
        checkBox = (CheckBox) view.findViewById(R.id.checkbox);
        // Bypasses the override below, which would only store the listener instead of registering
        // the row.
        super.setOnClickListener(this);
    }

    @Override
    public void setOnClickListener(@Nullable OnClickListener l) {
        this.clickListener = l;
    }

    /**
     * 获取该条目中的描述文字
     */
    public CharSequence getDescText() {
        return descTextView.getText();
    }

    /**
     * 获取该条目中的名称文字
     */
    public CharSequence getNameText() {
        return nameTextView.getText();
    }

    /**
     * 该条目是否被选中
     */
    public boolean isChecked(){
        return checkBox.isChecked();
    }

    @Override
    public void onClick(View view) {
        // The toggle runs before the forwarded click, so a listener that reads isChecked gets the
        // post-tap state.
        checkBox.toggle();
        if (null!=clickListener) {
            clickListener.onClick(this);
        }
    }

    /**
     * 设置该条目的选中状态
     * @param checked 是否选中
     */
    public void setChecked(boolean checked) {
        checkBox.setChecked(checked);
    }

    /**
     * 设置该条目中的描述文字
     * @param text 描述文字
     */
    public void setDescText(CharSequence text){
        descTextView.setText(text);
    }

    /**
     * 设置该条目中的名称文字
     * @param text 名称文字
     */
    public void setNameText(CharSequence text){
        nameTextView.setText(text);
    }

    /**
     * 设置该条目中的描述文字
     * @param resId 资源id
     */
    public void setDescText(int resId){
        // Resolved through the context so styled text in the resource is kept; an unknown id
        // throws Resources.NotFoundException.
        setDescText(getContext().getText(resId));
    }

    /**
     * 设置该条目中的名称文字
     * @param resId 资源id
     */
    public void setNameText(int resId){
        setNameText(getContext().getText(resId));
    }

    /**
     * 设置选中状态发生变化时的监听器
     *
     * @param listener 监听器
     */
    public void setOnCheckedChangeListener(CompoundButton.OnCheckedChangeListener listener){
        checkBox.setOnCheckedChangeListener(listener);
    }

    /**
     * 切换该条目的选中状态
     */
    public void toggle(){
        checkBox.toggle();
    }


}
