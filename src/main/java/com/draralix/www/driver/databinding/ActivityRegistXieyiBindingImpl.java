/*
 * Completes the web-view binding by finding the view with id web_view under the root and passing
 * it up.
 */
package com.draralix.www.driver.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

import com.draralix.www.driver.R;

public class ActivityRegistXieyiBindingImpl extends ActivityRegistXieyiBinding {
  public ActivityRegistXieyiBindingImpl(DataBindingComponent bindingComponent, View root) {
    super(root, root.findViewById(R.id.web_view));
  }
}
