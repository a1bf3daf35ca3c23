/*
 * Describes a tab bar setup: an enable flag, a start and stop time, and a list of tab items. Each
 * item has selected and unselected icon URLs, plus local file paths that can be filled in later.
 */
package com.videogo.model.v3.configuration;

import java.util.List;

public class TabConfig {
    private boolean enable;
    /**
     * Start and stop are longs in a unit this class does not fix, and nothing checks that start
     * comes before stop.
     */
    private long startTime;
    private long stopTime;
    private List<TabItem> tabitems;

    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getStopTime() {
        return stopTime;
    }

    public void setStopTime(long stopTime) {
        this.stopTime = stopTime;
    }

    /**
     * Returns the stored list itself, not a copy, and may return null when no items were set.
     */
    public List<TabItem> getTabitems() {
        return tabitems;
    }

    public void setTabitems(List<TabItem> tabitems) {
        this.tabitems = tabitems;
    }

    /**
     * One bottom tab with its icons, remote and downloaded.
     */
    public static class TabItem {
        /**
         * The two URLs have no setters here; only the file path fields can be changed through this
         * class.
         */
        private String iconSelectedUrl;
        private String iconUnselectedUrl;
        private String iconSelectedFilePath;
        private String iconUnselectedFilePath;

        public String getIconSelectedUrl() {
            return iconSelectedUrl;
        }

        public String getIconUnselectedUrl() {
            return iconUnselectedUrl;
        }

        public String getIconSelectedFilePath() {
            return iconSelectedFilePath;
        }

        public void setIconSelectedFilePath(String iconSelectedFilePath) {
            this.iconSelectedFilePath = iconSelectedFilePath;
        }

        public String getIconUnselectedFilePath() {
            return iconUnselectedFilePath;
        }

        public void setIconUnselectedFilePath(String iconUnselectedFilePath) {
            this.iconUnselectedFilePath = iconUnselectedFilePath;
        }
    }
}
