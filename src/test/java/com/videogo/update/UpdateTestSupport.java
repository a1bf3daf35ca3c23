package com.videogo.update;

import androidx.core.content.FileProvider;

import org.robolectric.util.ReflectionHelpers;

import java.util.Map;

/** A fresh FileProvider for each test's own file folders. */
public final class UpdateTestSupport {

    private UpdateTestSupport() {
    }

    /** FileProvider keeps the roots it read in a static cache; each test has other folders. */
    public static void forgetFileProviderRoots() {
        ReflectionHelpers.<Map<?, ?>>getStaticField(FileProvider.class, "sCache").clear();
    }
}
