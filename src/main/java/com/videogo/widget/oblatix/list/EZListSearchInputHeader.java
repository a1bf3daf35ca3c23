/*
 * Provides a search input bar with a text field, a delete button and an exit label. The
 * constructor inflates the layout, caches the three views and applies the exit text from styled
 * attributes. It then wires the delete button to clear the field and a text watcher to show the
 * delete button only while the field holds text. Callers read the field through getInput and react
 * to the exit label through setOnExitClickListener.
 */
package com.videogo.widget.oblatix.list;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import com.oblatix.library.view.R;
import com.videogo.widget.Utils;

public class EZListSearchInputHeader extends FrameLayout {

    public EditText inputView;
    public TextView exitView;
    public ImageButton deleteButton;

    public EZListSearchInputHeader(Context context) {
        this(context, null);
    }

    public EZListSearchInputHeader(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EZListSearchInputHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        View view = LayoutInflater.from(context).inflate(R.layout.oblatix_list_search_input_header, this, false);
        super.addView(view);
        initViews(view);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.EZListSearchInputHeader, 0,
                R.style.EZListSearchInputHeader);
        String exitText = typedArray.getString(R.styleable.EZListSearchInputHeader_exitText);
        typedArray.recycle();

        int pixels = Utils.dp2px(context, 8);
        setPadding(pixels, pixels, pixels, pixels);
        setBackgroundColor(context.getResources().getColor(R.color.c8));

        exitView.setText(exitText);
        // Clearing the field fires the watcher below, which then hides this button.
        this.deleteButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                inputView.setText("");
            }
        });

        this.inputView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Runs after every edit, including the programmatic clear; before the first edit the
            // button keeps the visibility set by the layout.
            @Override
            public void afterTextChanged(Editable s) {
                deleteButton.setVisibility(TextUtils.isEmpty(s) ? GONE : VISIBLE);
            }
        });
    }

    public final void initViews(View view) {
        inputView = (EditText) view.findViewById(R.id.search_input);
        exitView = (TextView) view.findViewById(R.id.search_exit);
        deleteButton = (ImageButton) view.findViewById(R.id.search_delete);
    }

    public EditText getInput() {
        return inputView;
    }

    /**
     * The listener is attached to the exit label; the header itself does nothing on exit.
     */
    public void setOnExitClickListener(OnClickListener listener) {
        exitView.setOnClickListener(listener);
    }
}
