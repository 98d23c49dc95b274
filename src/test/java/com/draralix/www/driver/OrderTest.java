/*
 * Exercises the driver's order flow in Robolectric against the replacement server. It covers
 * accepting or rejecting an offered order, the in-progress stages with route, navigation, call and
 * slide, cancelling, and the completion summary. setUp logs in and grants location and phone
 * permissions. It also feeds a GPS fix and waits until LocationService holds it, so every screen
 * opens with a known position. Helpers open the offer screen from order 101 or the in-progress
 * screen by order id, and read views of the activity stored in a.
 */
package com.draralix.www.driver;

import static android.Manifest.permission.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Polyline;
import com.draralix.www.driver.app.service.LocationService;
import com.draralix.www.driver.model.response.MyOrderListModel;
import com.draralix.www.driver.ui.CompleteOrderActivity;
import com.draralix.www.driver.ui.JiedanActivity;
import com.draralix.www.driver.ui.JiedaningActivity;
import com.draralix.www.driver.view.StateSlideView;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.ReplacementServer;

@RunWith(RobolectricTestRunner.class)
public class OrderTest {
  private ReplacementServer server;
  private Activity a;

  @Before
  public void setUp() {
    server = Env.server();
    Env.login();
    Application app = RuntimeEnvironment.getApplication();
    shadowOf(app).grantPermissions(ACCESS_COARSE_LOCATION, ACCESS_FINE_LOCATION, CALL_PHONE);
    Location fix = new Location(LocationManager.GPS_PROVIDER);
    fix.setLatitude(31.2);
    fix.setLongitude(121.4);
    shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
    LocationService.getInstance().reStartLocation();
    // Compares against 31.2 so the wait ends only once this simulated fix is stored, not an
    // earlier one.
    Env.await(() -> LocationService.location != null && LocationService.location.getLatitude() == 31.2);
  }

  @Test
  public void acceptOffer() {
    offer();
    assertEquals("出发地：上海市黄浦区人民广场", text(R.id.tv_chufa));
    // With the order assigned to driver 2, accepting fails with the "订单已被接走" toast and the screen
    // stays open. Reassigning it to driver 1 lets the second click succeed.
    server.order(101).driver = 2;
    a.findViewById(R.id.tv_accept).performClick();
    Env.await(() -> "订单已被接走".equals(ShadowToast.getTextOfLatestToast()));
    assertFalse(a.isFinishing());
    server.order(101).driver = 1;
    a.findViewById(R.id.tv_accept).performClick();
    Env.await(a::isFinishing);
    assertEquals("接受成功", ShadowToast.getTextOfLatestToast());
    // A successful accept leaves the order on the server with trip_status 130 and type 2.
    assertEquals(130, server.order(101).trip_status);
    assertEquals(2, server.order(101).type);
    Intent next = shadowOf(a).getNextStartedActivity();
    assertEquals(JiedaningActivity.class.getName(), next.getComponent().getClassName());
    assertEquals(101, next.getIntExtra("orderId", 0));
  }

