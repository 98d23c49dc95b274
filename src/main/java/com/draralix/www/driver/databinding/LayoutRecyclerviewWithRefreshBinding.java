/*
 * Exposes a RecyclerView and a SwipeRefreshLayout as final fields, letting a screen fill the list
 * and control the refresh indicator through one binding; the constructor sets both once.
 */
package com.draralix.www.driver.databinding;

import android.databinding.ViewDataBinding;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public abstract class LayoutRecyclerviewWithRefreshBinding extends ViewDataBinding {
  public final RecyclerView recyclerView;
  public final SwipeRefreshLayout swipeRefresh;

  protected LayoutRecyclerviewWithRefreshBinding(View _root, RecyclerView recyclerView,
      SwipeRefreshLayout swipeRefresh) {
    super(_root);
    this.recyclerView = recyclerView;
    this.swipeRefresh = swipeRefresh;
  }
}
