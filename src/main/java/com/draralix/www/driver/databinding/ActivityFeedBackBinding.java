/*
 * Abstract binding exposing two EditTexts and the tvTijao TextView as final fields; the subclass
 * must supply them in the constructor's order.
 */
package com.draralix.www.driver.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

public abstract class ActivityFeedBackBinding extends ViewDataBinding {
  public final EditText edContent;
  public final EditText edTitle;
  public final TextView tvTijao;

  protected ActivityFeedBackBinding(View _root, EditText edContent, EditText edTitle,
      TextView tvTijao) {
    super(_root);
    this.edContent = edContent;
    this.edTitle = edTitle;
    this.tvTijao = tvTijao;
  }
}
