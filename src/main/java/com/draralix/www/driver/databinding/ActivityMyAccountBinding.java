/*
 * Abstract binding with six TextViews from its layout, each a final field assigned once by the
 * constructor. All six parameters share a type, so only their order links each field to its view.
 */
package com.draralix.www.driver.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.TextView;

public abstract class ActivityMyAccountBinding extends ViewDataBinding {
  public final TextView tvCurrentAccount;
  public final TextView tvJiaoyijilu;
  public final TextView tvTixian;
  public final TextView tvTixianlishi;
  public final TextView tvXiugai;
  public final TextView tvYue;

  protected ActivityMyAccountBinding(View _root, TextView tvCurrentAccount, TextView tvJiaoyijilu,
      TextView tvTixian, TextView tvTixianlishi, TextView tvXiugai, TextView tvYue) {
    super(_root);
    this.tvCurrentAccount = tvCurrentAccount;
    this.tvJiaoyijilu = tvJiaoyijilu;
    this.tvTixian = tvTixian;
    this.tvTixianlishi = tvTixianlishi;
    this.tvXiugai = tvXiugai;
    this.tvYue = tvYue;
  }
}
