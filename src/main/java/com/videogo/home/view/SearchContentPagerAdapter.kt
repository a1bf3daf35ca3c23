/*
 * Supplies the five pages of the search screen. Positions 0 and 1 are native device and group
 * result fragments, and positions 2 to 4 are React Native mall, article and video fragments. Each
 * page is built with the keyword held when it is created, and updateKeyWord changes only that
 * stored keyword for pages built later. Returning POSITION_NONE makes ViewPager treat every
 * existing page as stale on notifyDataSetChanged, so all pages are rebuilt then.
 */
package com.videogo.home.view

import android.app.Activity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.PagerAdapter
import com.videogo.reactnative.navigator.RNModuleNavigator
import com.videogo.util.CommonUtils
import com.videogo.util.LocalInfo

class SearchContentPagerAdapter(
    var activity: Activity,
    var fm: FragmentManager,
    var mKeyWord: String
) : FragmentStatePagerAdapter(fm, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    // Height available to the React Native search pages
    private val mContentHeight = LocalInfo.getInstance().screenHeight - LocalInfo.getInstance()
        .navigationBarHeight - CommonUtils.dip2px(activity, 120f)
    /**
     * Positions outside 0..4 fall back to a device page, although getCount keeps ViewPager from
     * asking for them.
     */
    override fun getItem(position: Int): Fragment {

        return when (position) {
            0 -> SearchDeviceFragment.newInstance(1, mKeyWord)

            1 -> SearchGroupFragment.newInstance(2, mKeyWord)

            2 -> {
                RNModuleNavigator.createSearchMallFragment(mKeyWord, mContentHeight)
            }

            3 -> {
                RNModuleNavigator.createSearchArticleFragment(mKeyWord, mContentHeight)
            }

            4 -> {
                RNModuleNavigator.createSearchVideoFragment(mKeyWord, mContentHeight)

            }

            else -> SearchDeviceFragment.newInstance(1, mKeyWord)
        }

    }


    override fun getCount(): Int {
        return 5
    }

    override fun getItemPosition(obj: Any): Int {
        return PagerAdapter.POSITION_NONE
    }

    fun updateKeyWord(keyWord: String) {
        mKeyWord = keyWord
    }


}
