/*
 * Abstract binding exposing twenty views of its layout as public finals: a DrawerLayout, a
 * SwipeRefreshLayout, a RecyclerView, one LinearLayout, two ImageViews and fourteen TextViews. The
 * constructor sets all of them once, in alphabetical order of id.
 */
package com.draralix.www.driver.databinding;

import android.databinding.ViewDataBinding;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class ActivityMainBinding extends ViewDataBinding {
  public final DrawerLayout drawer;
  public final LinearLayout headerContainer;
  public final ImageView ivAvatar;
  public final ImageView ivAvatarMain;
  /**
   * A RecyclerView shows nothing until the screen gives it a LayoutManager and an adapter; the
   * binding sets neither.
   */
  public final RecyclerView recyclerView;
  /**
   * The refresh spinner stays visible until setRefreshing(false) is called, so each refresh path
   * has to end with that call.
   */
  public final SwipeRefreshLayout swipeRefresh;
  public final TextView tvDingdan;
  public final TextView tvJiedan;
  public final TextView tvJinri;
  public final TextView tvLogin;
  public final TextView tvMyBangzhu;
  public final TextView tvMyDingdan;
  public final TextView tvMyKefu;
  public final TextView tvMyWodezhanghu;
  public final TextView tvMyXiugaimima;
  public final TextView tvMyYijianfankui;
  public final TextView tvName;
  public final TextView tvShouru;
  public final TextView tvStart;
  public final TextView tvYszc;

  /**
   * The fourteen trailing TextView parameters share one type, so their order alone decides which
   * field gets which view.
   */
  protected ActivityMainBinding(View _root, DrawerLayout drawer, LinearLayout headerContainer,
      ImageView ivAvatar, ImageView ivAvatarMain, RecyclerView recyclerView,
      SwipeRefreshLayout swipeRefresh, TextView tvDingdan, TextView tvJiedan, TextView tvJinri,
      TextView tvLogin, TextView tvMyBangzhu, TextView tvMyDingdan, TextView tvMyKefu,
      TextView tvMyWodezhanghu, TextView tvMyXiugaimima, TextView tvMyYijianfankui, TextView tvName,
      TextView tvShouru, TextView tvStart, TextView tvYszc) {
    super(_root);
    this.drawer = drawer;
    this.headerContainer = headerContainer;
    this.ivAvatar = ivAvatar;
    this.ivAvatarMain = ivAvatarMain;
    this.recyclerView = recyclerView;
    this.swipeRefresh = swipeRefresh;
    this.tvDingdan = tvDingdan;
    this.tvJiedan = tvJiedan;
    this.tvJinri = tvJinri;
    this.tvLogin = tvLogin;
    this.tvMyBangzhu = tvMyBangzhu;
    this.tvMyDingdan = tvMyDingdan;
    this.tvMyKefu = tvMyKefu;
    this.tvMyWodezhanghu = tvMyWodezhanghu;
    this.tvMyXiugaimima = tvMyXiugaimima;
    this.tvMyYijianfankui = tvMyYijianfankui;
    this.tvName = tvName;
    this.tvShouru = tvShouru;
    this.tvStart = tvStart;
    this.tvYszc = tvYszc;
  }
}
