/*
 * Holds one filter string; ResourceInfo keeps a list of these in failFilters, outside Realm.
 */
package com.videogo.model.v3.device;

public class FailFilter {
    private String filter;

    public String getFilter() {
        return filter;
    }

    public void setFilter(String filter) {
        this.filter = filter;
    }
}
