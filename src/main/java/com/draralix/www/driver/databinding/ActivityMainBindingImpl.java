/*
 * Looks up twenty ids on the inflated root and passes the views by position to the parent
 * constructor. root.findViewById also matches the root itself, so drawer resolves even when the
 * DrawerLayout is the layout's top view. An absent id yields a null field.
 */
package com.draralix.www.driver.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

import com.draralix.www.driver.R;

public class ActivityMainBindingImpl extends ActivityMainBinding {
  public ActivityMainBindingImpl(DataBindingComponent bindingComponent, View root) {
    super(root, root.findViewById(R.id.drawer), root.findViewById(R.id.header_container),
        root.findViewById(R.id.iv_avatar), root.findViewById(R.id.iv_avatar_main),
        root.findViewById(R.id.recycler_view), root.findViewById(R.id.swipe_refresh),
        root.findViewById(R.id.tv_dingdan), root.findViewById(R.id.tv_jiedan),
        root.findViewById(R.id.tv_jinri), root.findViewById(R.id.tv_login),
        root.findViewById(R.id.tv_my_bangzhu), root.findViewById(R.id.tv_my_dingdan),
        root.findViewById(R.id.tv_my_kefu), root.findViewById(R.id.tv_my_wodezhanghu),
        root.findViewById(R.id.tv_my_xiugaimima), root.findViewById(R.id.tv_my_yijianfankui),
        root.findViewById(R.id.tv_name), root.findViewById(R.id.tv_shouru),
        root.findViewById(R.id.tv_start), root.findViewById(R.id.tv_yszc));
  }
}
