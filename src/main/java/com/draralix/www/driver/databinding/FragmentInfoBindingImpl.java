/*
 * Finds tv_content under the inflated root and hands it to the parent, exposing it as tvContent
 * for callers such as InfoFragment.
 */
package com.draralix.www.driver.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

import com.draralix.www.driver.R;

public class FragmentInfoBindingImpl extends FragmentInfoBinding {
  public FragmentInfoBindingImpl(DataBindingComponent bindingComponent, View root) {
    super(root, root.findViewById(R.id.tv_content));
  }
}
