/*
 * Robolectric tests for the account, account-change, withdraw and record screens, run against the
 * replacement server. Each test resets the server, keeps its seeded driver record and logs in. It
 * then drives an activity by setting text and clicking views, reading toasts from ShadowToast and
 * started intents from the activity's shadow. Server answers arrive asynchronously, so Env.await
 * idles the main looper until they show. Changing fields of the driver record changes what the
 * server returns on the next request.
 */
package com.draralix.www.driver;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.draralix.www.driver.ui.ChangeMyAccountActivity;
import com.draralix.www.driver.ui.MyAccountActivity;
import com.draralix.www.driver.ui.RecordActivity;
import com.draralix.www.driver.ui.WithdrawApplyActivity;

import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import server.ReplacementServer;

@RunWith(RobolectricTestRunner.class)
public class AccountTest {
  private ReplacementServer.Driver driver;

  @Before
  public void setUp() {
    // Env.server() resets the state first, so the driver object fetched after it is the one later
    // requests read and write.
    driver = Env.server().driver(Env.MOBILE);
    Env.login();
  }

  @Test
  public void account() {
    ActivityController<MyAccountActivity> c = Robolectric.buildActivity(MyAccountActivity.class).setup();
    MyAccountActivity a = c.get();
    // The balance arrives from the server after setup, so the test waits until the view has text.
    Env.await(() -> text(a, R.id.tv_yue).length() > 0);
    assertEquals("账户剩余金额\n￥500.00", text(a, R.id.tv_yue));
    assertEquals("设置", text(a, R.id.tv_xiugai));
    click(a, R.id.tv_tixian);
    // With no withdraw account set, tv_tixian shows this toast.
    assertEquals("您还没有设置提现账户，请先设置提现账户", ShadowToast.getTextOfLatestToast());
    click(a, R.id.tv_xiugai);
    assertEquals(ChangeMyAccountActivity.class.getName(), next(a).getComponent().getClassName());
    click(a, R.id.tv_jiaoyijilu);
    assertEquals(0, next(a).getIntExtra("type", -1));
    click(a, R.id.tv_tixianlishi);
    Intent records = shadowOf(a).getNextStartedActivity();
    assertEquals(RecordActivity.class.getName(), records.getComponent().getClassName());
    assertEquals(1, records.getIntExtra("type", -1));
    driver.withdraw_card_no = "zhang@example.com";
    // Pausing and resuming makes the screen load again, which picks up the account just set on the
    // server.
    c.pause().resume();
    Env.await(() -> text(a, R.id.tv_xiugai).equals("修改"));
    assertEquals("当前提现账户：\nzhang@example.com", text(a, R.id.tv_current_account));
    click(a, R.id.tv_tixian);
    assertEquals(WithdrawApplyActivity.class.getName(), next(a).getComponent().getClassName());
  }

  @Test
  public void changeAccount() {
    ChangeMyAccountActivity a = Robolectric.buildActivity(ChangeMyAccountActivity.class).setup().get();
    edit(a, R.id.ed_name, "张三");
    click(a, R.id.tv_tijao);
    assertEquals("名字或者账号不能为空", ShadowToast.getTextOfLatestToast());
    // A single space counts as empty, so the name is checked after trimming.
    edit(a, R.id.ed_name, " ");
    edit(a, R.id.ed_content, "zhang@example.com");
    click(a, R.id.tv_tijao);
    assertEquals("名字或者账号不能为空", ShadowToast.getTextOfLatestToast());
    // The rejected submits did not reach the server's account field.
    assertEquals("", driver.withdraw_card_no);
    edit(a, R.id.ed_name, "张三");
    click(a, R.id.tv_tijao);
    Env.await(a::isFinishing);
    assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
    assertEquals("zhang@example.com", driver.withdraw_card_no);
    assertEquals("张三", driver.withdraw_name);
  }

