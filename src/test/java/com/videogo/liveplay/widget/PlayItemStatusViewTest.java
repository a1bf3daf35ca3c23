package com.videogo.liveplay.widget;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** The status overlay of the live page's play window (J48): only the current state's texts show. */
@RunWith(RobolectricTestRunner.class)
public class PlayItemStatusViewTest {

    @Test
    public void onlyTheCurrentStateShows() {
        PlayItemStatusView view = new PlayItemStatusView(Robolectric.buildActivity(Activity.class).setup().get(), null);
        assertEquals(Collections.emptyList(), shownTexts(view, new ArrayList<>()));
        view.setStatusType(PlayItemStatusView.STATUS_TYPE_FAIL, false);
        assertEquals(Arrays.asList("Failure", "Fail retry", "Failure help"), shownTexts(view, new ArrayList<>()));
    }

    private static List<String> shownTexts(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return texts;
        }
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                shownTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
        return texts;
    }
}
