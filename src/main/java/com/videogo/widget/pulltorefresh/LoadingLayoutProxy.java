package com.videogo.widget.pulltorefresh;

import java.util.HashSet;
import java.util.Set;

/**
 * The loading layouts of a pull-to-refresh view taken together, so a change can reach all of them.
 */
public class LoadingLayoutProxy {

    public final Set<LoadingLayout> loadingLayouts = new HashSet<>();

    /**
     * Null layouts are ignored.
     */
    public void addLayout(LoadingLayout layout) {
        if (layout != null) {
            loadingLayouts.add(layout);
        }
    }
}
