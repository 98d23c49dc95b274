/*
 * Looks up each view by id and passes the views in parameter order. Swapping ed_content and
 * ed_name would compile and silently exchange the two fields.
 */
package com.draralix.www.driver.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

import com.draralix.www.driver.R;

public class ActivityChangeMyAccountBindingImpl extends ActivityChangeMyAccountBinding {
  public ActivityChangeMyAccountBindingImpl(DataBindingComponent bindingComponent, View root) {
    super(root, root.findViewById(R.id.ed_content), root.findViewById(R.id.ed_name),
        root.findViewById(R.id.tv_tijao));
  }
}
