package com.videogo.update;

import androidx.core.content.FileProvider;

import com.videogo.data.CloudTestSupport;

import org.robolectric.util.ReflectionHelpers;

import java.util.Map;
import java.util.function.BooleanSupplier;

/** Waiting on the main looper, and a fresh FileProvider for each test's own file folders. */
public final class UpdateTestSupport {

    private UpdateTestSupport() {
    }

    /** Runs the main looper until the condition holds; background work posts its results there. */
    public static void await(BooleanSupplier condition) {
        try {
            CloudTestSupport.waitFor(condition::getAsBoolean);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** FileProvider keeps the roots it read in a static cache; each test has other folders. */
    public static void forgetFileProviderRoots() {
        ReflectionHelpers.<Map<?, ?>>getStaticField(FileProvider.class, "sCache").clear();
    }
}
