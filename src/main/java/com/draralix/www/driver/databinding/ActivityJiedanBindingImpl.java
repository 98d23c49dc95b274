/*
 * Resolves nine ids from the inflated root and hands the views over in parameter order. With seven
 * TextView parameters in a row, a reordered lookup compiles and binds the wrong view.
 */
package com.draralix.www.driver.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

import com.draralix.www.driver.R;

public class ActivityJiedanBindingImpl extends ActivityJiedanBinding {
  public ActivityJiedanBindingImpl(DataBindingComponent bindingComponent, View root) {
    super(root, root.findViewById(R.id.cl_top), root.findViewById(R.id.map),
        root.findViewById(R.id.tv_accept), root.findViewById(R.id.tv_chakan),
        root.findViewById(R.id.tv_chufa), root.findViewById(R.id.tv_jiedan),
        root.findViewById(R.id.tv_mudi), root.findViewById(R.id.tv_reject),
        root.findViewById(R.id.tv_yuji));
  }
}
