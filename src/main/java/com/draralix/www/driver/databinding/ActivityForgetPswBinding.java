/*
 * Abstract binding with three EditTexts and one TextView, all final and set in the constructor.
 * edNew, edNewConfirm and edOld share a type, so their argument order matters.
 */
package com.draralix.www.driver.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

public abstract class ActivityForgetPswBinding extends ViewDataBinding {
  public final EditText edNew;
  public final EditText edNewConfirm;
  public final EditText edOld;
  public final TextView tvTijao;

  protected ActivityForgetPswBinding(View _root, EditText edNew, EditText edNewConfirm,
      EditText edOld, TextView tvTijao) {
    super(_root);
    this.edNew = edNew;
    this.edNewConfirm = edNewConfirm;
    this.edOld = edOld;
    this.tvTijao = tvTijao;
  }
}
