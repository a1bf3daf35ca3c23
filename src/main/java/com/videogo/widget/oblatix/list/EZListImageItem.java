/*
 * Builds one list row from an inflated layout: an image frame that can carry a second sub-image, a
 * name, a value, two secondary value lines, a trailing arrow, a check mark and a tip area with
 * clickable text. The constructor inflates the layout, caches its child views through initViews,
 * then reads styled attributes and pushes them into those views, so initViews must run before any
 * setter. After construction the public setters and getters act directly on the cached views.
 * imageMode and showArrow are the only state kept beside the views, and each is kept in step with
 * visibility whenever it is set.
 */
package com.videogo.widget.oblatix.list;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.oblatix.library.view.R;

public class EZListImageItem extends FrameLayout {

    public FrameLayout imageLayout;
    public ImageView imageView;
    public ImageView subImageView;
    public TextView nameView;
    public TextView valueView;
    public TextView subValueView;
    public TextView subValueView1;
    public ImageView arrowView;
    public boolean showArrow;

    public ImageView checkView;

    /**
     * Tip container and its text view; the text view is what setClickableSpan rewrites.
     */
    public ViewGroup shareDilatationTipView;
    public TextView shareDilatationTextView;
    /**
     * Decides visibility of the image frame and the sub-image; change it through setImageMode so
     * visibility follows.
     */
    public ImageMode imageMode;

    public EZListImageItem(Context context) {
        this(context, null);
    }

    public EZListImageItem(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EZListImageItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Inflated without attaching, then added explicitly as this frame's child; every view
        // lookup in initViews depends on this having happened.
        View view = LayoutInflater.from(context).inflate(R.layout.oblatix_list_image_item, this, false);
        super.addView(view);
        initViews(view);

        // Values missing from attrs fall back to the EZListImageItem style resource; the
        // TypedArray is recycled once every value is read, so it must not be touched after that.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.EZListImageItem, 0, R.style.EZListImageItem);
        Drawable image = typedArray.getDrawable(R.styleable.EZListImageItem_image);
        Drawable subImage = typedArray.getDrawable(R.styleable.EZListImageItem_subImage);
        // The integer attribute is used as an ordinal into ImageMode, so it must be a valid index;
        // when unset, 1 selects the second constant.
        imageMode = ImageMode.values()[typedArray.getInt(R.styleable.EZListImageItem_imageMode, 1)];
        String name = typedArray.getString(R.styleable.EZListImageItem_nameText);
        ColorStateList nameTextColor = typedArray.getColorStateList(R.styleable.EZListImageItem_nameTextColor);
        // Sizes are read as pixels and applied with COMPLEX_UNIT_PX below, so no second density
        // scaling happens; a size set neither in attrs nor in the style gives 0.
        int nameTextSize = typedArray.getDimensionPixelSize(R.styleable.EZListImageItem_nameTextSize, 0);
        String value = typedArray.getString(R.styleable.EZListImageItem_valueText);
        ColorStateList valueTextColor = typedArray.getColorStateList(R.styleable.EZListImageItem_valueTextColor);
        int valueTextSize = typedArray.getDimensionPixelSize(R.styleable.EZListImageItem_valueTextSize, 0);
        String subValue = typedArray.getString(R.styleable.EZListImageItem_subValueText);
        Drawable arrow = typedArray.getDrawable(R.styleable.EZListImageItem_arrow);
        showArrow = typedArray.getBoolean(R.styleable.EZListImageItem_showArrow, false);
        typedArray.recycle();

        setImage(image);
        // NONE hides the whole image frame, and the sub-image inside it with it; only PIP makes
        // the sub-image visible.
        imageLayout.setVisibility(imageMode == ImageMode.NONE ? GONE : VISIBLE);
        setSubImage(subImage);
        subImageView.setVisibility(imageMode == ImageMode.PIP ? VISIBLE : GONE);

        nameView.setTextColor(nameTextColor);
        nameView.setTextSize(TypedValue.COMPLEX_UNIT_PX, nameTextSize);
        setNameText(name);

        valueView.setTextColor(valueTextColor);
        valueView.setTextSize(TypedValue.COMPLEX_UNIT_PX, valueTextSize);
        setValueText(value);

        // Both secondary value lines reuse the value colour and size, as they have no attributes
        // of their own.
        subValueView.setTextColor(valueTextColor);
        subValueView.setTextSize(TypedValue.COMPLEX_UNIT_PX, valueTextSize);
        subValueView1.setTextColor(valueTextColor);
        subValueView1.setTextSize(TypedValue.COMPLEX_UNIT_PX, valueTextSize);
        // Only the first secondary line gets attribute text; subValueView1 keeps its layout state
        // until setSubValeText_1 is called.
        setSubValueText(subValue);

        arrowView.setImageDrawable(arrow);
        arrowView.setVisibility(showArrow ? VISIBLE : GONE);
    }

