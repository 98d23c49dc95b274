/*
 * Write-only location record: six fields set through setters, with no getters declared, and
 * Serializable so the whole object can be stored and restored as one value.
 */
package com.draralix.www.driver.model.cache;

import java.io.Serializable;

/**
 * The address of the last location fix, cached in KV.
 */
public class AddressInfoModel implements Serializable {

    private String areaId;
    private String cityName;
    private String province;
    private String area;
    /**
     * A float holds about seven significant digits, so a coordinate near 120 keeps roughly five
     * decimal places.
     */
    private float lat;
    private float lon;

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public void setLat(float lat) {
        this.lat = lat;
    }

    public void setLon(float lon) {
        this.lon = lon;
    }
}
