/*
 * Describes one button that can be chosen on a page: its id, name, type, value, description, biz,
 * editor, page, version and element path, plus its position and size as x, y, width and height.
 * The int fields start at 0 and the strings at null until set.
 */
package com.videogo.yssdk.dynamiclog.bean;

public class UserSelectButton {

    private int bid;
    private String btnName;
    private String btnType;
    private String btnValue;
    private String desc;
    private String biz;
    private String editor;
    private int height;
    private String page;
    private String version;
    private int width;
    /**
     * x and y go with width and height to place the button's rectangle; no units or origin are set
     * here.
     */
    private int x;
    private int y;
    private String xPath;

    public int getBid() {
        return bid;
    }

    public String getBiz() {
        return biz;
    }

    public String getBtnName() {
        return btnName;
    }

    public String getBtnType() {
        return btnType;
    }

    public String getBtnValue() {
        return btnValue;
    }

    public String getDesc() {
        return desc;
    }

    public String getEditor() {
        return editor;
    }

    public int getHeight() {
        return height;
    }

    public String getPage() {
        return page;
    }

    public String getVersion() {
        return version;
    }

    public int getWidth() {
        return width;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    /**
     * As with UserAction, the getxPath spelling lets bean introspection name the property xPath.
     */
    public String getxPath() {
        return xPath;
    }

    public void setBid(int bid) {
        this.bid = bid;
    }

    public void setBiz(String biz) {
        this.biz = biz;
    }

    public void setBtnName(String btnName) {
        this.btnName = btnName;
    }

    public void setBtnType(String btnType) {
        this.btnType = btnType;
    }

    public void setBtnValue(String btnValue) {
        this.btnValue = btnValue;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setEditor(String editor) {
        this.editor = editor;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setX(int x) {
        this.x = x;
    }

    public void setY(int y) {
        this.y = y;
    }

    public void setxPath(String xPath) {
        this.xPath = xPath;
    }
}
