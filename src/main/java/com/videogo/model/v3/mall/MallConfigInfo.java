/*
 * Mall configuration holder with the same isNotUseFooter, biz, entry, version and footer fields as
 * MallNativeConfigInfo, plus title settings under api and a red gift switch and region list.
 */
package com.videogo.model.v3.mall;

import java.util.List;

public class MallConfigInfo {
    /**
     * Kept as a String, not a boolean, so the value is stored exactly as given.
     */
    private String isNotUseFooter;
    private String biz;
    private String entry;
    private int version;
    /**
     * Reuses MallNativeConfigInfo.FooterTab, so both configs describe footer tabs with one type.
     */
    private List<MallNativeConfigInfo.FooterTab> footer;
    private MallTitleSetting api;
    private String redGiftSwitch;
    private String[] redGiftRegion;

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

    public List<MallNativeConfigInfo.FooterTab> getFooter() {
        return footer;
    }

    public void setFooter(List<MallNativeConfigInfo.FooterTab> footer) {
        this.footer = footer;
    }

    public MallTitleSetting getApi() {
        return api;
    }

    public void setApi(MallTitleSetting api) {
        this.api = api;
    }

    public String getRedGiftSwitch() {
        return redGiftSwitch;
    }

    public void setRedGiftSwitch(String redGiftSwitch) {
        this.redGiftSwitch = redGiftSwitch;
    }

    /**
     * Returns the stored array itself, so writing into it changes this object.
     */
    public String[] getRedGiftRegion() {
        return redGiftRegion;
    }

    public void setRedGiftRegion(String[] redGiftRegion) {
        this.redGiftRegion = redGiftRegion;
    }
}
