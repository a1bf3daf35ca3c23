package com.videogo.model.v3.mall;

import java.util.Map;

public class MallTitleSetting {
    public int version;
    public Map<String,Title> data;

    /**
     * The title bar of the pages under one path prefix.
     */
    public static class Title {
        public Button[] left;
        public Button[] right;
    }

    public static class Button {
        public String icon;
        public String name;
        public String func;
        public String stats_id;
    }
}
