/*
 * Reports one fixed statistics event through HikStat each time a dialog using this listener is
 * dismissed.
 */
package com.videogo.liveplay.operation

import android.content.DialogInterface

import com.videogo.stat.HikStat

internal object QualityDismissListener : DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface?) {
        HikStat.onEvent(18217)
    }
}
