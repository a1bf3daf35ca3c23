/*
 * Holds one bottom-tab entry from a server response: the tab's title, icon, target URL, 1-based
 * position and red-dot badge rules, with each public field tied to a JSON key of the same name
 * through its Serializable annotation. The int constants list the badgeType values (0 hide, 1
 * always show, 2 show once) and the order values of six tabs. copy overwrites all seven fields of
 * this instance from another item through its getters, and the getters and setters read and write
 * those same public fields.
 */
package com.videogo.restful.bean.resp;

import com.videogo.restful.annotation.Serializable;

/**
 * 底部tab接口返回的数据model。</p>
 * 客户端去创建这个model的实例对象，通过http response得到的数据赋值给这个实例。</p>
 * 根据序列化和反序列化,通过注解的方式来修饰字段分别对应http response/request中数据
 * 例如用@Serializable(name = "name") 修饰的成员变量，就对应json中的"name"字段。</p>
 */
public class TabAdsItem {
    /*** 隐藏小红点*/
    public static final int BADGETYPE_HIDE = 0;
    /*** 一直显示小红点*/
    public static final int BADGETYPE_SHOW_AWAYS = 1;
    /*** 仅显示一次小红点*/
    public static final int BADGETYPE_SHOW_ONCE = 2;
    /*** 萤石tab*/
    public static final int ORDER_OBLATIX = 1;
    /*** 广场tab*/
    public static final int ORDER_SQUARE = 2;
    /*** 商城tab*/
    public static final int ORDER_MALL = 3;
    /*** 聊天tab*/
    public static final int ORDER_CHAT = 4;
    /*** 更多tab*/
    public static final int ORDER_MORE = 5;
    /*** 消息tab*/
    public static final int ORDER_MESSAGE = 6;

    /**
     * 变更时红点图标URL
     */
    @Serializable(name = "badgeIcon")
    public String badgeIcon;

    /**
     * 红点显示规则，0 隐藏，1 一直显示， 2 显示一次
     */
    @Serializable(name = "badgeType")
    public int badgeType;

    /**
     * 变更时间，若显示一次，表示小红点在每次变更时间点后只显示一次
     */
    @Serializable(name = "badgeUpdateTime")
    public String badgeUpdateTime;

    /**
     * 图标URL
     */
    @Serializable(name = "icon")
    public String icon;

    /**
     * tab位置排序（从1开始）
     */
    @Serializable(name = "order")
    public int order;

    /**
     * Tab文案标题
     */
    @Serializable(name = "title")
    public String title;

    /**
     * 跳转URL
     */
    @Serializable(name = "url")
    public String url;

    /**
     * 拷贝对象的全部字段。
     * @param item
     */
    public void copy(TabAdsItem item) {
        // copy needs a non-null item, since every field is read through a getter on it; the string
        // fields end up referring to the same String objects as the source.
        this.badgeIcon = item.getBadgeIcon();
        // badgeType is taken as is, with no check against the BADGETYPE constants, so a value
        // outside 0 to 2 carries over unchanged.
        this.badgeType = item.getBadgeType();
        this.badgeUpdateTime = item.getBadgeUpdateTime();
        this.icon = item.getIcon();
        // order is 1-based to match ORDER_OBLATIX through ORDER_MESSAGE (1 to 6). A never-set order
        // holds the int default 0, which matches no tab.
        this.order = item.getOrder();
        this.title = item.getTitle();
        this.url = item.getUrl();
    }

    public String getBadgeIcon() {
        return badgeIcon;
    }

    public int getBadgeType() {
        return badgeType;
    }

    public String getBadgeUpdateTime() {
        return badgeUpdateTime;
    }

    public String getIcon() {
        return icon;
    }

    public int getOrder() {
        return order;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public void setBadgeIcon(String badgeIcon) {
        this.badgeIcon = badgeIcon;
    }

    /**
     * Accepts any int; only 0, 1 and 2 match a BADGETYPE constant.
     */
    public void setBadgeType(int badgeType) {
        this.badgeType = badgeType;
    }

    public void setBadgeUpdateTime(String badgeUpdateTime) {
        this.badgeUpdateTime = badgeUpdateTime;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    /**
     * No range check: an order outside 1 to 6 is stored but matches no ORDER constant.
     */
    public void setOrder(int order) {
        this.order = order;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
