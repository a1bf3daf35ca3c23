/*
 * Reads the primary language code from a Configuration and rewrites the locale used by the app's
 * own resources.
 */
package com.videogo.util;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;

import java.util.Locale;

/**
 * 应用语言
 */
public class LanguageUtil {

    /**
     * 配置中的语言代码，如 zh
     */
    public static String getConfigLanguage(Configuration configuration) {
        // From Android N the configuration holds a locale list whose first entry is the primary
        // one; older versions only have the single locale field.
        Locale locale = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                ? configuration.getLocales().get(0) : configuration.locale;
        // A missing locale yields "" rather than null.
        return locale == null ? "" : locale.getLanguage();
    }

    /**
     * 把应用资源的语言设为 locale
     */
    @SuppressWarnings("deprecation")
    public static void setAppLanguage(Context context, Locale locale) {
        Resources resources = context.getResources();
        Configuration configuration = resources.getConfiguration();
        // The locale is set on the configuration first, then pushed back through
        // updateConfiguration with the current display metrics.
        configuration.setLocale(locale);
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }
}
