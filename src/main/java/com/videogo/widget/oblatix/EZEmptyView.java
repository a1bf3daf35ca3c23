/*
 * Shows an empty-state panel made of an icon, a message and an optional action button, inflated
 * from one layout into this FrameLayout. It can be declared in XML, where styled attributes fill
 * the three parts, or built in code through the nested Builder, which holds the activity, content,
 * margins and optional parent and is applied once in the Builder constructor. show attaches the
 * view to the builder's parent or to the activity's content area, and dismiss detaches it from the
 * same place. The shown flag makes each step happen once per cycle. Views made from XML have no
 * builder, so show and dismiss do nothing for them.
 */
package com.videogo.widget.oblatix;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

import com.oblatix.library.view.R;

public class EZEmptyView extends FrameLayout {

    /**
     * Action key meaning none; any other value is written as the button's content description in
     * decimal.
     */
    public static final int NO_ACTION_KEY = 0;

    public ImageView iconView;
    public TextView textView;
    public Button actionButton;

    /**
     * True while show has added this view to a container; it guards against adding it twice, which
     * ViewGroup.addView rejects for a view that already has a parent.
     */
    public boolean shown;

    /**
     * Set only by the Builder constructor; null for views inflated from XML.
     */
    public Builder builder;
    public View contentView;

    public EZEmptyView(Context context) {
        this(context, null);
    }

    public EZEmptyView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EZEmptyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflating with this as the parent but without attaching gives contentView FrameLayout
        // layout params, which the Builder constructor relies on when it casts them to
        // MarginLayoutParams.
        contentView = inflater.inflate(R.layout.oblatix_empty_layout, this, false);
        super.addView(contentView);
        bindViews(contentView);

        // With null attrs, as on the Builder path, every lookup falls back to its default: a null
        // drawable, null texts and NO_ACTION_KEY.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.EZEmptyView, 0, 0);
        Drawable icon = ta.getDrawable(R.styleable.EZEmptyView_icon);
        String text = ta.getString(R.styleable.EZEmptyView_text);
        String buttonText = ta.getString(R.styleable.EZEmptyView_buttonText);
        int buttonActionKey = ta.getInt(R.styleable.EZEmptyView_buttonActionKey, NO_ACTION_KEY);
        // Recycle only after every attribute has been read; the TypedArray must not be used
        // afterwards.
        ta.recycle();

