/*
 * Hosts the search screen: a keyword box, five tab labels and a ViewPager kept in step with the
 * selected tab. onCreate runs initData before initViews because the views read the keyword from
 * the intent and use the presenter and view model created there. The keyword and tab live in
 * mKeyWord and currentTabIndex. Edits, the search key and tab changes pass the keyword to the
 * pages through sendSearchKeyWordEvent, as an EventBus event for the two native tabs or through
 * RNModuleNavigator for the three React Native tabs. Keywords reach search history only when
 * committed through saveSearchRecord.
 */
package com.videogo.home.view

import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.TypedValue
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.viewpager.widget.ViewPager
import com.videogo.ezhybridnativesdk.EZReactContextManager
import com.videogo.home.event.SearchKeyWordEvent
import com.videogo.home.presenter.SearchResourcePresenter
import com.videogo.home.vewModel.SearchResourceVM
import com.videogo.homepage.R
import com.videogo.homepage.databinding.HomePageTabActivitySearchContentBinding
import com.videogo.main.RootActivity
import com.videogo.reactnative.navigator.RNModuleNavigator
import com.videogo.stat.HikStat
import com.videogo.util.CommonUtils
import com.videogo.util.LocalInfo
import org.greenrobot.eventbus.EventBus

class SearchContentTabActivity : RootActivity(), View.OnClickListener {

    private var binding: HomePageTabActivitySearchContentBinding? = null
    private var presenter: SearchResourcePresenter? = null
    private var searchResourceVM: SearchResourceVM? = null

    /**
     * Tabs are numbered 1 to 5 while pager pages are 0 to 4. The start value 0 matches no tab, so
     * the first performTabClick with an index from 1 to 5 is never skipped.
     */
    private var currentTabIndex = 0
    /**
     * The label shown enlarged. It is null until the first tab is selected, which is why
     * setTabSelected uses a null-checked call on it.
     */
    private var currentTab: TextView? = null
    /**
     * Set by every text change and search key press, and cleared by saveSearchRecord, so a keyword
     * is stored once per edit rather than on every touch or tab switch.
     */
    private var isTextChanged: Boolean = false
    private var mPagerAdapter: SearchContentPagerAdapter? = null

    private var mKeyWord: String = ""


    /**
     * Any touch on the pager commits the keyword and hides the keyboard. Returning false leaves
     * the event to ViewPager, so swiping still works.
     */
    private val touchListener: View.OnTouchListener = object : View.OnTouchListener {
        override fun onTouch(view: View, event: MotionEvent): Boolean {
            saveSearchRecord()
            return false
        }

    }

