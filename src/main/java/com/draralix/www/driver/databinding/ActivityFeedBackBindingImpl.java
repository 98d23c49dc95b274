/*
 * Each findViewById result is cast to its parameter's type, so an id naming a different view class
 * throws ClassCastException during construction.
 */
package com.draralix.www.driver.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

import com.draralix.www.driver.R;

public class ActivityFeedBackBindingImpl extends ActivityFeedBackBinding {
  public ActivityFeedBackBindingImpl(DataBindingComponent bindingComponent, View root) {
    super(root, root.findViewById(R.id.ed_content), root.findViewById(R.id.ed_title),
        root.findViewById(R.id.tv_tijao));
  }
}
