/*
 * Shows an error state made of an image, a prompt text and an optional action button, inflated
 * into this FrameLayout. The constructor inflates first and then applies XML attributes, because
 * applyAttributes writes into the child views that initView finds. The button appears only when it
 * has text. applyAttributes and both setButtonText overloads hide it when the text is empty or the
 * resource id is 0.
 */
package com.videogo.widget.common;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

import com.oblatix.library.view.R;

public class ExceptionView extends FrameLayout {

    public TextView promptText;
    public ImageView faceImage;
    public Button handleButton;

    public ExceptionView(Context context) {
        this(context, null);
    }

    public ExceptionView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ExceptionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
        applyAttributes(attrs, defStyleAttr);
    }

    public final void initView() {
        // Attaching to this makes the layout's views children of this view, so findViewById below
        // can find them.
        LayoutInflater.from(getContext()).inflate(R.layout.exception_layout, this);
        faceImage = findViewById(R.id.exception_face);
        promptText = findViewById(R.id.exception_prompt);
        handleButton = findViewById(R.id.handle_button);
    }

    public void setExceptionText(CharSequence text) {
        promptText.setText(text);
    }

    public void setExceptionText(@StringRes int resId) {
        promptText.setText(resId);
    }

    public void setExceptionImage(Drawable drawable) {
        faceImage.setImageDrawable(drawable);
    }

    public void setExceptionImage(@DrawableRes int resId) {
        faceImage.setImageResource(resId);
    }

    public void setExceptionImage(Bitmap bitmap) {
        faceImage.setImageBitmap(bitmap);
    }

    /**
     * Sets only the listener; the button's visibility and text stay as they are.
     */
    public void setOnButtonClickListener(View.OnClickListener onButtonClickListener) {
        handleButton.setOnClickListener(onButtonClickListener);
    }

    public void setButtonText(CharSequence text, View.OnClickListener onButtonClickListener) {
        // Empty or null text hides the button, but the listener is still set.
        handleButton.setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE);
        handleButton.setText(text);
        handleButton.setOnClickListener(onButtonClickListener);
    }

    public void setButtonText(@StringRes int resId, View.OnClickListener onButtonClickListener) {
        handleButton.setVisibility(resId == 0 ? GONE : VISIBLE);
        // 0 only hides the button; it is not a valid string resource
        if (resId != 0) {
            handleButton.setText(resId);
        }
        handleButton.setOnClickListener(onButtonClickListener);
    }

    public final void applyAttributes(AttributeSet attrs, int defStyleAttr) {
        // Attributes come from the ExceptionView styleable, with defStyleAttr as the fallback
        // theme attribute and no default style resource.
        TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.ExceptionView,
                defStyleAttr, 0);
        // A missing attribute yields null text or a null drawable, which leaves the prompt empty
        // or the image blank.
        promptText.setText(ta.getText(R.styleable.ExceptionView_exceptionText));
        faceImage.setImageDrawable(ta.getDrawable(R.styleable.ExceptionView_exceptionImage));
        CharSequence text = ta.getText(R.styleable.ExceptionView_buttonText);
        handleButton.setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE);
        handleButton.setText(text);
        // Releases the TypedArray; it must not be read after this.
        ta.recycle();
    }

}
