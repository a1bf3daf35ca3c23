/*
 * Presenter for the share business contract; its constructor ignores the given view.
 */
package com.videogo.playbackcomponent.ui.share;

import com.videogo.ui.BasePresenter;

public class ShareBusinessPresenter
        extends BasePresenter
        implements ShareBusinessContact.Presenter {

    public ShareBusinessPresenter(ShareBusinessContact.View shareTimeSliceView) {
    }


}
