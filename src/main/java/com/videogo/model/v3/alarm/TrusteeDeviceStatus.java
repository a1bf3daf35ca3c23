/*
 * Holds a status code with its description, a start and end time, an insurance link and two
 * display flags, all set and read through plain accessors.
 */
package com.videogo.model.v3.alarm;

public class TrusteeDeviceStatus {
    private int status;
    private String description;
    /**
     * Times are kept as given strings with no parsing or check, so their format is whatever the
     * setter received.
     */
    private String startTime;
    private String endTime;
    private String insuranceLink;
    /**
     * Independent of insuranceLink: nothing ties the flag to the link being set.
     */
    private boolean hasInsurance;
    private boolean showIcon;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getInsuranceLink() {
        return insuranceLink;
    }

    public void setInsuranceLink(String insuranceLink) {
        this.insuranceLink = insuranceLink;
    }

    public boolean isHasInsurance() {
        return hasInsurance;
    }

    public void setHasInsurance(boolean hasInsurance) {
        this.hasInsurance = hasInsurance;
    }

    public boolean isShowIcon() {
        return showIcon;
    }

    public void setShowIcon(boolean showIcon) {
        this.showIcon = showIcon;
    }
}
