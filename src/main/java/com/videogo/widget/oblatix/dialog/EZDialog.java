/*
 * Builds and shows a card-style dialog from settings collected in a Builder: a title, a message,
 * an optional custom content view, an extra hosted view, a secondary text button and up to three
 * action buttons. The Builder stores everything in plain fields and in three-slot per-button
 * arrays, and create() hands it to the EZDialog constructor, which picks the window style and
 * gravity from flag bits. onCreate then inflates the fixed layout, looks up its views and calls
 * populate, which fills content, custom view, buttons and input watcher in that order because each
 * step reads state an earlier one set. setMessage needs the views looked up in onCreate, and the
 * button setters do nothing until setupButtons has created the buttons.
 */
package com.videogo.widget.oblatix.dialog;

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

import com.oblatix.library.view.R;
import com.videogo.widget.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * Template of global dialogs, e.g. confirm、warning dialog.
 *
 * Discription: Supports vertical and horizontal layout.
 *
 */
public class EZDialog extends Dialog {

    /**
     * A titleColor equal to this value leaves the title's color from the layout untouched;
     * applyContent compares against it before calling setTextColor.
     */
    public static final int UNSET_TEXT_COLOR = 0;

    /**
     * Set dialog style: center
     */
    public static final int STYLE_CENTER = 0;

    /**
     * Set dialog style: bottom
     */
    public static final int STYLE_BOTTOM = 1;

    /**
     * Set button layout style: horizontal
     */
    public static final int BUTTON_HORIZONTAL = 0;

    /**
     * Set button layout style: vertical
     */
    public static final int BUTTON_VERTICAL = 2;

    /**
     * Card button click event type: no click event
     */
    public static final int NO_ACTION_KEY = 0;

    /**
     * These view fields are filled by initViews from the inflated layout, so they stay null until
     * onCreate has run.
     */
    public TextView titleView;
    public TextView messageView;
    /**
     * contentLayout receives the custom view in setupCustomView; buttonLayout receives the
     * generated buttons and dividers in setupButtons.
     */
    public LinearLayout contentLayout, buttonLayout;
    /**
     * A text-only secondary action, shown only when the builder has sub-button text.
     */
    public TextView subButtonView;
    /**
     * The line between content and buttons, made visible only when at least one action button
     * exists.
     */
    public View dividerView;
    /**
     * Hosts the builder's rnView; hidden when none is set.
     */
    public ViewGroup rnViewContainer;

    /**
     * Stays null when the dialog is made with the (Context, int) constructor, in which case
     * onCreate skips populate and only the bare layout appears.
     */
    public Builder builder;
    /**
     * Assigned by setupButtons only when the positive slot has text, and read by addInputWatcher
     * and the positive-button setters, which all check for null.
     */
    public Button positiveButton = null;
    /**
     * Assigned like positiveButton but from slot 0; the negative button is not kept in a field, so
     * it cannot be changed after creation.
     */
    public Button neutralButton = null;

    public static Builder getBuilder(EZDialog dialog) {
        return dialog.builder;
    }

    /**
     * Used by the text watcher to reach whichever positive button the dialog holds when the text
     * changes.
     */
    public static Button getPositiveButton(EZDialog dialog) {
        return dialog.positiveButton;
    }

