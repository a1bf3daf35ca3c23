/*
 * A floating dialog that has a draggable logo and a left and a right panel, each panel with an
 * icon, a title and content text. The base class asks this class for views through the get
 * methods, and those methods inflate layouts and store the widgets in fields. The base class also
 * reports clicks, drags, opening, closing and logo shrinking, and this class turns those events
 * into IOnItemClicked callbacks or logo translations. The show method fills the stored widgets
 * with one icon, title and content and then shows the dialog.
 */
package com.videogo.widget.floatwindow;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.oblatix.library.view.R;

public class FloatWindow extends BaseFloatDailog{

    public ImageView logoImage;

    public TextView leftTitle;
    public TextView leftContentText;
    public ImageView leftIcon;
    public View leftContentView;

    public TextView rightTitle;
    public TextView rightContentText;
    public ImageView rightIcon;
    public View rightContentView;

    /**
     * Receives every user event from this window; the close listeners read it through this window,
     * so a null value makes their clicks throw.
     */
    public IOnItemClicked itemClickListener;
    public FloatWindow(Context context, int offsetX, int offsetY, boolean applictionDialog, int yOff, IOnItemClicked listener) {
        super(context, offsetX, offsetY, applictionDialog, yOff);
        itemClickListener = listener;
    }

    @Override
    public void onDestoryed() {
        // Only an application-level dialog whose context is an Activity is dismissed when
        // destruction is reported; any other window is left as it is.
        if (isApplictionDialog() && getContext() instanceof Activity){
            dismiss();
        }
    }

    @Override
    public View getLeftContent(LayoutInflater layoutInflater) {
        // Returns the view captured by getLeftView, so it is null unless that method has already
        // run.
        return leftContentView;
    }

    @Override
    public View getRightContent(LayoutInflater layoutInflater) {
        return rightContentView;
    }

    @Override
    public View getLogoView(LayoutInflater layoutInflater) {
        // Each call inflates a fresh logo and replaces logoImage, so show updates only the most
        // recent logo.
        View logoView = layoutInflater.inflate(R.layout.widget_float_window_logo,null);
        logoImage = (ImageView) logoView.findViewById(R.id.logo);
        logoView.findViewById(R.id.close_item).setOnClickListener(new FloatWindow$5(this));
        return logoView;
    }

    @Override
    public View getLeftView(LayoutInflater layoutInflater) {
        View leftView = layoutInflater.inflate(R.layout.widget_float_window_left,null);
        // Stores the left panel's widgets so show can fill them later; both its close_item and
        // close controls lead to onCloseItemClick.
        leftContentView = leftView.findViewById(R.id.content);
        leftIcon = (ImageView)leftView.findViewById(R.id.icon);
        leftTitle = (TextView)leftView.findViewById(R.id.title_item);
        leftContentText = (TextView)leftView.findViewById(R.id.content_item);
        leftView.findViewById(R.id.close_item).setOnClickListener(new FloatWindow$1(this));
        leftView.findViewById(R.id.close).setOnClickListener(new FloatWindow$2(this));
        return leftView;
    }

    @Override
    public View getRightView(LayoutInflater layoutInflater) {
        View rightView = layoutInflater.inflate(R.layout.widget_float_window_right,null);
        rightContentView = rightView.findViewById(R.id.content);
        rightIcon = (ImageView)rightView.findViewById(R.id.icon);
        rightTitle = (TextView)rightView.findViewById(R.id.title_item);
        rightContentText = (TextView)rightView.findViewById(R.id.content_item);
        rightView.findViewById(R.id.close_item).setOnClickListener(new FloatWindow$3(this));
        rightView.findViewById(R.id.close).setOnClickListener(new FloatWindow$4(this));
        return rightView;
    }

    @Override
    public void logoViewClick(View logoView) {
        // Taps on the logo or on either panel all lead to onBackItemClick; onIconItemClick is
        // never called in this class.
        itemClickListener.onBackItemClick();
    }

    @Override
    public void leftViewClick(View leftView) {
        itemClickListener.onBackItemClick();
    }

    @Override
    public void rightViewClick(View rightView) {
        itemClickListener.onBackItemClick();
    }

    @Override
    public void logoViewDraged(View logoView) {
        itemClickListener.onDraged();
    }

    @Override
    public void dragingLogoViewOffset(View logoView, boolean isLeft, boolean isDraging, float moveUnit) {
        if (isDraging && moveUnit > 0){

        }else {
            // Unless a drag is in progress with a positive moveUnit, the logo's horizontal shift
            // is cleared.
            logoView.setTranslationX(0);
        }
    }

    @Override
    public void resetLogoViewSize(int logoSize, View logoView) {
        // Clears any animation and any shrink offset, which puts the logo back in its unshifted
        // place; logoSize is not used.
        logoView.clearAnimation();
        logoView.setTranslationX(0);
    }

    @Override
    public void shrinkLeftLogoView(View logoView) {
        // Pushes the logo a third of its width to the left, so a 90 px logo moves by -30 px;
        // integer division truncates, so a 100 px logo moves by -33 px.
        logoView.setTranslationX(-logoView.getWidth()/3);
    }

    @Override
    public void shrinkRightLogoView(View logoView) {
        // This mirrors the left case: a 90 px logo moves 30 px to the right.
        logoView.setTranslationX(logoView.getWidth()/3);
    }

    @Override
    public void leftViewOpened(View leftView) {
        itemClickListener.onExpand();
    }

    @Override
    public void rightViewOpened(View rightView) {
        itemClickListener.onExpand();
    }

    @Override
    public void leftOrRightViewClosed(View view) {
        itemClickListener.onClose();
    }

    public void show(int logoResId, String title, String content){
        // Any widget that is still null because its view has not been built yet is skipped, and
        // the dialog is shown anyway.
        if (logoImage != null){
            logoImage.setImageResource(logoResId);
        }
        if (leftIcon != null){
            leftIcon.setImageResource(logoResId);
        }
        if (leftTitle != null){
            leftTitle.setText(title);
        }
        if (rightTitle != null){
            rightTitle.setText(title);
        }
        if (rightIcon != null){
            rightIcon.setImageResource(logoResId);
        }
        if (leftContentText != null){
            leftContentText.setText(content);
        }
        if (rightContentText != null){
            rightContentText.setText(content);
        }
        super.show();
    }

    public interface IOnItemClicked{
        public void onCloseItemClick();
        public void onIconItemClick();
        public void onBackItemClick();
        public void onExpand();
        public void onClose();
        public void onDraged();
    }
}
