/*
 * Collects small rule checks: the password and mobile number validators, the loading dialog that
 * network requests show, and how the generated binding mapper treats view tags.
 */
package com.draralix.www.driver;

import static com.draralix.www.driver.utils.PwdCheckUtil.isMobileNO;
import static com.draralix.www.driver.utils.PwdCheckUtil.isPwd;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;

import com.draralix.www.driver.ui.ForgetPswActivity;

import io.reactivex.Observable;

import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class RulesTest {
  @Test
  public void passwordAndMobileRules() {
    // Passwords must be 8 to 32 characters and mix at least two kinds among letters, digits and
    // symbols. "!" plus 31 letters passes at 32 characters, 33 fails, and "abcdEFGH" fails because
    // case alone does not count.
    assertTrue(isPwd("abc12345"));
    assertFalse(isPwd("abc1234"));
    assertTrue(isPwd("!" + "a".repeat(31)));
    assertFalse(isPwd("1" + "a".repeat(32)));
    assertFalse(isPwd("12345678"));
    assertFalse(isPwd("abcdEFGH"));
    assertFalse(isPwd("!@#$%^&*"));
    assertTrue(isPwd("1234!@#$"));
    // Numbers must have 11 digits, and a "128" prefix is rejected while "199" is accepted.
    assertTrue(isMobileNO("19912345678"));
    assertFalse(isMobileNO("12812345678"));
    assertFalse(isMobileNO("1381234567"));
  }

  @Test
  public void requestDialogClosesWhenScreenPauses() {
    ActivityController<ForgetPswActivity> screen = Robolectric.buildActivity(ForgetPswActivity.class).setup();
    AtomicBoolean subscribed = new AtomicBoolean();
    // A never-ending observable keeps the request's loading dialog open, so only pausing the
    // screen can close it.
    screen.get().doNetWork(Observable.never().doOnSubscribe(d -> subscribed.set(true)), null);
    Env.await(subscribed::get);
    Dialog loading = ShadowDialog.getLatestDialog();
    assertTrue(loading.isShowing());
    screen.pause();
    assertFalse(loading.isShowing());
  }

  @Test
  public void bindingTagChecks() {
    DataBinderMapperImpl mapper = new DataBinderMapperImpl();
    View view = new View(RuntimeEnvironment.getApplication());
    // With no tag on the view, the thrown type must be exactly RuntimeException and not a
    // subclass.
    assertEquals(RuntimeException.class,
        assertThrows(RuntimeException.class, () -> mapper.getDataBinder(null, view, R.layout.activity_login)).getClass());
    view.setTag("layout/activity_main_0");
    // A tag naming a different layout throws IllegalArgumentException, while a layout the mapper
    // does not bind returns null.
    assertThrows(IllegalArgumentException.class, () -> mapper.getDataBinder(null, view, R.layout.activity_login));
    assertNull(mapper.getDataBinder(null, view, R.layout.empty_view));
  }
}
