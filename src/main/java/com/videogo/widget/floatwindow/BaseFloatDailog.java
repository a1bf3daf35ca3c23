/*
 * Shows a transparent, non-dimming, non-focusable dialog window that moves on screen by rewriting
 * its window attributes; it holds a logo and two panels supplied by the abstract getters. onCreate
 * builds the window and wires the listeners. LogoTouchListener then uses the touch slop to tell a
 * tap from a drag, moves the window while dragging, and on release either docks through dockLogo
 * or opens a panel through openPanel. The shared isLeft field decides the docking side and which
 * panel opens, and closePanel returns to the docked logo. Each step reports to the subclass
 * through the abstract callbacks.
 */
package com.videogo.widget.floatwindow;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

/**
 * Floating window that shows a logo the user can drag; on release the logo docks at the nearer
 * side of the screen and shrinks half out of sight. Tapping the logo opens the panel of its side
 * (left panel at the left edge, right panel at the right edge); tapping the panel's content is a
 * click on it, tapping elsewhere on the panel closes it. Subclasses supply the views and handle the
 * callbacks. The window does not block touches to what lies outside it.
 */
public abstract class BaseFloatDailog extends Dialog {

    /**
     * offsetX and offsetY are the window's first position, in pixels from the top-left corner;
     * yOff is the smallest y a drag may set.
     */
    public final int offsetX;
    public final int offsetY;
    /**
     * When applictionDialog is true, onCreate picks an overlay window type; when it is false, the
     * dialog keeps its default type.
     */
    public final boolean applictionDialog;
    public final int yOff;

    public FrameLayout rootLayout;
    public View logoView;
    public View leftView;
    public View rightView;
    /**
     * The side the logo is on, recomputed from the window x at creation, during drags and when
     * docking.
     */
    public boolean isLeft = true;
    /**
     * Distance in pixels a touch must move before it counts as a drag.
     */
    public int touchSlop;

    public BaseFloatDailog(Context context, int offsetX, int offsetY, boolean applictionDialog, int yOff) {
        super(context);
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        this.applictionDialog = applictionDialog;
        this.yOff = yOff;
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // Only an Activity context gets this hook. When that Activity is destroyed, the callback
        // unregisters itself and calls onDestoryed once; destruction of other activities is
        // ignored.
        if (context instanceof Activity) {
            final Activity activity = (Activity) context;
            activity.getApplication().registerActivityLifecycleCallbacks(new LifecycleCallbacks() {
                @Override
                public void onActivityDestroyed(Activity destroyed) {
                    if (destroyed == activity) {
                        activity.getApplication().unregisterActivityLifecycleCallbacks(this);
                        onDestoryed();
                    }
                }
            });
        }
    }

    public boolean isApplictionDialog() {
        return applictionDialog;
    }

    /** The host Activity was destroyed. */
    public abstract void onDestoryed();

    public abstract View getLogoView(LayoutInflater layoutInflater);

    public abstract View getLeftView(LayoutInflater layoutInflater);

    public abstract View getRightView(LayoutInflater layoutInflater);

    /** The part of the left panel whose taps count as clicks on the panel. */
    public abstract View getLeftContent(LayoutInflater layoutInflater);

    /** The part of the right panel whose taps count as clicks on the panel. */
    public abstract View getRightContent(LayoutInflater layoutInflater);

    public abstract void logoViewClick(View logoView);

    public abstract void leftViewClick(View leftView);

    public abstract void rightViewClick(View rightView);

    /** The logo was dragged to a new place. */
    public abstract void logoViewDraged(View logoView);

    /**
     * While dragging (isDraging true) moveUnit is the horizontal move of the last step; after it,
     * isDraging is false.
     */
    public abstract void dragingLogoViewOffset(View logoView, boolean isLeft, boolean isDraging, float moveUnit);

    /** The logo comes back at full size. */
    public abstract void resetLogoViewSize(int logoSize, View logoView);

    public abstract void shrinkLeftLogoView(View logoView);

    public abstract void shrinkRightLogoView(View logoView);

    public abstract void leftViewOpened(View leftView);

    public abstract void rightViewOpened(View rightView);

    public abstract void leftOrRightViewClosed(View view);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature is called before setContentView, as the framework requires.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LayoutInflater inflater = LayoutInflater.from(getContext());
        rootLayout = new FrameLayout(getContext());
        logoView = getLogoView(inflater);
        leftView = getLeftView(inflater);
        rightView = getRightView(inflater);
        // All three views share one FrameLayout and stack at its top-left; the panels start
        // hidden, and openPanel hides the logo, so only one is visible at a time.
        rootLayout.addView(logoView);
        rootLayout.addView(leftView);
        rootLayout.addView(rightView);
        leftView.setVisibility(View.GONE);
        rightView.setVisibility(View.GONE);
        setContentView(rootLayout);