    /**
     * Apply title, message, sub button and RN view from the builder.
     */
    public final void applyContent() {
        // An empty or null title hides the title, and the size and color settings are then
        // ignored.
        if (!TextUtils.isEmpty(Builder.getTitle(builder))) {
            titleView.setText(Builder.getTitle(builder));
            titleView.setVisibility(View.VISIBLE);

            // setTextSize(float) interprets the value as sp; the default 0 keeps the size from the
            // layout.
            if (Builder.getTitleSize(builder) > 0) {
                titleView.setTextSize(Builder.getTitleSize(builder));
            }
            if (Builder.getTitleColor(builder) != UNSET_TEXT_COLOR) {
                titleView.setTextColor(Builder.getTitleColor(builder));
            }
        } else {
            titleView.setText("");
            // With no title, the title becomes GONE only when the message is empty too; otherwise
            // it is INVISIBLE and keeps its space above the message. Example: message "Delete?"
            // with no title gives an invisible title. A GONE title also makes setupCustomView drop
            // the content padding.
            titleView.setVisibility(TextUtils.isEmpty(Builder.getMessage(builder))? View.GONE: View.INVISIBLE);
        }
        if (!TextUtils.isEmpty(Builder.getMessage(builder))) {
            messageView.setText(Builder.getMessage(builder));
            messageView.setVisibility(View.VISIBLE);

            // The default gravity of 0 keeps the layout's gravity; any value above 0 replaces it.
            if (Builder.getMessageGravity(builder) > 0)
                messageView.setGravity(Builder.getMessageGravity(builder));
        } else {
            messageView.setText("");
            messageView.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(Builder.getSubButtonText(builder))) {
            subButtonView.setText(Builder.getSubButtonText(builder));
            // The sub-button color is applied exactly as stored, with no default color substituted
            // for 0, unlike the action buttons in createButton.
            subButtonView.setTextColor(Builder.getSubButtonTextColor(builder));
            subButtonView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is read from the builder at click time and receives the view's
                    // id as its second argument, not a DialogInterface button constant.
                    if (Builder.getSubButtonListener(builder) != null)
                        Builder.getSubButtonListener(builder)
                                .onClick(EZDialog.this, v.getId());
                }
            });
            subButtonView.setVisibility(View.VISIBLE);
        } else {
            subButtonView.setText("");
            subButtonView.setVisibility(View.GONE);
        }

        if (Builder.getRnView(builder) != null) {
            // Clearing first stops a repeated applyContent from stacking several copies of the
            // view in the container.
            rnViewContainer.removeAllViews();
            rnViewContainer.setVisibility(View.VISIBLE);
            rnViewContainer.addView(Builder.getRnView(builder));
        } else {
            rnViewContainer.setVisibility(View.GONE);
        }

    }

    /**
     * Get views instance.
     */
    public final void initViews() {
        // findViewById searches the dialog's content view, so this must run after setContentView
        // in onCreate.
        titleView = (TextView) findViewById(R.id.title);
        messageView = (TextView) findViewById(R.id.message);
        contentLayout = (LinearLayout) findViewById(R.id.content_layout);
        buttonLayout = (LinearLayout) findViewById(R.id.button_layout);
        dividerView = (View) findViewById(R.id.button_layout_divider);
        subButtonView = (TextView) findViewById(R.id.subButton);
        rnViewContainer = (ViewGroup) findViewById(R.id.rn_view_container);
        // Fake bold draws the title's own font heavier rather than switching to a bold typeface.
        titleView.getPaint().setFakeBoldText(true);
    }

    public final void populate() {
        // Order matters: applyContent settles the title's visibility, which setupCustomView
        // checks, and setupButtons creates positiveButton, which addInputWatcher needs.
        applyContent();
        setupCustomView();
        setupButtons();
        addInputWatcher();
    }

    /**
     * Enables the positive button only while the EditText at index 1 of the custom view has text.
     */
    public final void addInputWatcher() {
        // Runs only for a custom View object, not for a layout id, and only when a positive button
        // was created.
        if (null != Builder.getCustomView(builder) && null != positiveButton) {
            try {
                // Expects the custom view to be a ViewGroup whose second child is an EditText. Any
                // other structure throws ClassCastException, which is caught below, and no watcher
                // is attached. Fewer than two children yields null, which the check skips.
                EditText editView = (EditText) (((ViewGroup) Builder.getCustomView(builder)).getChildAt(1));
                if (null != editView) {
                    editView.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {
                            // The button is enabled exactly while the field has text; deleting the
                            // last character disables it and sets alpha 0.5. Its state before the
                            // first edit is not touched here.
                            getPositiveButton(EZDialog.this).setEnabled(s.length() > 0);
                            if (getPositiveButton(EZDialog.this).isEnabled()) {
                                getPositiveButton(EZDialog.this).setAlpha(1.0f);
                            } else {
                                getPositiveButton(EZDialog.this).setAlpha(0.5f);
                            }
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

    /** -- Begin: Lifecycle -- */

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views only exist after this inflation, which is why initViews and populate follow it.
        setContentView(R.layout.oblatix_dialog_layout);
        initViews();
        // A builder-less dialog gets its views looked up but no content or buttons.
        if (null != builder) {
            populate();
        }
    }

    /** -- End: Lifecycle -- */

    /**
     * Set custom message after creating dialog instance.
     * @param message
     */
    public void setMessage(CharSequence message) {
        // messageView is assigned in initViews, so this must run after onCreate. It does not
        // reapply message gravity or change the title's visibility chosen in applyContent.
        if (!TextUtils.isEmpty(message)) {
            messageView.setText(message);
            messageView.setVisibility(View.VISIBLE);
        } else {
            messageView.setText("");
            messageView.setVisibility(View.GONE);
        }
    }

    /**
     * Set the neutral button enable/disable.
     * @param enable
     */
    public void setNetralButtonEnable(boolean enable) {
        // A no-op when the builder gave no neutral text or setupButtons has not run yet.
        if (null != neutralButton) {
            neutralButton.setEnabled(enable);
        }
    }

    /**
     * Set the neutral button text
     * @param text
     */
    public void setNetralButtonText(String text) {
        if (null != neutralButton) {
            neutralButton.setText(text);
        }
    }

    /**
     * Set Neutral Button text color
     * @param color resource id
     */
    public void setNeutralButtonColor(int color) {
        if (null != neutralButton) {
            // Unlike the color ints stored by the Builder, this argument is a color resource id
            // resolved through the resources.
            neutralButton.setTextColor(getContext().getResources().getColor(color));
        }
    }

    /**
     * Set the positive button text color
     * @param color
     */
    public void setPositiveButtonColor(int color) {
        if (null != positiveButton) {
            // Takes a color resource id, the same as setNeutralButtonColor.
            positiveButton.setTextColor(getContext().getResources().getColor(color));
        }
    }

    /**
     * Enable positive button or not
     * @param enable
     */
    public void setPositiveButtonEnable(boolean enable) {
        // Does nothing until setupButtons has created the positive button.
        if (null != positiveButton) {
            positiveButton.setEnabled(enable);
        }
    }

    public final void setupButtons() {
        // List order after the three checks is negative, neutral, positive, whichever of them
        // exist.
        List<Button> buttons = new ArrayList<>();

        // Slot 0 holds the neutral button, because Builder.setButton stores at which + 3 and
        // BUTTON_NEUTRAL is -3.
        if (!TextUtils.isEmpty(Builder.getButtonTexts(builder)[0])) {
            neutralButton = createButton(DialogInterface.BUTTON_NEUTRAL, Builder.getButtonTexts(builder)[0],
                    Builder.getButtonTextColors(builder)[0], Builder.getButtonDescriptions(builder)[0],
                    Builder.getButtonListeners(builder)[0], Builder.getButtonDismissFlags(builder)[0]);
            buttons.add(neutralButton);
        }

        if (!TextUtils.isEmpty(Builder.getButtonTexts(builder)[1])) {
            Button negativeButton = createButton(DialogInterface.BUTTON_NEGATIVE, Builder.getButtonTexts(builder)[1],
                    Builder.getButtonTextColors(builder)[1], Builder.getButtonDescriptions(builder)[1],
                    Builder.getButtonListeners(builder)[1], Builder.getButtonDismissFlags(builder)[1]);
            // The negative button is inserted at the front, so it comes first in the list whether
            // or not a neutral button exists.
            buttons.add(0, negativeButton);
        }

        if (!TextUtils.isEmpty(Builder.getButtonTexts(builder)[2])) {
            positiveButton = createButton(DialogInterface.BUTTON_POSITIVE, Builder.getButtonTexts(builder)[2],
                    Builder.getButtonTextColors(builder)[2], Builder.getButtonDescriptions(builder)[2],
                    Builder.getButtonListeners(builder)[2], Builder.getButtonDismissFlags(builder)[2]);
            buttons.add(positiveButton);
        }

        if (buttons.size() > 0) {
            dividerView.setVisibility(View.VISIBLE);
			// Buttons stack when the BUTTON_VERTICAL bit is set or when the count is not two, so a
			// single button or all three always stack vertically.
			if ((flags & BUTTON_VERTICAL) != 0 || buttons.size() != 2) {
                buttonLayout.setOrientation(LinearLayout.VERTICAL);
				// Walking backwards puts the last list entry on top: with all three, positive is
				// on top, neutral in the middle and negative at the bottom, with a horizontal
				// divider between each pair.
				for (int i = buttons.size() - 1; i > -1; --i) {
					if (i < buttons.size() - 1) {
						buttonLayout.addView(createDivider(true));
					}
					Button btn = buttons.get(i);
					// Index 0 is added last and sits at the bottom edge, so only it gets the
					// bottom-edge background.
					btn.setBackgroundResource(i == 0 ? R.drawable.oblatix_dialog_bottom_button
							: R.drawable.oblatix_dialog_normal_button);
					buttonLayout.addView(btn);
				}
			} else {
                buttonLayout.setOrientation(LinearLayout.HORIZONTAL);
				// Exactly two buttons: the first goes left and the second right. Negative plus
				// positive gives negative on the left; neutral plus positive gives neutral on the
				// left.
				Button button0 = buttons.get(0);
				button0.setBackgroundResource(R.drawable.oblatix_dialog_left_button);
				buttonLayout.addView(button0);
				buttonLayout.addView(createDivider(false));
				Button button1 = buttons.get(1);
				button1.setBackgroundResource(R.drawable.oblatix_dialog_right_button);
				buttonLayout.addView(button1);
			}
		} else {
            // With no buttons, the divider above the button area is hidden as well.
            dividerView.setVisibility(View.GONE);
		}
	}

	public final void setupCustomView() {
		// A custom View object wins over a layout id; setView clears the other one anyway.
		View view = null;
		if (Builder.getCustomView(builder) != null)
			view = Builder.getCustomView(builder);
		else if (Builder.getLayoutId(builder) != 0)
			view = LayoutInflater.from(getContext()).inflate(Builder.getLayoutId(builder), contentLayout, false);

		if (view != null) {
            // Padding is removed only when the title is GONE, which applyContent sets when both
            // title and message are empty.
            if (titleView.getVisibility() == View.GONE)
                contentLayout.setPadding(0, 0, 0, 0);
            // Passing contentLayout to inflate gives the view fitting layout params without
            // attaching it; it is attached only here.
            contentLayout.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
	}

    /** Combination of STYLE_* and BUTTON_* values. */
    public int flags;

	/**
	 * Constructors
     */
	public EZDialog(Context context, int flags) {
		// Bit 0 of flags selects the bottom style; for example, flags 3 gives a bottom dialog
		// whose buttons stack vertically.
		super(context, (flags & STYLE_BOTTOM) == STYLE_BOTTOM ? R.style.BottomDialog: R.style.CommonDialog);
        this.flags = flags;
		if ((flags & STYLE_BOTTOM) == STYLE_BOTTOM) {
			getWindow().setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
		} else {
			getWindow().setGravity(Gravity.CENTER);
		}
        // Removing the decor view's default padding leaves the layout's own edges at the window
        // edges.
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
		WindowManager.LayoutParams wlp = getWindow().getAttributes();
		// The window sizes itself to the inflated layout rather than to the theme's width.
		wlp.width = WindowManager.LayoutParams.WRAP_CONTENT;
		wlp.height = WindowManager.LayoutParams.WRAP_CONTENT;
		getWindow().setAttributes(wlp);
    }

	public EZDialog(Builder builder) {
		// The builder's theme value is passed as the flags, so Builder(Context) with theme 0 gives
		// a centered dialog with side-by-side buttons when there are two.
		this(Builder.getContext4(builder), Builder.getTheme(builder));
		this.builder = builder;
		setCancelable(Builder.isCancelable(builder));
		// One cancelable setting governs both the back key and touches outside the window.
		setCanceledOnTouchOutside(Builder.isCancelable(builder));
		setOnCancelListener(Builder.getCancelListener(builder));
		setOnDismissListener(Builder.getDismissListener(builder));
		setOnKeyListener(Builder.getKeyListener(builder));
	}

	/**
	 * which is the DialogInterface constant handed back to the listener, and the positive constant
	 * also selects the positive default text color.
	 */
	public final Button createButton(final int which, CharSequence text, int color, int contentDescription,
							final OnClickListener listener, final boolean dismiss) {
		Button btn = new Button(getContext());
		// Full width with weight 1 makes two side-by-side buttons share the row equally.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT, 1);
		btn.setLayoutParams(params);
		// A color of 0 falls back to a resource color, with a separate one for the positive
		// button.
		btn.setTextColor(color == 0 ? getContext().getResources().getColor(
				which == DialogInterface.BUTTON_POSITIVE ? R.color.oblatix_dialog_positive_button_text_color
                        : R.color.oblatix_dialog_button_text_color) : color);
		btn.setText(text);
		// A nonzero number becomes its decimal text, for example 7 becomes "7"; 0 clears the
		// description.
		btn.setContentDescription(contentDescription == 0 ? null : Integer.toString(contentDescription));
		// getDimensionPixelSize already returns pixels, so the size is applied in PX units.
		btn.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				getContext().getResources().getDimensionPixelSize(R.dimen.oblatix_dialog_button_text_size));
		btn.setMinHeight(getContext().getResources().getDimensionPixelSize(R.dimen.oblatix_dialog_button_minHeight));
		int padding = getContext().getResources().getDimensionPixelSize(R.dimen.oblatix_dialog_button_padding_left_right);
        int paddingTop = getContext().getResources().getDimensionPixelSize(R.dimen.oblatix_dialog_button_padding_top_bottom);
		btn.setPadding(padding, paddingTop, padding, paddingTop);
		btn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The listener runs before any dismissal. With dismiss false the dialog stays open
				// and closing it is left to the listener.
				if (listener != null) {
					listener.onClick(EZDialog.this, which);
				}
				if (dismiss) {
					dismiss();
				}
			}
		});
		return btn;
	}

	/**
	 * true gives a 0.5 dp-high full-width line between stacked buttons; false gives a 0.5 dp-wide
	 * full-height line between side-by-side buttons.
	 */
	public final View createDivider(boolean isHorizontal) {
		View view = new View(getContext());
		view.setBackgroundColor(getContext().getResources().getColor(R.color.oblatix_dialog_divider_color));
		ViewGroup.LayoutParams params = isHorizontal ? new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				Utils.dp2px(getContext(), 0.5f)) : new ViewGroup.LayoutParams(Utils.dp2px(getContext(), 0.5f),
				ViewGroup.LayoutParams.MATCH_PARENT);
		view.setLayoutParams(params);
		return view;
	}

	/**
	 * Holds every dialog setting in public fields read through static getters; create builds a
	 * dialog from it and show also displays it.
	 */
	public static class Builder {

		public Context context;
		/**
		 * Each per-button array is indexed by which + 3: BUTTON_NEUTRAL (-3) maps to 0,
		 * BUTTON_NEGATIVE (-2) to 1 and BUTTON_POSITIVE (-1) to 2.
		 */
		public final CharSequence[] buttonTexts;
		public final OnClickListener[] buttonListeners;
		public final boolean[] buttonDismissFlags;
		public final int[] buttonTextColors;
		public final int[] buttonDescriptions;
		/**
		 * Used as the dialog's flags rather than as a theme resource: its bits choose bottom style
		 * and vertical buttons.
		 */
		public int theme;

        public CharSequence title;
        /**
         * A size of 0 keeps the layout's size; applyContent applies only values above 0.
         */
        public float titleSize = 0f;
        public int titleColor = UNSET_TEXT_COLOR;
        public CharSequence message;
        /**
         * 0 means the message keeps the layout's gravity.
         */
        public int messageGravity;
        public String subButtonText;
        public int subButtonTextColor;
        public OnClickListener subButtonListener;
        /**
         * customView and layoutId are kept mutually exclusive by the two setView methods.
         */
        public View customView;
        public View rnView;
        public int layoutId;
        /**
         * Cancelable by default, both by the back key and by touches outside the dialog.
         */
        public boolean cancelable = true;
		public OnCancelListener cancelListener;
		public OnDismissListener dismissListener;
		public OnKeyListener keyListener;

		public Builder(Context context) {
			// Theme 0 means centered, with side-by-side buttons when there are two.
			this(context, 0);
		}

		public Builder(Context context, int theme) {
			this.context = context;
			this.theme = theme;
			// Fixed at three slots, one per DialogInterface button constant.
			buttonTexts = new CharSequence[3];
			buttonListeners = new OnClickListener[3];
			buttonDismissFlags = new boolean[3];
			buttonTextColors = new int[3];
			buttonDescriptions = new int[3];
		}

		public static Context getContext4(Builder builder) {
			return builder.context;
		}

		public static int getTheme(Builder builder) {
			return builder.theme;
		}

		public static int getTitleColor(Builder builder) {
			return builder.titleColor;
		}

		public static CharSequence getMessage(Builder builder) {
			return builder.message;
		}

		public static int getMessageGravity(Builder builder) {
			return builder.messageGravity;
		}

		public static String getSubButtonText(Builder builder) {
			return builder.subButtonText;
		}

		public static int getSubButtonTextColor(Builder builder) {
			return builder.subButtonTextColor;
		}

		public static OnClickListener getSubButtonListener(Builder builder) {
			return builder.subButtonListener;
		}

		public static View getRnView(Builder builder) {
			return builder.rnView;
		}

		public static int getLayoutId(Builder builder) {
			return builder.layoutId;
		}

		public static CharSequence[] getButtonTexts(Builder builder) {
			return builder.buttonTexts;
		}

		public static boolean isCancelable(Builder builder) {
			return builder.cancelable;
		}

		public static int[] getButtonTextColors(Builder builder) {
			return builder.buttonTextColors;
		}

		public static int[] getButtonDescriptions(Builder builder) {
			return builder.buttonDescriptions;
		}

		public static OnClickListener[] getButtonListeners(Builder builder) {
			return builder.buttonListeners;
		}

		public static boolean[] getButtonDismissFlags(Builder builder) {
			return builder.buttonDismissFlags;
		}

		public static OnCancelListener getCancelListener(Builder builder) {
			return builder.cancelListener;
		}

		public static OnDismissListener getDismissListener(Builder builder) {
			return builder.dismissListener;
		}

		public static OnKeyListener getKeyListener(Builder builder) {
			return builder.keyListener;
		}

		public static View getCustomView(Builder builder) {
			return builder.customView;
		}

		public static CharSequence getTitle(Builder builder) {
			return builder.title;
		}

		public static float getTitleSize(Builder builder) {
			return builder.titleSize;
		}

		/**
		 * Only constructs the dialog; its views are built later when it is shown.
		 */
		public EZDialog create() {
			return new EZDialog(this);
		}

		public Builder setButton(int which, @StringRes int textRes, int textColor, int contentDescription,
								  OnClickListener listener, boolean dismiss) {
			// which must be one of the three DialogInterface button constants; for example
			// BUTTON_POSITIVE gives -1 + 3 = 2. Any other value throws
			// ArrayIndexOutOfBoundsException. Calling again for the same button overwrites the
			// slot.
			buttonDescriptions[which + 3] = contentDescription;
			// The resource text is resolved now through the builder's context, not when the dialog
			// is shown.
			buttonTexts[which + 3] = context.getText(textRes);
			buttonTextColors[which + 3] = textColor;
			buttonListeners[which + 3] = listener;
			buttonDismissFlags[which + 3] = dismiss;

			return this;
		}

		public Builder setButton(int which, CharSequence text, int textColor, int contentDescription,
								  OnClickListener listener, boolean dismiss) {
			buttonDescriptions[which + 3] = contentDescription;
			buttonTexts[which + 3] = text;
			buttonTextColors[which + 3] = textColor;
			buttonListeners[which + 3] = listener;
			buttonDismissFlags[which + 3] = dismiss;

			return this;
		}

		public Builder setButton(int which, @StringRes int textRes, int contentDescription, OnClickListener listener) {
			// The shorter overloads pass color 0, which createButton replaces with the default
			// resource color, and always dismiss on click.
			return setButton(which, textRes, 0, contentDescription, listener, true);
		}

		public Builder setButton(int which, CharSequence text, int contentDescription, OnClickListener listener) {
			return setButton(which, text, 0, contentDescription, listener, true);
		}

		public Builder setButton(int which, @StringRes int textRes, OnClickListener listener) {
			return setButton(which, textRes, 0, 0, listener, true);
		}

		public Builder setButton(int which, CharSequence text, OnClickListener listener) {
			return setButton(which, text, 0, 0, listener, true);
		}

		public Builder setCancelable(boolean cancelable) {
			this.cancelable = cancelable;
			return this;
		}

		public Builder setMessage(CharSequence message) {
			this.message = message;
			return this;
		}

		public Builder setMessage(@StringRes int messageRes) {
			this.message = context.getText(messageRes);
			return this;
		}

        public Builder setMessageGravity(int gravity) {
            this.messageGravity = gravity;
            return this;
        }

        /**
         * Every negative-button overload dismisses the dialog on click; none accepts a dismiss
         * flag.
         */
        public Builder setNegativeButton(CharSequence negativeButtonText, int textColor, int contentDescription, OnClickListener listener) {
            return setButton(DialogInterface.BUTTON_NEGATIVE, negativeButtonText, textColor, contentDescription, listener, true);
        }

        public Builder setNegativeButton(@StringRes int negativeButtonTextRes, int textColor, int contentDescription, OnClickListener listener) {
            return setButton(DialogInterface.BUTTON_NEGATIVE, negativeButtonTextRes, textColor, contentDescription, listener, true);
        }

        public Builder setNegativeButton(@StringRes int negativeButtonTextRes, int contentDescription, OnClickListener listener) {
			return setButton(DialogInterface.BUTTON_NEGATIVE, negativeButtonTextRes, contentDescription, listener);
		}

		public Builder setNegativeButton(CharSequence negativeButtonText, int contentDescription, OnClickListener listener) {
			return setButton(DialogInterface.BUTTON_NEGATIVE, negativeButtonText, contentDescription, listener);
		}

		public Builder setNegativeButton(@StringRes int negativeButtonTextRes, OnClickListener listener) {
			return setButton(DialogInterface.BUTTON_NEGATIVE, negativeButtonTextRes, listener);
		}

		public Builder setNegativeButton(CharSequence negativeButtonText, OnClickListener listener) {
			return setButton(DialogInterface.BUTTON_NEGATIVE, negativeButtonText, listener);
		}

        /**
         * The only neutral overload that lets a click leave the dialog open.
         */
        public Builder setNeutralButton(@StringRes int neutralButtonTextRes, int textColor, int contentDescription, OnClickListener listener, boolean dismiss) {
            return setButton(DialogInterface.BUTTON_NEUTRAL, neutralButtonTextRes, textColor, contentDescription, listener, dismiss);
        }

        public Builder setNeutralButton(@StringRes int neutralButtonTextRes, int textColor, int contentDescription, OnClickListener listener) {
			return setButton(DialogInterface.BUTTON_NEUTRAL, neutralButtonTextRes, textColor, contentDescription, listener, true);
		}

        public Builder setNeutralButton(CharSequence neutralButtonText, int textColor, int contentDescription, OnClickListener listener) {
            return setButton(DialogInterface.BUTTON_NEUTRAL, neutralButtonText, textColor, contentDescription, listener, true);
        }

		public Builder setNeutralButton(@StringRes int neutralButtonTextRes, int contentDescription, OnClickListener listener) {
			return setButton(DialogInterface.BUTTON_NEUTRAL, neutralButtonTextRes, contentDescription, listener);
		}

		public Builder setNeutralButton(CharSequence neutralButtonText, int contentDescription, OnClickListener listener) {
			return setButton(DialogInterface.BUTTON_NEUTRAL, neutralButtonText, contentDescription, listener);
		}

		public Builder setNeutralButton(@StringRes int neutralButtonTextRes, OnClickListener listener) {
			return setButton(DialogInterface.BUTTON_NEUTRAL, neutralButtonTextRes, listener);
		}

		public Builder setNeutralButton(CharSequence neutralButtonText, OnClickListener listener) {
			return setButton(DialogInterface.BUTTON_NEUTRAL, neutralButtonText, listener);
		}

        public Builder setPositiveButton(@StringRes int positiveTextRes, int textColor, int contentDescription, OnClickListener listener) {
            return setButton(DialogInterface.BUTTON_POSITIVE, positiveTextRes, textColor, contentDescription, listener, true);
        }

        /**
         * With dismiss false the dialog stays open after the click, for instance while the input
         * watcher controls the positive button.
         */
        public Builder setPositiveButton(@StringRes int positiveTextRes, int textColor, int contentDescription, OnClickListener listener, boolean dismiss) {
            return setButton(DialogInterface.BUTTON_POSITIVE, positiveTextRes, textColor, contentDescription, listener, dismiss);
        }

        public Builder setPositiveButton(CharSequence positiveText, int textColor, int contentDescription, OnClickListener listener) {
            return setButton(DialogInterface.BUTTON_POSITIVE, positiveText, textColor, contentDescription, listener, true);
        }

		public Builder setPositiveButton(@StringRes int positiveTextRes, int contentDescription, OnClickListener listener) {
			return setButton(DialogInterface.BUTTON_POSITIVE, positiveTextRes, contentDescription, listener);
		}

		public Builder setPositiveButton(CharSequence positiveText, int contentDescription, OnClickListener listener) {
			return setButton(DialogInterface.BUTTON_POSITIVE, positiveText, contentDescription, listener);
		}

		public Builder setPositiveButton(@StringRes int positiveTextRes, OnClickListener listener) {
			return setButton(DialogInterface.BUTTON_POSITIVE, positiveTextRes, listener);
		}

		public Builder setPositiveButton(CharSequence positiveText, OnClickListener listener) {
			return setButton(DialogInterface.BUTTON_POSITIVE, positiveText, listener);
		}

		private Builder setItems(@ArrayRes int arrayRes, OnClickListener listener) {
			CharSequence[] items = context.getResources().getTextArray(arrayRes);
			return this;
		}

		private Builder setMultiChoiceItems(@ArrayRes int arrayRes, final int[] checkedItems,
											final OnMultiChoiceClickListener listener) {
			CharSequence[] items = context.getResources().getTextArray(arrayRes);

			return this;
		}

		private Builder setSingleChoiceItems(@ArrayRes int arrayRes, int checkedItem, OnClickListener listener) {
			CharSequence[] items = context.getResources().getTextArray(arrayRes);
			final int[] checked = new int[1];
			checked[0] = checkedItem;

			return this;
		}

		/**
		 * Clears layoutId so setupCustomView uses this view.
		 */
		public Builder setView(View view) {
			this.customView = view;
			this.layoutId = 0;

			return this;
		}

        /**
         * Returns nothing, so it cannot be chained; applyContent places the view in the container.
         */
        public void setRnView(View view) {
            this.rnView = view;
        }

        /**
         * Returns nothing; the color is stored as given and applied without a default.
         */
        public void setSubButton(String text, int color, OnClickListener listener) {
            this.subButtonText = text;
            this.subButtonTextColor = color;
            this.subButtonListener = listener;
        }

		/**
		 * Clears customView, which also means addInputWatcher will not attach to inflated content.
		 */
		public Builder setView(int layoutId) {
			this.customView = null;
			this.layoutId = layoutId;

			return this;
		}

		/**
		 * The resource text is resolved immediately through the builder's context.
		 */
		public Builder setTitle(@StringRes int titleRes) {
			this.title = context.getText(titleRes);
			return this;
		}

		public Builder setTitle(CharSequence title) {
			this.title = title;
			return this;
		}

		public Builder setTitleColor(int color) {
            this.titleColor = color;
            return this;
        }

        public Builder setTitleSize(float titleSize) {
            this.titleSize = titleSize;
            return this;
        }

		public Builder setOnDismissListener(OnDismissListener onDismissListener) {
			this.dismissListener = onDismissListener;

			return this;
		}

		public Builder setOnCancelListener(OnCancelListener onCancelListener) {
			this.cancelListener = onCancelListener;

			return this;
		}

		public Builder setOnKeyListener(OnKeyListener onKeyListener) {
			this.keyListener = onKeyListener;

			return this;
		}

		/**
		 * Dialog.show runs onCreate, so the returned dialog already has its views and buttons.
		 */
		public EZDialog show() {
			EZDialog dialog = create();
			dialog.show();
			return dialog;
		}

	}
}
