/*
 * Shows a dialog with a toggleable tip and two buttons, and reports how it was left through an
 * optional listener. Touching outside the dialog does not close it. Close, back press and buy each
 * call onDismiss before the dialog goes away. Close and back pass true plus the tip's selected
 * state. Buy first opens a store page from the host activity's application context, then passes
 * (true, true) if the tip is selected or (false, false) if not. The tip's choice lives only in the
 * view's selected flag, which every exit path reads.
 */
package com.videogo.playbackcomponent.ui.bus;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.videogo.back.R;
import com.videogo.ui.BaseDialog;
import com.videogo.util.WebUtil;

public class SdCardIncompatibleDialog extends BaseDialog {

    /**
     * Kept so the static getHostActivity can reach the activity this dialog was built with.
     */
    public Activity        activity2;
    public Button          closeButton;
    public Button buySdCardButton;
    public TextView        neverMindTv;
    public OnDissmissListener dismissListener;

    public SdCardIncompatibleDialog(Activity activity, OnDissmissListener dismissListener) {
        super(activity);
        this.activity2 = activity;
        this.dismissListener = dismissListener;
        setCanceledOnTouchOutside(false);
        this.setContentView(R.layout.sd_incompatible_dialog_layout);
        neverMindTv = (TextView) findViewById(R.id.tv_never_mind_selected);
        closeButton = (Button) findViewById(R.id.btn_close);
        buySdCardButton = (Button) findViewById(R.id.btn_buy_sd_card);
        // Tapping the tip only flips its selected flag; no callback fires until the dialog is
        // left.
        neverMindTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                neverMindTv.setSelected(!neverMindTv.isSelected());
            }
        });
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dismissListener != null) {
                    if (neverMindTv.isSelected()) {
                        dismissListener.onDismiss(true,true);
                    }else{
                        dismissListener.onDismiss(true,false);
                    }

                }
                dismiss();
            }
        });
        buySdCardButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The store page is opened before the listener runs and before dismiss.
                WebUtil.openBuySdcardStorePage1(SdCardIncompatibleDialog.getHostActivity(SdCardIncompatibleDialog.this)
                        .getApplicationContext());
                if (dismissListener != null) {
                    if (neverMindTv.isSelected()) {
                        dismissListener.onDismiss(true,true);
                    }else{
                        // Unlike close and back, an unselected tip here reports false for the
                        // first flag, so buying with the tip off gives onDismiss(false, false).
                        dismissListener.onDismiss(false,false);
                    }
                }
                dismiss();
            }
        });

    }

    public static Activity getHostActivity(SdCardIncompatibleDialog dialog) {
        return dialog.activity2;
    }

    @Override
    public void onBackPressed() {
        if (dismissListener != null) {
            if (neverMindTv.isSelected()) {
                dismissListener.onDismiss(true,true);
            }else{
                dismissListener.onDismiss(true,false);
            }
        }
        // The listener is told first; super then does the default back handling.
        super.onBackPressed();
    }


    public interface OnDissmissListener {
        /**
         * 回调
         *
         * @param isDiss                是否取消
         * @param neverMindTipsSelected 是否勾选不再提示
         */
        void onDismiss(final boolean isDiss, final boolean neverMindTipsSelected);
    }

}
