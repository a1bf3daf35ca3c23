/*
 * Holds three strings, sign, signType and lastModifytime, with plain accessors. lastModifytime is
 * kept as text, and this class applies no format or parsing to it.
 */
package com.videogo.model.v3.user;

public class Terminal {
    private String sign;
    private String signType;
    private String lastModifytime;

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public String getSignType() {
        return signType;
    }

    public void setSignType(String signType) {
        this.signType = signType;
    }

    public String getLastModifytime() {
        return lastModifytime;
    }

    public void setLastModifytime(String lastModifytime) {
        this.lastModifytime = lastModifytime;
    }
}
