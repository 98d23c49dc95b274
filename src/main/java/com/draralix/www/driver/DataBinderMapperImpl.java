/*
 * Maps Android layout resource ids to binding classes for the data binding library, and maps back
 * from view tags and variable ids. getDataBinder turns an R.layout id into a local index from 1 to
 * 17 through INTERNAL_LAYOUT_ID_LOOKUP, checks the root view's tag against the one expected string
 * for that layout, and constructs the matching binding. getLayoutId does the reverse trip, from
 * tag string to R.layout id, through InnerLayoutIdLookup, and convertBrIdToString turns variable
 * ids into names. Every table is filled once in a static initializer and only read afterwards, so
 * adding a layout means updating the index constant, both tables and the switch together.
 */
package com.draralix.www.driver;

import android.databinding.DataBinderMapper;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import com.draralix.www.driver.databinding.ActivityChangeMyAccountBindingImpl;
import com.draralix.www.driver.databinding.ActivityCompleteOrderBindingImpl;
import com.draralix.www.driver.databinding.ActivityFeedBackBindingImpl;
import com.draralix.www.driver.databinding.ActivityForgetPswBindingImpl;
import com.draralix.www.driver.databinding.ActivityJiedanBindingImpl;
import com.draralix.www.driver.databinding.ActivityJiedaningBindingImpl;
import com.draralix.www.driver.databinding.ActivityLoginBindingImpl;
import com.draralix.www.driver.databinding.ActivityMainBindingImpl;
import com.draralix.www.driver.databinding.ActivityMyAccountBindingImpl;
import com.draralix.www.driver.databinding.ActivityMyOrderListBindingImpl;
import com.draralix.www.driver.databinding.ActivityRegistXieyiBindingImpl;
import com.draralix.www.driver.databinding.ActivitySelectCityBindingImpl;
import com.draralix.www.driver.databinding.ActivityUserInfoBindingImpl;
import com.draralix.www.driver.databinding.ActivityWithdrawApplyBindingImpl;
import com.draralix.www.driver.databinding.FragmentInfoBindingImpl;
import com.draralix.www.driver.databinding.LayoutRecyclerviewOnlyBindingImpl;
import com.draralix.www.driver.databinding.LayoutRecyclerviewWithRefreshBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local indexes start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 is free
   * to mean that a layout is not handled by this mapper.
   */
  private static final int LAYOUT_ACTIVITYCHANGEMYACCOUNT = 1;

  private static final int LAYOUT_ACTIVITYCOMPLETEORDER = 2;

  private static final int LAYOUT_ACTIVITYFEEDBACK = 3;

  private static final int LAYOUT_ACTIVITYFORGETPSW = 4;

  private static final int LAYOUT_ACTIVITYJIEDAN = 5;

  private static final int LAYOUT_ACTIVITYJIEDANING = 6;

  private static final int LAYOUT_ACTIVITYLOGIN = 7;

  private static final int LAYOUT_ACTIVITYMAIN = 8;

  private static final int LAYOUT_ACTIVITYMYACCOUNT = 9;

  private static final int LAYOUT_ACTIVITYMYORDERLIST = 10;

  private static final int LAYOUT_ACTIVITYREGISTXIEYI = 11;

  private static final int LAYOUT_ACTIVITYSELECTCITY = 12;

  private static final int LAYOUT_ACTIVITYUSERINFO = 13;

  private static final int LAYOUT_ACTIVITYWITHDRAWAPPLY = 14;

  private static final int LAYOUT_FRAGMENTINFO = 15;

  private static final int LAYOUT_LAYOUTRECYCLERVIEWONLY = 16;

  private static final int LAYOUT_LAYOUTRECYCLERVIEWWITHREFRESH = 17;

  /**
   * Keyed by R.layout id with the local index as value; the capacity of 17 equals the number of
   * entries put below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(17);

  static {
    // Runs once when the class is loaded, before any getDataBinder call can read the table.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_change_my_account, LAYOUT_ACTIVITYCHANGEMYACCOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_complete_order, LAYOUT_ACTIVITYCOMPLETEORDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_feed_back, LAYOUT_ACTIVITYFEEDBACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_forget_psw, LAYOUT_ACTIVITYFORGETPSW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_jiedan, LAYOUT_ACTIVITYJIEDAN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_jiedaning, LAYOUT_ACTIVITYJIEDANING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login, LAYOUT_ACTIVITYLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_my_account, LAYOUT_ACTIVITYMYACCOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_my_order_list, LAYOUT_ACTIVITYMYORDERLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_regist_xieyi, LAYOUT_ACTIVITYREGISTXIEYI);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_select_city, LAYOUT_ACTIVITYSELECTCITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_user_info, LAYOUT_ACTIVITYUSERINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_withdraw_apply, LAYOUT_ACTIVITYWITHDRAWAPPLY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_info, LAYOUT_FRAGMENTINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_recyclerview_only, LAYOUT_LAYOUTRECYCLERVIEWONLY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_recyclerview_with_refresh, LAYOUT_LAYOUTRECYCLERVIEWWITHREFRESH);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An R.layout id not put above yields 0; for example, a layout belonging to another module
    // skips the whole block and the method returns null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is how the view proves it was inflated from the expected layout; a missing tag is
      // treated as a hard error rather than a miss.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every index from 1 to 17 has a case, and each case either returns a binding or throws, so
      // nothing inside this block falls through. For example, R.layout.activity_login maps to 7,
      // and the view's tag must then equal "layout/activity_login_0" exactly or an
      // IllegalArgumentException reports the tag it received.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYCHANGEMYACCOUNT: {
          if("layout/activity_change_my_account_0".equals(tag)) {
            return new ActivityChangeMyAccountBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_change_my_account is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCOMPLETEORDER: {
          if("layout/activity_complete_order_0".equals(tag)) {
            return new ActivityCompleteOrderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_complete_order is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFEEDBACK: {
          if("layout/activity_feed_back_0".equals(tag)) {
            return new ActivityFeedBackBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_feed_back is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFORGETPSW: {
          if("layout/activity_forget_psw_0".equals(tag)) {
            return new ActivityForgetPswBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_forget_psw is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYJIEDAN: {
          if("layout/activity_jiedan_0".equals(tag)) {
            return new ActivityJiedanBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_jiedan is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYJIEDANING: {
          if("layout/activity_jiedaning_0".equals(tag)) {
            return new ActivityJiedaningBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_jiedaning is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOGIN: {
          if("layout/activity_login_0".equals(tag)) {
            return new ActivityLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMAIN: {
          if("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMYACCOUNT: {
          if("layout/activity_my_account_0".equals(tag)) {
            return new ActivityMyAccountBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_my_account is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMYORDERLIST: {
          if("layout/activity_my_order_list_0".equals(tag)) {
            return new ActivityMyOrderListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_my_order_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYREGISTXIEYI: {
          if("layout/activity_regist_xieyi_0".equals(tag)) {
            return new ActivityRegistXieyiBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_regist_xieyi is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSELECTCITY: {
          if("layout/activity_select_city_0".equals(tag)) {
            return new ActivitySelectCityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_select_city is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYUSERINFO: {
          if("layout/activity_user_info_0".equals(tag)) {
            return new ActivityUserInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_user_info is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWITHDRAWAPPLY: {
          if("layout/activity_withdraw_apply_0".equals(tag)) {
            return new ActivityWithdrawApplyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_withdraw_apply is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTINFO: {
          if("layout/fragment_info_0".equals(tag)) {
            return new FragmentInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_info is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTRECYCLERVIEWONLY: {
          if("layout/layout_recyclerview_only_0".equals(tag)) {
            return new LayoutRecyclerviewOnlyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_recyclerview_only is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTRECYCLERVIEWWITHREFRESH: {
          if("layout/layout_recyclerview_with_refresh_0".equals(tag)) {
            return new LayoutRecyclerviewWithRefreshBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_recyclerview_with_refresh is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the lookup gave 0, that is, for layout ids this mapper does not know.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup, so views[0] below always exists.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is read; the other roots in the array are not inspected.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // No cases are listed, so after the tag check this overload returns null for every layout,
      // though it still throws when a known layout's first view has no tag.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag gives 0, the same result as a tag that is not in the table.
    if (tag == null) {
      return 0;
    }
    // HashMap.get returns null for an unknown tag, which is mapped to 0 before unboxing so no
    // NullPointerException occurs. For example, "layout/activity_main_0" yields
    // R.layout.activity_main, while "layout/activity_main_1" yields 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for an unknown id; only 0 is mapped, to "_all", so every other
    // id gives null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Builds a one-element list holding a new base adapters mapper on each call, so that mapper's
    // layouts are listed as a dependency alongside this one.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new com.android.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Kept as a nested class, so by Java's class initialization rules its table is built on the
   * first call of convertBrIdToString rather than when the outer class loads. The capacity of 2
   * exceeds the single entry it holds.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(2);

    static {
      sKeys.put(0, "_all");
    }
  }

  /**
   * Maps each root tag string to its R.layout id. The keys must stay identical to the strings that
   * getDataBinder compares, or a layout found through getLayoutId would fail the tag check there.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(17);

    static {
      sKeys.put("layout/activity_change_my_account_0", R.layout.activity_change_my_account);
      sKeys.put("layout/activity_complete_order_0", R.layout.activity_complete_order);
      sKeys.put("layout/activity_feed_back_0", R.layout.activity_feed_back);
      sKeys.put("layout/activity_forget_psw_0", R.layout.activity_forget_psw);
      sKeys.put("layout/activity_jiedan_0", R.layout.activity_jiedan);
      sKeys.put("layout/activity_jiedaning_0", R.layout.activity_jiedaning);
      sKeys.put("layout/activity_login_0", R.layout.activity_login);
      sKeys.put("layout/activity_main_0", R.layout.activity_main);
      sKeys.put("layout/activity_my_account_0", R.layout.activity_my_account);
      sKeys.put("layout/activity_my_order_list_0", R.layout.activity_my_order_list);
      sKeys.put("layout/activity_regist_xieyi_0", R.layout.activity_regist_xieyi);
      sKeys.put("layout/activity_select_city_0", R.layout.activity_select_city);
      sKeys.put("layout/activity_user_info_0", R.layout.activity_user_info);
      sKeys.put("layout/activity_withdraw_apply_0", R.layout.activity_withdraw_apply);
      sKeys.put("layout/fragment_info_0", R.layout.fragment_info);
      sKeys.put("layout/layout_recyclerview_only_0", R.layout.layout_recyclerview_only);
      sKeys.put("layout/layout_recyclerview_with_refresh_0", R.layout.layout_recyclerview_with_refresh);
    }
  }
}
