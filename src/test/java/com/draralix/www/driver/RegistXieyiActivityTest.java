/*
 * Checks the page that shows agreements and articles in a WebView. Clicking the agreement link on
 * the login screen loads a URL under the title "用户协议". Each start variant of RegistXieyiActivity
 * instead loads HTML content with a title from a different server collection: the terms, an
 * article by id, or a help entry passed inline. open always builds the page from the login
 * screen's next started intent, so each start must be followed by exactly one open.
 */
package com.draralix.www.driver;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;
import android.widget.TextView;

import com.draralix.www.driver.ui.LoginActivity;
import com.draralix.www.driver.ui.RegistXieyiActivity;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

import server.ReplacementServer;

@RunWith(RobolectricTestRunner.class)
public class RegistXieyiActivityTest {
  private Activity login;
  private Activity page;

  @Test
  public void pages() {
    ReplacementServer server = Env.server();
    login = Robolectric.buildActivity(LoginActivity.class).setup().get();
    login.findViewById(R.id.tv_xieyi_value).performClick();
    assertEquals("http://web.service.example/w/a/content?id=138", open("用户协议").getLastLoadedUrl());
    RegistXieyiActivity.Companion.start(login);
    check(server.state().tos);
    RegistXieyiActivity.Companion.start(login, 1, "2");
    check(server.state().articles.get("2"));
    Map<String, String> help = server.state().help.get(0);
    RegistXieyiActivity.Companion.start(login, 2, help.get("title"), help.get("content"));
    check(help);
  }

  private void check(Map<String, String> shown) {
    ShadowWebView web = open(null);
    // Content is fetched before loading, so wait until loadDataWithBaseURL has been called.
    Env.await(() -> web.getLastLoadDataWithBaseURL() != null);
    assertEquals(shown.get("content"), web.getLastLoadDataWithBaseURL().data);
    assertEquals(shown.get("title"), title());
  }

  private ShadowWebView open(String title) {
    page = Robolectric.buildActivity(RegistXieyiActivity.class, shadowOf(login).getNextStartedActivity()).setup().get();
    if (title != null) assertEquals(title, title());
    return shadowOf((WebView) page.findViewById(R.id.web_view));
  }

  private String title() {
    return ((TextView) page.findViewById(R.id.tv_title)).getText().toString();
  }
}
