/*
 * Holds the settings for blurring a bitmap: context, source bitmap, radius and scale. A Builder
 * fills these with preset defaults and copies them into a new config when build is called.
 */
package com.videogo.home.data;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.DrawableRes;

public class BitMapBlurConfig {
    /**
     * build never sets this, so it stays 0 unless assigned directly.
     */
    @DrawableRes
    public int resourceId;
    public Bitmap resource;
    public Context context;
    public float scale;
    public int radius;
    public static final String TAG = "BitMapBlurConfig";

    public Context getContext() {
        return context;
    }

    public int getRadius() {
        return radius;
    }

    public Bitmap getResource() {
        return resource;
    }

    public float getScale() {
        return scale;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public void setRadius(int radius) {
        this.radius = radius;
    }

    public void setResource(Bitmap resource) {
        this.resource = resource;
    }

    public void setScale(float scale) {
        this.scale = scale;
    }


    public static class Builder {
        /**
         * Radius presets rising in steps of 5, from 5 to 25.
         */
        public static final int RADIUS_1 = 5;
        public static final int RADIUS_2 = 10;
        public static final int RADIUS_3 = 15;
        public static final int RADIUS_4 = 20;
        public static final int RADIUS_5 = 25;

        /**
         * Scale presets, each half the previous one: 0.5, 0.25, 0.125.
         */
        public static final float SCALE_1 = 0.5f;
        public static final float SCALE_2 = 0.25f;
        public static final float SCALE_3 = 0.125f;

        /**
         * Defaults used when radius or scale is not called: RADIUS_4 (20) and SCALE_3 (0.125).
         */
        public int radius = RADIUS_4;
        public float scale = SCALE_3;
        public Context context;
        public Bitmap resource;

        public Builder bitmap(Bitmap btm) {
            this.resource = btm;
            return this;
        }

        /**
         * Copies the builder's current values into a new config; context and bitmap stay null if
         * with or bitmap was not called. Each call returns a separate config, so the builder can
         * be reused.
         */
        public BitMapBlurConfig build() {
            BitMapBlurConfig bitMapBlurConfig = new BitMapBlurConfig();
            bitMapBlurConfig.setContext(context);
            bitMapBlurConfig.setRadius(radius);
            bitMapBlurConfig.setResource(resource);
            bitMapBlurConfig.setScale(scale);
            return bitMapBlurConfig;
        }

        public Builder radius(int radius) {
            this.radius = radius;
            return this;
        }

        public Builder scale(float scale) {
            this.scale = scale;
            return this;
        }

        public Builder with(Context ct) {
            this.context = ct;
            return this;
        }
    }

}