        Window window = getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        // NOT_TOUCH_MODAL passes touches outside the window to the windows behind it, and
        // NOT_FOCUSABLE leaves key input and the soft keyboard with the app underneath.
        window.addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        WindowManager.LayoutParams lp = window.getAttributes();
        // From Android O the type is TYPE_APPLICATION_OVERLAY and before that TYPE_PHONE; both
        // show above other apps and need the overlay permission.
        if (applictionDialog && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            lp.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else if (applictionDialog) {
            lp.type = WindowManager.LayoutParams.TYPE_PHONE;
        }
        // With TOP|LEFT gravity, lp.x and lp.y are plain pixel offsets from the top-left corner,
        // which every later move relies on.
        lp.gravity = Gravity.TOP | Gravity.LEFT;
        lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.x = offsetX;
        lp.y = offsetY;
        window.setAttributes(lp);
        // Sets the starting side: on a 1080px screen, an offsetX of 500 is left (500 < 540) and
        // 600 is right.
        isLeft = offsetX < getScreenWidth() / 2;

        logoView.setOnTouchListener(new LogoTouchListener());
        View.OnClickListener closeListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closePanel(v);
            }
        };
        // One listener serves both panels, and closePanel receives the tapped panel as v.
        leftView.setOnClickListener(closeListener);
        rightView.setOnClickListener(closeListener);
        // A null content view leaves that panel without a click callback, so any tap on it closes
        // it.
        View leftContent = getLeftContent(inflater);
        if (leftContent != null) {
            leftContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    leftViewClick(leftView);
                }
            });
        }
        View rightContent = getRightContent(inflater);
        if (rightContent != null) {
            rightContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    rightViewClick(rightView);
                }
            });
        }
    }

    public final int getScreenWidth() {
        return getContext().getResources().getDisplayMetrics().widthPixels;
    }

    public final int getScreenHeight() {
        return getContext().getResources().getDisplayMetrics().heightPixels;
    }

    /** Docks the logo at the nearer side and shrinks it. */
    public final void dockLogo() {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Compares the logo's centre with the screen's centre. On a 1080px screen, a 100px logo at
        // x 400 has its centre at 450 < 540 and docks at x 0; at x 500 its centre is 550, so it
        // docks at 980.
        isLeft = lp.x + logoView.getWidth() / 2 < getScreenWidth() / 2;
        lp.x = isLeft ? 0 : getScreenWidth() - logoView.getWidth();
        getWindow().setAttributes(lp);
        dragingLogoViewOffset(logoView, isLeft, false, 0);
        if (isLeft) {
            shrinkLeftLogoView(logoView);
        } else {
            shrinkRightLogoView(logoView);
        }
    }

    public final void openPanel() {
        View panel = isLeft ? leftView : rightView;
        logoView.setVisibility(View.GONE);
        panel.setVisibility(View.VISIBLE);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        if (!isLeft) {
            // The right panel is measured without bounds so its right edge can meet the screen
            // edge, and a panel wider than the screen is clamped to x 0; for example, a 1080px
            // screen and a 400px panel give x 680.
            panel.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            lp.x = Math.max(0, getScreenWidth() - panel.getMeasuredWidth());
        } else {
            lp.x = 0;
        }
        getWindow().setAttributes(lp);
        if (isLeft) {
            leftViewOpened(panel);
        } else {
            rightViewOpened(panel);
        }
    }

    public final void closePanel(View panel) {
        panel.setVisibility(View.GONE);
        logoView.setVisibility(View.VISIBLE);
        // The full-size callback runs before dockLogo, which reads logoView.getWidth() to set the
        // docked x.
        resetLogoViewSize(logoView.getWidth(), logoView);
        leftOrRightViewClosed(panel);
        dockLogo();
    }

    public final class LogoTouchListener implements View.OnTouchListener {
        /**
         * Holds the raw screen positions at touch down and at the last move, plus the window
         * position at touch down; a drag moves the window by the finger's offset from downRaw, not
         * by summed steps.
         */
        public float downRawX, downRawY, lastRawX;
        public int downX, downY;
        public boolean dragging;

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    downRawX = lastRawX = event.getRawX();
                    downRawY = event.getRawY();
                    downX = lp.x;
                    downY = lp.y;
                    dragging = false;
                    // Every touch first calls the full-size callback, so a shrunk, docked logo is
                    // back at full size before it moves or opens a panel.
                    resetLogoViewSize(v.getWidth(), v);
                    return true;
                case MotionEvent.ACTION_MOVE:
                    float dx = event.getRawX() - downRawX;
                    float dy = event.getRawY() - downRawY;
                    // Once the finger passes touchSlop on either axis, the gesture stays a drag
                    // until release, even if the finger comes back.
                    if (!dragging && (Math.abs(dx) > touchSlop || Math.abs(dy) > touchSlop)) {
                        dragging = true;
                    }
                    if (dragging) {
                        // Clamps the window so the logo stays fully on screen with y at least
                        // yOff; for example, a 1080px screen, a 100px logo, downX 900 and dx 200
                        // give min(980, 1100) = 980.
                        lp.x = Math.max(0, Math.min(getScreenWidth() - v.getWidth(), (int) (downX + dx)));
                        lp.y = Math.max(yOff, Math.min(getScreenHeight() - v.getHeight(), (int) (downY + dy)));
                        getWindow().setAttributes(lp);
                        isLeft = lp.x + v.getWidth() / 2 < getScreenWidth() / 2;
                        // moveUnit is the raw x change since the previous move event, negative
                        // when the finger moves left.
                        dragingLogoViewOffset(v, isLeft, true, event.getRawX() - lastRawX);
                        lastRawX = event.getRawX();
                    }
                    return true;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    if (dragging) {
                        dockLogo();
                        logoViewDraged(v);
                    } else if (event.getAction() == MotionEvent.ACTION_UP) {
                        logoViewClick(v);
                        openPanel();
                    }
                    return true;
                default:
                    return false;
            }
        }
    }

    /** Activity lifecycle callbacks with nothing to do by default. */
    public static class LifecycleCallbacks implements Application.ActivityLifecycleCallbacks {
        /**
         * Every callback is empty, so a subclass overrides only what it needs, as the constructor
         * does with onActivityDestroyed.
         */
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    }
}
