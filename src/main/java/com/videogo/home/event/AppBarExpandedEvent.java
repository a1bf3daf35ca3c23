/*
 * Carries a single flag telling whether the app bar is expanded.
 */
package com.videogo.home.event;

public class AppBarExpandedEvent {
    public boolean expanded;

    public AppBarExpandedEvent(boolean expanded) {
        this.expanded = expanded;
    }
}
