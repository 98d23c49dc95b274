/*
 * Holds the info layout's single content TextView, assigned once through the protected
 * constructor.
 */
package com.draralix.www.driver.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.TextView;

public abstract class FragmentInfoBinding extends ViewDataBinding {
  public final TextView tvContent;

  protected FragmentInfoBinding(View _root, TextView tvContent) {
    super(_root);
    this.tvContent = tvContent;
  }
}
