/*
 * View side of Fec selection: takes four current Fec values and a choice listener.
 */
package com.videogo.liveplay.extention.fec

interface FecSelectContract {

    interface View {

        fun setFecSelectOperationListener(operationListener: FecSelectOperationListener)

        fun setFecInfo(fecCorrect: Int, fecPlace: Int, fecCeilingCorrectType: Int, fecWallCorrectType: Int)
    }
}
