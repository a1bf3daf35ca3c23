/*
 * A list row with a title, a hint text and an icon, set up from XML attributes or setters. The
 * constructor inflates the layout, reads the texts and a style number from attributes, then
 * applies the style; setStyle repeats only that last step. Styles hide views or add padding, and
 * nothing makes a view visible again. So after setStyle(2) and then setStyle(1), both the hint
 * text and the icon are hidden.
 */
package com.videogo.widget.common;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.oblatix.library.view.R;
import com.videogo.widget.Utils;

/**
 * des:可组合的ListItem
 */
public class ListItemView extends FrameLayout {
    public static final int LIST_ITEM_STYLE_YS_1 = 1;
    public static final int LIST_ITEM_STYLE_YS_2 = 2;
    public static final int LIST_ITEM_STYLE_YS_3 = 3;

    public TextView titleText;
    public TextView contentText;
    public ImageView switchIcon;
    /**
     * Style 1 is the default unless list_style is set in XML.
     */
    public int style = LIST_ITEM_STYLE_YS_1;

    public ListItemView(@NonNull Context context) {
        this(context, null);
    }

    public ListItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ListItemView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
        applyAttributes(attrs, defStyleAttr);
        updateStyle();
    }

    public final void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.common_list_item_layout, this);
        titleText = (TextView) findViewById(R.id.title_text);
        contentText = (TextView) findViewById(R.id.content_text);
        switchIcon = (ImageView) findViewById(R.id.switch_icon);
    }

    public final void applyAttributes(AttributeSet attrs, int defStyleAttr) {
        TypedArray ta =
                getContext().obtainStyledAttributes(attrs, R.styleable.ListItemView, defStyleAttr, 0);
        titleText.setText(ta.getText(R.styleable.ListItemView_main_text));
        contentText.setText(ta.getText(R.styleable.ListItemView_hint_text));
        // An unset list_style falls back to style 1, which hides the icon.
        style = ta.getInt(R.styleable.ListItemView_list_style, LIST_ITEM_STYLE_YS_1);
        ta.recycle();
    }

    public final void updateStyle() {
        switch (style) {
            case LIST_ITEM_STYLE_YS_1:
                switchIcon.setVisibility(GONE);
                break;
            case LIST_ITEM_STYLE_YS_2:
                contentText.setVisibility(GONE);
                // Adds 30dp of right padding to the title; the icon stays visible in this style.
                titleText.setPadding(0, 0, Utils.dp2px(getContext(), 30), 0);
                break;
            case LIST_ITEM_STYLE_YS_3:

                break;
            // Any unknown style number is handled like style 1.
            default:
                switchIcon.setVisibility(GONE);
                break;
        }
    }

    public void setIconGone() {
        switchIcon.setVisibility(GONE);
    }

    public void setStyle(int newStyle) {
        style = newStyle;
        updateStyle();
    }

    public void setMainText(String text) {
        // Null or empty text is ignored, so the current title, possibly set from XML, is kept.
        if (TextUtils.isEmpty(text)) {
            return;
        }
        titleText.setText(text);
    }

    public void setHintText(String text) {
        // Same rule as setMainText: empty input keeps the current hint.
        if (TextUtils.isEmpty(text)) {
            return;
        }
        contentText.setText(text);
    }

}
