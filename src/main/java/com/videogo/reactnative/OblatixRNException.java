package com.videogo.reactnative;

/**
 * A JS error of a React Native page, reported as a caught exception.
 */
public class OblatixRNException extends Exception {

    public OblatixRNException(String message, Throwable cause) {
        super(message, cause);
    }
}
