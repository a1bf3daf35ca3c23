/*
 * Declares what a talk panel view accepts: operation state, a redraw request and the talk
 * callbacks.
 */
package com.videogo.liveplay.extention.talk

import com.videogo.play.component.base.item.OperationInfo

interface TalkContract {
    interface View {
        fun updateOperationInfo()
        fun setOperationInfo(operationInfo: OperationInfo)
        fun setPtzOperationListener(talkOperationListener: TalkOperationListener)
    }
}
