/*
 * Abstract binding exposing a RecyclerView, a SwipeRefreshLayout and four TextViews as final
 * fields, set once by the constructor in alphabetical order of id.
 */
package com.draralix.www.driver.databinding;

import android.databinding.ViewDataBinding;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

public abstract class ActivityMyOrderListBinding extends ViewDataBinding {
  /**
   * The list shows nothing until the screen sets a LayoutManager and an adapter, and the refresh
   * spinner stays until setRefreshing(false) is called.
   */
  public final RecyclerView recyclerView;
  public final SwipeRefreshLayout swipeRefresh;
  public final TextView tvTimeSelect;
  public final TextView tvZgl;
  public final TextView tvZjd;
  public final TextView tvZsr;

  protected ActivityMyOrderListBinding(View _root, RecyclerView recyclerView,
      SwipeRefreshLayout swipeRefresh, TextView tvTimeSelect, TextView tvZgl, TextView tvZjd,
      TextView tvZsr) {
    super(_root);
    this.recyclerView = recyclerView;
    this.swipeRefresh = swipeRefresh;
    this.tvTimeSelect = tvTimeSelect;
    this.tvZgl = tvZgl;
    this.tvZjd = tvZjd;
    this.tvZsr = tvZsr;
  }
}
