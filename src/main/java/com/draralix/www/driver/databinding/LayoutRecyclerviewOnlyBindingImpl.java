/*
 * Looks up recycler_view under the root and passes it to the parent; if the id is absent,
 * findViewById gives null and recyclerView stays null.
 */
package com.draralix.www.driver.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

import com.draralix.www.driver.R;

public class LayoutRecyclerviewOnlyBindingImpl extends LayoutRecyclerviewOnlyBinding {
  public LayoutRecyclerviewOnlyBindingImpl(DataBindingComponent bindingComponent, View root) {
    super(root, root.findViewById(R.id.recycler_view));
  }
}
