/*
 * Finds ed_money, tv_account_info, tv_all and tv_tixian under the root and passes them up in the
 * parent constructor's parameter order.
 */
package com.draralix.www.driver.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

import com.draralix.www.driver.R;

public class ActivityWithdrawApplyBindingImpl extends ActivityWithdrawApplyBinding {
  public ActivityWithdrawApplyBindingImpl(DataBindingComponent bindingComponent, View root) {
    super(root, root.findViewById(R.id.ed_money), root.findViewById(R.id.tv_account_info),
        root.findViewById(R.id.tv_all), root.findViewById(R.id.tv_tixian));
  }
}
