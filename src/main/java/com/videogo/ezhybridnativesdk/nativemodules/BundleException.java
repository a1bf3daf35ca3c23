package com.videogo.ezhybridnativesdk.nativemodules;

/**
 * A bundle update step that cannot go on.
 */
public class BundleException extends Exception {

    public BundleException(String message) {
        super(message);
    }
}
