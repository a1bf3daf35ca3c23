/*
 * Shows a five-star rating dialog whose star views' selected states are the only record of the
 * chosen rating. Tapping a star selects it and every star before it, swaps the illustration, marks
 * the submit button selected and refreshes the texts through updateCommentText. Submitting logs an
 * event, closes the dialog and then branches on the fifth star alone: a full rating opens the app
 * market, anything less opens the wish-list form page. Showing, closing and submitting each log
 * their own stat event.
 */
package com.videogo.home.view

import android.app.Activity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.videogo.homepage.R
import com.videogo.reactnative.navigator.RNModuleNavigator
import com.videogo.stat.HikStat
import com.videogo.ui.BaseContract
import com.videogo.ui.BaseDialog
import com.videogo.util.MarketTools

/**
 * The activity is kept so that the submit handler can still launch the market or the form after
 * the dialog is closed.
 */
class UserCommentDailog(var activity:Activity):BaseDialog<BaseContract.Presenter>(activity) {

    /**
     * Content view is set first because every lookup in setListeners and updateCommentText reads
     * views from this layout; the 16436 event fires on each construction.
     */
    init {
        setContentView(R.layout.home_user_comment_dailog)
        setListeners()
        HikStat.onEvent(16436)
    }


    fun setListeners() {
        // Touching outside does not cancel the dialog.
        setCanceledOnTouchOutside(false)
        findViewById<ImageView>(R.id.closeIv).setOnClickListener {
            HikStat.onEvent(16438)
            closePage()
        }
        // Each star listener selects stars 1 through n and clears the rest. For example, tapping
        // star 3 selects stars 1 to 3 and clears 4 and 5. Stars 1 to 3 share one image, while
        // stars 4 and 5 each have their own.
        findViewById<ImageView>(R.id.starIv1).setOnClickListener {
            findViewById<ImageView>(R.id.imageIv).setImageResource(R.drawable.home_popup_02_2x)
            findViewById<ImageView>(R.id.starIv1).isSelected = true
            findViewById<ImageView>(R.id.starIv2).isSelected = false
            findViewById<ImageView>(R.id.starIv3).isSelected = false
            findViewById<ImageView>(R.id.starIv4).isSelected = false
            findViewById<ImageView>(R.id.starIv5).isSelected = false
            // Only sets the button's visual state; its click listener below is attached from the
            // start, even before any star is tapped.
            findViewById<LinearLayout>(R.id.submitBtn).isSelected = true
            updateCommentText()
        }
        findViewById<ImageView>(R.id.starIv2).setOnClickListener {
            findViewById<ImageView>(R.id.imageIv).setImageResource(R.drawable.home_popup_02_2x)
            findViewById<ImageView>(R.id.starIv1).isSelected = true
            findViewById<ImageView>(R.id.starIv2).isSelected = true
            findViewById<ImageView>(R.id.starIv3).isSelected = false
            findViewById<ImageView>(R.id.starIv4).isSelected = false
            findViewById<ImageView>(R.id.starIv5).isSelected = false
            findViewById<LinearLayout>(R.id.submitBtn).isSelected = true
            updateCommentText()
        }
        findViewById<ImageView>(R.id.starIv3).setOnClickListener {
            findViewById<ImageView>(R.id.imageIv).setImageResource(R.drawable.home_popup_02_2x)
            findViewById<ImageView>(R.id.starIv1).isSelected = true
            findViewById<ImageView>(R.id.starIv2).isSelected = true
            findViewById<ImageView>(R.id.starIv3).isSelected = true
            findViewById<ImageView>(R.id.starIv4).isSelected = false
            findViewById<ImageView>(R.id.starIv5).isSelected = false
            findViewById<LinearLayout>(R.id.submitBtn).isSelected = true
            updateCommentText()
        }
        findViewById<ImageView>(R.id.starIv4).setOnClickListener {
            findViewById<ImageView>(R.id.imageIv).setImageResource(R.drawable.home_popup_03_2x)
            findViewById<ImageView>(R.id.starIv1).isSelected = true
            findViewById<ImageView>(R.id.starIv2).isSelected = true
            findViewById<ImageView>(R.id.starIv3).isSelected = true
            findViewById<ImageView>(R.id.starIv4).isSelected = true
            findViewById<ImageView>(R.id.starIv5).isSelected = false
            findViewById<LinearLayout>(R.id.submitBtn).isSelected = true
            updateCommentText()
        }
        findViewById<ImageView>(R.id.starIv5).setOnClickListener {
            findViewById<ImageView>(R.id.imageIv).setImageResource(R.drawable.home_popup_04_2x)
            findViewById<ImageView>(R.id.starIv1).isSelected = true
            findViewById<ImageView>(R.id.starIv2).isSelected = true
            findViewById<ImageView>(R.id.starIv3).isSelected = true
            findViewById<ImageView>(R.id.starIv4).isSelected = true
            findViewById<ImageView>(R.id.starIv5).isSelected = true
            findViewById<LinearLayout>(R.id.submitBtn).isSelected = true
            updateCommentText()
        }
        // If no star was ever tapped, starIv5 is unselected, so submit falls through to the form
        // page.
        findViewById<LinearLayout>(R.id.submitBtn).setOnClickListener {
            HikStat.onEvent(16437)
            closePage()
            if(findViewById<ImageView>(R.id.starIv5).isSelected){
                //去市场评分
                MarketTools.startMarket(activity)
            }else{
                //提交评论
                RNModuleNavigator.openWishListFormInputPage(activity)
            }

        }
    }

    /**
     * Reads the fifth star's state, so it must run after the stars are updated, which each star
     * listener does as its last step.
     */
    fun updateCommentText() {
        val isMarketCom = findViewById<ImageView>(R.id.starIv5).isSelected
        if(isMarketCom){
            findViewById<TextView>(R.id.contextTv).setText(R.string.user_market_comment_content)
            findViewById<TextView>(R.id.submitTv).setText(R.string.to_comment)
        }else{
            findViewById<TextView>(R.id.contextTv).setText(R.string.user_comment_content)
            findViewById<TextView>(R.id.submitTv).setText(R.string.submit)
        }
    }

}
