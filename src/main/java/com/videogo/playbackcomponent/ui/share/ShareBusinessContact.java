/*
 * Declares empty presenter and view contracts for the share business screen.
 */
package com.videogo.playbackcomponent.ui.share;

import com.videogo.ui.BaseContract;

public class ShareBusinessContact {

    public interface Presenter extends BaseContract.Presenter {
    }

    public interface View extends BaseContract.View {
    }
}
