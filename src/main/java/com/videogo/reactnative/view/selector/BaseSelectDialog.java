/*
 * Bottom-sheet picker dialog with a title, a subtitle, confirm and cancel buttons and three
 * wheels. The constructor pins the window to the bottom at full width. onCreate inflates the
 * layout and finds the views. initBaseListener, which needs those views, wires the cancel button
 * and the dismiss callback to an OnSelectListener.
 */
package com.videogo.reactnative.view.selector;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.videogo.reactnative.R;
import com.videogo.reactnative.view.selector.wheel.WheelView;

public class BaseSelectDialog extends Dialog {
    public String TAG = BaseSelectDialog.class.getName();

    public Context context;
    public TextView titleTv;
    public TextView subTitleTv;
    public TextView confirmTv;
    public TextView cancelTv;
    public WheelView wheel1;
    public WheelView wheel2;
    public WheelView wheel3;


    public String title;
    public String subTitle;

    public BaseSelectDialog(@NonNull Context context) {
        this(context, 0);
    }

    public BaseSelectDialog(@NonNull Context context, int themeResId) {
        // The style is always R.style.BottomDialog; themeResId is not passed on.
        super(context, R.style.BottomDialog);
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(layoutParams);
        // Touching outside dismisses the dialog, which fires the dismiss listener set in
        // initBaseListener.
        setCanceledOnTouchOutside(true);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.base_select_view);
        titleTv = findViewById(R.id.base_title);
        subTitleTv = findViewById(R.id.base_subtitle);
        confirmTv = findViewById(R.id.base_confirm);
        cancelTv = findViewById(R.id.base_cancel);
        wheel1 = findViewById(R.id.wheel1);
        wheel2 = findViewById(R.id.wheel2);
        wheel3 = findViewById(R.id.wheel3);
    }
    /**
     * selectListener may be null. onCanceled is reported once from the cancel button, and from
     * every other dismissal, including a dismissal by confirm or by touching outside.
     */
    public void initBaseListener(OnSelectListener selectListener) {
        // cancelTv is null until onCreate has run, so this must be called after the dialog is
        // created, for example after the first show.
        cancelTv.setOnClickListener(new BaseSelectDialog$1(this, selectListener));

        // The dismiss listener captures selectListener, so with a null listener a dismissal
        // reports nothing.
        this.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                if (selectListener != null) {
                    selectListener.onCanceled();
                }
                dismiss();
            }
        });
    }

    public void setSelected(String[] selected) {
    }

    /**
     * Holds the one callback that the cancel button and dismissals report to.
     */
    public interface OnSelectListener {
        void onCanceled();
    }

}
