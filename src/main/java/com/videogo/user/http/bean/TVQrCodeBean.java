/*
 * Plain holder for the four strings of a TV login QR code: bizAction, pollingAddr, qrcode and
 * scanAddr. It is delivered inside TVQrCodeDataResp.qrcodeData. The fields are public and the
 * accessors perform no checks, so any value, null included, can be stored.
 */
package com.videogo.user.http.bean;

/**
 * TV二维码对象
 */

public class TVQrCodeBean {

    public String bizAction;
    public String pollingAddr;
    public String qrcode;
    public String scanAddr;


    public String getBizAction() {
        return bizAction;
    }

    public String getPollingAddr() {
        return pollingAddr;
    }

    public String getQrcode() {
        return qrcode;
    }

    public String getScanAddr() {
        return scanAddr;
    }

    public void setBizAction(String bizAction) {
        this.bizAction = bizAction;
    }

    public void setPollingAddr(String pollingAddr) {
        this.pollingAddr = pollingAddr;
    }

    public void setQrcode(String qrcode) {
        this.qrcode = qrcode;
    }

    public void setScanAddr(String scanAddr) {
        this.scanAddr = scanAddr;
    }

}
