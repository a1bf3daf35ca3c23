package com.oblatix.ezdatasource;

/**
 * Where a result handed to a listener came from.
 */
public enum From {
    LOCAL,
    REMOTE
}
