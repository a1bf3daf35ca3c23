/*
 * Shows one policy page in a WebView, chosen by an integer type passed through the Intent.
 * startActivity packs the type, and onCreate reads it back, maps it to a title and URL, loads the
 * URL and sets the header text. The back icon just finishes the activity.
 */
package com.videogo.ui

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.os.Bundle
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.videogo.common.R
import com.videogo.util.AdaptScreenUtils

class EZWebActivity : AppCompatActivity() {

    /**
     * Every resource lookup in this activity passes through AdaptScreenUtils.adaptWidth with 1920.
     */
    override fun getResources(): Resources = AdaptScreenUtils.adaptWidth(applicationContext, super.getResources(), 1920)

    companion object{

        // The extra key "type" must match the key onCreate reads; for example, type 1 opens the
        // privacy policy page.
        fun startActivity(context : Context,type : Int){
            val intent = Intent(context, EZWebActivity::class.java)
            intent.putExtra("type", type)
            context.startActivity(intent)
        }
    }


    var type = 0
    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_web)
        val intent = intent
        if (intent != null) {
            // Without the extra, type stays 0 and the service agreement page is shown.
            type = intent.getIntExtra("type", 0)
        }
        findViewById<ImageView>(R.id.ivBack).setOnClickListener { finish() }
        var title = "示例应用TV服务协议"
        var url = "https://policy-one.example/mobile/policy?id=142&f=app&policy=1"
        when (type) {
            0 -> {
                title = "示例应用TV服务协议"
                url = "https://policy-one.example/mobile/policy?id=142&f=app&policy=1"
            }
            1 -> {
                title = "示例应用TV隐私政策"
                url = "https://policy-two.example/mobile/policy?id=516&f=app&policy=1"
            }
            2 ->{
                title = "示例应用TV隐私政策历史版本"
                url = "https://policy-two.example/mobile/policy?id=524&f=app&policy=1"
            }
            3->{
                title = "示例应用TV个人信息收集清单"
                url = "https://policy-two.example/mobile/policy?id=518&f=app&policy=1"
            }
            4->{
                title = "示例应用TV第三方信息共享清单"
                url = "https://policy-two.example/mobile/policy?id=520&f=app&policy=1"
            }
            5->{
                title = "示例应用TV第三方信息共享清单"
                url = "https://policy-one.example/policy?id=378&policy=1&f=app&policy=1"
            }
            else -> {
                // Unknown types keep the default URL set above, so for example type 9 loads the
                // service agreement under the title 详情.
                title = "详情"
            }
        }


        findViewById<WebView>(R.id.wv).apply {
            // A plain WebViewClient keeps navigations inside this WebView instead of handing them
            // to an external browser.
            webViewClient = WebViewClient()
        }.also { it.loadUrl(url) }

        findViewById<TextView>(R.id.tvTitle).text = title


    }
}
