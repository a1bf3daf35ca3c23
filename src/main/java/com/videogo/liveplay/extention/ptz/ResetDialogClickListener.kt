/*
 * A shared dialog listener that dismisses the dialog whichever button was pressed.
 */
package com.videogo.liveplay.extention.ptz

import android.content.DialogInterface

object ResetDialogClickListener : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }
}
