/*
 * Checks that the main service sends an online heartbeat every 4 seconds only once user data is
 * loaded. A failed call is skipped without stopping later ones, and no heartbeat is sent after the
 * service is destroyed. A TestScheduler replaces the RxJava computation scheduler so the clock
 * advances only on demand.
 */
package com.draralix.www.driver;

import static org.junit.Assert.assertEquals;

import com.draralix.www.driver.app.service.MainService;
import com.draralix.www.driver.manager.UserManager;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;

import server.ReplacementServer;

@RunWith(RobolectricTestRunner.class)
public class ServicesTest {
  private final TestScheduler clock = new TestScheduler();

  @After
  public void tearDown() {
    // Restores RxJava's default schedulers so later tests do not run on this manual clock.
    RxJavaPlugins.reset();
  }

  @Test
  public void heartbeatWhileLoggedIn() {
    ReplacementServer server = Env.server();
    ReplacementServer.Driver driver = server.driver(Env.MOBILE);
    RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
    UserManager.logout();
    Env.login();
    ServiceController<MainService> service = Robolectric.buildService(MainService.class).create();
    clock.advanceTimeBy(4, TimeUnit.SECONDS);
    // Logged in but without user data, the service sends no heartbeat.
    assertEquals(0, driver.online);
    UserManager.loadData();
    Env.await(UserManager::isLogin);
    clock.advanceTimeBy(4, TimeUnit.SECONDS);
    assertEquals(1, driver.online);
    clock.advanceTimeBy(4, TimeUnit.SECONDS);
    assertEquals(2, driver.online);
    // While the endpoint is down, that tick fails and is not counted, so 3 heartbeats come from 5
    // ticks after the user data loaded.
    server.state().down.add("/api/driver/online");
    clock.advanceTimeBy(4, TimeUnit.SECONDS);
    server.state().down.clear();
    clock.advanceTimeBy(4, TimeUnit.SECONDS);
    assertEquals(3, driver.online);
    service.destroy();
    clock.advanceTimeBy(4, TimeUnit.SECONDS);
    assertEquals(3, driver.online);
  }
}
