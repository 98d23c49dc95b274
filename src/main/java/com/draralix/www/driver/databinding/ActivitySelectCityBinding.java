/*
 * Keeps the city screen's RecyclerView in a final field, assigned once after ViewDataBinding
 * receives the root view.
 */
package com.draralix.www.driver.databinding;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public abstract class ActivitySelectCityBinding extends ViewDataBinding {
  public final RecyclerView recyclerView;

  protected ActivitySelectCityBinding(View _root, RecyclerView recyclerView) {
    super(_root);
    this.recyclerView = recyclerView;
  }
}
