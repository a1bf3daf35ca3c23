/*
 * Abstract Runnable that fixes an index at construction; subclasses supply run().
 */
package com.videogo.fecplay;

public abstract class FecCorrectRunnable implements Runnable {
    public final int index;

    public FecCorrectRunnable(int index) {
        this.index = index;
    }
}
