/*
 * Bottom-anchored full-screen dialog with a text field, an optional attached image, a confirm
 * button and an optional emoji panel that takes the keyboard's place. The constructor stores the
 * length, single-line and emoji settings. onCreate, which Dialog runs on first show or create,
 * inflates the layout, looks up the views and wires listeners from those settings, so the view
 * setters only work after that point. onStart refreshes the image row and the confirm state on
 * every show. Layout resizes caused by the keyboard drive the emoji panel: showEmojiInput marks a
 * request and hides the keyboard, and the size listener then shows the panel at the height the
 * keyboard freed.
 */
package com.videogo.user.wish;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.videogo.emoji.EmojiListLayout;
import com.videogo.user.R;
import com.videogo.util.BitmapUtil;
import com.videogo.util.CommonUtils;
import com.videogo.widget.CheckTextButton;
import com.videogo.widget.ExLinearLayout;

import java.io.File;

public class CommonInputDialog extends Dialog implements View.OnClickListener,
        View.OnTouchListener {

    public InputMethodManager mInputMethodManager;
    public ExLinearLayout mLayout;
    public View mOuterView;
    public ImageView mImageView;
    public EditText mInputEditText;
    public CompoundButton mEmojiSwitch;
    public Button mConfirmButton;
    public EmojiListLayout mEmojiLayout;

    public File mImageFile;
    public OnClickListener mListener;
    /**
     * Used as the LengthFilter limit and the toast threshold, but read only in setupListeners, so
     * it must be set before onCreate, as the constructor does.
     */
    public int mMaxLength = 50;

    /**
     * Set by showEmojiInput and cleared after every size callback, so only the next layout change
     * after an emoji request opens the panel.
     */
    public boolean mInputShown;
    /**
     * When true, the 15-line trimming in afterTextChanged is skipped.
     */
    public boolean mMaxLineDisabled = false;
    public boolean mSingleLine = false;
    public boolean mEmojiEnable = false;

    public void setOnClickListener(OnClickListener listener) {
        mListener = listener;
    }

    public void addTextChangedListener(TextWatcher watcher) {
        mInputEditText.addTextChangedListener(watcher);
    }

    /**
     * Inserts v at index 1 of the root layout, after its first child, with zero weight so it keeps
     * its own size; without params it gets match-parent width and wrap-content height.
     */
    public void addExtraView(View v, LinearLayout.LayoutParams params) {
        if (params == null) {
            params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        }

        params.weight = 0f;
        mLayout.addView(v, 1, params);
    }

    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
    }

    public void setConfirmButtonText(CharSequence text) {
        mConfirmButton.setText(text);
    }

    public void setInputHintText(CharSequence text) {
        mInputEditText.setHint(text);
    }

    public void setInputText(CharSequence text) {
        // The caret is moved to the end so that typing continues after the inserted text.
        mInputEditText.setText(text);
        mInputEditText.setSelection(mInputEditText.getText().length());
    }

    public Editable getInputText() {
        return mInputEditText.getText();
    }

    public File getImageFile() {
        return mImageFile;
    }

    public void setImageFile(File imageFile) {
        mImageFile = imageFile;
    }

    public void setMaxLineDisable(boolean maxLine) {
        mMaxLineDisabled = maxLine;
    }

    public boolean isMaxLineDisable() {
        return mMaxLineDisabled;
    }

    public void dismiss() {
        // The keyboard is hidden before super.dismiss, while the focused view still has a window
        // token to pass to the input manager.
        hideSoftInput();
        super.dismiss();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.image) {
            if (mListener != null) {
                mListener.onImageClick(v, mImageFile.getPath());
            }
        } else if (id == R.id.emoji_switch) {
            // CompoundButton toggles before the click is delivered, so checked means switch to the
            // emoji panel and unchecked means return to the keyboard.
            if (mEmojiSwitch.isChecked()) {
                showEmojiInput();
            } else {
                showSoftInput();
            }
        } else if (id == R.id.confirm_button) {
            if (mListener != null) {
                mListener.onConfirmClick(v);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.oblatix_user_common_input_dialog);
        mInputMethodManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // initViews must run before setupListeners, which dereferences the looked-up views.
        initViews();
        setupListeners();
    }

    @Override
    public void onStart() {
        super.onStart();

        // Only an existing regular file is shown; anything else, including null, clears mImageFile
        // so the confirm and delete logic treat the dialog as text only.
        if (mImageFile != null && mImageFile.exists() && mImageFile.isFile()) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mImageView.getLayoutParams();
            mImageView.setImageBitmap(BitmapUtil.getBitmapFromFile(mImageFile, params.width, params.height));
            mImageView.setVisibility(View.VISIBLE);
        } else {
            mImageFile = null;
            mImageView.setVisibility(View.GONE);
        }

        // Confirm is enabled when an image is attached or the trimmed text is non-empty, so text
        // made only of spaces leaves it disabled.
        mConfirmButton.setEnabled(mImageFile != null
                || !TextUtils.isEmpty(mInputEditText.getText().toString().trim()));
        // Each show starts in keyboard mode with the switch unchecked.
        mEmojiSwitch.setChecked(false);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Every touch on the area outside the input panel is consumed, and the dialog is cancelled
        // only on the finger-up event.
        if (v.getId() == R.id.outer) { // 点击输入框之外区域
            if (event.getAction() == MotionEvent.ACTION_UP) {
                cancel();
            }
            return true;
        }

        return false;
    }

    public void show(File imageFile) {
        // The image is stored before super.show so that onStart, which runs during show, sees it.
        mImageFile = imageFile;
        super.show();
    }

    @Override
    public void show() {
        // A plain show passes null, which drops any image left over from an earlier show.
        show(null);
    }

    public interface OnClickListener {

        public void onImageClick(View view, String filepath);

        public void onConfirmClick(View view);
    }

    public CommonInputDialog(Activity context, int maxLength, boolean singleLine) {
        this(context, maxLength, singleLine, false);
    }

    public CommonInputDialog(Activity context, int maxLength, boolean singleLine, boolean emoji) {
        super(context, R.style.BottomDialog_Fullscreen);
        // ADJUST_RESIZE shrinks the window when the keyboard opens; these resizes are what the
        // size listener in setupListeners reacts to.
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE
                | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        mMaxLength = maxLength;
        mEmojiEnable = emoji;
        mSingleLine = singleLine;
    }

    public final void initViews() {
        mLayout = (ExLinearLayout) findViewById(R.id.layout);
        mOuterView = findViewById(R.id.outer);
        mImageView = (ImageView) findViewById(R.id.image);
        mInputEditText = (EditText) findViewById(R.id.input);
        mEmojiSwitch = (CheckTextButton) findViewById(R.id.emoji_switch);
        mConfirmButton = (Button) findViewById(R.id.confirm_button);
        mEmojiLayout = (EmojiListLayout) findViewById(R.id.emoji_layout);
    }

    public final void setupListeners() {
        mLayout.setOnSizeChangeListener(new ExLinearLayout.OnSizeChangeListener() {

            // Minimum shrink, 100dp in pixels (300 px at density 3), that counts as the keyboard
            // opening.
            public int mMinChange = CommonUtils.dip2px(getContext(), 100);

            // Height recorded while no keyboard is open; starts at 0.
            public int mLastLayoutBottom;

            @Override
            public void onSizeChanged(int height, int oldHeight) {
                // A change is ignored, and only records its height, when oldHeight equals the
                // recorded height and either oldHeight is 0 or the shrink is under mMinChange.
                // E.g. the first layout (1200, 0) records 1200; the keyboard opening (700, 1200)
                // shrinks by 500 and passes; the keyboard closing (1200, 700) passes because 700
                // differs from 1200.
                if (!(oldHeight == mLastLayoutBottom
                        && (oldHeight == 0
                                || (oldHeight - height < mMinChange)))) {
                    // Returning to the recorded height means the keyboard closed; with an emoji
                    // request pending, the panel takes the freed height, 1200 - 700 = 500 px in
                    // the example above.
                    if (height == mLastLayoutBottom) {
                        if (mInputShown) { // 表情输入代码触发的隐藏键盘
                            mEmojiLayout.setLayoutHeight(Math.abs(height - oldHeight));
                            mEmojiLayout.setVisibility(View.VISIBLE);
                            mEmojiSwitch.setChecked(true);
                        } else {
                            mEmojiSwitch.setChecked(true);
                        }
                        mKeyboardHidden = false;
                    } else {
                        // Any other change that passes, such as the keyboard opening, hides the
                        // panel and unchecks the switch.
                        mEmojiLayout.setVisibility(View.GONE);
                        mEmojiSwitch.setChecked(false);
                        mKeyboardHidden = true;
                    }
                } else {
                    mLastLayoutBottom = height;
                }
                mInputShown = false;
            }
        });

        mInputEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(mMaxLength)});
        mInputEditText.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                    int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                mConfirmButton.setEnabled(mImageFile != null
                        || !TextUtils.isEmpty(s.toString().trim()));
                // The filter keeps the length at or below mMaxLength, so the toast appears when
                // the field becomes full, e.g. at the 50th character with the default limit.
                if (s.length() >= mMaxLength) {
                    CommonUtils.showToast(getContext(), getContext().getString(
                            R.string.input_maxlength_prompt, mMaxLength), 0);
                }
                int maxLine = 15;
                int currLine = mInputEditText.getLineCount();
                // Past 15 lines, one character is removed: the one before a collapsed caret inside
                // the text, otherwise the last one.
                if (!mMaxLineDisabled && currLine > maxLine) {
                    String content = s.toString();
                    int selectionStart = mInputEditText.getSelectionStart();
                    if (selectionStart == mInputEditText.getSelectionEnd() && selectionStart < content.length()
                            && selectionStart >= 1) {
                        // E.g. content "abcd" with the caret at 2 becomes "acd".
                        content = content.substring(0, selectionStart - 1) + content.substring(selectionStart);
                    } else {
                        content = content.substring(0, s.length() - 1);
                    }
                    // setText below re-enters this watcher, so trimming repeats one character at a
                    // time until the line count is at most 15; this check skips a setText that
                    // would change nothing.
                    if (TextUtils.equals(mInputEditText.getText(), content)) {
                        return;
                    }
                    mInputEditText.setText(content);
                    mInputEditText.setSelection(mInputEditText.getText().length());
                }
            }
        });
        mInputEditText.setOnKeyListener(new View.OnKeyListener() {

            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Delete on an empty field with an image attached removes the image and consumes
                // the key.
                if (keyCode == KeyEvent.KEYCODE_DEL && mImageFile != null
                        && TextUtils.isEmpty(mInputEditText.getText())) {
                    mImageFile = null;
                    mImageView.setVisibility(View.GONE);
                    mConfirmButton.setEnabled(mImageFile != null
                            || !TextUtils.isEmpty(mInputEditText.getText().toString().trim()));
                    return true;
                }

                return false;
            }
        });
        mInputEditText.setSingleLine(mSingleLine);

        mConfirmButton.setOnClickListener(this);
        mImageView.setOnClickListener(this);
        mOuterView.setOnTouchListener(this);
        // The emoji switch is wired, linked to the text field and made visible only when emoji was
        // enabled in the constructor.
        if (mEmojiEnable) {
            mEmojiSwitch.setOnClickListener(this);
            mEmojiLayout.setEditText(mInputEditText);
            mEmojiSwitch.setVisibility(View.VISIBLE);
        }
    }

    public void hideSoftInput() {
        View focusedView = getCurrentFocus();
        if (focusedView != null) {
            mInputMethodManager.hideSoftInputFromWindow(
                    focusedView.getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    public void showEmojiInput() {
        // The flag is set first so that the resize caused by hiding the keyboard opens the panel;
        // when mKeyboardHidden is false, the panel is also made visible right away.
        mInputShown = true;
        if (!mKeyboardHidden) {
            mEmojiLayout.setVisibility(View.VISIBLE);
        }
        hideSoftInput();
    }

    public void showSoftInput() {
        // Posted so that focus and the keyboard request run on a later pass of the UI message
        // queue.
        mInputEditText.post(new Runnable() {
            public void run() {
                mInputEditText.requestFocus();
                mInputEditText.setFocusable(true);
                mInputEditText.setFocusableInTouchMode(true);
                mInputMethodManager.showSoftInput(mInputEditText,
                        InputMethodManager.SHOW_IMPLICIT);
            }
        });
    }

    /**
     * Set to true by the size listener when the layout moves away from the recorded height and to
     * false when it returns; showEmojiInput reads it.
     */
    public boolean mKeyboardHidden;
}
