/*
 * A list row with a title, a secondary text and a switch icon inside a RelativeLayout.
 * Construction inflates the layout, reads the texts and a style number from XML attributes, and
 * then applies the style. setItemStyle changes the style later and applies it again. setRightIcon
 * picks between the on and off switch drawables, while setSwitchIcon accepts any drawable
 * resource.
 */
package com.videogo.widget.common;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.oblatix.library.view.R;

public class ListSwitchItem extends RelativeLayout {
    public static final int LIST_SWITCH_STYLE_1 = 1;
    public static final int LIST_SWITCH_STYLE_2 = 2;
    public TextView titleText;
    public TextView contentText;
    public ImageView switchIcon;
    public RelativeLayout textArea;
    /**
     * Style 1 is the default, and it leaves the inflated layout unchanged.
     */
    public int style = LIST_SWITCH_STYLE_1;

    public ListSwitchItem(@NonNull Context context) {
        this(context, null);
    }

    public ListSwitchItem(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ListSwitchItem(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
        applyAttributes(attrs, defStyleAttr);
        updateStyle();
    }

    public final void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.list_switch, this);
        titleText = (TextView) findViewById(R.id.title_text);
        contentText = (TextView) findViewById(R.id.content_text);
        switchIcon = (ImageView) findViewById(R.id.switch_icon);
        textArea = (RelativeLayout) findViewById(R.id.text_area);
        RelativeLayout iconArea = (RelativeLayout) findViewById(R.id.icon_area);
    }

    public final void applyAttributes(AttributeSet attrs, int defStyleAttr) {
        TypedArray ta =
                getContext().obtainStyledAttributes(attrs, R.styleable.ListSwitchItem, defStyleAttr, 0);
        titleText.setText(ta.getText(R.styleable.ListSwitchItem_upper_text));
        contentText.setText(ta.getText(R.styleable.ListSwitchItem_down_text));
        // An unset switch_style falls back to style 1.
        style = ta.getInt(R.styleable.ListSwitchItem_switch_style, LIST_SWITCH_STYLE_1);
        ta.recycle();
    }

    public final void updateStyle() {
        switch (style) {
            case LIST_SWITCH_STYLE_1:

                break;
            case LIST_SWITCH_STYLE_2:
                // Style 2 hides the secondary text. It gives the text area margins of 15 above and
                // below and 64 on the right, in pixels, since setMargins takes pixels.
                contentText.setVisibility(GONE) ;
                // The cast needs text_area's parent to give it RelativeLayout params.
                LayoutParams params = (LayoutParams) textArea.getLayoutParams();
                params.setMargins(0, 15, 64, 15);
                // Setting the params again makes the view request a new layout with the new
                // margins.
                textArea.setLayoutParams(params);
                break;
            default:

                break;
        }
    }

    public void setTitleText(String text) {
        // Null or empty text is ignored, so the current title is kept.
        if (TextUtils.isEmpty(text)) {
            return;
        }
        titleText.setText(text);
    }

    public void setContentText(String text) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        contentText.setText(text);
    }

    public void setRightIcon(boolean show) {
        // true shows the on drawable and false shows the off drawable.
        if (show) {
            switchIcon.setImageResource(R.drawable.ys_list_switch_on);
        } else {
            switchIcon.setImageResource(R.drawable.ys_list_switch_off);
        }

    }

    public void setSwitchIcon(int resid) {
        switchIcon.setImageResource(resid);
    }

    public void setItemStyle(int newStyle) {
        style = newStyle;
        updateStyle() ;
    }

}
