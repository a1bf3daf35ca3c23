package com.videogo.home.promptarea;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.BindingAdapter;

import com.videogo.ezhybridnativesdk.EZReactCardView;
import com.videogo.model.v3.cloudspace.ContentList;

import java.lang.ref.WeakReference;

/**
 * Binding adapters of the home page prompt area.
 */
public class PromptAreaBindingAdapter {

    @BindingAdapter(requireAll = false, value = {"device_use_info_hint"})
    public static void setDeviceUseInfoHint(TextView textView, ContentList contentList) {
        if (textView == null) {
            return;
        }
        textView.setText(contentList == null ? "" : contentList.getContent());
    }

    @BindingAdapter(requireAll = false, value = {"prompt_area_visible"})
    public static void promptAreaVisible(View view, boolean visible) {
        if (view != null) {
            view.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * While the weather card is on, the first bind creates it in the layout and later binds reload
     * it for the current group; when it is off the card is removed.
     */
    @BindingAdapter(requireAll = false, value = {"load_weather"})
    public static void loadWeather(LinearLayout weatherLayout, boolean reloadWeather) {
        if (weatherLayout == null) {
            return;
        }
        if (!reloadWeather) {
            weatherLayout.removeAllViews();
            weatherLayout.setVisibility(View.GONE);
            return;
        }
        weatherLayout.setVisibility(View.VISIBLE);
        if (weatherLayout.getChildCount() > 0 && weatherLayout.getChildAt(0) instanceof EZReactCardView) {
            PromptAreaPresenter.reloadWeatherCard((EZReactCardView) weatherLayout.getChildAt(0));
            return;
        }
        EZReactCardView weatherCardView = PromptAreaPresenter.initWeatherRnView(new WeakReference<>(weatherLayout.getContext()));
        if (weatherCardView != null) {
            weatherLayout.addView(weatherCardView);
        }
    }
}