        setIcon(icon);
        setText(text);
        // A null or empty buttonText leaves the button hidden.
        setButton(buttonText, buttonActionKey, null);
    }

    public EZEmptyView(Builder builder) {
        // Runs the XML constructor with no attributes first, so the child views exist and start
        // blank before the builder's margins and content are applied.
        this(Builder.getActivity(builder));
        this.builder = builder;
        // top and bottom padding
        ((MarginLayoutParams) contentView.getLayoutParams()).topMargin = Builder.getPaddingTop(this.builder);
        ((MarginLayoutParams) contentView.getLayoutParams()).bottomMargin = Builder.getPaddingBottom(this.builder);
        // Margins are set before the view is attached, so its first layout uses them.
        applyBuilder();
    }

    public final void bindViews(View contentView) {
        iconView = (ImageView) contentView.findViewById(R.id.icon);
        textView = (TextView) contentView.findViewById(R.id.text);
        actionButton = (Button) contentView.findViewById(R.id.action_button);
    }

    /**
     * Needs builder set and bindViews already run. The button is hidden when the builder text is
     * null or empty, and a buttonDescription of 0 leaves the content description untouched; for
     * example 5 becomes the description "5".
     */
    public final void applyBuilder() {
        iconView.setImageDrawable(Builder.getIcon(builder));
        textView.setText(Builder.getText(builder));
        actionButton.setText(Builder.getButtonText(builder));
        if (Builder.getButtonDescription(builder) != 0) {
            actionButton.setContentDescription(Integer.toString(Builder.getButtonDescription(builder)));
        }
        actionButton.setOnClickListener(Builder.getButtonListener(builder));
        actionButton.setVisibility((TextUtils.isEmpty(Builder.getButtonText(builder))) ?
                GONE : VISIBLE);
    }

    public void setIcon(Drawable icon) {
        iconView.setImageDrawable(icon);
    }

    public void setText(CharSequence text) {
        textView.setText(text);
    }

    /**
     * Shows the button only for non-empty text; an actionKey of 0 keeps whatever content
     * description was set before rather than clearing it.
     */
    public void setButton(CharSequence text, int actionKey, View.OnClickListener listener) {
        actionButton.setText(text);
        if (actionKey != 0) {
            actionButton.setContentDescription(Integer.toString(actionKey));
        }
        actionButton.setOnClickListener(listener);
        actionButton.setVisibility((TextUtils.isEmpty(text)) ? GONE : VISIBLE);
    }

    public void setButton(CharSequence text, View.OnClickListener listener) {
        setButton(text, 0, listener);
    }

    public void setButton(@StringRes int text, View.OnClickListener listener) {
        setButton(text, 0, listener);
    }

    public void setIcon(@DrawableRes int icon) {
        iconView.setImageResource(icon);
    }

    public void setText(@StringRes int text) {
        textView.setText(text);
    }

    /**
     * Same as the CharSequence form, except that visibility depends on the resource id: an id of 0
     * selects GONE.
     */
    public void setButton(@StringRes int text, int actionKey, View.OnClickListener listener) {
        actionButton.setText(text);
        if (actionKey != 0) {
            actionButton.setContentDescription(Integer.toString(actionKey));
        }
        actionButton.setOnClickListener(listener);
        actionButton.setVisibility((text == 0) ? GONE : VISIBLE);
    }

    public void setOnButtonClickListener(View.OnClickListener listener) {
        actionButton.setOnClickListener(listener);
    }

    /**
     * Adds this view at full size to the builder's parent, or to the activity's content area when
     * no parent was set. If the activity is finishing, nothing is added and shown stays false, so
     * a later call can try again.
     */
    public void show() {
        if (!shown) {
            if (builder != null) {
                if (!Builder.getActivity(builder).isFinishing()) {
                    shown = true;
                    if (Builder.getParent(builder) == null) {
                        Builder.getActivity(builder).addContentView(this,
                                new ViewGroup.LayoutParams(
                                        ViewGroup.LayoutParams.MATCH_PARENT,
                                        ViewGroup.LayoutParams.MATCH_PARENT));
                    } else {
                        Builder.getParent(builder).addView(this,
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.MATCH_PARENT);
                    }
                }
            }
        }
    }

    /**
     * Removes from the same container that show used: addContentView places the view under
     * android.R.id.content, so that is where it is removed from. While the activity is finishing,
     * shown stays true and the view is left in place.
     */
    public void dismiss() {
        if (shown) {
            if (builder != null) {
                if (!Builder.getActivity(builder).isFinishing()) {
                    if (Builder.getParent(builder) == null) {
                        ((ViewGroup) Builder.getActivity(builder).findViewById(android.R.id.content)).removeView(this);
                    } else {
                        Builder.getParent(builder).removeView(this);
                    }
                    shown = false;
                }
            }
        }
    }

    /**
     * Collects settings for one EZEmptyView. The resource-id setters resolve text and drawables at
     * once through the activity passed to the constructor.
     */
    public static class Builder {
        public Activity activity;
        public int buttonDescription;
        public CharSequence buttonText;
        public Drawable icon;
        public CharSequence text;
        public int paddingTop;
        public int paddingBottom;
        public View.OnClickListener buttonListener;

        public ViewGroup parent;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public EZEmptyView create() {
            return new EZEmptyView(this);
        }

        /**
         * Creates a new view on every call, so two calls give two separate views.
         */
        public EZEmptyView show() {
            EZEmptyView emptyView = create();
            emptyView.show();
            return emptyView;
        }

        public Builder setIcon(Drawable icon) {
            this.icon = icon;
            return this;
        }

        public Builder setText(CharSequence text) {
            this.text = text;
            return this;
        }

        public Builder setText(@StringRes int text) {
            this.text = activity.getText(text);
            return this;
        }

        public Builder setButton(CharSequence buttonText, View.OnClickListener buttonListener) {
            return setButton(buttonText, 0, buttonListener);
        }

        public Builder setButton(CharSequence buttonText, int buttonDescription, View.OnClickListener buttonListener) {
            this.buttonDescription = buttonDescription;
            this.buttonText = buttonText;
            this.buttonListener = buttonListener;
            return this;
        }

        public Builder setButton(@StringRes int buttonText, View.OnClickListener buttonListener) {
            return setButton(buttonText, 0, buttonListener);
        }

        /**
         * Text is resolved now through activity.getText; a buttonDescription of 0 means no content
         * description.
         */
        public Builder setButton(@StringRes int buttonText, int buttonDescription, View.OnClickListener buttonListener) {
            this.buttonDescription = buttonDescription;
            this.buttonText = activity.getText(buttonText);
            this.buttonListener = buttonListener;
            return this;
        }

        public Builder setIcon(@DrawableRes int icon) {
            this.icon = activity.getResources().getDrawable(icon);
            return this;
        }

        /**
         * The values become contentView's top and bottom margins, in pixels, not view padding.
         */
        public Builder setPadding(int paddingTop, int paddingBottom) {
            this.paddingTop = paddingTop;
            this.paddingBottom = paddingBottom;
            return this;
        }

        /**
         * Null, the default, makes show attach to the activity's content area.
         */
        public Builder setParent(ViewGroup parent) {
            this.parent = parent;
            return this;
        }

        /**
         * Static accessors that EZEmptyView uses to read the builder's fields.
         */
        public static Activity getActivity(Builder builder) {
            return builder.activity;
        }

        public static ViewGroup getParent(Builder builder) {
            return builder.parent;
        }

        public static Drawable getIcon(Builder builder) {
            return builder.icon;
        }

        public static CharSequence getText(Builder builder) {
            return builder.text;
        }

        public static int getButtonDescription(Builder builder) {
            return builder.buttonDescription;
        }

        public static CharSequence getButtonText(Builder builder) {
            return builder.buttonText;
        }

        public static View.OnClickListener getButtonListener(Builder builder) {
            return builder.buttonListener;
        }

        public static int getPaddingTop(Builder builder) {
            return builder.paddingTop;
        }

        public static int getPaddingBottom(Builder builder) {
            return builder.paddingBottom;
        }
    }
}
