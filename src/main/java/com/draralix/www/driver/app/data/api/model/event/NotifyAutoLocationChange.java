/*
 * Event object carrying one AMap location fix, stored as passed to the constructor.
 */
package com.draralix.www.driver.app.data.api.model.event;

import com.amap.api.location.AMapLocation;

public class NotifyAutoLocationChange {

    private AMapLocation location;

    public NotifyAutoLocationChange(AMapLocation location) {
        this.location = location;
    }
}
