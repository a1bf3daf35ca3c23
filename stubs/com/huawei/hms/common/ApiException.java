/*
 * Stand-in for Huawei HMS Push / AppGallery Connect (vendor AARs the registry does not serve). The push service is not rebuilt: there is never a token.
 */
package com.huawei.hms.common;

public class ApiException extends Exception {
    private final int statusCode;

    public ApiException(int statusCode, String message) {
        super(message);
        this.statusCode = statusCode;
    }

    public int getStatusCode() {
        return statusCode;
    }
}
