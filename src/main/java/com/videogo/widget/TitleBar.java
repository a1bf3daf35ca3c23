/*
 * Builds a bar at least 44dp tall from three RelativeLayout children: a row pinned to the left
 * edge, a row pinned to the right edge, and a centred frame that holds either the built-in title
 * text or a caller's view. The setTitle overloads switch the frame between these two, and
 * showTitleView puts the text back after a custom view has replaced it. The add methods create
 * flat, transparent buttons through createButton. Left additions are appended, except the back
 * button, which goes first. Every right addition is inserted before the existing ones, so the
 * first right button added stays at the right edge.
 */
package com.videogo.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Title bar of a page: a centered title, a row of views on the left (back button, close button ...)
 * and a row of views on the right (text or icon buttons).
 */
public class TitleBar extends RelativeLayout {

    /**
     * The rows and the frame are created once in initViews, and the add and remove methods work on
     * them directly.
     */
    public LinearLayout leftLayout;
    public LinearLayout rightLayout;
    public FrameLayout titleLayout;
    public TextView titleView;

    public TitleBar(Context context) {
        this(context, null);
    }

    public TitleBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both shorter constructors chain here, so initViews runs exactly once whichever constructor
     * is used.
     */
    public TitleBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    public final void initViews(Context context) {
        setMinimumHeight(Utils.dp2px(context, 44));

        leftLayout = new LinearLayout(context);
        leftLayout.setOrientation(LinearLayout.HORIZONTAL);
        leftLayout.setGravity(Gravity.CENTER_VERTICAL);
        LayoutParams leftParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        leftParams.addRule(ALIGN_PARENT_LEFT);
        leftParams.addRule(CENTER_VERTICAL);
        addView(leftLayout, leftParams);

        rightLayout = new LinearLayout(context);
        rightLayout.setOrientation(LinearLayout.HORIZONTAL);
        rightLayout.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
        LayoutParams rightParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        rightParams.addRule(ALIGN_PARENT_RIGHT);
        rightParams.addRule(CENTER_VERTICAL);
        addView(rightLayout, rightParams);

        // The title frame is added last, so it draws above the side rows where they overlap; it is
        // centred in the whole bar, not in the space between the rows.
        titleLayout = new FrameLayout(context);
        LayoutParams titleParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        titleParams.addRule(CENTER_IN_PARENT);
        addView(titleLayout, titleParams);

        titleView = new TextView(context);
        titleView.setSingleLine(true);
        titleView.setEllipsize(TextUtils.TruncateAt.END);
        titleView.setGravity(Gravity.CENTER);
        titleView.setTextColor(Color.BLACK);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        // The title may take half of the screen width; callers widen it when they need more.
        titleView.setMaxWidth(getResources().getDisplayMetrics().widthPixels / 2);
        titleLayout.addView(titleView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    /**
     * Returns the text view so callers can style it further.
     */
    public TextView setTitle(CharSequence title) {
        showTitleView();
        titleView.setText(title);
        return titleView;
    }

    public TextView setTitle(int resId) {
        return setTitle(getContext().getText(resId));
    }

    /**
     * Replaces the title text with a custom view.
     */
    public void setTitle(View view) {
        // A null view leaves the frame empty, which hides the title until setTitle with text or
        // showTitleView brings the text view back.
        titleLayout.removeAllViews();
        if (view != null) {
            titleLayout.addView(view, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        }
    }

    public final void showTitleView() {
        // The text view is re-added only when another view has taken its place; otherwise nothing
        // changes, so repeated setTitle calls cost little.
        if (titleView.getParent() != titleLayout) {
            titleLayout.removeAllViews();
            titleLayout.addView(titleView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        }
    }

    /**
     * Adds the back button as the first view on the left.
     */
    public Button addBackButton(OnClickListener listener) {
        Button button = createButton(listener);
        button.setText("<");
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        int padding = Utils.dp2px(getContext(), 13);
        button.setPadding(padding, 0, padding, 0);
        leftLayout.addView(button, 0, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.MATCH_PARENT));
        return button;
    }

    /**
     * Adds an icon button on the left; extraWidth is the space kept between the icon and the left
     * edge.
     */
    public Button addLeftButton(int iconResId, int extraWidth, OnClickListener listener) {
        Button button = createIconButton(iconResId, listener);
        // This padding replaces the button's own padding, so extraWidth, given in pixels, is the
        // only inner space, on the left side.
        button.setPadding(extraWidth, 0, 0, 0);
        leftLayout.addView(button, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.MATCH_PARENT));
        return button;
    }

    /**
     * Adds an icon button on the right, left of the buttons already there; extraWidth is the space
     * kept between the icon and its right neighbour (or the right edge).
     */
    public Button addRightButton(int iconResId, int extraWidth, OnClickListener listener) {
        Button button = createIconButton(iconResId, listener);
        // extraWidth goes straight to setPadding, so it is in pixels, not dp.
        button.setPadding(0, 0, extraWidth, 0);
        rightLayout.addView(button, 0, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.MATCH_PARENT));
        return button;
    }

    /**
     * The text button is inserted at index 0 of the right row, like the icon buttons, with 13dp
     * padding on both sides and 15sp text.
     */
    public Button addRightTextButton(String text, OnClickListener listener) {
        Button button = createButton(listener);
        button.setText(text);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        int padding = Utils.dp2px(getContext(), 13);
        button.setPadding(padding, 0, padding, 0);
        rightLayout.addView(button, 0, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.MATCH_PARENT));
        return button;
    }

