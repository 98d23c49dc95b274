/*
 * Exposes the user-info screen's views as public final fields: one name input, one avatar image,
 * four row layouts for age, avatar, city and sex, and three labels for age, city and sex. The
 * protected constructor receives them from a subclass after ViewDataBinding has taken the root,
 * and assigns each field exactly once.
 */
package com.draralix.www.driver.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class ActivityUserInfoBinding extends ViewDataBinding {
  public final EditText edName;
  public final ImageView ivAvatar;
  public final LinearLayout llAge;
  public final LinearLayout llAvatar;
  public final LinearLayout llCity;
  public final LinearLayout llSex;
  public final TextView tvAge;
  public final TextView tvCity;
  public final TextView tvSex;

  protected ActivityUserInfoBinding(View _root, EditText edName, ImageView ivAvatar,
      LinearLayout llAge, LinearLayout llAvatar, LinearLayout llCity, LinearLayout llSex,
      TextView tvAge, TextView tvCity, TextView tvSex) {
    super(_root);
    this.edName = edName;
    this.ivAvatar = ivAvatar;
    this.llAge = llAge;
    this.llAvatar = llAvatar;
    this.llCity = llCity;
    this.llSex = llSex;
    this.tvAge = tvAge;
    this.tvCity = tvCity;
    this.tvSex = tvSex;
  }
}
