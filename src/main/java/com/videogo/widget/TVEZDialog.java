/*
 * Builds a titled, message-bearing dialog with an optional custom view, an optional extra
 * clickable text and up to three buttons, drawn in one fixed layout. The nested Builder only
 * records settings; its private-constructor path stores the Builder, and onCreate, which runs when
 * the dialog is first created or shown, binds the layout views and then fills text, custom
 * content, buttons and an input watcher in that order. The style value is a bit mask: bit 1
 * chooses bottom placement and theme, and bit 2 forces vertically stacked buttons. After creation,
 * the public setters change the message and the neutral and positive buttons in place.
 */
package com.videogo.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ArrayRes;
import androidx.annotation.StringRes;

import com.videogo.common.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 自定义风格对话框
 * 通过Builder进行构建
 *
 */
public class TVEZDialog extends Dialog {
	/** 居中风格 */
	public static final int STYLE_CENTER = 0;

	/** 底部风格 */
    public static final int STYLE_BOTTOM = 1;

    /** 按钮水平排列风格 */
    public static final int BUTTON_HORIZONTAL = 0;

    /** 按钮垂直排列风格 */
    public static final int BUTTON_VERTICAL = 2;

    /**
     * Default for a button's content description: 0 means no description is set on the button.
     */
    public static final int NO_ACTION_KEY = 0;

    /**
     * A text color of 0 means "use the default selector color" in createButton, so a fully
     * transparent color cannot be chosen through the builder.
     */
    public static final int UNSET_TEXT_COLOR = 0;

    private TextView titleView;
    private TextView messageView;
    private LinearLayout contentLayout;
    private LinearLayout buttonLayout;
    private View dividerView;
    private TextView subButton;
    private ViewGroup rnViewContainer;

    /**
     * Read lazily in onCreate, not in create(), so builder changes made after create() but before
     * the first show still appear; cancelability and the three listeners are copied in the private
     * constructor instead.
     */
    private Builder m_oBuilder; // 用来构建这个dialog
    /**
     * Stays null unless the positive text was non-empty when onCreate ran; the runtime setters
     * below rely on that to do nothing.
     */
    private Button positiveButton = null;
    private Button neutralButton = null;
    /**
     * Bit mask of STYLE_BOTTOM (1) and BUTTON_VERTICAL (2); for example 3 means bottom placement
     * with stacked buttons.
     */
    private int style;

    public TVEZDialog(Context context, int style) {
        // The theme must be chosen before the superclass creates the window, so the bottom bit is
        // tested inline here; 0 or 2 give the common theme, 1 or 3 the bottom one.
        super(context, (style & STYLE_BOTTOM) == STYLE_BOTTOM ? R.style.BottomDialog : R.style.CommonDialog);
        this.style = style;
        if((style & STYLE_BOTTOM) == STYLE_BOTTOM) {
            this.getWindow().setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        } else {
            this.getWindow().setGravity(Gravity.CENTER);
        }
        // Clearing the decor padding and wrapping the window size lets the layout's own width
        // decide how wide the dialog is, with no margin added by the theme.
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = this.getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        this.getWindow().setAttributes(lp);
    }

