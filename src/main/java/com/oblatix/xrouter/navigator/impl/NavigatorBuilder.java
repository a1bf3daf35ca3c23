/*
 * Wraps a Postcard from XRouter.build for fluent setup: each with… call writes to the postcard at
 * once and returns the builder for chaining. Only the request code is kept here; navigator() hands
 * it, together with the postcard, to a Navigator, and the screen opens only when startActivity is
 * called on that.
 */
package com.oblatix.xrouter.navigator.impl;

import com.alibaba.android.arouter.facade.Postcard;

/**
 * Collects the extras, flags and request code of a route opened by its path or link.
 */
public class NavigatorBuilder {

    private final Postcard postcard;

    private int requestCode = -1;

    public NavigatorBuilder(Postcard postcard) {
        this.postcard = postcard;
    }

    /**
     * A green-channel route skips the router's interceptors.
     */
    public NavigatorBuilder setGreenChannel(boolean greenChannel) {
        // Passing false does nothing and cannot undo an earlier true.
        if (greenChannel) {
            postcard.greenChannel();
        }
        return this;
    }

    public NavigatorBuilder withRequestCode(int requestCode) {
        this.requestCode = requestCode;
        return this;
    }

    public NavigatorBuilder withFlags(int flags) {
        postcard.withFlags(flags);
        return this;
    }

    public NavigatorBuilder withBoolean(String key, boolean value) {
        postcard.withBoolean(key, value);
        return this;
    }

    public NavigatorBuilder withString(String key, String value) {
        postcard.withString(key, value);
        return this;
    }

    public NavigatorBuilder withInt(String key, int value) {
        postcard.withInt(key, value);
        return this;
    }

    public NavigatorBuilder withLong(String key, long value) {
        postcard.withLong(key, value);
        return this;
    }

    public NavigatorBuilder withDouble(String key, double value) {
        postcard.withDouble(key, value);
        return this;
    }

    public NavigatorBuilder withFloat(String key, float value) {
        postcard.withFloat(key, value);
        return this;
    }

    public Navigator navigator() {
        // Each call returns a new Navigator sharing this postcard, so later with… calls also
        // affect navigators already returned.
        return new Navigator(postcard, requestCode);
    }
}
