package com.draralix.www.driver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.draralix.www.driver.app.KV;
import android.widget.CheckBox;
import android.widget.TextView;
import com.draralix.www.driver.ui.LoginActivity;
import com.draralix.www.driver.ui.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import server.ReplacementServer;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
  private ReplacementServer server;
  private LoginActivity activity;

  @Before
  public void setUp() throws Exception {
    server = Env.server();
    activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
  }

  @Test
  public void passwordLogin() {
    text(R.id.ed_zhanghao).setText(Env.MOBILE);
    text(R.id.ed_mima).setText(Env.PASSWORD);
    activity.findViewById(R.id.tv_complete).performClick();
    assertEquals("请先勾选协议", ShadowToast.getTextOfLatestToast());
    ((CheckBox) activity.findViewById(R.id.cb_protocol)).setChecked(true);
    activity.findViewById(R.id.tv_complete).performClick();
    Env.await(() -> KV.get("token") != null);
    assertEquals(server.driver(Env.MOBILE).token, KV.get("token"));
    assertEquals(KV.get("JGID"), server.driver(Env.MOBILE).registrationId);
    Intent next = shadowOf(activity).getNextStartedActivity();
    assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
  }

  private TextView text(int id) {
    return activity.findViewById(id);
  }
}
