/*
 * An exception that hasExtraError can find among a GlideException's root causes, telling such
 * failures apart from ordinary load errors.
 */
package com.videogo.exception;

import com.bumptech.glide.load.engine.GlideException;

/**
 * 额外异常
 */
public class GlideExtraException extends BaseException {

    /**
     * Passes 0 as the int argument that VideoGoNetSDKException fills with an error code.
     */
    public GlideExtraException(String message) {
        super(message, 0);
    }

    public GlideExtraException(String message, Throwable cause) {
        super(message, 0, null, cause);
    }

    /**
     * Glide的根异常中是否包含额外异常
     */
    public static boolean hasExtraError(GlideException e) {
        // Returns true at the first match, subclasses included; an empty root-cause list yields
        // false.
        for (Throwable throwable : e.getRootCauses()) {
            if (throwable instanceof GlideExtraException) {
                return true;
            }
        }
        return false;
    }
}
