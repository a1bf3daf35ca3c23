package com.videogo.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.oblatix.library.view.R;

/**
 * Progress dialog with an optional wait text. Show, dismiss and cancel are skipped once the owning
 * Activity is finishing, and window errors are swallowed instead of crashing.
 */
public class WaitDialog extends Dialog {

    public TextView waitText = null;
    public String waitMessage = null;
    public Context context;

    public WaitDialog(Context context, int theme) {
        super(context, theme);
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wait_dialog);
        waitText = (TextView) findViewById(R.id.wait_tv);
        setWaitText(waitMessage);
    }

    /**
     * Before onCreate the text view is still null, so the message is only stored and applied when
     * the dialog is created. An empty message hides the text line.
     */
    public void setWaitText(String message) {
        this.waitMessage = message;
        if (waitText == null) {
            return;
        }
        waitText.setText(message);
        waitText.setVisibility(TextUtils.isEmpty(message) ? View.GONE : View.VISIBLE);
    }

    public final boolean isActivityFinishing() {
        return context instanceof Activity && ((Activity) context).isFinishing();
    }

    @Override
    public void show() {
        if (context == null || isActivityFinishing()) {
            return;
        }
        try {
            super.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void dismiss() {
        if (context == null) {
            return;
        }
        try {
            super.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void cancel() {
        if (context == null || isActivityFinishing()) {
            return;
        }
        try {
            super.cancel();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
