/*
 * Launches novice-guide pages in HomePageGuideReactBizActivity with a fade transition. Shown
 * guides are recorded in the HomePageCatch.HOME_PAGE_GUIDE map, keyed by entry.
 * startRnHomePageGuide skips an entry already marked true, while startRnNvrCollectGuide always
 * opens. Both mark the entry as shown once the page has been started.
 */
package com.videogo.reactnative.navigator;

import android.app.Activity;
import android.content.Intent;

import com.videogo.reactnative.R;
import com.videogo.reactnative.activity.HomePageGuideReactBizActivity;
import com.videogo.util.HomePageCatch;
import com.videogo.util.LocalVariable;

import java.util.HashMap;

/**
 * 首页引导页
 */
public class RNHomePageGuideNavigator {
    /**
     * 引导标志
     */
    public static String TITLE_NOVICE_GUIDE = "titleNoviceGuide";
    /**
     * These strings are entry values. Whichever one is passed in also becomes the key in the
     * shown-guide map.
     */
    public static String CARD_NOVICE_GUIDE = "cardNoviceGuide";
    public static String SETPLACEMENT_NOVICE_GUIDE = "setPlacementNoviceGuide";
    public static String ALL_GROUP_SORT_NOVICE_GUIDE = "allGroupSortNoviceGuide";
    public static String ALL_MESSAGE_CARD_SORT_NOVICE_GUIDE = "allMessageCardSortNoviceGuide";
    public static String NVR_COLLECT_PAGE_GUIDE = "nvrCardGuide";


    /**
     * 未显示过时打开引导页
     */
    public static void startRnHomePageGuide(Activity activity, String entry) {
        HashMap<String, Boolean> homePageGuide = HomePageCatch.HOME_PAGE_GUIDE.get();
        // A missing map counts as "nothing shown yet". This local empty map is never stored;
        // markGuideShown creates and saves its own.
        if (homePageGuide == null) {
            homePageGuide = new HashMap<>();
        }
        Boolean isShow = homePageGuide.get(entry);
        // Only an explicit true suppresses the guide, so an absent key or a stored false lets it
        // open.
        if (isShow != null && isShow) {
            return;
        }

        Intent intent = new Intent(activity, HomePageGuideReactBizActivity.class);
        intent.putExtra("biz", "ModuleNoviceGuide");
        intent.putExtra("entry", entry);

        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.anim_alpha_in, R.anim.anim_alpha_out);

        // The flag is written after startActivity, so the guide is recorded as shown even though
        // the page has only just been launched.
        markGuideShown(entry);
    }

    /**
     * 引导标记
     */
    public static void markGuideShown(String entry) {
        // Reads the map, adds or overwrites the entry with true, and writes the whole map back, so
        // flags stored earlier for other entries are kept.
        LocalVariable<HashMap<String, Boolean>> homePageGuide = HomePageCatch.HOME_PAGE_GUIDE;
        HashMap<String, Boolean> value = homePageGuide.get();
        if (value == null) {
            value = new HashMap<>();
        }
        value.put(entry, true);
        homePageGuide.set(value);
    }

    /**
     * Has no shown-before check, so every call opens the guide and then sets its flag again.
     */
    public static void startRnNvrCollectGuide(Activity activity, String entry) {
        Intent intent = new Intent(activity, HomePageGuideReactBizActivity.class);
        intent.putExtra("biz", "ModuleNoviceGuide");
        intent.putExtra("entry", entry);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.anim_alpha_in, R.anim.anim_alpha_out);
        markGuideShown(entry);
    }
}
