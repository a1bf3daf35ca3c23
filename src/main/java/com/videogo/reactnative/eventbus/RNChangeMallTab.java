package com.videogo.reactnative.eventbus;

/**
 * The mall should show the given tab.
 */
public class RNChangeMallTab {

    public String tab;

    public RNChangeMallTab(String tab) {
        this.tab = tab;
    }
}
