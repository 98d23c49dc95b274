/*
 * Builds the order-list binding by finding each view under the inflated root by id and passing
 * them to the parent constructor, whose parameter order this argument order must match.
 */
package com.draralix.www.driver.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

import com.draralix.www.driver.R;

public class ActivityMyOrderListBindingImpl extends ActivityMyOrderListBinding {
  public ActivityMyOrderListBindingImpl(DataBindingComponent bindingComponent, View root) {
    super(root, root.findViewById(R.id.recycler_view), root.findViewById(R.id.swipe_refresh),
        root.findViewById(R.id.tv_time_select), root.findViewById(R.id.tv_zgl),
        root.findViewById(R.id.tv_zjd), root.findViewById(R.id.tv_zsr));
  }
}
