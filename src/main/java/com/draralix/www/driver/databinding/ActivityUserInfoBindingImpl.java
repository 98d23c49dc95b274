/*
 * Finds the nine user-info views by id and passes them up; the argument order must match the
 * parameters, since adjacent ones share a type and a swap would still compile.
 */
package com.draralix.www.driver.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

import com.draralix.www.driver.R;

public class ActivityUserInfoBindingImpl extends ActivityUserInfoBinding {
  public ActivityUserInfoBindingImpl(DataBindingComponent bindingComponent, View root) {
    super(root, root.findViewById(R.id.ed_name), root.findViewById(R.id.iv_avatar),
        root.findViewById(R.id.ll_age), root.findViewById(R.id.ll_avatar),
        root.findViewById(R.id.ll_city), root.findViewById(R.id.ll_sex),
        root.findViewById(R.id.tv_age), root.findViewById(R.id.tv_city),
        root.findViewById(R.id.tv_sex));
  }
}
