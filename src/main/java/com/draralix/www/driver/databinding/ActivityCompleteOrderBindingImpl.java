/*
 * Finds the five views by id in alphabetical order, matching the constructor's parameters. A
 * missing id leaves its field null, because findViewById returns null in that case.
 */
package com.draralix.www.driver.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

import com.draralix.www.driver.R;

public class ActivityCompleteOrderBindingImpl extends ActivityCompleteOrderBinding {
  public ActivityCompleteOrderBindingImpl(DataBindingComponent bindingComponent, View root) {
    super(root, root.findViewById(R.id.tv_chufa), root.findViewById(R.id.tv_licheng),
        root.findViewById(R.id.tv_mudi), root.findViewById(R.id.tv_shijian),
        root.findViewById(R.id.tv_yuji));
  }
}
