package com.videogo.playbackcomponent.ui.device

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.videogo.ezhybridnativesdk.EZReactCardBean
import com.videogo.ezhybridnativesdk.EZReactCardView
import com.videogo.playerdata.device.IPlayDataInfo
import com.videogo.util.LocalInfo
import com.videogo.util.LogUtil

class DeviceBackupLoader(
    private val container: Activity,
    private val playDataInfo: IPlayDataInfo
) {

	private var cardView: EZReactCardView? = null

	fun loadBackupView(param: String?,
	type: String,
	biz: String,
	entry: String,
	cf: String?,
	fromKey: String?,
	dclogKey: Int){
		LogUtil.d(TAG, "biz:$biz, entry:$entry")
		// The card is built only once. Later calls reuse it and ignore the new arguments until
		// closeLoadView clears cardView.
		if (cardView == null) {
			val builder = Bundle()
				builder.apply {
					putString("category", playDataInfo.category)
					putInt("dclogKey", dclogKey)
					putInt("channelNo", playDataInfo.getPlayChannelNo())
					putString("deviceVersion", playDataInfo.version)
					putString("model", playDataInfo.model)
					putString("customType", playDataInfo.customType)
					putString("param", param)
					putString("subCategory", playDataInfo.subCategory)
					putInt("supportChannelCount", playDataInfo.getSupportChannelNum())
					putString("type", type)
					putString("fromKey", fromKey)
					putString("deviceSerial", playDataInfo.getPlayDeviceSerial())
				}
			val data = EZReactCardBean(
				LocalInfo.getInstance().getServAddr(),
				biz,
				entry,
				LocalInfo.getInstance().getSessionID(),
				null,
				null,
				null,
				null,
				builder
			)
			cardView = EZReactCardView.initCard(container, data)
		}
		// Detach the card from any previous parent before adding it to the activity content again
		(cardView?.parent as? FrameLayout)?.removeView(cardView)
		// -1 is MATCH_PARENT, so the card fills the activity content in both directions.
		container.addContentView(cardView, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
	}

	fun closeLoadView(){
		val view = container.findViewById<View>( android.R.id.content) as ViewGroup
		// The reference is cleared at once and removal runs later on the content view's queue. A
		// loadBackupView call made before then builds a new card, so only the closed card is removed.
		val closedCard = cardView
		cardView = null
		view.post(object : Runnable{
			override fun run() {
				view.removeView(closedCard)
			}
		})
	}

	companion object{
		const val TAG = "DeviceBackupLoader"
	}
}
