/*
 * Holds the withdraw-apply screen's views in final fields: the money input edMoney and the text
 * views tvAccountInfo, tvAll and tvTixian, each assigned once by the protected constructor.
 */
package com.draralix.www.driver.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

public abstract class ActivityWithdrawApplyBinding extends ViewDataBinding {
  public final EditText edMoney;
  public final TextView tvAccountInfo;
  public final TextView tvAll;
  public final TextView tvTixian;

  protected ActivityWithdrawApplyBinding(View _root, EditText edMoney, TextView tvAccountInfo,
      TextView tvAll, TextView tvTixian) {
    super(_root);
    this.edMoney = edMoney;
    this.tvAccountInfo = tvAccountInfo;
    this.tvAll = tvAll;
    this.tvTixian = tvTixian;
  }
}
