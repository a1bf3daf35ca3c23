package com.videogo.user.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.videogo.user.R;

/**
 * 一键注册对话框.
 */
public class OneKeyRegisterDialog extends Dialog {


    public OneKeyRegisterDialog(Context context) {
        super(context);
    }

    public OneKeyRegisterDialog(Context context, int theme) {
        super(context, theme);
    }

    /**
     * Helper class for creating a custom dialog.
     */
    public static class Builder {
        public Context context;
        public String title;
        public String message;
        public String positiveText;
        public String negativeText;
        public DialogInterface.OnClickListener positiveListener;
        public DialogInterface.OnClickListener negativeListener;
        public Drawable drawable = null;
        public View contentView;

        /**
         * Creates a builder for an alert dialog.
         *
         * @param context the context
         */
        public Builder(Context context) {
            this.context = context;
        }

        /**
         * Does nothing.
         *
         * @param id the resource id of drawable
         * @return this builder
         */
        public Builder setTopImage(int id) {
            return this;
        }

        /**
         * Set the drawable shown left of the title.
         *
         * @param drawable the drawable
         * @return this builder
         */
        public Builder setDrawable(Drawable drawable) {
            this.drawable = drawable;
            return this;
        }

        /**
         * Sets the title. If null, the title view is hidden.
         *
         * @param title the title
         * @return this builder
         */
        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        /**
         * Sets the message.
         *
         * @param message the message
         * @return this builder
         */
        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        /**
         * Set the text and listener of the cancel button. If
         * the text is empty or listener is null, the cancel button is not set up.
         *
         * @param negativeText     the cancel text
         * @param negativeListener the cancel button click listener
         * @return this builder
         */
        public Builder setNegativeButton(String negativeText,
                                         DialogInterface.OnClickListener negativeListener) {
            this.negativeText = negativeText;
            this.negativeListener = negativeListener;
            return this;
        }

        /**
         * Set the text and listener of the sure button. If
         * the text is empty or listener is null, the sure button is not set up.
         *
         * @param positiveText     the sure text
         * @param positiveListener the sure button click listener
         * @return this builder
         */
        public Builder setPositiveButton(String positiveText,
                                         DialogInterface.OnClickListener positiveListener) {
            this.positiveText = positiveText;
            this.positiveListener = positiveListener;
            return this;
        }

        /**
         * Sets the content view.
         *
         * @param contentView the content view
         * @return this builder
         */
        public Builder setContentView(View contentView) {
            this.contentView = contentView;
            return this;
        }

        /**
         * Create.
         *
         * @return the custom alert dialog
         */
        public OneKeyRegisterDialog create() {

            LayoutInflater inflater = LayoutInflater.from(context);
            // instantiate the dialog with the custom Theme
            final OneKeyRegisterDialog dialog = new OneKeyRegisterDialog(context, R.style.DialogStyle);
            View layout;
            // A supplied contentView must contain title, message, sure_text and tv_back_login
            // views, or the casts and calls below throw.
            layout = contentView != null ? contentView : inflater.inflate(R.layout.onkeyregister_dialog, null);
            // set the dialog title
            TextView titleView = (TextView) layout.findViewById(R.id.title);
            // Only null hides the title. An empty string keeps an empty title view visible.
            if (title == null) {
                titleView.setVisibility(View.GONE);
            } else {

                if (drawable != null) {
                    // setCompoundDrawables draws with the drawable's own bounds. The caller must
                    // set bounds first, or nothing shows.
                    titleView.setCompoundDrawables(drawable, null, null, null);
                }

                titleView.setText(title);
            }
            // set the message text
            TextView messageView = (TextView) layout.findViewById(R.id.message);
            if (message == null) {
                messageView.setVisibility(View.GONE);
            } else {
                messageView.setText(message);
            }
            TextView yes = (TextView) layout.findViewById(R.id.sure_text);
            // if the text and listener are set, wire the button
            if (!TextUtils.isEmpty(positiveText) && positiveListener != null) {
                yes.setText(positiveText);
                yes.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        // The listener receives BUTTON_POSITIVE or BUTTON_NEGATIVE, so one
                        // listener can serve both buttons.
                        positiveListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                    }
                });

            }
            TextView no = (TextView) layout.findViewById(R.id.tv_back_login);
            // if the text and listener are set, wire the button
            if (!TextUtils.isEmpty(negativeText) && negativeListener != null) {
                no.setText(negativeText);
                no.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        negativeListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
                    }
                });

            }
            // a sure button without listener only dismisses the dialog
            if (positiveText != null && negativeText == null && positiveListener == null) {
                yes.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });

            }
            dialog.setContentView(layout, new ViewGroup.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT,
                    android.view.ViewGroup.LayoutParams.MATCH_PARENT));
            //触摸窗口外是否关闭对话框
            dialog.setCanceledOnTouchOutside(false);
            return dialog;
        }
    }
}