    public final void initViews(View view) {
        imageLayout = (FrameLayout) view.findViewById(R.id.image_layout);
        imageView = (ImageView) view.findViewById(R.id.image);
        subImageView = (ImageView) view.findViewById(R.id.sub_image);
        nameView = (TextView) view.findViewById(R.id.name);
        valueView = (TextView) view.findViewById(R.id.value);
        subValueView = (TextView) view.findViewById(R.id.sub_value);
        subValueView1 = (TextView) view.findViewById(R.id.sub_value_1);
        arrowView = (ImageView) view.findViewById(R.id.arrow);
        checkView = (ImageView) view.findViewById(R.id.message_check);
        shareDilatationTipView = (ViewGroup) view.findViewById(R.id.share_dilatation_tip);
        // Looked up from this frame rather than from view; it resolves because view is already a
        // child of this frame.
        shareDilatationTextView = (TextView) findViewById(R.id.share_dilatation_tv);
    }

    /**
     * Children added here sit inside the image frame, so they are hidden together with it when
     * imageMode is NONE.
     */
    public void addViewOnImage(View child, LayoutParams params) {
        imageLayout.addView(child, params);
    }

    public void removeViewOnImage(View child) {
        imageLayout.removeView(child);
    }

    /**
     * Visibility is recomputed at once; a mode other than NONE or PIP shows the frame without the
     * sub-image.
     */
    public void setImageMode(ImageMode imageMode) {
        this.imageMode = imageMode;
        imageLayout.setVisibility(imageMode == ImageMode.NONE ? GONE : VISIBLE);
        subImageView.setVisibility(imageMode == ImageMode.PIP ? VISIBLE : GONE);
    }

    public void setImage(Drawable drawable) {
        imageView.setImageDrawable(drawable);
    }

    public void setImage(int resId) {
        imageView.setImageResource(resId);
    }

    public void setImage(Bitmap bitmap) {
        imageView.setImageBitmap(bitmap);
    }

    public void setSubImage(Drawable drawable) {
        subImageView.setImageDrawable(drawable);
    }

    public void setSubImage(int resId) {
        subImageView.setImageResource(resId);
    }

    public void setSubImage(Bitmap bitmap) {
        subImageView.setImageBitmap(bitmap);
    }

    public void setNameText(CharSequence text) {
        nameView.setText(text);
    }

    public void setNameText(int resId) {
        setNameText(getContext().getText(resId));
    }

    public void setValueText(CharSequence text) {
        valueView.setText(text);
    }

    public void setValueText(int resId) {
        setValueText(getContext().getText(resId));
    }

    /**
     * Wraps the tip's current text so the span runs from offset 3 to its end; for a 10-character
     * text it covers characters 3 to 9. The text must therefore already be set and hold at least 3
     * characters. LinkMovementMethod is needed for the span to receive taps.
     */
    public void setClickableSpan(ClickableSpan clickableSpan) {
        SpannableString s = new SpannableString(shareDilatationTextView.getText().toString());
        s.setSpan(clickableSpan, 3, shareDilatationTextView.getText().toString().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        shareDilatationTextView.setText(s);
        shareDilatationTextView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Only toggles the check mark's visibility; its selected state is driven separately through
     * setSelected.
     */
    public void setShowBatchRenew(boolean show) {
        checkView.setVisibility(show ? VISIBLE : GONE);
    }

    /**
     * Selection is sent to the check mark view, not to this frame's own selected state.
     */
    @Override
    public void setSelected(boolean selected) {
        checkView.setSelected(selected);
    }

    /**
     * Takes a View visibility constant such as VISIBLE or GONE, not a boolean.
     */
    public void setShareDiltationVisible(int visible){
        shareDilatationTipView.setVisibility(visible);
    }

    public void setSubValueText(CharSequence text) {
        subValueView.setText(text);
    }

    /**
     * Empty or null text hides the second secondary line so it takes no space, and any other text
     * shows it; the text is assigned in both cases.
     */
    public void setSubValeText_1(CharSequence text) {
        if (TextUtils.isEmpty(text)) {
            subValueView1.setVisibility(GONE);
        } else {
            subValueView1.setVisibility(VISIBLE);
        }
        subValueView1.setText(text);
    }

    public void setArrow(Drawable drawable) {
        arrowView.setImageDrawable(drawable);
    }

    public void setArrow(int resId) {
        arrowView.setImageResource(resId);
    }

    /**
     * Keeps the field and the arrow's visibility in step; setArrow changes only the drawable.
     */
    public void setShowArrow(boolean show) {
        this.showArrow = show;
        arrowView.setVisibility(showArrow ? VISIBLE : GONE);
    }

    public ImageView getImageView() {
        return this.imageView;
    }

    public ImageView getSubImageView() {
        return this.subImageView;
    }

    public CharSequence getNameText() {
        return nameView.getText();
    }

    public TextView getValueTextView() {
        return this.valueView;
    }

    public CharSequence getValueText() {
        return valueView.getText();
    }

    public TextView getSubTextView() {
        return this.subValueView;
    }

    public TextView getSubTextView_1() {
        return this.subValueView1;
    }

    public CharSequence getSubValueText() {
        return subValueView.getText();
    }

    public boolean isShowArrow() {
        return this.showArrow;
    }
}
