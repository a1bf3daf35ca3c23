/*
 * A stateless click listener whose onClick does nothing for any view.
 */
package com.videogo.liveplay.extention.ptz

import android.view.View

object SwitchDownloadStatusClickListener : View.OnClickListener {
    override fun onClick(v: View?) {

    }
}
