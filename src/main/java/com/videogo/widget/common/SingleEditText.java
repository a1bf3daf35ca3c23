/*
 * Wraps an inflated single-line EditText and a delete ImageButton in one FrameLayout. The button
 * shows only while there is text, and it clears the text when tapped. A text watcher keeps the
 * button's visibility and the field's right padding in step, so typed text never runs under the
 * button. XML attributes set the initial text, hint, input type, IME options and maximum length.
 * The public methods pass straight through to the inner EditText or its Editable.
 */
package com.videogo.widget.common;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Selection;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import com.oblatix.library.view.R;
import com.videogo.widget.Utils;

public class SingleEditText extends FrameLayout {

    private EditText editText;
    private ImageButton deleteButton;

    public SingleEditText(Context context) {
        this(context, null);
    }

    public SingleEditText(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SingleEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // The order matters: the views must exist before the attributes are applied, and the
        // listeners run last so the initial button state reflects the attribute text.
        initViews();
        readAttributes(attrs, defStyle);
        setupListeners();
    }

    private void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.single_edittext,
                this);

        deleteButton = (ImageButton) findViewById(R.id.del_button);
        editText = (EditText) findViewById(R.id.text);
    }

    private void readAttributes(AttributeSet attrs, int defStyle) {
        final TypedArray typedArray = getContext().obtainStyledAttributes(attrs,
                R.styleable.SingleEditText, defStyle, 0);

        editText.setText(typedArray.getText(R.styleable.SingleEditText_text));
        editText.setHint(typedArray.getText(R.styleable.SingleEditText_hintText));
        // A missing inputType keeps the layout's value; a missing imeOptions passes 0 to setImeOptions.
        editText.setInputType(typedArray.getInt(R.styleable.SingleEditText_inputType,
                editText.getInputType()));
        editText.setImeOptions(typedArray.getInt(R.styleable.SingleEditText_imeOptions, 0));

        // -1 marks an absent attribute. For example, maxLength 20 installs LengthFilter(20), while
        // -1 installs an empty array that replaces any filters set in the layout.
        int maxLength = typedArray.getInt(R.styleable.SingleEditText_maxLength, -1);

        if(maxLength>=0) {
            editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        }else{
            editText.setFilters(new InputFilter[]{});
        }

        // Recycling returns the TypedArray to the pool, so no attribute reads may follow this
        // call.
        typedArray.recycle();
    }

    private void setupListeners() {
        // Sets the initial state by hand, because the watcher added below only reacts to later
        // edits.
        deleteButton
                .setVisibility(editText.getText().length() == 0 ? View.GONE
                        : View.VISIBLE);
        updatePadding();
        deleteButton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Clearing the text fires afterTextChanged, which hides the button and shrinks the
                // padding.
                editText.setText(null);
            }
        });
        editText.setSingleLine(true);

        editText.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
            }

            @Override
            public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
            }

            @Override
            public void afterTextChanged(Editable arg0) {
                // Runs on every edit, including programmatic setText calls.
                deleteButton.setVisibility(arg0.length() == 0 ? View.GONE : View.VISIBLE);
                updatePadding();
            }
        });
    }

    /**
     * The right padding is 10dp plus the button drawable's intrinsic width while the button is
     * visible. At density 2 with a 48px drawable, that gives 20 + 48 = 68px. Top and bottom
     * padding are always forced to 0.
     */
    private void updatePadding() {
        int padding = Utils.dp2px(getContext(), 10.0F);
        int rightPadding = padding;

        if (deleteButton.getVisibility() != View.GONE) {
            rightPadding += deleteButton.getDrawable().getIntrinsicWidth();
        }
        editText.setPadding(editText.getPaddingLeft(), 0, rightPadding, 0);
    }

    public void setHint(int hintRes) {
        editText.setHint(hintRes);
    }

    public void addTextChangedListener(TextWatcher watcher) {
        editText.addTextChangedListener(watcher);
    }

    public void setText(int texRes) {
        editText.setText(texRes);
    }

    public void setText(CharSequence text) {
        editText.setText(text);
    }

    public void setHint(CharSequence hintText) {
        editText.setHint(hintText);
    }

    /**
     * Moves the cursor in the inner EditText's Editable; the index must lie within the current
     * text length.
     */
    public void setSelection(int selection) {
        Selection.setSelection(getText(), selection);
    }

    public void setSelection(int start, int stop) {
        Selection.setSelection(getText(), start, stop);
    }

    public void selectAll() {
        Selection.selectAll(getText());
    }

    public void extendSelection(int index) {
        Selection.extendSelection(getText(), index);
    }

    public int getSelectionStart() {
        return Selection.getSelectionStart(getText());
    }

    public int getSelectionEnd() {
        return Selection.getSelectionEnd(getText());
    }

    public Editable getText() {
        return editText.getText();
    }

    public CharSequence getHint() {
        return editText.getHint();
    }

    public InputFilter[] getFilters() {
        return editText.getFilters();
    }

    /**
     * Replaces all filters, including any maxLength filter set from XML.
     */
    public void setFilters(InputFilter[] filters) {
        editText.setFilters(filters);
    }

    public EditText getEditText() {
        return editText;
    }

    public TextPaint getPaint() {
        return editText.getPaint();
    }

    public void removeTextChangedListener(TextWatcher watcher) {
        editText.removeTextChangedListener(watcher);
    }
}
