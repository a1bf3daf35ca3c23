package com.videogo.reactnative.view.selector;

/**
 * A province, city or district of the city picker: its code (which keys the next level's list),
 * its name and, for a district, the weather city id.
 */
public class CityData {

    private String code;

    private String name;

    private String cityId;

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public String getCityId() {
        return cityId;
    }

    @Override
    public String toString() {
        return name;
    }
}
