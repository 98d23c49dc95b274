/*
 * Walks the driver profile screen through editing name, sex, birthday, city and avatar. Each
 * change is checked both on screen and in the replacement server's driver record. The user data is
 * loaded first so the screen opens with the server's values. The final assert confirms that every
 * edit is still stored together at the end.
 */
package com.draralix.www.driver;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.draralix.www.driver.manager.UserManager;
import com.draralix.www.driver.ui.SelfSelectCityActivity;
import com.draralix.www.driver.ui.UserInfoActivity;

import java.io.ByteArrayInputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.ReplacementServer;

@RunWith(RobolectricTestRunner.class)
public class ProfileTest {
  private UserInfoActivity a;

  @Test
  public void profile() {
    ReplacementServer server = Env.server();
    ReplacementServer.Driver d = server.driver(Env.MOBILE);
    Env.login();
    UserManager.async(null, null, null);
    UserManager.loadData();
    Env.await(() -> "张师傅".equals(UserManager.getUser().getName()));
    a = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
    assertEquals("男", text(R.id.tv_sex));
    assertEquals("上海", text(R.id.tv_city));
    assertEquals("1985-06-01", text(R.id.tv_age));
    TextView name = a.findViewById(R.id.ed_name);
    // A name of only a space is rejected with a toast. " 王师傅" is stored as "王师傅", so the name is
    // trimmed before saving.
    name.setText(" ");
    assertEquals("确定", text(R.id.tv_right));
    click(R.id.tv_right);
    assertEquals("名字不能为空", ShadowToast.getTextOfLatestToast());
    name.setText(" 王师傅");
    click(R.id.tv_right);
    Env.await(() -> "更新成功".equals(ShadowToast.getTextOfLatestToast()));
    assertEquals("王师傅", d.name);

    click(R.id.ll_sex);
    // Item 1 of the sex dialog is stored as sex 2 and shown as "女".
    shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
    Env.await(() -> d.sex == 2);
    assertEquals("女", text(R.id.tv_sex));

    click(R.id.ll_age);
    DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
    // DatePicker months are zero-based, so (1991, 4, 2) is May 2 and is stored and shown as
    // "1991-05-02".
    date.updateDate(1991, 4, 2);
    date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    Env.await(() -> "1991-05-02".equals(d.birthday));
    assertEquals("1991-05-02", text(R.id.tv_age));

    click(R.id.ll_city);
    Intent pick = shadowOf(a).getNextStartedActivityForResult().intent;
    SelfSelectCityActivity city = Robolectric.buildActivity(SelfSelectCityActivity.class, pick).setup().get();
    RecyclerView cities = city.findViewById(R.id.recycler_view);
    // The city list shows four rows. Row index 2 is stored as city_id 3 and shown as "广州".
    Env.await(() -> cities.getChildCount() == 4);
    cities.getChildAt(2).performClick();
    // The picker and the profile screen are built separately, so the picker's result code and
    // intent are delivered back by hand.
    shadowOf(a).receiveResult(pick, shadowOf(city).getResultCode(), shadowOf(city).getResultIntent());
    Env.await(() -> d.city_id == 3);
    assertEquals("广州", text(R.id.tv_city));

    click(R.id.ll_avatar);
    Intent gallery = shadowOf(a).getNextStartedActivityForResult().intent;
    assertEquals(Intent.ACTION_GET_CONTENT, gallery.getAction());
    Uri uri = Uri.parse("content://media/external/images/media/1");
    byte[] image = {1, 2, 3, 4};
    // Registers four bytes under the picked URI so that the upload reads a known image from the
    // content resolver.
    shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(image));
    shadowOf(a).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(uri));
    Env.await(() -> d.header_url.startsWith("https://media-bucket.example/avatar/"));
    assertArrayEquals(image, server.state().objects.get(d.header_url.substring(29)));
    assertEquals("王师傅 2 1991-05-02 3", d.name + " " + d.sex + " " + d.birthday + " " + d.city_id);
  }

  private String text(int id) {
    return ((TextView) a.findViewById(id)).getText().toString();
  }

  private void click(int id) {
    a.findViewById(id).performClick();
  }
}
