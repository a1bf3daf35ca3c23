/*
 * Mall configuration describing its footer tabs. Each FooterTab has a tagUrl and lists of middle
 * and right title-bar buttons; a right button adds an image URL, statsId, react_native and rn_url.
 * Only the outer class has setters, and the nested classes expose getters alone.
 */
package com.videogo.model.v3.mall;

import java.util.List;

public class MallNativeConfigInfo {
    private String isNotUseFooter;
    private String biz;
    private String entry;
    private int version;
    private List<FooterTab> footer;

    public String getIsNotUseFooter() {
        return isNotUseFooter;
    }

    public void setIsNotUseFooter(String isNotUseFooter) {
        this.isNotUseFooter = isNotUseFooter;
    }

    public String getBiz() {
        return biz;
    }

    public void setBiz(String biz) {
        this.biz = biz;
    }

    public String getEntry() {
        return entry;
    }

    public void setEntry(String entry) {
        this.entry = entry;
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public List<FooterTab> getFooter() {
        return footer;
    }

    public void setFooter(List<FooterTab> footer) {
        this.footer = footer;
    }

    /**
     * One bottom tab of the mall, with the title-bar buttons its page shows.
     */
    public static class FooterTab {
        /**
         * FooterTab and its button classes have no setters and no constructors that take values,
         * so their fields can be filled only from inside the class or by reflection; a new
         * instance keeps null and 0.
         */
        private String tagUrl;
        private List<MiddleButton> middle;
        private List<RightButton> right;

        public String getTagUrl() {
            return tagUrl;
        }

        public List<MiddleButton> getMiddle() {
            return middle;
        }

        public List<RightButton> getRight() {
            return right;
        }

        public static class MiddleButton {
            private String tagName;

            public String getTagName() {
                return tagName;
            }
        }

        public static class RightButton {
            private String tagUrl;
            private String smallImageUrl;
            private int statsId;
            private int react_native;
            private String rn_url;

            public String getTagUrl() {
                return tagUrl;
            }

            public String getSmallImageUrl() {
                return smallImageUrl;
            }

            public int getStatsId() {
                return statsId;
            }

            /**
             * Returns the raw int; nothing here turns it into a boolean or checks its range.
             */
            public int getReact_native() {
                return react_native;
            }

            public String getRn_url() {
                return rn_url;
            }
        }
    }
}
