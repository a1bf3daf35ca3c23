/*
 * Int codes for the two camera list layouts, big card 1 and normal card 2, checked by IntDef lint
 * at compile time only.
 */
package com.videogo.home.data;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@IntDef(value = {
        CameraListSchema.BIG_CARD,
        CameraListSchema.NORMAL_CARD
})

@Retention(RetentionPolicy.SOURCE)
public @interface CameraListSchema {

    int BIG_CARD = 1;
    int NORMAL_CARD = 2;
}
