/*
 * Data-binding adapters that let layout XML set an ImageView's drawable from a resource id through
 * two custom attributes; both adapters behave identically.
 */
package com.videogo.home.watchover;

import android.widget.ImageView;

import androidx.annotation.DrawableRes;
import androidx.databinding.BindingAdapter;

public class WatchOverServiceBindingAdapter {


    @BindingAdapter(value = {"watch_over_service_status_icon"}, requireAll = false)
    public static void setWatchOverServiceStausIcon(ImageView imageView, @DrawableRes int icon) {

        // A null view is skipped rather than throwing; the icon id is applied as given, with no
        // check that it is non-zero.
        if (imageView != null) {
            imageView.setImageResource(icon);
        }

    }


    @BindingAdapter(value = {"watch_over_service_progress_icon"}, requireAll = false)
    public static void setWatchOverServiceProgressIcon(ImageView imageView, @DrawableRes int icon) {
        if (imageView != null) {
            imageView.setImageResource(icon);
        }
    }
}
