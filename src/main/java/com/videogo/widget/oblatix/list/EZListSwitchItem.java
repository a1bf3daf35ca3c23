/*
 * Builds a list row with a name, an optional description, an on/off switch and a progress spinner
 * that can stand in for the switch. The constructor inflates the layout, caches the views and
 * reads styled attributes. It applies them through the same setters callers use, so the initial
 * and later state follow one path. The switch's checked state lives in the EZCheckBox itself; the
 * row keeps only showDesc and progressing beside it.
 */
package com.videogo.widget.oblatix.list;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.oblatix.library.view.R;
import com.videogo.widget.EZCheckBox;

public class EZListSwitchItem extends FrameLayout {

    public TextView nameView;
    public TextView descView;
    public EZCheckBox switchView;
    public ProgressBar progressBar;

    /**
     * Read only in the constructor to set the description's visibility; setDescText does not
     * change it.
     */
    public boolean showDesc;

    /**
     * Mirrors the last showProgress call.
     */
    public boolean progressing;

    public EZListSwitchItem(Context context) {
        this(context, null);
    }

    public EZListSwitchItem(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EZListSwitchItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        View view = LayoutInflater.from(context).inflate(R.layout.oblatix_list_switch_item, this, false);
        super.addView(view);
        initViews(view);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.EZListSwitchItem, 0, R.style.EZListSwitchItem);
        String name = typedArray.getString(R.styleable.EZListSwitchItem_nameText);
        ColorStateList nameTextColor = typedArray.getColorStateList(R.styleable.EZListSwitchItem_nameTextColor);
        int nameTextSize = typedArray.getDimensionPixelSize(R.styleable.EZListSwitchItem_nameTextSize, 0);
        String desc = typedArray.getString(R.styleable.EZListSwitchItem_descText);
        ColorStateList descTextColor = typedArray.getColorStateList(R.styleable.EZListSwitchItem_descTextColor);
        int descTextSize = typedArray.getDimensionPixelSize(R.styleable.EZListSwitchItem_descTextSize, 0);
        showDesc = typedArray.getBoolean(R.styleable.EZListSwitchItem_showDesc, false);
        boolean on = typedArray.getBoolean(R.styleable.EZListSwitchItem_on, false);
        // Defaults to true when neither the attributes nor the style set it, unlike the other
        // flags, which default to false.
        boolean toggleable = typedArray.getBoolean(R.styleable.EZListSwitchItem_toggleable, true);
        boolean showProgress = typedArray.getBoolean(R.styleable.EZListSwitchItem_showProgress, false);
        typedArray.recycle();

        nameView.setTextColor(nameTextColor);
        nameView.setTextSize(TypedValue.COMPLEX_UNIT_PX, nameTextSize);
        setNameText(name);

        descView.setVisibility(showDesc ? VISIBLE : GONE);
        descView.setTextColor(descTextColor);
        descView.setTextSize(TypedValue.COMPLEX_UNIT_PX, descTextSize);
        setDescText(desc);

        // No change listener exists yet at this point, so applying the initial state fires no
        // onSwitch callback.
        setOn(on);
        setToggleable(toggleable);
        showProgress(showProgress);
    }

    public final void initViews(View view) {
        nameView = (TextView) view.findViewById(R.id.name);
        descView = (TextView) view.findViewById(R.id.desc);
        switchView = (EZCheckBox) view.findViewById(R.id.checkbox);
        progressBar = (ProgressBar) view.findViewById(R.id.progress);
    }

    public void setNameText(CharSequence text) {
        nameView.setText(text);
    }

    public void setNameText(int resId) {
        setNameText(getContext().getText(resId));
    }

    public void setDescText(CharSequence text) {
        descView.setText(text);
    }

    public void setDescText(int resId) {
        setDescText(getContext().getText(resId));
    }

    public boolean isOn() {
        return switchView.isChecked();
    }

    public void setOn(boolean on) {
        switchView.setChecked(on);
    }


    public void setToggleable(boolean toggleable) {
        switchView.setToggleable(toggleable);
    }

    /**
     * Reacts to clicks on the switch; this is separate from the checked-change listener set by
     * setOnSwitchListener.
     */
    public void setOnSwitchClickListener(@Nullable OnClickListener onClickListener) {
        switchView.setOnClickListener(onClickListener);
    }

    /**
     * Each call replaces the previous change listener with a new wrapper; passing null installs a
     * wrapper that ignores changes rather than removing the listener.
     */
    public void setOnSwitchListener(final OnSwitchListener onSwitchListener) {
        switchView.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (onSwitchListener != null) {
                    onSwitchListener.onSwitch(buttonView, isChecked);
                }
            }
        });
    }

    /**
     * The switch becomes INVISIBLE so it keeps its layout space, while the progress bar uses GONE
     * when hidden. For example, showProgress(true) hides the switch and shows the spinner, and
     * false reverses both.
     */
    public void showProgress(boolean show) {
        this.progressing = show;

        switchView.setVisibility(progressing ? INVISIBLE : VISIBLE);
        progressBar.setVisibility(progressing ? VISIBLE : GONE);
    }

    public CharSequence getNameText() {
        return nameView.getText();
    }

    public CharSequence getDescText() {
        return descView.getText();
    }

    public void toggle() {
        switchView.toggle();
    }

    /**
     * Called with the switch view and its new checked state whenever the wrapper installed by
     * setOnSwitchListener fires.
     */
    public interface OnSwitchListener {
        void onSwitch(View buttonView, boolean isChecked);
    }
}
