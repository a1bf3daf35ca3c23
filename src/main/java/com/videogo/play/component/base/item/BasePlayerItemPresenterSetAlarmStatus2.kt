/*
 * Error handler for setting the alarm. The message is passed on only for VideoGoNetSDKException;
 * every other error is reported with a null message.
 */
package com.videogo.play.component.base.item

import com.videogo.exception.VideoGoNetSDKException

class BasePlayerItemPresenterSetAlarmStatus2(
    private val presenter: BasePlayerItemPresenter
) : Function1<Throwable, Unit> {
    override fun invoke(throwable: Throwable) {
        if (throwable is VideoGoNetSDKException) {
            presenter.handleSetAlarmFail(throwable.message)
        } else {
            presenter.handleSetAlarmFail(null)
        }
    }
}