    /**
     * Appends the view at the end of the left row, keeping whatever layout params it already
     * carries.
     */
    public void addLeftView(View view) {
        leftLayout.addView(view);
    }

    /**
     * Reuses the view's LinearLayout params when it has them and changes only their left margin,
     * so the caller's size and gravity survive; otherwise the view wraps its content and is
     * centred vertically. For example, a view without params and leftMargin 10 gets a 10px left
     * margin.
     */
    public void addLeftView(View view, int leftMargin) {
        LinearLayout.LayoutParams params;
        if (view.getLayoutParams() instanceof LinearLayout.LayoutParams) {
            params = (LinearLayout.LayoutParams) view.getLayoutParams();
        } else {
            params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            params.gravity = Gravity.CENTER_VERTICAL;
        }
        params.leftMargin = leftMargin;
        leftLayout.addView(view, params);
    }

    /**
     * Inserts at index 0, so the newest right view sits leftmost in the right row.
     */
    public void addRightView(View view) {
        rightLayout.addView(view, 0);
    }

    public void addRightView(View view, LinearLayout.LayoutParams params) {
        rightLayout.addView(view, 0, params);
    }

    public void removeAllLeftView() {
        leftLayout.removeAllViews();
    }

    public void removeAllRightView() {
        rightLayout.removeAllViews();
    }

    /**
     * Minimum width is cleared through both setMinWidth and setMinimumWidth, so short text or an
     * icon gives a narrow button; the transparent background lets the bar's background show
     * through.
     */
    public final Button createButton(OnClickListener listener) {
        Button button = new Button(getContext());
        button.setBackgroundColor(Color.TRANSPARENT);
        button.setTextColor(Color.BLACK);
        button.setMinWidth(0);
        button.setMinimumWidth(0);
        button.setGravity(Gravity.CENTER);
        button.setOnClickListener(listener);
        return button;
    }

    public final Button createIconButton(int iconResId, OnClickListener listener) {
        Button button = createButton(listener);
        // The icon becomes a left compound drawable at its intrinsic size, and no text is set, so
        // the button is the icon's width plus padding.
        button.setCompoundDrawablesWithIntrinsicBounds(iconResId, 0, 0, 0);
        return button;
    }
}
