/*
 * Robolectric tests for the login screen: password login, SMS code login, the forgot-password flow
 * and input checks. setUp resets the server and starts the activity the manifest names as
 * launcher, so start() also checks that it is LoginActivity. The tests read the codes the server
 * issued through lastSmsCode and captcha. loggedIn() waits for the stored token to match the
 * server's and for MainActivity to be started.
 */
package com.draralix.www.driver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.draralix.www.driver.app.KV;
import com.draralix.www.driver.ui.LoginActivity;
import com.draralix.www.driver.ui.MainActivity;
import com.draralix.www.driver.utils.DeviceUtils;
import com.draralix.www.driver.utils.DubSha1Md5;
import com.draralix.www.driver.utils.dialog.CommDialogUtils.CommDialog;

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
public class LoginActivityTest {
  private ReplacementServer server;
  private Activity activity;

  @Before
  public void setUp() throws Exception {
    server = Env.server();
    Application app = RuntimeEnvironment.getApplication();
    // Reading the launcher intent from the package manager starts the app the way the system
    // would.
    Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
    activity = Robolectric.buildActivity(
        Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
  }

  @Test
  public void start() {
    assertTrue(activity instanceof LoginActivity);
    // tv_title is looked up inside the container view, so a view with the same id elsewhere is not
    // matched.
    assertEquals("欢迎来到  穿越配送端", ((TextView) activity.findViewById(R.id.container).findViewById(R.id.tv_title)).getText().toString());
    assertTrue(activity.findViewById(R.id.tv_complete).isShown());
  }

  @Test
  public void passwordLogin() {
    click(R.id.tv_complete);
    assertEquals("手机号码或者密码不能为空", ShadowToast.getTextOfLatestToast());
    text(R.id.ed_zhanghao).setText(Env.MOBILE);
    text(R.id.ed_mima).setText(Env.PASSWORD);
    click(R.id.tv_complete);
    // Filled fields are not enough; the protocol box must be checked too.
    assertEquals("请先勾选协议", ShadowToast.getTextOfLatestToast());
    ((CheckBox) activity.findViewById(R.id.cb_protocol)).setChecked(true);
    click(R.id.tv_complete);
    loggedIn();
    // The id stored under JGID reaches the server's driver record at login.
    assertEquals(KV.get("JGID"), server.driver(Env.MOBILE).registrationId);
    assertFalse(server.state().urls.toString().contains("password="));
  }

  @Test
  public void codeLogin() {
    click(R.id.tv_code_login);
    // Ten digits fail the phone-number check.
    text(R.id.ed_zhanghao).setText("1380000000");
    click(R.id.tv_get_code);
    assertEquals("请输入正确手机号", ShadowToast.getTextOfLatestToast());
    text(R.id.ed_zhanghao).setText(Env.MOBILE);
    click(R.id.tv_get_code);
    Env.await(() -> "验证码发送成功".equals(ShadowToast.getTextOfLatestToast()));
    // Five idle seconds take the countdown label to 55s.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
    assertEquals("55s", text(R.id.tv_get_code).getText().toString());
    text(R.id.ed_code).setText("123");
    click(R.id.tv_complete);
    // Three digits are rejected; four are required.
    assertEquals("请输入4位验证码", ShadowToast.getTextOfLatestToast());
    text(R.id.ed_code).setText(server.lastSmsCode(Env.MOBILE));
    click(R.id.tv_complete);
    loggedIn();
  }

  @Test
  public void forgotPassword() {
    String device = DeviceUtils.getUniqueDeviceId(activity);
    ImageView captcha = activity.findViewById(R.id.iv_image_yzm);
    // The captcha is issued per device id when the screen starts; the test waits for both the
    // server's value and the loaded image.
    Env.await(() -> server.captcha(device) != null && captcha.getDrawable() != null);
    click(R.id.tv_forget);
    text(R.id.ed_zhanghao01).setText(Env.MOBILE);
    text(R.id.ed_code01).setText(server.captcha(device));
    click(R.id.tv_complete01);
    Env.await(() -> activity.findViewById(R.id.reset_container).isShown());
    assertEquals("已向 " + Env.MOBILE + " 发送验证码", text(R.id.tv_phone_tips).getText().toString());
    // Entering the SMS code alone, with no click, moves the flow on to the password dialog.
    text(R.id.ed_code02).setText(server.lastSmsCode(Env.MOBILE));
    Env.await(() -> ShadowDialog.getLatestDialog() instanceof CommDialog);
    CommDialog dialog = (CommDialog) ShadowDialog.getLatestDialog();
    // The dialog's second content line holds the new password.
    String psw = ((TextView) dialog.findViewById(R.id.tv_content)).getText().toString().split("\n")[1];
    assertTrue(DubSha1Md5.MD5(psw).equalsIgnoreCase(server.driver(Env.MOBILE).password));
    // OK on the dialog finishes the login.
    dialog.findViewById(R.id.tv_ok).performClick();
    loggedIn();
  }

  @Test
  public void inputChecks() {
    String device = DeviceUtils.getUniqueDeviceId(activity);
    click(R.id.tv_code_login);
    click(R.id.tv_complete);
    assertEquals("手机号码或者验证码不能为空", ShadowToast.getTextOfLatestToast());
    // Reset so the next assertion proves the forgot form shows its own toast.
    ShadowToast.reset();
    click(R.id.tv_forget);
    click(R.id.tv_complete01);
    assertEquals("手机号码或者验证码不能为空", ShadowToast.getTextOfLatestToast());
    Env.await(() -> server.captcha(device) != null);
    String shown = server.captcha(device);
    text(R.id.ed_zhanghao01).setText(Env.MOBILE);
    text(R.id.ed_code01).setText("0000");
    click(R.id.tv_complete01);
    // A wrong captcha both shows an error and makes the server issue a new captcha.
    Env.await(() -> "图形验证码错误".equals(ShadowToast.getTextOfLatestToast()) && !shown.equals(server.captcha(device)));
    // The user stays on the forgot form after the error.
    assertTrue(activity.findViewById(R.id.forget_container).isShown());
  }

  private void loggedIn() {
    Env.await(() -> KV.get("token") != null);
    assertEquals(server.driver(Env.MOBILE).token, KV.get("token"));
    Intent next = shadowOf(activity).getNextStartedActivity();
    assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
  }

  private void click(int id) {
    activity.findViewById(id).performClick();
  }

  private TextView text(int id) {
    return activity.findViewById(id);
  }
}
