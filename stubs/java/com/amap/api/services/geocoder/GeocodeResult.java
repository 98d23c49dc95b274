// Stand-in for the AMap geocoding result; the stand-in search produces none.
package com.amap.api.services.geocoder;

public class GeocodeResult {
}
