/*
 * Input dialog preset to 500 characters, multi-line and without emoji, that receives its own click
 * callbacks. onStart runs the base setup first, then clears the hint, sets the button label and
 * turns off 15-line trimming.
 */
package com.videogo.user.wish;

import android.app.Activity;
import android.view.View;

import com.videogo.restful.bean.resp.SquareCommentInfo;
import com.videogo.user.R;

import java.io.File;

public class SaveWishInputDialog extends CommonInputDialog implements CommonInputDialog.OnClickListener {

    public SaveWishInputDialog(Activity context) {
        super(context, 500, false, false);
        setOnClickListener(this);
    }

    /**
     * info is not used; only the file reaches the base dialog.
     */
    public void show(SquareCommentInfo info, File file) {
        super.show(file);
    }

    @Override
    public void show() {
        // Passing nulls means no image is attached.
        show(null, null);
    }

    @Override
    public void onStart() {
        super.onStart();
        setInputHintText("");
        setConfirmButtonText(getContext().getString(R.string.retrive_password_submit_txt));
        setMaxLineDisable(true);
    }

    @Override
    public void onConfirmClick(View view) {

    }

    @Override
    public void onImageClick(View view, String filepath) {

    }

    public void setOnSendSuccessListener(OnSendSuccessListener listener) {

    }

    public interface OnSendSuccessListener {
        public void onSuccess();
    }

}
