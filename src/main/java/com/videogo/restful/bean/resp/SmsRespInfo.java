/*
 * Carries the fuzzyContact text and numeric type read from a reply under the keys named by
 * @Serializable; the setters let callers overwrite either field, and the getters return them as
 * stored.
 */
package com.videogo.restful.bean.resp;

import com.videogo.restful.annotation.Serializable;

/**
 * Bean read from the reply of an older (/api) interface.
 */
public class SmsRespInfo {
    @Serializable(name = "fuzzyContact")
    public String fuzzyContact;

    @Serializable(name = "type")
    public int type;

    public String getFuzzyContact() {
        return fuzzyContact;
    }

    public int getType() {
        return type;
    }

    public void setFuzzyContact(String fuzzyContact) {
        this.fuzzyContact = fuzzyContact;
    }

    public void setType(int type) {
        this.type = type;
    }
}
