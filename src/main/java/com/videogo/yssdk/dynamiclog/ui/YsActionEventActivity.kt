/*
 * Lets the user scan a code that switches the app into one of the DynamicLogController modes.
 * onCreate refuses to open while any mode is already active. Otherwise the scan button routes to a
 * capture screen, but only once the SDK is enabled and camera permission is granted. The scan
 * comes back through onActivityResult, which maps the code's prefix to a numeric type and passes
 * the type and code to the presenter's checkQrCode. The presenter calls startInput after a
 * successful check, which closes this screen.
 */
package com.videogo.yssdk.dynamiclog.ui

import android.content.Intent
import android.os.Bundle
import android.view.View
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import com.alibaba.android.arouter.facade.annotation.Route
import com.oblatix.xrouter.XRouter
import com.videogo.permission.PermissionHelper
import com.videogo.ui.BaseActivity
import com.videogo.util.ToastUtils
import com.videogo.widget.TitleBar
import com.videogo.xrouter.navigator.AddDeviceNavigator
import com.videogo.yssdk.R
import com.videogo.yssdk.R2
import com.videogo.yssdk.dynamiclog.biz.DynamicLogController
import org.json.JSONObject

@Route(path = "/yssdk/YsActionEventActivity", extras = 5)
class YsActionEventActivity :
    BaseActivity<YsActionEventContract.Presenter>(),
    YsActionEventContract.View {

    /**
     * Built along with the activity, but registered through setPresenter only after the mode
     * checks in onCreate pass.
     */
    private val presenter = YsActionEventPresenter(this)

    @BindView(R2.id.title_bar)
    lateinit var titleBar: TitleBar
    @BindView(R2.id.scan_btn)
    lateinit var scanBtn: View

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Each active mode shows a toast and finishes the activity. The return is needed so that a
        // closing activity never inflates the layout or binds titleBar and scanBtn.
        if (DynamicLogController.INSTANCE.isInputMode) {
            ToastUtils.showShort("当前已经处于录入模式，如需退出请关闭APP！")
            finish()
            return
        }
        if (DynamicLogController.INSTANCE.isSelectMode) {
            ToastUtils.showShort("当前已经处于圈选模式，如需退出请关闭APP！")
            finish()
            return
        }
        if (DynamicLogController.INSTANCE.isCheckMode) {
            ToastUtils.showShort("当前已经处于检查模式，如需退出请关闭APP！")
            finish()
            return
        }
        if (DynamicLogController.INSTANCE.isFlowMode) {
            ToastUtils.showShort("当前已经处于流量地图模式，如需退出请关闭APP！")
            finish()
            return
        }
        setPresenter(presenter)
        setContentView(R.layout.ys_action_event_layout)
        ButterKnife.bind(this)
        titleBar.setTitle("有数平台助手")
        titleBar.addBackButton(object : View.OnClickListener {
            override fun onClick(v: View) {
                onBackPressed()
            }
        })
    }

    /**
     * Called by the presenter once a code has been accepted, so the screen closes and the user
     * goes back to the app in the new mode.
     */
    override fun startInput() {
        finish()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Neither requestCode nor resultCode is checked. Any result whose extras hold a "result"
        // string is treated as a scan, and that string must be JSON whose own "result" field is
        // the code.
        if (data != null) {
            val scanResult = data.getStringExtra("result")
            if (scanResult != null) {
                val qrCode = JSONObject(scanResult).optString("result")
                // Prefixes are tried in order, so "YS_SELECT_x" gives 3. A code that matches no
                // prefix still reaches the presenter, with type 0.
                val type = if (qrCode != null && qrCode.startsWith("YS_ADD")) {
                    1
                } else if (qrCode != null && qrCode.startsWith("YS_EDIT")) {
                    2
                } else if (qrCode != null && qrCode.startsWith("YS_SELECT")) {
                    3
                } else if (qrCode != null && qrCode.startsWith("YS_FILL")) {
                    4
                } else if (qrCode != null && qrCode.startsWith("YS_TRAFFIC")){
                    5
                } else {
                    0
                }
                getPresenter().checkQrCode(type,qrCode!!)
            }
        }
    }

    @OnClick(R2.id.scan_btn)
    fun onViewClicked(view: View) {
        when (view.getId()) {
            R.id.scan_btn -> {
                //如果没有激活动态日志SDK，提示未激活
                if (!DynamicLogController.INSTANCE.enable){
                    showToast("有数SDK未激活！")
                    return
                }
                // Scanning starts only from permissionGranted. The other callbacks are empty, so a
                // denied or cancelled request leaves the screen unchanged.
                PermissionHelper.requestCamera(this, object : PermissionHelper.PermissionListener {
                    override fun permissionGranted(requestCode: Int) {
                        // 扫码
                        XRouter.getRouter().create(AddDeviceNavigator::class.java).toCaptureActivity(1, false, "")
                    }

                    override fun permissionRationale(requestCode: Int) {
                    }

                    override fun permissionCancel(requestCode: Int) {
                    }

                    override fun permissionDenied(requestCode: Int) {
                    }

                    override fun permissionSetting(requestCode: Int) {
                    }
                })
            }
            else -> {
            }
        }
    }
}
