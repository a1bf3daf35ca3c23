/*
 * Shows the collection-success layout as a dialog whose single button closes it.
 */
package com.videogo.playbackcomponent.widget

import android.app.Activity
import android.widget.Button
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import com.videogo.back.R
import com.videogo.ui.BaseContract
import com.videogo.ui.BaseDialog

class CollectionDialog(activity: Activity) : BaseDialog<BaseContract.Presenter>(activity) {

	@BindView(R.id.known_btn)
    lateinit var knownBtn: Button

	init {
		setContentView(R.layout.collection_success_layout)
		// Must follow setContentView, because the bound button is looked up in the layout that
		// call inflates.
		ButterKnife.bind(this)
	}

    @OnClick(R.id.known_btn)
	@JvmName("onKnownBtnClick\$oblatix_playback_component_release")
	internal fun onKnownBtnClick() {
		closePage()
	}
}
