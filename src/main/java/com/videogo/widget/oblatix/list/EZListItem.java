/*
 * Builds a list row with a name and a value, where an optional arrow drawable is drawn to the
 * right of the value text. The constructor inflates the layout, caches the two text views, applies
 * styled attributes, then calls refreshLayout. The arrow is not a view of its own: arrowDrawable
 * and showArrow are kept in fields, and the setters for the value text and the arrow call
 * refreshLayout so the compound drawable and the value view's layout params follow them.
 */
package com.videogo.widget.oblatix.list;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;

import com.oblatix.library.view.R;
import com.videogo.widget.Utils;

public class EZListItem extends FrameLayout {

    /**
     * Static, so all instances share it; each constructor overwrites it with the pixel value
     * Utils.dp2px gives for 27 on the current context.
     */
    public static int arrowMarginPx;

    public TextView nameView;

    public TextView valueView;

    public Drawable arrowDrawable;

    public boolean showArrow;

    public EZListItem(Context context) {
        this(context, null);
    }

    public EZListItem(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EZListItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        arrowMarginPx = Utils.dp2px(getContext(), 27);

        View view = LayoutInflater.from(context).inflate(R.layout.oblatix_list_item, this, false);
        super.addView(view);
        initViews(view);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.EZListItem, 0, R.style.EZListItem);
        String name = typedArray.getString(R.styleable.EZListItem_nameText);
        ColorStateList nameTextColor = typedArray.getColorStateList(R.styleable.EZListItem_nameTextColor);
        int nameTextSize = typedArray.getDimensionPixelSize(R.styleable.EZListItem_nameTextSize, 0);
        String value = typedArray.getString(R.styleable.EZListItem_valueText);
        ColorStateList valueTextColor = typedArray.getColorStateList(R.styleable.EZListItem_valueTextColor);
        int valueTextSize = typedArray.getDimensionPixelSize(R.styleable.EZListItem_valueTextSize, 0);
        // Only stored here; refreshLayout decides whether it is drawn.
        arrowDrawable = typedArray.getDrawable(R.styleable.EZListItem_arrow);
        showArrow = typedArray.getBoolean(R.styleable.EZListItem_showArrow, false);
        typedArray.recycle();

        nameView.setTextColor(nameTextColor);
        nameView.setTextSize(TypedValue.COMPLEX_UNIT_PX, nameTextSize);
        setNameText(name);

        valueView.setTextColor(valueTextColor);
        valueView.setTextSize(TypedValue.COMPLEX_UNIT_PX, valueTextSize);
        // Set directly rather than through setValueText because refreshLayout runs once at the end
        // of the constructor.
        valueView.setText(value);

        refreshLayout();
    }

    public final void initViews(View view) {
        nameView = (TextView) view.findViewById(R.id.name);
        valueView = (TextView) view.findViewById(R.id.value);
    }

    public void setNameText(CharSequence text) {
        nameView.setText(text);
    }

    public void setNameText(int resId) {
        setNameText(getContext().getText(resId));
    }

    public void setNameTextColor(ColorStateList colors) {
        nameView.setTextColor(colors);
    }

    public void setNameTextColor(@ColorInt int color) {
        nameView.setTextColor(color);
    }

    public void setValueText(CharSequence text) {
        valueView.setText(text);
        refreshLayout();
    }

    public void setValueText(int resId) {
        setValueText(getContext().getText(resId));
        refreshLayout();
    }

    public void setArrow(Drawable drawable) {
        arrowDrawable = drawable;
        refreshLayout();
    }

    public void setArrow(int resId) {
        arrowDrawable = getContext().getResources().getDrawable(resId);
        refreshLayout();
    }

    public void setShowArrow(boolean show) {
        this.showArrow = show;
        refreshLayout();
    }

    public CharSequence getNameText() {
        return nameView.getText();
    }

    public CharSequence getValueText() {
        return valueView.getText();
    }

    public boolean isShowArrow() {
        return this.showArrow;
    }

    /**
     * Reads the current value text and arrow fields, then rewrites the value view's right compound
     * drawable and layout params to match them.
     */
    public final void refreshLayout() {
        CharSequence value = valueView.getText();

        if (showArrow) {
            valueView.setCompoundDrawablesWithIntrinsicBounds(null, null, arrowDrawable, null);
        } else {
            valueView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }

        boolean valueViewMatchParent = true;
        int valueViewLeftMargin = 0;
        // With the arrow shown and no value text, the value view wraps the arrow and is pushed
        // right by arrowMarginPx. For example, showArrow true and value "" give weight 0,
        // WRAP_CONTENT and that margin, while any non-empty value or a hidden arrow gives weight
        // 1, MATCH_PARENT and margin 0.
        if (showArrow && TextUtils.isEmpty(value)) {
            valueViewMatchParent = false;
            valueViewLeftMargin = arrowMarginPx;
        }

        // The cast requires the value view's parent in the inflated layout to be a LinearLayout.
        LinearLayout.LayoutParams valueViewLayoutParams = (LinearLayout.LayoutParams) valueView.getLayoutParams();

        // Params are written and a layout requested only when weight or left margin differs, so
        // repeated calls with the same state cost no layout pass; width is not compared because it
        // always changes together with weight.
        if (valueViewLayoutParams.weight != (valueViewMatchParent ? 1 : 0)
                || valueViewLayoutParams.leftMargin != valueViewLeftMargin) {
            valueViewLayoutParams.weight = valueViewMatchParent ? 1 : 0;
            valueViewLayoutParams.width = valueViewMatchParent ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT;
            valueViewLayoutParams.leftMargin = valueViewLeftMargin;

            requestLayout();
        }
    }
}
