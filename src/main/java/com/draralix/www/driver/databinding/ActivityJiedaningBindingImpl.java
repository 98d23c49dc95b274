/*
 * Looks up all thirteen ids on the inflated root and passes the views by position.
 * root.findViewById also matches the root view itself, so any of these ids may sit on the layout's
 * top view.
 */
package com.draralix.www.driver.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

import com.draralix.www.driver.R;

public class ActivityJiedaningBindingImpl extends ActivityJiedaningBinding {
  public ActivityJiedaningBindingImpl(DataBindingComponent bindingComponent, View root) {
    super(root, root.findViewById(R.id.cl_btn), root.findViewById(R.id.container_top),
        root.findViewById(R.id.iv_avatar), root.findViewById(R.id.iv_daohang),
        root.findViewById(R.id.iv_dianhua), root.findViewById(R.id.ll_bootom_info),
        root.findViewById(R.id.map), root.findViewById(R.id.state_slide_view),
        root.findViewById(R.id.tv_address), root.findViewById(R.id.tv_cancel),
        root.findViewById(R.id.tv_name), root.findViewById(R.id.tv_phone),
        root.findViewById(R.id.tv_trip_distance));
  }
}
