/*
 * Resumes an around-advised call by passing the presenter, the RealPlayerAdditionalInfo in slot 1
 * and the join point to MultiPlayItemPresenter.onPlayAdditionalInfo, then returns null.
 */
package com.videogo.multiplay.item

import com.videogo.realplay.RealPlayerAdditionalInfo
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure

class OnPlayAdditionalInfoClosure(args: Array<Any?>?) : AroundClosure(args) {
  override fun run(args: Array<Any>): Any? {
    var `state` = this.state
    MultiPlayItemPresenter.onPlayAdditionalInfo(`state`[0] as MultiPlayItemPresenter, `state`[1] as RealPlayerAdditionalInfo, `state`[2] as JoinPoint) 
    return null
  }
}
