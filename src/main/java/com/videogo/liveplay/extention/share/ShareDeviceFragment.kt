/*
 * Shows the device-sharing page. It inflates its layout and binds the bound views with
 * ButterKnife. It then hands the device serial and channel number from the fragment arguments to
 * updateOperationInfo.
 */
package com.videogo.liveplay.extention.share

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import butterknife.BindView
import butterknife.ButterKnife
import com.videogo.liveplay.R
import com.videogo.liveplay.R2
import com.videogo.liveplay.widget.PlayDragLayout
import com.videogo.main.RootFragment

/**
 * 分享设备页面
 */
class ShareDeviceFragment : RootFragment(), ShareContract.View {
    // 当前分享设备的名字
    @BindView(R2.id.device_name_tv)
    lateinit var deviceNameTv: TextView

    /**
     * Root container of the sharing layout, bound from the same inflated view as the other fields.
     */
    @BindView(R2.id.container_rl)
    lateinit var containerRl: RelativeLayout

    //设备默认封面
    @BindView(R2.id.device_cover_iv)
    lateinit var deviceCoverIv: ImageView
    //分享播放器
    @BindView(R2.id.play_drag_layout)
    lateinit var playDragLayout: PlayDragLayout

    //分享者名字
    @BindView(R2.id.name_of_share_tv)
    lateinit var nameOfShareTv: TextView

    //分享广告容器
    @BindView(R2.id.share_ad_container)
    lateinit var shareAdContainer: FrameLayout

    //默认广告容器
    @BindView(R2.id.cl_default_ad)
    lateinit var clDefaultAd: ConstraintLayout

    //去了解更多
    @BindView(R2.id.device_get_more_tv)
    lateinit var deviceGetMoreTv: TextView


    /**
     * The view is built and bound before updateOperationInfo is called, so that method may touch
     * any bound field.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // With attachToRoot false, the container only supplies layout params; the fragment manager
        // attaches the returned view itself.
        val view: View = inflater.inflate(R.layout.ys_fragment_share_layout, container, false)
        // Must run before updateOperationInfo below, because the lateinit fields throw until
        // bound. That call gets a null serial and channel when the fragment has no arguments, and
        // channel 1 when the arguments lack the channel key.
        ButterKnife.bind(this, view)
        //更新分享播放器视图
        updateOperationInfo(
            arguments?.getString("com.telnetix.EXTRA_DEVICE_ID"),
            arguments?.getInt("com.telnetix.EXTRA_CHANNEL_NO", 1)
        )

        return view;

    }

    /**
     * Receives the serial and channel read from the arguments in onCreateView; either may be null.
     */
    override fun updateOperationInfo(deviceSerial: String?, channelNo: Int?) {

    }

    // 设置监听器
    override fun setShareOperationListener(shareOperationListener: ShareOperationListener) {
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
