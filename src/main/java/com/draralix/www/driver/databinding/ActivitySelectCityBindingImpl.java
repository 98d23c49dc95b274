/*
 * Looks up recycler_view under the root and passes it to the parent, so callers reach the list as
 * recyclerView.
 */
package com.draralix.www.driver.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

import com.draralix.www.driver.R;

public class ActivitySelectCityBindingImpl extends ActivitySelectCityBinding {
  public ActivitySelectCityBindingImpl(DataBindingComponent bindingComponent, View root) {
    super(root, root.findViewById(R.id.recycler_view));
  }
}
