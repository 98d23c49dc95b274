/*
 * Drives the order history screen in Robolectric against the replacement server. It checks the
 * count, distance and income totals for a chosen time range, a pull-to-refresh, and paging that
 * stops after an empty page. Each test logs in during setUp. Then open builds the activity and
 * waits for its page counter to reach the expected value before any view is read.
 */
package com.draralix.www.driver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.draralix.www.driver.ui.MyOrderListActivity;

import java.lang.reflect.Field;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import server.ReplacementServer;

@RunWith(RobolectricTestRunner.class)
public class MyOrderListActivityTest {
  private ReplacementServer server;
  private MyOrderListActivity a;
  private RecyclerView rv;

  @Before
  public void setUp() {
    server = Env.server();
    Env.login();
  }

  @Test
  public void rangeTotalsAndRefresh() throws Exception {
    open(3);
    assertEquals("总接单：1", text(R.id.tv_zjd));
    assertEquals("总里数：8.00", text(R.id.tv_zgl));
    assertEquals("总收入：60.00", text(R.id.tv_zsr));
    a.findViewById(R.id.tv_time_select).performClick();
    // Picks the fourth entry of the range dialog, which the next asserts show as "最近一年", and waits
    // until the reload moves the page counter to 2.
    shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(3);
    Env.await(() -> a.getCurrentPage() == 2);
    assertEquals("最近一年", text(R.id.tv_time_select));
    assertEquals("总接单：3", text(R.id.tv_zjd));
    assertEquals("总里数：34.00", text(R.id.tv_zgl));
    assertEquals("总收入：240.00", text(R.id.tv_zsr));
    assertEquals(3, rv.getAdapter().getItemCount());
    // Gives order 103 the finish time of order 104 so that a refresh pulls one more order into the
    // range: the items go from 3 to 4 and income from 240.00 to 360.00.
    server.order(103).finished_at = server.order(104).finished_at;
    SwipeRefreshLayout s = a.findViewById(R.id.swipe_refresh);
    // SwipeRefreshLayout keeps its listener in the private field mListener with no getter, so
    // reflection fetches it and fires onRefresh as a swipe would.
    Field f = SwipeRefreshLayout.class.getDeclaredField("mListener");
    f.setAccessible(true);
    ((SwipeRefreshLayout.OnRefreshListener) f.get(s)).onRefresh();
    Env.await(() -> rv.getAdapter().getItemCount() == 4);
    assertEquals("总收入：360.00", text(R.id.tv_zsr));
    assertFalse(s.isRefreshing());
  }

  @Test
  public void pagesUntilAnEmptyPage() throws Exception {
    // Adds 21 orders for driver 1 in the same range, making 22 in all: a first page of 20, then a
    // second page of 2, then an empty page.
    for (int i = 0; i < 21; i++) {
      ReplacementServer.Order o = new ReplacementServer.Order();
      o.id = 200 + i;
      o.driver = 1;
      o.amount = "10.00";
      o.finished_at = server.order(104).finished_at;
      server.state().orders.add(o);
    }
    open(2);
    assertEquals(20, rv.getAdapter().getItemCount());
    rv.scrollToPosition(19);
    Env.await(() -> rv.getAdapter().getItemCount() == 22);
    rv.scrollToPosition(21);
    Env.await(() -> a.getCurrentPage() == 4);
    rv.scrollToPosition(0);
    Env.await(() -> true);
    // Scrolling to the last row again must not request more pages after an empty one, so the
    // counter must stay at 4 after the pause.
    rv.scrollToPosition(21);
    Thread.sleep(300);
    Env.await(() -> true);
    assertEquals(4, a.getCurrentPage());
    assertEquals("总接单：22", text(R.id.tv_zjd));
  }

  /**
   * Builds a fresh activity each time and keeps its recycler view for later asserts.
   */
  private void open(int page) {
    a = Robolectric.buildActivity(MyOrderListActivity.class).setup().get();
    rv = a.findViewById(R.id.recycler_view);
    Env.await(() -> a.getCurrentPage() == page);
  }

  private String text(int id) {
    return ((TextView) a.findViewById(id)).getText().toString();
  }
}
