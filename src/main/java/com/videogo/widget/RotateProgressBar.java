/*
 * Shows a looping wait animation. Every constructor calls init, which sets wrap-content layout
 * params, loads the rotate_waitting drawable and starts it. setVisibility then starts or stops
 * that same AnimationDrawable before passing the value on to ImageView.
 */
package com.videogo.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.oblatix.library.view.R;

/**
 *
 * @className: RotateProgressBar
 * @description: 仿照ProgressBar的效果
 */
@SuppressLint("AppCompatCustomView")
public class RotateProgressBar extends ImageView {
    public AnimationDrawable animation;

    public final void init() {
        this.setLayoutParams(new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        this.setImageResource(R.drawable.rotate_waitting);

        // The cast needs rotate_waitting to be an animation-list drawable, or a ClassCastException
        // is thrown here.
        animation = (AnimationDrawable) this.getDrawable();

        animation.start();
    }

    @Override
    public void setVisibility(int visibility) {
        // Any value other than VISIBLE stops the animation, whether it is INVISIBLE or GONE. This
        // depends on animation having been set, which init does in each constructor.
        if(VISIBLE==visibility) {
            animation.start();
        }else {
            animation.stop();
        }

        super.setVisibility(visibility);
    }

    public RotateProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init();
    }

    public RotateProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);

        init();
    }

    public RotateProgressBar(Context context) {
        super(context);

        init();
    }
}
