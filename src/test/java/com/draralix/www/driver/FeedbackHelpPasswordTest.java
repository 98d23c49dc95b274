/*
 * Robolectric tests for the feedback form, the help list and the password change screen, each run
 * after resetting the replacement server and logging in. The tests fill fields, click submit and
 * check toasts, then read the server's recorded state to see what the app sent. A shared activity
 * field lets the set and click helpers act on whichever screen the test built.
 */
package com.draralix.www.driver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.draralix.www.driver.app.KV;
import com.draralix.www.driver.ui.FeedBackActivity;
import com.draralix.www.driver.ui.ForgetPswActivity;
import com.draralix.www.driver.ui.HelpListActivity;
import com.draralix.www.driver.ui.LoginActivity;
import com.draralix.www.driver.ui.RegistXieyiActivity;
import com.draralix.www.driver.utils.DubSha1Md5;
import com.draralix.www.driver.utils.dialog.CommDialogUtils;

import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.ReplacementServer;

@RunWith(RobolectricTestRunner.class)
public class FeedbackHelpPasswordTest {
  private ReplacementServer server;
  private Activity a;

  @Before
  public void setUp() {
    server = Env.server();
    Env.login();
  }

  @Test
  public void feedback() {
    a = Robolectric.buildActivity(FeedBackActivity.class).setup().get();
    set(R.id.ed_title, "建议");
    set(R.id.ed_content, "长".repeat(201));
    // 201 characters exceed the limit while 200 passes below, so the limit includes 200.
    click(R.id.tv_tijao);
    assertEquals("最多不能超过200字", ShadowToast.getTextOfLatestToast());
    set(R.id.ed_content, "");
    click(R.id.tv_tijao);
    assertEquals("标题或内容不能为空", ShadowToast.getTextOfLatestToast());
    set(R.id.ed_content, "长".repeat(200));
    click(R.id.tv_tijao);
    // The thanks prompt is a CommDialog, shown once the feedback request has been answered.
    Env.await(() -> ShadowDialog.getLatestDialog() instanceof CommDialogUtils.CommDialog);
    // The server stores the driver id as "1" along with the exact title and content.
    assertEquals(Map.of("title", "建议", "content", "长".repeat(200), "driver", "1"), server.state().feedback.get(0));
    Dialog thanks = ShadowDialog.getLatestDialog();
    assertEquals("感谢您的宝贵意见\n我们会在第一时间与您取得联系", ((TextView) thanks.findViewById(R.id.tv_content)).getText().toString());
    // The screen stays open until OK on the thanks prompt is clicked.
    assertFalse(a.isFinishing());
    thanks.findViewById(R.id.tv_ok).performClick();
    assertEquals(true, a.isFinishing());
  }

  @Test
  public void help() {
    a = Robolectric.buildActivity(HelpListActivity.class).setup().get();
    RecyclerView list = a.findViewById(R.id.recycler_view);
    // The server seeds two help entries, and the list has a row for each.
    Env.await(() -> list.getChildCount() == 2);
    assertEquals("如何开始接单", ((TextView) list.getChildAt(0)).getText().toString());
    list.getChildAt(1).performClick();
    Intent article = shadowOf(a).getNextStartedActivity();
    assertEquals(RegistXieyiActivity.class.getName(), article.getComponent().getClassName());
    // The article screen is reused with type 2 and gets the title and content as extras.
    assertEquals(2, article.getIntExtra("type", -1));
    assertEquals("如何提现", article.getStringExtra("title"));
    assertEquals(server.state().help.get(1).get("content"), article.getStringExtra("content"));
  }

  @Test
  public void changePassword() {
    a = Robolectric.buildActivity(ForgetPswActivity.class).setup().get();
    set(R.id.ed_old, Env.PASSWORD);
    // Each row holds the new password, its confirmation and the expected toast; the last row has
    // letters only, so it fails the two-kinds rule.
    String[][] mistakes = {{"", "x", "新密码不能为空"}, {"xyz98765", "", "确认密码不能为空"},
        {"xyz98765", "xyz98766", "两次密码不一致"}, {"abcdefgh", "abcdefgh", "密码长度8~32位，必须包括数字、字母、符号至少两种"}};
    for (String[] m : mistakes) {
      set(R.id.ed_new, m[0]);
      set(R.id.ed_new_confirm, m[1]);
      click(R.id.tv_tijao);
      assertEquals(m[2], ShadowToast.getTextOfLatestToast());
    }
    set(R.id.ed_old, "wrong123");
    set(R.id.ed_new, "xyz98765");
    set(R.id.ed_new_confirm, "xyz98765");
    click(R.id.tv_tijao);
    // The old password is checked by the server, so its message is awaited.
    Env.await(() -> "原密码错误".equals(ShadowToast.getTextOfLatestToast()));
    set(R.id.ed_old, Env.PASSWORD);
    click(R.id.tv_tijao);
    // Success clears the stored token, which marks the end of the request.
    Env.await(() -> KV.get("token") == null);
    // The server keeps the MD5 of the new password; case is ignored on both sides.
    assertEquals(DubSha1Md5.MD5("xyz98765").toLowerCase(), server.driver(Env.MOBILE).password.toLowerCase());
    // No recorded request URL has a password query parameter.
    assertFalse(server.state().urls.toString().contains("password="));
    assertEquals("密码修改成功，请重新登录", ShadowToast.getTextOfLatestToast());
    assertEquals(LoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
  }

  private void set(int id, String s) {
    ((TextView) a.findViewById(id)).setText(s);
  }

  private void click(int id) {
    a.findViewById(id).performClick();
  }
}
