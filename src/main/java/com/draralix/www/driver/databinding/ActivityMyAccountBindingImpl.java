/*
 * Passes the six lookups in the constructor's alphabetical order, from tv_current_account to
 * tv_yue. Reordering two of them still compiles and swaps the fields.
 */
package com.draralix.www.driver.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

import com.draralix.www.driver.R;

public class ActivityMyAccountBindingImpl extends ActivityMyAccountBinding {
  public ActivityMyAccountBindingImpl(DataBindingComponent bindingComponent, View root) {
    super(root, root.findViewById(R.id.tv_current_account), root.findViewById(R.id.tv_jiaoyijilu),
        root.findViewById(R.id.tv_tixian), root.findViewById(R.id.tv_tixianlishi),
        root.findViewById(R.id.tv_xiugai), root.findViewById(R.id.tv_yue));
  }
}
