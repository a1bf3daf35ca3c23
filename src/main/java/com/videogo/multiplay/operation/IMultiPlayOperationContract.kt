/*
 * Declares the view and presenter halves of the multi-window play screen's operation layer as
 * nested interfaces, each extending the matching base operation contract. The view is typed by the
 * item view and by this contract's presenter, and the presenter is typed by an item presenter.
 * Some calls appear on both sides in paired form, such as onPageResume and onItemClickCheck. The
 * view's onItemClickCheck takes a position and may return null, while the presenter's takes
 * nothing and returns a plain Boolean.
 */
package com.videogo.multiplay.operation

import android.view.KeyEvent
import android.view.ViewGroup
import com.videogo.multiplay.item.IMultiPlayItemContract
import com.videogo.play.component.base.item.OperationInfo
import com.videogo.play.component.base.item.PlayStatus
import com.videogo.play.component.base.item.PlayerItemContract
import com.videogo.play.component.base.operation.PlayerOperationContract

interface IMultiPlayOperationContract {

    /**
     * The presenter bound here is fixed to one driving IMultiPlayItemContract.IPresenter items, so
     * the two generic parameters must line up.
     */
    interface IView<IV : IMultiPlayItemContract.IView<IMultiPlayItemContract.IPresenter>,
            OP : IMultiPlayOperationContract.IPresenter<IMultiPlayItemContract.IPresenter>>:
        PlayerOperationContract.OperationView<IV, OP> {

        fun initPlayItemAdapter(dataCount: Int)

        fun scrollToPosition(position: Int, withSelect: Boolean = false)

        fun onItemClickCheck(position: Int): Boolean?

        fun onPageResume()

        fun selectItem(position: Int)

        fun resetDataSet(count: Int)

        fun updateOperationPage(operation: OperationInfo)

        fun showOperationView(isShow: Boolean)

        fun playAllItemInWindow(isWifi: Boolean = true)

        fun showFlow(isShow: Boolean)

        fun showNetTipDialog()

        fun onNvrZeroCameraChange(count: Int)

        fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean
    }

    interface IPresenter<IP: PlayerItemContract.ItemPresenter> :
        PlayerOperationContract.OperationPresenter<IP> {

        fun swipeData(position: Int, target: Int, count: Int)

        fun onFlowPlayAllSelect()

        fun onPlayStatusChanged(playStatus: PlayStatus)

        fun onSoundStatusChanged(open: Boolean)

        fun scrollToItem(deviceSerial: String, channelNo: Int)

        fun stopPlayItemByLifeCycle(position : Int)

        fun currentTalkStatus(): Boolean

        fun onPageResume()

        fun onItemClickCheck(): Boolean

        fun performRemoteQuiet()

        fun jumpToPreviewPage(fromLive: Boolean = false, deviceSerial: String = "", channelNo: Int = 0)

        fun privateCloudClick()

        fun setShowErrorIcon(isShow: Boolean)

        fun resetDataSet()

        fun addPlayItem(cameraDataContainer: ViewGroup, position: Int, select: Boolean, play: Boolean = true)

        fun changeMode(newModel: Int)

        fun openNvrSettingPage()

        /**
         * force and isWifi default to false and true, so a call naming only the range is an
         * unforced start on Wi-Fi; the listener declares the same call with the same defaults.
         */
        fun startItemsInRangeAndStopOthers(
            firstVisibleItem: Int,
            totalItemCount: Int,
            force: Boolean = false,
            isWifi: Boolean = true
        )

        fun resetStartFlag(firstVisibleItem: Int, totalItemCount: Int)

        fun changePlayWindowCount(currentTab: Int)

    }
}
