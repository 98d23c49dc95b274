/*
 * Robolectric tests for the main screen: order list, counters, drawer links, pushed orders, logout
 * and session expiry. setUp resets the server, grants location and call permissions, logs in, and
 * waits until the three seeded orders, the service phone and the driver name show. Pushed-order
 * countdowns run on RxJava's computation scheduler. pushedOrder replaces that scheduler with a
 * TestScheduler so tick can move it second by second, and tearDown resets the hook. refresh fires
 * the pull-to-refresh listener directly and waits for the spinner to stop.
 */
package com.draralix.www.driver;

import static android.Manifest.permission.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.widget.TextView;

import com.draralix.www.driver.app.KV;
import com.draralix.www.driver.fragment.InfoFragment;
import com.draralix.www.driver.manager.RootActivityManager;
import com.draralix.www.driver.ui.*;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.ReplacementServer;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
  /**
   * A virtual clock, used only when pushedOrder routes the computation scheduler to it.
   */
  private final TestScheduler clock = new TestScheduler();
  private final Application app = RuntimeEnvironment.getApplication();
  private ReplacementServer server;
  private ActivityController<MainActivity> controller;
  private MainActivity activity;
  private RecyclerView list;

  @Before
  public void setUp() {
    server = Env.server();
    // CALL_PHONE is granted for the call intent that the service-number prompt starts.
    shadowOf(app).grantPermissions(ACCESS_COARSE_LOCATION, ACCESS_FINE_LOCATION, CALL_PHONE);
    Env.login();
    controller = Robolectric.buildActivity(MainActivity.class).setup();
    activity = controller.get();
    list = activity.findViewById(R.id.recycler_view);
    Env.await(() -> list.getAdapter().getItemCount() == 3 && text(R.id.tv_my_kefu).length() > 0
        && text(R.id.tv_name).equals("张师傅"));
  }

  @After
  public void tearDown() {
    controller.pause().stop().destroy();
    // Without this, the scheduler hook set in pushedOrder would carry into later tests.
    RxJavaPlugins.reset();
  }

  @Test
  public void mainScreen() throws Exception {
    assertEquals("总订单数\n3", text(R.id.tv_dingdan));
    assertEquals("总收入\n240.00", text(R.id.tv_shouru));
    assertEquals("客服 400-800-0000", text(R.id.tv_my_kefu));
    assertEquals(".app.service.MainService", shadowOf(app).getNextStartedService().getComponent().getShortClassName());
    click(R.id.tv_my_kefu);
    ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok).performClick();
    Intent call = next();
    assertEquals(Intent.ACTION_CALL, call.getAction());
    assertEquals("tel:400-800-0000", call.getDataString());
    // Marking order 103 finished drops it from the list on refresh, so 3 rows become 2.
    server.order(103).finished_at = "2024-05-01 12:00:00";
    refresh();
    assertEquals(2, list.getAdapter().getItemCount());
    click(R.id.tv_start);
    Env.await(() -> text(R.id.tv_start).equals("结束接单"));
    // The first click sets trip_status to 2 and swaps the label; the second click sets it back to
    // 1.
    assertEquals(2, server.driver(Env.MOBILE).trip_status);
    click(R.id.tv_start);
    Env.await(() -> text(R.id.tv_start).equals("开始接单"));
    assertEquals(1, server.driver(Env.MOBILE).trip_status);
    back(2);
    assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
    // Pressed 2 s after the first press, this counts as a new first press, so the screen stays
    // open.
    back(2);
    assertFalse(activity.isFinishing());
    // Pressed right after a first press, back finishes the activity.
    back(0);
    assertTrue(activity.isFinishing());
  }

  @Test
  public void drawerLinks() {
    int[] ids = {R.id.tv_my_dingdan, R.id.tv_my_wodezhanghu, R.id.tv_my_yijianfankui, R.id.tv_my_bangzhu,
        R.id.tv_my_xiugaimima, R.id.tv_yszc, R.id.iv_avatar};
    Class<?>[] to = {MyOrderListActivity.class, MyAccountActivity.class, FeedBackActivity.class, HelpListActivity.class,
        ForgetPswActivity.class, RegistXieyiActivity.class, UserInfoActivity.class};
    // Each drawer item, matched by index with the class list, opens that activity.
    for (int i = 0; i < ids.length; i++) {
      click(ids[i]);
      assertEquals(to[i].getName(), next().getComponent().getClassName());
    }
  }

  @Test
  public void pushedOrder() throws Exception {
    // Routes computation-scheduler timers to the virtual clock, so the countdown moves only with
    // tick.
    RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
    app.sendBroadcast(new Intent("cn.jpush.android.intent.RECEIVE_MESSAGE").putExtra("message",
        "{\"data\":{\"type\":3,\"type_zh\":\"货车\",\"orderID\":107,\"start_address\":\"陆家嘴\",\"end_address\":\"张江\",\"amount\":\"99.00\"}}"));
    tick(0);
    // One second takes the label to 29.
    tick(1);
    assertEquals("接单(29)", row(0, R.id.tv_btn));
    refresh();
    assertEquals(4, list.getAdapter().getItemCount());
    assertEquals("99.00", row(0, R.id.tv_jine));
    tick(28);
    assertEquals("接单(1)", row(0, R.id.tv_btn));
    // At zero the pushed order is removed (30 − 1 − 28 − 1 = 0), leaving the three seeded rows.
    tick(1);
    assertEquals(3, list.getAdapter().getItemCount());
    assertEquals("88.00", row(0, R.id.tv_jine));
  }

  @Test
  public void logout() {
    click(R.id.tv_login);
    ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok).performClick();
    assertNull(KV.get("token"));
    assertEquals(LoginActivity.class.getName(), next().getComponent().getClassName());
    assertTrue(activity.isFinishing());
  }

  @Test
  public void sessionExpiry() throws Exception {
    // Dropping the server's token makes the next request fail as logged out.
    server.driver(Env.MOBILE).token = null;
    refresh();
    Intent login = next();
    assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
    assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK, login.getFlags());
    // The toast uses a custom view, so its text is read from android.R.id.message.
    assertEquals("登录失效，请重新登录", ((TextView) ShadowToast.getLatestToast().getView().findViewById(android.R.id.message)).getText().toString());
  }

  @Test
  public void fragmentPage() {
    // toFragment starts RootActivityManager; building that activity from the intent shows it hosts
    // InfoFragment.
    activity.toFragment("InfoFragment");
    RootActivityManager root = Robolectric.buildActivity(RootActivityManager.class, next()).setup().get();
    assertTrue(root.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof InfoFragment);
  }

  private void back(int pauseSeconds) {
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(pauseSeconds));
    activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
  }

  /**
   * Idles the looper, advances the virtual clock, then idles again so UI work posted by the timer
   * runs.
   */
  private void tick(int seconds) {
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    clock.advanceTimeBy(seconds, TimeUnit.SECONDS);
    shadowOf(Looper.getMainLooper()).idle();
  }

  private void refresh() throws Exception {
    SwipeRefreshLayout swipe = activity.findViewById(R.id.swipe_refresh);
    // SwipeRefreshLayout has no public way to fire its listener, so the private field is read by
    // reflection.
    Field f = SwipeRefreshLayout.class.getDeclaredField("mListener");
    f.setAccessible(true);
    // Set first, so that waiting for refreshing to stop waits for the screen's reload to end.
    swipe.setRefreshing(true);
    ((SwipeRefreshLayout.OnRefreshListener) f.get(swipe)).onRefresh();
    Env.await(() -> !swipe.isRefreshing());
  }

  private String row(int position, int id) {
    // A measure and layout pass makes the layout manager create the row views to look up.
    list.measure(0, 0);
    list.layout(0, 0, 480, 2000);
    return ((TextView) list.getLayoutManager().findViewByPosition(position).findViewById(id)).getText().toString();
  }

  private Intent next() {
    return shadowOf(app).getNextStartedActivity();
  }

  private void click(int id) {
    activity.findViewById(id).performClick();
  }

  private String text(int id) {
    return ((TextView) activity.findViewById(id)).getText().toString();
  }
}
