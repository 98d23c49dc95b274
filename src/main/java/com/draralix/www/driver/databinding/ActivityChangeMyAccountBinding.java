/*
 * Abstract binding that exposes two EditText fields and one TextView of its layout as public
 * finals, set once by the constructor from the subclass's lookups.
 */
package com.draralix.www.driver.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

public abstract class ActivityChangeMyAccountBinding extends ViewDataBinding {
  public final EditText edContent;
  public final EditText edName;
  public final TextView tvTijao;

  protected ActivityChangeMyAccountBinding(View _root, EditText edContent, EditText edName,
      TextView tvTijao) {
    super(_root);
    this.edContent = edContent;
    this.edName = edName;
    this.tvTijao = tvTijao;
  }
}
