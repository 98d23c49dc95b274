package com.draralix.www.driver;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.bumptech.glide.Glide;
import com.draralix.www.driver.app.KV;
import com.draralix.www.driver.app.data.api.HttpManager;
import com.draralix.www.driver.utils.DubSha1Md5;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.function.BooleanSupplier;

import server.ReplacementServer;

/** Shared by the tests: one replacement server, reset to its seed for each test, and waiting for answers. */
public final class Env {
  public static final String MOBILE = "13800000001";
  public static final String PASSWORD = "abc12345";
  private static ReplacementServer server;

  /** Also drops Glide, whose singleton would keep the previous test's Application and cache folder. */
  public static ReplacementServer server() {
    Glide.tearDown();
    try {
      if (server == null) server = ReplacementServer.start();
      else server.reset();
    } catch (IOException e) {
      throw new UncheckedIOException(e);
    }
    return server;
  }

  /** Idles the main looper until done holds, for at most 10 s. */
  public static void await(BooleanSupplier done) {
    for (int i = 0; i < 500; i++) {
      shadowOf(Looper.getMainLooper()).idle();
      if (done.getAsBoolean()) return;
      try {
        Thread.sleep(20);
      } catch (InterruptedException e) {
        throw new IllegalStateException(e);
      }
    }
    fail("no answer in time");
  }

  /** Logs the seeded driver in through the app's own API and stores the token as LoginActivity does. */
  public static void login() {
    KV.put("token", HttpManager.getInstance().getDataApi()
        .loginByPsw("1", "2", MOBILE, DubSha1Md5.MD5(PASSWORD), "test").blockingFirst().getData().getToken());
  }
}
