/*
 * Click handler that passes its stored mall path to the WebActivity's handleMallPath; both fields
 * must be set before a click.
 */
package com.videogo.hybrid;

import android.view.View;

public class MallPathClickListener implements View.OnClickListener {
    public String path;
    public WebActivity activity;

    @Override
    public void onClick(View v) {
        activity.handleMallPath(path);
    }
}
