/*
 * Resolves each of the twenty-nine ids on the inflated root and hands the results to the parent
 * constructor by position. Generic findViewById infers each parameter's type.
 */
package com.draralix.www.driver.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

import com.draralix.www.driver.R;

public class ActivityLoginBindingImpl extends ActivityLoginBinding {
  public ActivityLoginBindingImpl(DataBindingComponent bindingComponent, View root) {
    // A lookup in the wrong slot fails only when the found view is not the expected class. For
    // example, tv_title in an EditText slot throws ClassCastException, while ed_code in a TextView
    // slot is silently accepted.
    super(root, root.findViewById(R.id.cb_protocol), root.findViewById(R.id.container),
        root.findViewById(R.id.ed_code), root.findViewById(R.id.ed_code01),
        root.findViewById(R.id.ed_code02), root.findViewById(R.id.ed_mima),
        root.findViewById(R.id.ed_zhanghao), root.findViewById(R.id.ed_zhanghao01),
        root.findViewById(R.id.forget_container), root.findViewById(R.id.iv_close01),
        root.findViewById(R.id.iv_close02), root.findViewById(R.id.iv_flag_left),
        root.findViewById(R.id.iv_flag_right), root.findViewById(R.id.iv_image_yzm),
        root.findViewById(R.id.reset_container), root.findViewById(R.id.tv_code_login),
        root.findViewById(R.id.tv_complete), root.findViewById(R.id.tv_complete01),
        root.findViewById(R.id.tv_forget), root.findViewById(R.id.tv_get_code),
        root.findViewById(R.id.tv_mima), root.findViewById(R.id.tv_mima_login),
        root.findViewById(R.id.tv_phone_tips), root.findViewById(R.id.tv_reset_code),
        root.findViewById(R.id.tv_reset_code_tips), root.findViewById(R.id.tv_title),
        root.findViewById(R.id.tv_xieyi_value), root.findViewById(R.id.tv_yinsi_value),
        root.findViewById(R.id.tv_zhanghao));
  }
}
