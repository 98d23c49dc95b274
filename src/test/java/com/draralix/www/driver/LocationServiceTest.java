/*
 * Checks that LocationService keeps the latest fix in its static field, reports fixes to the
 * server and caches one under LOCATION_ADDRESS. Robolectric's shadow LocationManager feeds it GPS
 * fixes.
 */
package com.draralix.www.driver;

import static android.Manifest.permission.ACCESS_COARSE_LOCATION;
import static android.Manifest.permission.ACCESS_FINE_LOCATION;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import com.draralix.www.driver.app.KV;
import com.draralix.www.driver.app.service.LocationService;
import com.google.gson.Gson;

import java.time.Duration;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLocationManager;

@RunWith(RobolectricTestRunner.class)
public class LocationServiceTest {

  @Test
  public void fixesAreCachedAndReported() {
    // The list is taken after the server reset, so it collects only this test's reports.
    List<Map<String, String>> sent = Env.server().driver(Env.MOBILE).locations;
    Env.login();
    Application app = RuntimeEnvironment.getApplication();
    // Location permissions are granted so the service can request updates.
    shadowOf(app).grantPermissions(ACCESS_COARSE_LOCATION, ACCESS_FINE_LOCATION);
    ShadowLocationManager lm = shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE));
    // Simulated before start, so a fix is already there when the service begins.
    lm.simulateLocation(fix(30.5, 114.3));
    LocationService.getInstance().startLocation();
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals(30.5, LocationService.location.getLatitude(), 0);
    Env.await(() -> sent.size() == 1);
    assertEquals("114.3", sent.get(0).get("longitude"));
    lm.simulateLocation(fix(30.6, 114.4));
    // Ten idle seconds on the main looper are enough for the service to send the second fix.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
    Env.await(() -> sent.size() == 2);
    assertEquals("30.6", sent.get(1).get("latitude"));
    // The cast to Object picks Gson's toJson(Object) overload; the cached value includes the first
    // fix's latitude.
    assertTrue(new Gson().toJson((Object) KV.get("LOCATION_ADDRESS")).contains("\"lat\":30.5"));
  }

  private static Location fix(double lat, double lng) {
    Location l = new Location(LocationManager.GPS_PROVIDER);
    l.setLatitude(lat);
    l.setLongitude(lng);
    return l;
  }
}
