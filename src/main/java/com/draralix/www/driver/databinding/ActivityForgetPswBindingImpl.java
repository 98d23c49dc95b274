/*
 * Passes the ed_new, ed_new_confirm, ed_old and tv_tijao lookups in that order, the same
 * alphabetical order as the constructor's parameters.
 */
package com.draralix.www.driver.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

import com.draralix.www.driver.R;

public class ActivityForgetPswBindingImpl extends ActivityForgetPswBinding {
  public ActivityForgetPswBindingImpl(DataBindingComponent bindingComponent, View root) {
    super(root, root.findViewById(R.id.ed_new), root.findViewById(R.id.ed_new_confirm),
        root.findViewById(R.id.ed_old), root.findViewById(R.id.tv_tijao));
  }
}