  @Test
  public void rejectWithReason() {
    offer();
    a.findViewById(R.id.tv_reject).performClick();
    // The first dialog confirms the rejection and the second lists reasons. Child 1 is the second
    // radio button, which the server stores as "时间冲突" while clearing the driver to 0.
    ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok).performClick();
    Dialog cause = ShadowDialog.getLatestDialog();
    ((RadioGroup) cause.findViewById(R.id.rg_cause)).getChildAt(1).performClick();
    cause.findViewById(R.id.tv_ok).performClick();
    Env.await(a::isFinishing);
    assertEquals("拒绝成功", ShadowToast.getTextOfLatestToast());
    assertEquals("时间冲突", server.order(101).reject_reason);
    assertEquals(0, server.order(101).driver);
  }

  @Test
  public void routeToPickupThenCountdownCloses() {
    offer();
    a.findViewById(R.id.tv_chakan).performClick();
    // Runs pending main-looper work so the map and its route overlay exist before they are
    // checked.
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals(View.VISIBLE, a.findViewById(R.id.map).getVisibility());
    assertTrue(routeEndsAt(31.2304, 121.4737));
    // After 10 s of looper time the label reads 20 s, so the countdown starts at 30 s. Another 21
    // s runs it past zero and the offer screen finishes itself.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
    assertEquals("20 s 后系统将自动对接下一位", text(R.id.tv_jiedan));
    assertFalse(a.isFinishing());
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(21));
    assertTrue(a.isFinishing());
  }

  @Test
  public void stageNavigateCallAndSlide() {
    // Order 102 is at the shop stage. The route ends at the shop, the navigate icon opens a geo:
    // intent for it and the phone icon a tel: intent. Sliding moves trip_status to 140 and reopens
    // the in-progress screen.
    inProgress(102);
    assertEquals("到达店铺位置  >>", text(R.id.tv_state));
    assertEquals("店铺位置：上海市静安区南京西路", text(R.id.tv_address));
    assertTrue(routeEndsAt(31.2290, 121.4590));
    a.findViewById(R.id.iv_daohang).performClick();
    Intent nav = shadowOf(a).getNextStartedActivity();
    assertEquals(Intent.ACTION_VIEW, nav.getAction());
    assertTrue(nav.getDataString().startsWith("geo:31.229,121.459"));
    a.findViewById(R.id.iv_dianhua).performClick();
    Intent call = shadowOf(a).getNextStartedActivity();
    assertEquals(Intent.ACTION_CALL, call.getAction());
    assertEquals("tel:13900000002", call.getDataString());
    slide();
    assertEquals(140, server.order(102).trip_status);
    Intent next = shadowOf(a).getNextStartedActivity();
    assertEquals(JiedaningActivity.class.getName(), next.getComponent().getClassName());
  }

  @Test
  public void opensBeforeThePeriodicFix() {
    // Clears the service's fix before opening, so the screen must still load and show the shop
    // address without a location.
    LocationService.getInstance().setLocation(null);
    inProgress(102);
    assertEquals("店铺位置：上海市静安区南京西路", text(R.id.tv_address));
  }

  @Test
  public void lastStageCompletes() {
    // Order 103 is at its last stage. Sliding moves trip_status to 155 and starts the completion
    // screen, which is built from that intent.
    inProgress(103);
    assertEquals("已完成  >>", text(R.id.tv_state));
    assertTrue(routeEndsAt(31.1110, 121.3850));
    assertTrue(a.findViewById(R.id.iv_daohang).isShown());
    a.findViewById(R.id.iv_daohang).performClick();
    assertTrue(shadowOf(a).getNextStartedActivity().getDataString().startsWith("geo:31.111,121.385"));
    slide();
    assertEquals(155, server.order(103).trip_status);
    Intent next = shadowOf(a).getNextStartedActivity();
    a = Robolectric.buildActivity(CompleteOrderActivity.class, next).setup().get();
    // The mileage label "行驶里程：" alone is 5 characters, so length above 5 means the loaded value
    // has been appended.
    Env.await(() -> text(R.id.tv_licheng).length() > 5);
    assertEquals("行驶里程：18.0", text(R.id.tv_licheng));
    assertEquals("行驶时间：55分钟", text(R.id.tv_shijian));
    assertEquals("应收金额：120.00", text(R.id.tv_yuji));
    assertEquals("目的地：上海市闵行区莘庄", text(R.id.tv_mudi));
  }

  @Test
  public void cancelWithReason() {
    inProgress(102);
    // The confirm dialog is followed by a reason dialog with free text. The typed text becomes
    // reject_reason and the driver is cleared to 0.
    a.findViewById(R.id.tv_cancel).performClick();
    ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok).performClick();
    Dialog cause = ShadowDialog.getLatestDialog();
    ((EditText) cause.findViewById(R.id.ed_cause)).setText("车辆故障了");
    cause.findViewById(R.id.tv_ok).performClick();
    Env.await(a::isFinishing);
    assertEquals("车辆故障了", server.order(102).reject_reason);
    assertEquals(0, server.order(102).driver);
  }

  @Test
  public void dragPastHalfFinishes() {
    // Builds the slider outside any activity at 300 by 60 px and drags its handle from x 10 to x
    // 400, well past half of the 300 px width.
    StateSlideView slide = new StateSlideView(RuntimeEnvironment.getApplication());
    boolean[] finished = {false};
    slide.setListener(new StateSlideView.OnFinishListener() {
      @Override public void onFinish() {
        finished[0] = true;
      }

      @Override public void onBack() {
      }
    });
    slide.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(60, View.MeasureSpec.EXACTLY));
    slide.layout(0, 0, 300, 60);
    View handle = slide.findViewById(R.id.ll_left);
    handle.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
    handle.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 400, 10, 0));
    handle.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, 400, 10, 0));
    // One second of looper time lets the release animation end and call onFinish.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    assertTrue(finished[0]);
  }

  /**
   * Copies order 101's fields from the server into a list item and passes it as the "item" extra,
   * which is all the offer screen is given.
   */
  private void offer() {
    ReplacementServer.Order o = server.order(101);
    MyOrderListModel.ListBean item = new MyOrderListModel.ListBean();
    item.setId(o.id);
    item.setType(o.type);
    item.setAmount(o.amount);
    item.setStart_address(o.start_address);
    item.setStart_location(o.start_location);
    item.setEnd_address(o.end_address);
    a = Robolectric.buildActivity(JiedanActivity.class,
        new Intent(RuntimeEnvironment.getApplication(), JiedanActivity.class).putExtra("item", item)).setup().get();
  }

  private void inProgress(int id) {
    a = Robolectric.buildActivity(JiedaningActivity.class,
        new Intent(RuntimeEnvironment.getApplication(), JiedaningActivity.class).putExtra("orderId", id)).setup().get();
    // An empty tv_name means the order details have not loaded yet.
    Env.await(() -> text(R.id.tv_name).length() > 0);
  }

  /**
   * Calls the slider's listener directly instead of dragging, then waits for the screen to finish.
   */
  private void slide() {
    ((StateSlideView) a.findViewById(R.id.state_slide_view)).getListener().onFinish();
    Env.await(a::isFinishing);
  }

  /**
   * Uses exact double equality on the last point of each polyline overlay, so expected coordinates
   * must match the server's values exactly.
   */
  private boolean routeEndsAt(double lat, double lng) {
    for (Object o : ((MapView) a.findViewById(R.id.map)).getMap().overlays) {
      if (o instanceof Polyline) {
        LatLng end = ((Polyline) o).getPoints().get(((Polyline) o).getPoints().size() - 1);
        if (end.latitude == lat && end.longitude == lng) return true;
      }
    }
    return false;
  }

  private String text(int id) {
    return ((TextView) a.findViewById(id)).getText().toString();
  }
}
