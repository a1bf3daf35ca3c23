/*
 * Stand-in for the vivo Push SDK (a vendor AAR the registry does not serve). The push service is not rebuilt: nothing registers, so there is never a registration id.
 */
package com.vivo.push.util;

public class VivoPushException extends Exception {
    public VivoPushException(String message) {
        super(message);
    }
}
