/*
 * Wraps an optional TabConfig; the no-argument constructor leaves tabConfig null, so subscribers
 * must handle a missing config.
 */
package com.videogo.eventbus.userevent;

import com.videogo.model.v3.configuration.TabConfig;

public class TabConfigEvent {
    public TabConfig tabConfig;
    public TabConfigEvent(){}
    public TabConfigEvent(TabConfig tabConfig) {
        this.tabConfig = tabConfig;
    }
}
