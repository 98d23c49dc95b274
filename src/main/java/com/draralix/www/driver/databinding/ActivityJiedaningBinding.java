/*
 * Abstract binding for a layout with a MapView, two custom views, and plain text, image and layout
 * views. It has thirteen final fields in all, each assigned once by the constructor in
 * alphabetical order of id.
 */
package com.draralix.www.driver.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.amap.api.maps.MapView;
import com.draralix.www.driver.view.AvatarImageView;
import com.draralix.www.driver.view.StateSlideView;

public abstract class ActivityJiedaningBinding extends ViewDataBinding {
  public final LinearLayout clBtn;
  public final LinearLayout containerTop;
  /**
   * Typed as AvatarImageView, so the view at iv_avatar must be that class or the Impl's cast
   * fails.
   */
  public final AvatarImageView ivAvatar;
  public final ImageView ivDaohang;
  public final ImageView ivDianhua;
  public final LinearLayout llBootomInfo;
  /**
   * MapView requires its owner to forward lifecycle calls such as onCreate and onDestroy; this
   * binding does not make those calls.
   */
  public final MapView map;
  public final StateSlideView stateSlideView;
  public final TextView tvAddress;
  public final TextView tvCancel;
  public final TextView tvName;
  public final TextView tvPhone;
  public final TextView tvTripDistance;

  /**
   * A new view has to be added at the same position in the field list, in this parameter list and
   * in the Impl's arguments.
   */
  protected ActivityJiedaningBinding(View _root, LinearLayout clBtn, LinearLayout containerTop,
      AvatarImageView ivAvatar, ImageView ivDaohang, ImageView ivDianhua, LinearLayout llBootomInfo,
      MapView map, StateSlideView stateSlideView, TextView tvAddress, TextView tvCancel,
      TextView tvName, TextView tvPhone, TextView tvTripDistance) {
    super(_root);
    this.clBtn = clBtn;
    this.containerTop = containerTop;
    this.ivAvatar = ivAvatar;
    this.ivDaohang = ivDaohang;
    this.ivDianhua = ivDianhua;
    this.llBootomInfo = llBootomInfo;
    this.map = map;
    this.stateSlideView = stateSlideView;
    this.tvAddress = tvAddress;
    this.tvCancel = tvCancel;
    this.tvName = tvName;
    this.tvPhone = tvPhone;
    this.tvTripDistance = tvTripDistance;
  }
}
