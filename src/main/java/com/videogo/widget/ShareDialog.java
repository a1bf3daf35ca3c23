/*
 * Builds a white vertical column in onCreate, with one button per ShareItem in array order
 * followed by a cancel button, and docks the window at the bottom at full width. A share button
 * passes the dialog and its item to the listener when one is set and then dismisses. The cancel
 * button calls cancel, and because share buttons only dismiss, a cancel listener is never
 * triggered by them. The items are read only in onCreate, so the array given to the constructor
 * fixes the buttons.
 */
package com.videogo.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;

import com.oblatix.library.view.R;

/**
 * Bottom dialog offering the given share targets, one button each, and a cancel button. A pick
 * goes to the OnShareListener and closes the dialog.
 */
public class ShareDialog extends Dialog {

    public enum ShareItem {
        WECHAT_FRIEND("微信好友"),
        WECHAT_TIMELINE("朋友圈"),
        QQ("QQ"),
        SINA_WEIBO("新浪微博");

        public final String label;

        ShareItem(String label) {
            this.label = label;
        }
    }

    public interface OnShareListener {
        void onShare(DialogInterface dialog, ShareItem which);
    }

    public final ShareItem[] shareItems;
    public OnShareListener onShareListener;

    /**
     * The BottomDialog style from the library resources is applied; shareItems must not be null,
     * because onCreate iterates over it.
     */
    public ShareDialog(Context context, ShareItem[] shareItems) {
        super(context, R.style.BottomDialog);
        this.shareItems = shareItems;
    }

    public void setOnShareListener(OnShareListener listener) {
        onShareListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundColor(Color.WHITE);
        // An empty array leaves only the cancel button.
        for (final ShareItem item : shareItems) {
            addButton(layout, item.label, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onShareListener != null) {
                        onShareListener.onShare(ShareDialog.this, item);
                    }
                    dismiss();
                }
            });
        }
        addButton(layout, getContext().getString(android.R.string.cancel), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancel();
            }
        });
        setContentView(layout);
        Window window = getWindow();
        // Gravity and full width are set only when a window is present.
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    /**
     * Each button is 50dp tall and fills the width; buttons are appended, so the call order gives
     * their top-to-bottom order.
     */
    public final void addButton(LinearLayout layout, String text, View.OnClickListener listener) {
        Button button = new Button(getContext());
        button.setText(text);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        button.setTextColor(Color.BLACK);
        button.setBackgroundColor(Color.WHITE);
        button.setOnClickListener(listener);
        layout.addView(button, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                Utils.dp2px(getContext(), 50)));
    }
}
