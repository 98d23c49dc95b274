// Stand-in for the city picker library's city model: a name and an extra value (here the city id).
package com.cretin.tools.cityselect.model;

import java.io.Serializable;

public class CityModel implements Serializable {

    private final String cityName;
    private final Object extra;

    public CityModel(String cityName, Object extra) {
        this.cityName = cityName;
        this.extra = extra;
    }

    public String getCityName() {
        return cityName;
    }

    public Object getExtra() {
        return extra;
    }
}
