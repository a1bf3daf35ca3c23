/*
 * Shows a bottom-anchored, full-width menu dialog listing text items, with an optional title, an
 * optional content line and an optional cancel button. Every convenience constructor funnels into
 * the last one, which only stores state and sizes the window. Views are built once in onCreate, so
 * setContent must be called before the dialog is first shown. Tapping a row reports its position
 * to the OnSelectListener and dismisses the dialog. The inner MenuAdapter reads the item array and
 * the highlight settings each time a row is bound.
 */
package com.videogo.widget.common;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.oblatix.library.view.R;

public class SelectMenuDialog extends Dialog {
    /**
     * Read at click time, not captured, so setOnSelectListener can swap it even after the dialog
     * is shown.
     */
    private OnSelectListener mListener;
    /**
     * May be null: createItems returns null for a null or empty array, and MenuAdapter then counts
     * zero rows.
     */
    private Item[]          mItems;

    private TextView        mTitleTv;
    private TextView        mContentTv;
    private ListView        mMenuLv;
    private String          mTitle;
    private TextView        mCancelBtn;
    /**
     * Null means no cancel button; when non-null, its text and textColor style the button.
     */
    private Item            mCancelItem;

    private boolean         isRadiusStyle;

    private int             mSelectedTxColor    = 0;

    /**
     * -1 disables highlighting, so each row keeps its own item color.
     */
    private int             mSelectedItemIndex  = -1;

    private String          mContent;

    public SelectMenuDialog(Context context, String[] items, OnSelectListener listener) {
        this(context, items, true, listener);
    }

    public SelectMenuDialog(Context context, String[] items, boolean hasCancel,
            OnSelectListener listener) {
        this(context, false, null, items, hasCancel, listener);
    }

    public SelectMenuDialog(Context context, String title, String[] items, boolean hasCancel,
            OnSelectListener listener) {
        this(context, false, title, items, hasCancel, listener);
    }

    public SelectMenuDialog(Context context, boolean isRadiusStyle, String[] items,
            OnSelectListener listener) {
        this(context, isRadiusStyle, null, items, true, listener);
    }

    public SelectMenuDialog(Context context, boolean isRadiusStyle, String title, String[] items,
            boolean hasCancel, OnSelectListener listener) {
        // When hasCancel is true, builds a cancel Item with a null key, the localized cancel
        // string and a null color.
        this(context, isRadiusStyle, title, createItems(items), hasCancel ? new Item(null, context.getString(R.string.cancel), null) : null, listener);
    }

    public SelectMenuDialog(Context context, boolean isRadiusStyle, String title, Item[] items,
            Item cancel, OnSelectListener listener) {
        super(context, R.style.BottomDialog);
        // Bottom gravity, zero decor padding and MATCH_PARENT width make the window span the
        // screen edge to edge at the bottom, sized to its content.
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(lp);
        setCanceledOnTouchOutside(true);
        mTitle = title;
        mItems = items;
        mCancelItem = cancel;
        mListener = listener;
        this.isRadiusStyle = isRadiusStyle;
    }

    /**
     * Wraps each string in an Item with a null key and null color, keeping the array order, so
     * list positions match the input indexes.
     */
    public static Item[] createItems(String[] items) {
        if (items == null || items.length == 0) {
            return null;
        }

        Item[] tmp = new Item[items.length];
        for (int i = 0; i < items.length; i++) {
            tmp[i] = new Item(null, items[i], null);
        }
        return tmp;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both layouts must contain the ids looked up in findViews.
        if(isRadiusStyle){
            setContentView(R.layout.select_menu_radius_dialog);
        }else {
            setContentView(R.layout.select_menu_dialog);
        }

        findViews();
        updateViews();
    }

    private void findViews() {
        mTitleTv = (TextView) findViewById(R.id.menu_title);
        mContentTv = (TextView) findViewById(R.id.menu_content);
        mMenuLv = (ListView) findViewById(R.id.menu_list);
        mCancelBtn = (TextView) findViewById(R.id.cancel_button);
    }

    private void updateViews() {
        if (!TextUtils.isEmpty(mTitle)) {
            mTitleTv.setText(mTitle);
            mTitleTv.setVisibility(View.VISIBLE);
        } else {
            mTitleTv.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(mContent)) {
            mContentTv.setText(mContent);
            mContentTv.setVisibility(View.VISIBLE);
        } else {
            mContentTv.setVisibility(View.GONE);
        }

        if (mCancelItem != null) {
            mCancelBtn.setVisibility(View.VISIBLE);
            mCancelBtn.setText(mCancelItem.text);
            applyTextColor(mCancelBtn, mCancelItem.textColor);
            mCancelBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // cancel() rather than dismiss(), so a registered cancel listener fires, the
                    // same as a touch outside the dialog.
                    cancel();
                }
            });
        } else {
            mCancelBtn.setVisibility(View.GONE);
        }

        mMenuLv.setAdapter(new MenuAdapter());
        mMenuLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
                if (mListener != null) {
                    // Sends only the row position; callers map it back to their own items array.
                    mListener.onSelect(SelectMenuDialog.this, position);
                }
                dismiss();
            }
        });
    }

    public void setContent(String content) {
        mContent = content;
    }

    public void setOnSelectListener(OnSelectListener l) {
        mListener = l;
    }

    /**
     * An unparsable color leaves the view's current color; the exception is only printed.
     */
    private void applyTextColor(TextView view, String color) {
        try {
            int colorCode = Color.parseColor(color);
            view.setTextColor(colorCode);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public interface OnSelectListener {
        abstract public void onSelect(SelectMenuDialog dialog, int which);
    }

    public static class Item {
        public String key;
        public String text;
        public String textColor;

        public Item(String key, String text, String textColor) {
            super();
            this.key = key;
            this.text = text;
            this.textColor = textColor;
        }

    }

    private class MenuAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            int count = mItems == null ? 0 : mItems.length;
            // Hides the list as a side effect of counting, so a dialog with no items shows just
            // its title, content and cancel button.
            mMenuLv.setVisibility(count == 0 ? View.GONE : View.VISIBLE);
            return count;
        }

        @Override
        public Object getItem(int position) {
            return mItems[position];
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            Item item = (Item) getItem(position);
            if (convertView == null) {
                LayoutInflater inflate = LayoutInflater.from(getContext());
                convertView = inflate.inflate(
                        R.layout.oblatix_select_menu_dialog_item, null);
            }
            TextView text = (TextView) convertView
                    .findViewById(R.id.select_menu_dialog_item_tv);
            text.setText(item.text);
            applyTextColor(text, item.textColor);

            // With a selection set, the item's own color is overridden: for setSelectMenu(1, red)
            // with three rows, row 1 is red and rows 0 and 2 use R.color.c2.
            if (-1 != mSelectedItemIndex) {
                try {
                    if (position == mSelectedItemIndex) {
                        text.setTextColor(mSelectedTxColor);
                    } else {
                        text.setTextColor(getContext().getResources().getColor(R.color.c2));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return convertView;
        }

    }

    /**
     * Read in getView when rows are bound, so call it before showing the dialog for the colors to
     * take effect.
     */
    public void setSelectMenu(int selectedItemIndex, int color) {
        mSelectedTxColor = color;
        mSelectedItemIndex = selectedItemIndex;
    }
}
