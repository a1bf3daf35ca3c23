/*
 * Provides a progress dialog with an optional message line. Its show, dismiss and cancel calls are
 * skipped when no context is held, and their exceptions are printed instead of thrown. The message
 * can be set before or after the dialog is created: setWaitText stores it, and onCreate applies
 * the stored value once the layout exists.
 */
package com.videogo.user.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.videogo.user.R;

public class LoginWaitDialog extends Dialog {
    
    public TextView waitText = null;
    public String waitMessage = null;
    public Context context;

    public LoginWaitDialog(Context context, int theme) {
        super(context, theme);
        this.context = context;
    }
    
    @Override
    public void cancel() {
        // Casts the context to Activity, so the dialog must be built with an Activity; cancel is
        // skipped while that activity is finishing.
        if (context != null && !((Activity)context).isFinishing()) {
            try {
                super.cancel();
            } catch (Exception e) {
                e.printStackTrace();
            }           
        }
    }

    @Override
    public void dismiss() {
        if(context != null){
            try {
                super.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
	}
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);       
        this.setContentView(R.layout.login_wait_dialog);
        ImageView anim = (ImageView) findViewById(R.id.wait_anim);
        waitText = (TextView) findViewById(R.id.wait_tv);
        // An empty or null message hides the text view instead of showing a blank line.
        if(!TextUtils.isEmpty(waitMessage)){
            waitText.setVisibility(View.VISIBLE);
            waitText.setText(waitMessage);  
        }else{
            waitText.setVisibility(View.GONE);
        }
    }
    
    public void setWaitText(String message){
        this.waitMessage = message;
        // Before onCreate the view does not exist yet, so the stored message is applied there
        // instead.
        if(waitText == null)
            return;
        if(!TextUtils.isEmpty(waitMessage)){
            waitText.setVisibility(View.VISIBLE);
            waitText.setText(waitMessage);  
        }else{
            waitText.setVisibility(View.GONE);
        }
    }

    @Override
    public void show() {
        if(context != null){
            try {
                super.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
