/*
 * Callbacks from Fec selection: closing it, or picking place and correct modes.
 */
package com.videogo.liveplay.extention.fec

interface FecSelectOperationListener {

        fun onFecSelectClose()

        fun onFecModeCheck(placeMode: Int, correctMode: Int)
}
