/*
 * Abstract binding holding one LinearLayout, an AMap MapView and seven TextViews from a single
 * layout, each final and assigned once by the constructor.
 */
package com.draralix.www.driver.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.amap.api.maps.MapView;

public abstract class ActivityJiedanBinding extends ViewDataBinding {
  public final LinearLayout clTop;
  /**
   * AMap's MapView needs its owner to forward onCreate, onResume, onPause and onDestroy to it;
   * this field only holds the reference.
   */
  public final MapView map;
  public final TextView tvAccept;
  public final TextView tvChakan;
  public final TextView tvChufa;
  public final TextView tvJiedan;
  public final TextView tvMudi;
  public final TextView tvReject;
  public final TextView tvYuji;

  protected ActivityJiedanBinding(View _root, LinearLayout clTop, MapView map, TextView tvAccept,
      TextView tvChakan, TextView tvChufa, TextView tvJiedan, TextView tvMudi, TextView tvReject,
      TextView tvYuji) {
    super(_root);
    this.clTop = clTop;
    this.map = map;
    this.tvAccept = tvAccept;
    this.tvChakan = tvChakan;
    this.tvChufa = tvChufa;
    this.tvJiedan = tvJiedan;
    this.tvMudi = tvMudi;
    this.tvReject = tvReject;
    this.tvYuji = tvYuji;
  }
}
