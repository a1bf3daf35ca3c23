/*
 * Defines the time-slice share contract: the presenter loads a cover picture from a URL, and the
 * view displays a cover bitmap.
 */
package com.videogo.playbackcomponent.ui.share;

import android.content.Context;
import android.graphics.Bitmap;

import com.videogo.ui.BaseContract;

public class ShareTimeSliceContract {
    public interface Presentor extends BaseContract.Presenter {
        void loadPicCover(Context context, String url);

    }

    public interface View extends BaseContract.View {
        void displayPictureCover(Bitmap bitmap);
    }
}
