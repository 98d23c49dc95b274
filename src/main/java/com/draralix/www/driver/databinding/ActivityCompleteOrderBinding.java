/*
 * Abstract binding holding five TextViews from one layout, assigned once in the constructor. Since
 * every parameter has the same type, only their order ties each field to its view.
 */
package com.draralix.www.driver.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.TextView;

public abstract class ActivityCompleteOrderBinding extends ViewDataBinding {
  public final TextView tvChufa;
  public final TextView tvLicheng;
  public final TextView tvMudi;
  public final TextView tvShijian;
  public final TextView tvYuji;

  protected ActivityCompleteOrderBinding(View _root, TextView tvChufa, TextView tvLicheng,
      TextView tvMudi, TextView tvShijian, TextView tvYuji) {
    super(_root);
    this.tvChufa = tvChufa;
    this.tvLicheng = tvLicheng;
    this.tvMudi = tvMudi;
    this.tvShijian = tvShijian;
    this.tvYuji = tvYuji;
  }
}
