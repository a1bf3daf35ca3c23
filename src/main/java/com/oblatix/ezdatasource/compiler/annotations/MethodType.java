package com.oblatix.ezdatasource.compiler.annotations;

/**
 * Order in which a repository method runs its sources.
 */
public enum MethodType {
    /**
     * Local first; the remote source is asked only when the local one has nothing.
     */
    READ,
    /**
     * Remote first, then the local source with the remote result.
     */
    WRITE
}