  @Test
  public void withdraw() {
    driver.withdraw_card_no = "zhang@example.com";
    WithdrawApplyActivity a = Robolectric.buildActivity(WithdrawApplyActivity.class).setup().get();
    Env.await(() -> text(a, R.id.tv_account_info).length() > 0);
    assertEquals("提现到支付宝：zhang@example.com", text(a, R.id.tv_account_info));
    // The hint shows the seeded balance of 500.00 as the maximum.
    assertEquals("本次最多可转出500.00", ((TextView) a.findViewById(R.id.ed_money)).getHint().toString());
    click(a, R.id.tv_tixian);
    assertEquals("请输入金额", ShadowToast.getTextOfLatestToast());
    edit(a, R.id.ed_money, "199.99");
    click(a, R.id.tv_tixian);
    assertEquals("最低提现金额为200", ShadowToast.getTextOfLatestToast());
    // Clearing toasts proves that the next assertion sees a new toast, not the one from 199.99.
    ShadowToast.reset();
    edit(a, R.id.ed_money, ".");
    click(a, R.id.tv_tixian);
    assertEquals("最低提现金额为200", ShadowToast.getTextOfLatestToast());
    edit(a, R.id.ed_money, "600");
    click(a, R.id.tv_tixian);
    // 600 exceeds the 500.00 balance; that rejection comes back asynchronously, so it is awaited.
    Env.await(() -> "超出可提现金额".equals(ShadowToast.getTextOfLatestToast()));
    // tv_all fills in the whole balance, so the withdrawal leaves 0 and records 500.00.
    click(a, R.id.tv_all);
    click(a, R.id.tv_tixian);
    Env.await(a::isFinishing);
    assertEquals("提现申请发布成功", ShadowToast.getTextOfLatestToast());
    assertEquals(0, driver.balance, 0);
    assertEquals("500.00", driver.withdrawals.get(0).get("amount"));
  }

  @Test
  public void records() {
    for (int i = 0; i < 25; i++) driver.trades.add(Map.of("desc", "收入" + i, "created_at", "2024-05-01", "remark", "订单号：" + i));
    driver.withdrawals.add(Map.of("amount", "300.00", "created_at", "2024-05-02", "type", "1", "status_zh", "审核中"));
    RecordActivity a = records(0);
    RecyclerView list = a.findViewById(R.id.recycler_view);
    // Of the 25 seeded trades, the first page shows 20.
    Env.await(() -> list.getAdapter().getItemCount() == 20);
    assertEquals("交易记录", text(a, R.id.tv_title));
    assertEquals("收入0\n2024-05-01", text(list.getChildAt(0), R.id.tv_info));
    assertEquals("订单号：0", text(list.getChildAt(0), R.id.tv_dingdan));
    list.scrollToPosition(19);
    // Scrolling to row 19, the last one loaded, fetches the next page with the remaining 5.
    Env.await(() -> list.getAdapter().getItemCount() == 25);
    RecordActivity w = records(1);
    RecyclerView wl = w.findViewById(R.id.recycler_view);
    // Waits for a row that has tv_state, which appears in the withdrawal record rows.
    Env.await(() -> wl.getChildCount() == 1 && wl.getChildAt(0).findViewById(R.id.tv_state) != null);
    assertEquals("提现记录", text(w, R.id.tv_title));
    assertEquals("提现金额：￥300.00\n2024-05-02", text(wl.getChildAt(0), R.id.tv_info));
    assertEquals("审核中", text(wl.getChildAt(0), R.id.tv_state));
  }

  /**
   * Type 0 opens the trade records and type 1 the withdrawal records, as the asserted titles show.
   */
  private RecordActivity records(int type) {
    return Robolectric.buildActivity(RecordActivity.class, new Intent().putExtra("type", type)).setup().get();
  }

  private static String text(Activity a, int id) {
    return text(a.getWindow().getDecorView(), id);
  }

  private static String text(View v, int id) {
    return ((TextView) v.findViewById(id)).getText().toString();
  }

  private static void edit(Activity a, int id, String s) {
    ((TextView) a.findViewById(id)).setText(s);
  }

  private static void click(Activity a, int id) {
    a.findViewById(id).performClick();
  }

  /**
   * Each call takes the next intent off the shadow's queue, so it pairs with one earlier click.
   */
  private static Intent next(Activity a) {
    return shadowOf(a).getNextStartedActivity();
  }
}
