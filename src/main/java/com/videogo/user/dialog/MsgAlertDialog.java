package com.videogo.user.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.videogo.user.R;
import com.videogo.util.LocalInfo;

/**
 * 全屏消息提示对话框.
 */
public class MsgAlertDialog extends Dialog {


    /**
     * Shown full screen over a translucent backdrop when built by Builder.create().
     */
    public MsgAlertDialog(Context context) {
        super(context);
    }

    public MsgAlertDialog(Context context, int theme) {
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
        public MsgAlertDialog alertDialog;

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
        public MsgAlertDialog create() {
            LayoutInflater inflater = LayoutInflater.from(context);
            // instantiate the dialog with the custom Theme
            alertDialog = new MsgAlertDialog(context, R.style.DialogStyle);
            final MsgAlertDialog dialog = alertDialog;
            alertDialog.setCanceledOnTouchOutside(true);
            View layout;
            // A supplied contentView must contain title, message, sure_text and tv_back_login
            // views, or the casts and calls below throw.
            layout = contentView != null ? contentView : inflater.inflate(R.layout.msg_alert_dialog, null);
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
            TextView sure = (TextView) layout.findViewById(R.id.sure_text);
            // if the text and listener are set, wire the button
            if (!TextUtils.isEmpty(positiveText) && positiveListener != null) {
                sure.setText(positiveText);
                // The lambda reads the builder's listener field on click. A later
                // setPositiveButton changes what this button calls.
                sure.setOnClickListener(v -> {
                    dialog.dismiss();
                    if (positiveListener != null) {
                        // Both buttons pass which = 0, so a listener shared by both cannot tell
                        // them apart by that argument.
                        positiveListener.onClick(dialog, 0);
                    }
                });
            }
            TextView cancel = (TextView) layout.findViewById(R.id.tv_back_login);
            // if the text and listener are set, wire the button
            if (!TextUtils.isEmpty(negativeText) && negativeListener != null) {
                cancel.setText(negativeText);
                cancel.setOnClickListener(v -> {
                    dialog.dismiss();
                    if (negativeListener != null) {
                        negativeListener.onClick(dialog, 0);
                    }
                });
            }
            ViewGroup.LayoutParams p = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            alertDialog.setContentView(layout, p);
            //触摸窗口外是否关闭对话框
            alertDialog.setCanceledOnTouchOutside(true);
            Window dw = alertDialog.getWindow();
            // Window attributes are sized to match parent before the backdrop colour is set.
            WindowManager.LayoutParams lp = dw.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.MATCH_PARENT;
            dw.setAttributes(lp);
            dw.setBackgroundDrawable(new ColorDrawable(context.getResources().getColor(R.color.window_bg_CC000000)));
            //设置dialog布局的高和宽
            dw.setLayout(LocalInfo.getInstance().getScreenWidth(), LocalInfo.getInstance().getScreenHeight());
            return alertDialog;
        }

        /**
         * Returns null before create(), and the most recently created dialog after it.
         */
        public MsgAlertDialog getDialog() {
            return alertDialog;
        }
    }
}