    fun initViews() {
        findViewById<ImageView>(R.id.searchReturnIv).setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    HikStat.onEvent(16488)
                    onBackPressed()
                }

            })
        findViewById<ViewPager>(R.id.viewPager).setOnTouchListener(touchListener)

        findViewById<ViewPager>(R.id.viewPager).addOnPageChangeListener(object :
                ViewPager.OnPageChangeListener {
                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {
                }

                // Page n selects tab n+1. If that click reaches onClick, the pager is already on
                // page n, so onClick does not move it again.
                override fun onPageSelected(position: Int) {
                    performTabClick(position + 1)
                }

                override fun onPageScrollStateChanged(state: Int) {

                }

            })

        // The adapter starts with the keyword read from the intent, and later keywords reach it
        // through sendSearchKeyWordEvent.
        mPagerAdapter = SearchContentPagerAdapter(
            this,
            supportFragmentManager,
            mKeyWord
        )
        val viewPager: ViewPager = findViewById(R.id.viewPager)
        viewPager.adapter = mPagerAdapter

        findViewById<ImageView>(R.id.searchDelete).setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    // setText also fires afterTextChanged, so isTextChanged becomes true and an
                    // empty keyword is sent from there as well as below.
                    findViewById<EditText>(R.id.searchResourceEt).setText("")
                    mKeyWord = ""
                    searchResourceVM!!.setIsShowDelete(!TextUtils.isEmpty(mKeyWord))
                    sendSearchKeyWordEvent(false)
                }

            })
        findViewById<ImageView>(R.id.searchDelete).visibility = View.GONE

        findViewById<EditText>(R.id.searchResourceEt).addTextChangedListener(object :
                TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int
                ) {

                }

                // Every edit updates the keyword, but with isSearchAction false only native tabs 1
                // and 2 are notified. React Native pages are not searched on each keystroke.
                override fun afterTextChanged(s: Editable) {
                    isTextChanged = true
                    mKeyWord = findViewById<EditText>(R.id.searchResourceEt).text.toString()
                    searchResourceVM!!.setIsShowDelete(!TextUtils.isEmpty(mKeyWord))
                    sendSearchKeyWordEvent(false)
                }

            })
        findViewById<EditText>(R.id.searchResourceEt).setOnEditorActionListener(object : TextView.OnEditorActionListener {
                override fun onEditorAction(view: TextView, actionId: Int, event: KeyEvent?): Boolean {
                    // The search key sends the keyword to whichever tab is current, including
                    // React Native ones. isTextChanged is forced true so saveSearchRecord stores
                    // the keyword even if no edit happened since the last save. Returning true
                    // consumes the action.
                    return if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                        mKeyWord = findViewById<EditText>(R.id.searchResourceEt).text.toString()
                        searchResourceVM!!.setIsShowDelete(!TextUtils.isEmpty(mKeyWord))
                        sendSearchKeyWordEvent(true)
                        isTextChanged = true
                        saveSearchRecord()
                        true
                    } else {
                        false
                    }
                }

            })

        // This setText fires afterTextChanged while currentTabIndex is still 0.
        // sendSearchKeyWordEvent therefore posts nothing and only updates the adapter, and
        // isTextChanged is left true.
        findViewById<EditText>(R.id.searchResourceEt).setText(mKeyWord)
        findViewById<EditText>(R.id.searchResourceEt).setSelection(mKeyWord.length)
        showInputMethod(findViewById(R.id.searchResourceEt))

        // The tab index defaults to 1 when the intent has none. The label click it triggers moves
        // the pager and sends the keyword as a search action.
        performTabClick(intent.getIntExtra("com.telnetix.EXTRA_INDEX", 1))
    }

    /**
     * Adds the keyword to search history through the presenter only if text changed since the last
     * commit, and an empty keyword is passed on as it is. The flag is then cleared and the
     * keyboard hidden, whether or not anything was stored.
     */
    fun saveSearchRecord() {

        if (isTextChanged) {
            presenter!!.addSearchRecord(mKeyWord)
        }

        isTextChanged = false
        hideInputMethod()
    }

    fun initData() {
        // The intent must carry this extra, because a missing keyword makes the !! throw
        // NullPointerException.
        mKeyWord = intent.getStringExtra("com.telnetix.EXTRA_KEY_WORD")!!
        presenter = SearchResourcePresenter()
        searchResourceVM = SearchResourceVM()
        binding!!.searchResourcePresenter = presenter
        binding!!.searchResourceVm = searchResourceVM

        val h = LocalInfo.getInstance().screenHeight -
        LocalInfo.getInstance().navigationBarHeight -
        CommonUtils.dip2px(this, 120f)

    }

    /**
     * Each tab branch returns early when its tab is already current, so repeated clicks neither
     * log nor resend. Otherwise the branch records the tab and enlarges its label, and the shared
     * tail runs. Example: clicking tabTv3 while on tab 1 sets currentTabIndex to 3, moves the
     * pager to page 2 and sends a mall search. Any other view id skips the when but still runs the
     * tail with the unchanged tab.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.tabTv1 -> {
                if (currentTabIndex == 1) {
                    return
                }
                HikStat.onEvent(16490)
                currentTabIndex = 1
                val textView: TextView = findViewById(R.id.tabTv1)
                setTabSelected(textView)
            }
            R.id.tabTv2 -> {
                if (currentTabIndex == 2) {
                    return
                }
                HikStat.onEvent(16491)
                currentTabIndex = 2
                val textView: TextView = findViewById(R.id.tabTv2)
                setTabSelected(textView)
            }
            R.id.tabTv3 -> {
                if (currentTabIndex == 3) {
                    return
                }
                HikStat.onEvent(16492)
                currentTabIndex = 3
                val textView: TextView = findViewById(R.id.tabTv3)
                setTabSelected(textView)
            }
            R.id.tabTv4 -> {
                if (currentTabIndex == 4) {
                    return
                }
                HikStat.onEvent(16493)
                currentTabIndex = 4
                val textView: TextView = findViewById(R.id.tabTv4)
                setTabSelected(textView)
            }
            R.id.tabTv5 -> {
                if (currentTabIndex == 5) {
                    return
                }
                HikStat.onEvent(16494)
                currentTabIndex = 5
                val textView: TextView = findViewById(R.id.tabTv5)
                setTabSelected(textView)
            }

        }

        val viewPager: ViewPager = findViewById(R.id.viewPager)
        // The pager is moved only when it is on another page, so a click started by onPageSelected
        // does not set currentItem during a swipe.
        if (viewPager.currentItem != currentTabIndex - 1) {
            findViewById<ViewPager>(R.id.viewPager).currentItem = currentTabIndex - 1
        }
        sendSearchKeyWordEvent(true)
        // Switching tabs also commits the keyword and hides the keyboard.
        saveSearchRecord()
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // binding must be set here before initData assigns the presenter and view model to it.
        binding =
            DataBindingUtil.setContentView(this, R.layout.home_page_tab_activity_search_content)
        initData()
        initViews()

    }

    /**
     * The shared React Native instance manager is told when this activity is destroyed, paused and
     * resumed, so the React Native search pages it hosts follow the activity's lifecycle.
     */
    override fun onDestroy() {
        super.onDestroy()
        EZReactContextManager.getReactNativeHost().reactInstanceManager.onHostDestroy(this)
    }

    override fun onPause() {
        super.onPause()
        EZReactContextManager.getReactNativeHost().reactInstanceManager.onHostPause(this)
    }

    override fun onResume() {
        super.onResume()
        EZReactContextManager.getReactNativeHost().reactInstanceManager.onHostResume(this, null)
    }

    /**
     * Switches tabs by clicking the tab label, so the work is done by the label's click listener.
     * If that listener is this activity, onClick does it. The current tab and indexes outside 1..5
     * do nothing.
     */
    fun performTabClick(index: Int) {
        if (currentTabIndex == index) {
            return
        }
        when (index) {
            1 -> findViewById<TextView>(R.id.tabTv1).performClick()
            2 -> findViewById<TextView>(R.id.tabTv2).performClick()
            3 -> findViewById<TextView>(R.id.tabTv3).performClick()
            4 -> findViewById<TextView>(R.id.tabTv4).performClick()
            5 -> findViewById<TextView>(R.id.tabTv5).performClick()
        }
    }

    /**
     * Native tabs 1 and 2 receive the keyword on every call through EventBus, while React Native
     * tabs 3 to 5 receive it only when isSearchAction is true. The adapter's keyword is updated in
     * every case, including tab 0, so pages built later start with it. Example: typing on tab 4
     * only updates the adapter, and pressing search then calls sendSearchArticleKeyWordEvent.
     */
    fun sendSearchKeyWordEvent(isSearchAction: Boolean) {
        when (currentTabIndex) {
            1, 2 -> EventBus.getDefault().post(SearchKeyWordEvent(currentTabIndex, mKeyWord))
            3 -> if (isSearchAction) {
                RNModuleNavigator.sendSearchMallKeyWordEvent(mKeyWord)
            }
            4 -> if (isSearchAction) {
                RNModuleNavigator.sendSearchArticleKeyWordEvent(mKeyWord)
            }
            5 -> if (isSearchAction) {
                RNModuleNavigator.sendSearchVideoKeyWordEvent(mKeyWord)
            }

        }
        mPagerAdapter!!.updateKeyWord(mKeyWord)
    }

    /**
     * Enlarges the new label to 25sp and returns the previous one to 16sp. On first use there is
     * no previous label to shrink.
     */
    fun setTabSelected(textView: TextView) {
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 25f)
        currentTab?.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
        currentTab = textView
    }

}