    private TVEZDialog(Builder builder) {
        // The builder's theme value is passed through as the style mask, so the default builder
        // theme 0 gives a centered dialog with horizontal buttons.
        this(builder.context, builder.theme);
        m_oBuilder = builder;
        setCancelable(builder.cancelable);
        // One flag drives both the back key and touches outside the window; they cannot differ
        // through the builder.
        setCanceledOnTouchOutside(builder.cancelable);

        setOnCancelListener(builder.cancelListener);
        setOnDismissListener(builder.dismissListener);
        setOnKeyListener(builder.keyListener);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tv_oblatix_dialog_layout);
        bindViews();
        // A dialog made with the public constructor has no builder, so it shows the bare layout
        // with nothing filled in.
        if (m_oBuilder != null) {
            initialize();
        }
    }

    private void bindViews() {
        titleView = findViewById(R.id.title);
        messageView = findViewById(R.id.message);
        contentLayout = (LinearLayout) findViewById(R.id.content_layout);
        buttonLayout = (LinearLayout) findViewById(R.id.button_layout);
        dividerView = findViewById(R.id.button_layout_divider);
        subButton = (TextView) findViewById(R.id.subButton);
        rnViewContainer = (ViewGroup) findViewById(R.id.rn_view_container);
        // Fake bold makes the title look bold with any typeface.
        titleView.getPaint().setFakeBoldText(true);
    }

    private void initialize() {
        // Order matters: addCustomView reads the title visibility set by updateContent, and
        // addTextWatcher needs positiveButton, which addButtons assigns.
        updateContent();
        addCustomView();
        addButtons();
        addTextWatcher();
    }

    private void updateContent() {
        if (!TextUtils.isEmpty(m_oBuilder.title)) {
            titleView.setText(m_oBuilder.title);
            titleView.setVisibility(View.VISIBLE);
            
            // A size of 0 or below keeps the layout's size; setTextSize(float) reads the value in
            // scaled pixels.
            if (m_oBuilder.titleSize > 0) {
            	titleView.setTextSize(m_oBuilder.titleSize);
            }
            
            // 0 means unset, so the layout's title color stays.
            if (m_oBuilder.titleColor != 0) {
            	titleView.setTextColor(m_oBuilder.titleColor);
            }
            
        } else {
            titleView.setText("");
            // INVISIBLE keeps the title's space above a message, while GONE collapses it when
            // there is neither title nor message.
            titleView.setVisibility(TextUtils.isEmpty(m_oBuilder.message) ? View.GONE : View.INVISIBLE);
        }

        if (!TextUtils.isEmpty(m_oBuilder.message)) {
            messageView.setText(m_oBuilder.message);
            messageView.setVisibility(View.VISIBLE);
            // Only positive gravity values apply; 0 keeps the layout's gravity.
            if (m_oBuilder.messageGravity > 0) {
                messageView.setGravity(m_oBuilder.messageGravity);
            }
        } else {
            messageView.setText("");
            messageView.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(m_oBuilder.subButtonText)) {
            subButton.setText(m_oBuilder.subButtonText);
            // The color is used as given; unlike the buttons, there is no fallback to a default
            // when it is 0.
            subButton.setTextColor(m_oBuilder.subButtonColor);
            subButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (m_oBuilder.subButtonListener != null) {
                        // The listener receives the view id of the extra text, not one of the
                        // DialogInterface button constants.
                        m_oBuilder.subButtonListener.onClick(TVEZDialog.this, v.getId());
                    }
                }
            });
            subButton.setVisibility(View.VISIBLE);
        } else {
            subButton.setText("");
            subButton.setVisibility(View.GONE);
        }

        if (m_oBuilder.rnView != null) {
            // Removing old children first keeps just one view in the container when the content is
            // filled again.
            rnViewContainer.removeAllViews();
            rnViewContainer.setVisibility(View.VISIBLE);
            rnViewContainer.addView(m_oBuilder.rnView);
        } else {
            rnViewContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Can only be used after onCreate has bound messageView; an empty or null message hides the
     * view, as in updateContent.
     */
    public void setMessage(CharSequence message) {
        if (!TextUtils.isEmpty(message)) {
            messageView.setText(message);
            messageView.setVisibility(View.VISIBLE);
        } else {
            messageView.setText("");
            messageView.setVisibility(View.GONE);
        }
    }
    

    public void setNetralButtonEnable(boolean enable) {
        if (neutralButton != null) {
        	neutralButton.setEnabled(enable);
        }
    }

    public void setNetralButtonText(String text) {
        if (neutralButton != null) {
        	neutralButton.setText(text);
        }
    }

    /**
     * Expects a color resource id, resolved here, unlike the builder's textColor arguments, which
     * take a color value.
     */
    public void setNeutralButtonColor(int textColor) {
        if (neutralButton != null) {
            neutralButton.setTextColor(getContext().getResources().getColor(textColor));
        }
    }

    /**
     * Also takes a color resource id; it does nothing if no positive button was built.
     */
    public void setPositiveButtonColor(int textColor) {
        if (positiveButton != null) {
            positiveButton.setTextColor(getContext().getResources().getColor(textColor));
        }
    }

    public void setPositiveButtonEnable(boolean enable) {
        if (positiveButton != null) {
            positiveButton.setEnabled(enable);
        }
    }

    private void addButtons() {
        // Array slots map to buttons as 0 neutral, 1 negative, 2 positive; a button is built only
        // when its text is non-empty.
        List<Button> buttons = new ArrayList<Button>();

        if (!TextUtils.isEmpty(m_oBuilder.buttonTexts[0])) {
            neutralButton = createButton(DialogInterface.BUTTON_NEUTRAL, m_oBuilder.buttonTexts[0], m_oBuilder.buttonColors[0],
                    m_oBuilder.buttonIds[0], m_oBuilder.buttonListeners[0], m_oBuilder.buttonAutoDismiss[0]);
            buttons.add(neutralButton);
        }

        if (!TextUtils.isEmpty(m_oBuilder.buttonTexts[1])) {
            Button negativeButton = createButton(DialogInterface.BUTTON_NEGATIVE, m_oBuilder.buttonTexts[1], m_oBuilder.buttonColors[1],
                    m_oBuilder.buttonIds[1], m_oBuilder.buttonListeners[1], m_oBuilder.buttonAutoDismiss[1]);
            // Inserting at the front and appending the positive button gives the list order
            // negative, neutral, positive, whichever buttons are present.
            buttons.add(0, negativeButton);
        }

        if (!TextUtils.isEmpty(m_oBuilder.buttonTexts[2])) {
            positiveButton = createButton(DialogInterface.BUTTON_POSITIVE, m_oBuilder.buttonTexts[2], m_oBuilder.buttonColors[2],
                    m_oBuilder.buttonIds[2], m_oBuilder.buttonListeners[2], m_oBuilder.buttonAutoDismiss[2]);
            buttons.add(positiveButton);
        }

        if (buttons.size() > 0) {
            dividerView.setVisibility(View.VISIBLE);
            // Only exactly two buttons without the vertical bit sit side by side; one or three
            // buttons, or bit 2 set, always stack.
            if ((style & BUTTON_VERTICAL) != BUTTON_VERTICAL && buttons.size() == 2) {
                buttonLayout.setOrientation(LinearLayout.HORIZONTAL);
                Button lButton = buttons.get(0);
                lButton.setBackgroundResource(R.drawable.tv_oblatix_dialog_left_button);
                buttonLayout.addView(lButton);
                buttonLayout.addView(createDivider(false));
                Button rButton = buttons.get(1);
                rButton.setBackgroundResource(R.drawable.tv_oblatix_dialog_right_button);
                buttonLayout.addView(rButton);
                // With negative and positive set, the negative sits left and the positive sits
                // right and gets focus.
                rButton.requestFocus();
            } else {
                buttonLayout.setOrientation(LinearLayout.VERTICAL);
                // Walking the list backwards puts the last entry on top; with all three the stack
                // reads positive, neutral, negative, with a thin divider before each button after
                // the first.
                for (int i = buttons.size() - 1; i > -1; i--) {
                    if (i < buttons.size() - 1) {
                        buttonLayout.addView(createDivider(true));
                    }
                    Button button = buttons.get(i);
                    // Index 0 is the lowest button, so it alone gets the bottom-corner background.
                    button.setBackgroundResource(i == 0 ? R.drawable.tv_oblatix_dialog_bottom_button : R.drawable.tv_oblatix_dialog_normal_button);
                    buttonLayout.addView(button);
                }
                // Focus goes to the lowest button, which is the negative one when it exists.
                buttons.get(0).requestFocus();
            }
        } else {
            dividerView.setVisibility(View.GONE);
        }
    }

    private void addTextWatcher() {
        // Runs only for a view passed to setView(View); a view inflated from a layout id is never
        // wired up.
        if (m_oBuilder.view != null && positiveButton != null) {
            try {
                // Assumes the custom view is a ViewGroup whose second child is the input field; a
                // cast failure or another view type is caught below and only logged.
                EditText editText = (EditText) ((ViewGroup) m_oBuilder.view).getChildAt(1);
                if (editText != null) {
                    editText.addTextChangedListener(new TextWatcher() {

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {
                            // Any non-empty text enables the positive button; the state changes
                            // only on a text change, not when the dialog opens.
                            positiveButton.setEnabled(s.length() > 0);
                            if (positiveButton.isEnabled()) {
                                positiveButton.setAlpha(1);
                            } else {
                                // Half opacity marks the disabled state, since only alpha changes
                                // here, not the background.
                                positiveButton.setAlpha((float) 0.5);
                            }
                        }

                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                        }

                        @Override
                        public void afterTextChanged(Editable s) {

                        }
                    });
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * buttonId is the DialogInterface constant passed back to the listener; resId becomes the
     * content description.
     */
    private Button createButton(final int buttonId, CharSequence text, int textColor, final int resId, final OnClickListener listener,
                                final boolean autoDismiss) {
        Button button = new Button(getContext());
        // Weight 1 gives each button an equal share when two sit in a horizontal row.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, 1);
        button.setLayoutParams(params);
        // With no color chosen, the default color of the text color selector resource is used.
        int color = textColor == UNSET_TEXT_COLOR ? getContext().getResources().getColor(R.color.tv_oblatix_dialog_text_selector) : textColor;
        button.setTextColor(color);
        button.setText(text);
        button.setFocusable(true);
        button.setFocusableInTouchMode(true);
        // The id is stored as its decimal text, for example 12 becomes "12"; 0 leaves no
        // description.
        button.setContentDescription(resId != 0 ? Integer.toString(resId) : null);
        // The dimension is already converted to pixels, so the size unit must be pixels to avoid
        // scaling it twice.
        button.setTextSize(TypedValue.COMPLEX_UNIT_PX, getContext().getResources().getDimensionPixelSize(R.dimen.oblatix_dialog_button_text_size));
        button.setMinHeight(getContext().getResources().getDimensionPixelSize(R.dimen.oblatix_dialog_button_minHeight));
        int padding_h = getContext().getResources().getDimensionPixelSize(R.dimen.oblatix_dialog_button_padding_left_right);
        int padding_v = getContext().getResources().getDimensionPixelSize(R.dimen.oblatix_dialog_button_padding_top_bottom);
        button.setPadding(padding_h, padding_v, padding_h, padding_v);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The listener runs before any dismissal, so it can still read the dialog's
                    // views.
                    listener.onClick(TVEZDialog.this, buttonId);
                }
                // With autoDismiss false, the dialog stays open and the listener must close it.
                if (autoDismiss) {
                    TVEZDialog.this.dismiss();
                }
            }
        });
        return button;
    }

    private View createDivider(boolean isHorizontal) {
        View divider = new View(getContext());
        divider.setBackgroundColor(getContext().getResources().getColor(R.color.oblatix_dialog_divider_color));
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(isHorizontal ? ViewGroup.LayoutParams.MATCH_PARENT : Utils.dp2px(getContext(),
                0.5f), isHorizontal ? Utils.dp2px(getContext(), 0.5f) : ViewGroup.LayoutParams.MATCH_PARENT);
        divider.setLayoutParams(params);
        return divider;
    }

    private void addCustomView() {
        View customView = null;
        // A view object wins over a layout id, though the two setView overloads already clear each
        // other.
        if (m_oBuilder.view != null) {
            customView = m_oBuilder.view;
        } else if (m_oBuilder.layoutRes != 0) {
            // Inflating against contentLayout without attaching keeps the parent's layout param
            // type for the root.
            customView = LayoutInflater.from(getContext()).inflate(m_oBuilder.layoutRes, contentLayout, false);
        }

        if (customView != null) {
            // With no title shown, the content padding is removed so the custom view fills the
            // area.
            if (titleView.getVisibility() == View.GONE) {
                contentLayout.setPadding(0, 0, 0, 0);
            }
            contentLayout.addView(customView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }

    /**
     * Collects every setting in plain fields and arrays; nothing touches views until the dialog
     * runs onCreate.
     */
    public static class Builder {

    	/**
    	 * Passed to the dialog as its style bit mask, not as a theme resource.
    	 */
    	private int theme;
    	
        private Context context;
        private CharSequence title;
        private float titleSize = 0;
        private int titleColor = 0;
        private CharSequence message;
        private int messageGravity;
        private View view;
        private int layoutRes;
        String subButtonText;
        int subButtonColor;
        OnClickListener subButtonListener;
        /**
         * A view placed in its own container above the buttons, separate from the custom view.
         */
        View rnView;
        /**
         * Defaults to true, so back and outside touches close the dialog unless turned off.
         */
        boolean cancelable = true;

        private DialogInterface.OnCancelListener cancelListener;
        private DialogInterface.OnDismissListener dismissListener;
        private DialogInterface.OnKeyListener keyListener;

        /**
         * Each of the five button arrays has three slots indexed by DialogInterface button
         * constant plus 3.
         */
        private final int[] buttonIds;
        private final int[] buttonColors;
        private final CharSequence[] buttonTexts;
        private final OnClickListener[] buttonListeners;
        private final boolean[] buttonAutoDismiss;


        public Builder(Context context) {
        	this(context, 0);
        }

        public Builder(Context context, int theme) {
            this.context = context;
            this.theme = theme;
            buttonIds = new int[3];
            buttonColors = new int[3];
            buttonTexts = new CharSequence[3];
            buttonListeners = new OnClickListener[3];
            buttonAutoDismiss = new boolean[3];
        }

        public Builder setTitle(@StringRes int titleId) {
            // getText keeps any styling in the string resource.
            title = this.context.getText(titleId);
            return this;
        }

        public Builder setTitle(CharSequence text) {
            title = text;
            return this;
        }
        
        public Builder setTitleSize(float titleSize) {
            this.titleSize = titleSize;
            return this;
        }
        
        public Builder setTitleColor(int titleColor) {
        	this.titleColor = titleColor;
        	return this;
        }

        public Builder setView(View view) {
            this.view = view;
            // Clearing the layout id makes the two setView overloads mutually exclusive; the last
            // call wins.
            layoutRes = 0;
            return this;
        }

        public Builder setView(int resId) {
            view = null;
            layoutRes = resId;
            return this;
        }

        public Builder setMessage(@StringRes int messageId) {
            message = this.context.getText(messageId);
            return this;
        }

        public Builder setMessage(CharSequence message) {
            this.message = message;
            return this;
        }

        public Builder setMessageGravity(int messageGravity) {
            this.messageGravity = messageGravity;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

    	private Builder setItems(@ArrayRes int itemsId, final OnClickListener listener) {
    		final CharSequence[] items = this.context.getResources().getTextArray(itemsId);
    		
    		return this;
        }
    	
    	private Builder setMultiChoiceItems(@ArrayRes int itemsId, int[] checkedItems, OnMultiChoiceClickListener listener) {
    		CharSequence[] items = this.context.getResources().getTextArray(itemsId);
    		
    		return this;
        }
    	
    	private Builder setSingleChoiceItems(@ArrayRes int itemsId, int checkedItem, final OnClickListener listener) {
    		CharSequence[] items = this.context.getResources().getTextArray(itemsId);
    		int checkedItems[] = new int[1];
    		checkedItems[0] = checkedItem;
    		
    		return this;
        }
    	
        /**
         * Returns nothing, so unlike most setters it cannot be chained.
         */
        public void setSubButton(String subButtonText, int subButtonColor, final OnClickListener listener) {
            this.subButtonText = subButtonText;
            this.subButtonColor = subButtonColor;
            this.subButtonListener = listener;
        }

        public void setRnView(View rnView) {
            this.rnView = rnView;
        }

        public TVEZDialog create() {
            // The dialog keeps a reference to this builder, so later builder changes before the
            // first show are still read.
            return new TVEZDialog(this);
        }

        /**
         * Builds and shows in one step and returns the dialog so the runtime setters can be used.
         */
        public TVEZDialog show() {
            TVEZDialog dialog = create();
            dialog.show();
            return dialog;
        }

        public Builder setPositiveButton(CharSequence text, DialogInterface.OnClickListener listener) {
            return setButton(DialogInterface.BUTTON_POSITIVE, text, listener);
        }

        public Builder setPositiveButton(@StringRes int textId, DialogInterface.OnClickListener listener) {
            return setButton(DialogInterface.BUTTON_POSITIVE, textId, listener);
        }

        public Builder setPositiveButton(CharSequence text, int resId, DialogInterface.OnClickListener listener) {
            return setButton(DialogInterface.BUTTON_POSITIVE, text, resId, listener);
        }

        public Builder setPositiveButton(@StringRes int textId, int resId, DialogInterface.OnClickListener listener) {
            return setButton(DialogInterface.BUTTON_POSITIVE, textId, resId, listener);
        }

        public Builder setPositiveButton(@StringRes int textId, int textColor, int resId, DialogInterface.OnClickListener listener) {
            // Overloads that take a text color and resource id but no autoDismiss flag default it
            // to true.
            return setButton(DialogInterface.BUTTON_POSITIVE, textId, textColor, resId, listener, true);
        }

        public Builder setPositiveButton(@StringRes int textId, int textColor, int resId, DialogInterface.OnClickListener listener,
                                         boolean autoDismiss) {
            return setButton(DialogInterface.BUTTON_POSITIVE, textId, textColor, resId, listener, autoDismiss);
        }

        public Builder setPositiveButton(CharSequence text, int textColor, int resId, DialogInterface.OnClickListener listener) {
            return setButton(DialogInterface.BUTTON_POSITIVE, text, textColor, resId, listener, true);
        }

        public Builder setNeutralButton(CharSequence text, DialogInterface.OnClickListener listener) {
            return setButton(DialogInterface.BUTTON_NEUTRAL, text, listener);
        }

        public Builder setNeutralButton(@StringRes int textId, DialogInterface.OnClickListener listener) {
            return setButton(DialogInterface.BUTTON_NEUTRAL, textId, listener);
        }

        public Builder setNeutralButton(CharSequence text, int resId, DialogInterface.OnClickListener listener) {
            return setButton(DialogInterface.BUTTON_NEUTRAL, text, resId, listener);
        }

        public Builder setNeutralButton(@StringRes int textId, int resId, DialogInterface.OnClickListener listener) {
            return setButton(DialogInterface.BUTTON_NEUTRAL, textId, resId, listener);
        }

        public Builder setNeutralButton(@StringRes int textId, int textColor, int resId, DialogInterface.OnClickListener listener) {
            return setButton(DialogInterface.BUTTON_NEUTRAL, textId, textColor, resId, listener, true);
        }

        public Builder setNeutralButton(@StringRes int textId, int textColor, int resId, DialogInterface.OnClickListener listener,
                                        boolean autoDismiss) {
            return setButton(DialogInterface.BUTTON_NEUTRAL, textId, textColor, resId, listener, autoDismiss);
        }

        public Builder setNeutralButton(CharSequence text, int textColor, int resId, DialogInterface.OnClickListener listener) {
            return setButton(DialogInterface.BUTTON_NEUTRAL, text, textColor, resId, listener, true);
        }

        public Builder setNegativeButton(CharSequence text, DialogInterface.OnClickListener listener) {
            return setButton(DialogInterface.BUTTON_NEGATIVE, text, listener);
        }

        public Builder setNegativeButton(@StringRes int textId, DialogInterface.OnClickListener listener) {
            return setButton(DialogInterface.BUTTON_NEGATIVE, textId, listener);
        }

        public Builder setNegativeButton(CharSequence text, int resId, DialogInterface.OnClickListener listener) {
            return setButton(DialogInterface.BUTTON_NEGATIVE, text, resId, listener);
        }

        public Builder setNegativeButton(@StringRes int textId, int resId, DialogInterface.OnClickListener listener) {
            return setButton(DialogInterface.BUTTON_NEGATIVE, textId, resId, listener);
        }

        public Builder setNegativeButton(@StringRes int textId, int textColor, int resId, DialogInterface.OnClickListener listener) {
            return setButton(DialogInterface.BUTTON_NEGATIVE, textId, textColor, resId, listener, true);
        }

        public Builder setNegativeButton(CharSequence text, int textColor, int resId, DialogInterface.OnClickListener listener) {
            return setButton(DialogInterface.BUTTON_NEGATIVE, text, textColor, resId, listener, true);
        }

        public Builder setButton(int buttonId, CharSequence text, DialogInterface.OnClickListener listener) {
            // Defaults: the default color, no content description and dismissal after the click.
            return setButton(buttonId, text, UNSET_TEXT_COLOR, NO_ACTION_KEY, listener, true);
        }

        public Builder setButton(int buttonId, @StringRes int textId, DialogInterface.OnClickListener listener) {
            return setButton(buttonId, textId, UNSET_TEXT_COLOR, NO_ACTION_KEY, listener, true);
        }

        public Builder setButton(int buttonId, CharSequence text, int resId, DialogInterface.OnClickListener listener) {
            return setButton(buttonId, text, UNSET_TEXT_COLOR, resId, listener, true);
        }

        public Builder setButton(int buttonId, @StringRes int textId, int resId, DialogInterface.OnClickListener listener) {
            return setButton(buttonId, textId, UNSET_TEXT_COLOR, resId, listener, true);
        }

        /**
         * buttonId must be one of the three DialogInterface button constants; anything else falls
         * outside the three slots and throws ArrayIndexOutOfBoundsException.
         */
        public Builder setButton(int buttonId, @StringRes int textId, int textColor, int resId, DialogInterface.OnClickListener listener,
                                 boolean autoDismiss) {
            // Positive (-1) maps to slot 2, negative (-2) to slot 1 and neutral (-3) to slot 0,
            // matching the indexes read in addButtons.
            buttonIds[buttonId + 3] = resId;
            // An empty string from the resource leaves the button out, since addButtons skips
            // empty texts.
            buttonTexts[buttonId + 3] = context.getText(textId);
            buttonColors[buttonId + 3] = textColor;
            buttonListeners[buttonId + 3] = listener;
            buttonAutoDismiss[buttonId + 3] = autoDismiss;
            return this;
        }

        public Builder setButton(int buttonId, CharSequence text, int textColor, int resId, DialogInterface.OnClickListener listener,
                                 boolean autoDismiss) {
            buttonIds[buttonId + 3] = resId;
            // Setting the same button again overwrites its slot, so the last call wins; null text
            // removes it.
            buttonTexts[buttonId + 3] = text;
            buttonColors[buttonId + 3] = textColor;
            buttonListeners[buttonId + 3] = listener;
            buttonAutoDismiss[buttonId + 3] = autoDismiss;
            return this;
        }

        /**
         * Copied into the dialog by its constructor, so changes after create() have no effect.
         */
        public Builder setOnCancelListener(DialogInterface.OnCancelListener listener) {
            cancelListener = listener;
            return this;
        }

        public Builder setOnDismissListener(DialogInterface.OnDismissListener listener) {
            dismissListener = listener;
            return this;
        }

        public Builder setOnKeyListener(DialogInterface.OnKeyListener listener) {
            keyListener = listener;
            return this;
        }
    }
}
