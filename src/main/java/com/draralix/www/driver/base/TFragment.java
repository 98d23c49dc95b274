/*
 * Base fragment that keeps its host as a ParentActivity and fills its toastHelper and apiService
 * through the application's Dagger component. onAttach stores the host before onCreate runs
 * injection, and that order is needed because getComponent reads the component through mActivity.
 */
package com.draralix.www.driver.base;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.draralix.www.driver.app.data.api.service.ApiService;
import com.draralix.www.driver.di.ApplicationComponent;
import com.draralix.www.driver.di.HasComponent;
import com.draralix.www.driver.di.Injectable;
import com.draralix.www.driver.utils.ToastHelper;
import com.trello.rxlifecycle2.components.support.RxFragment;

import javax.inject.Inject;

public abstract class TFragment extends RxFragment implements HasComponent<ApplicationComponent>, Injectable {
  protected ParentActivity mActivity;
  @Inject
  public ToastHelper toastHelper;
  @Inject
  public ApiService apiService;

  @Override
  public ApplicationComponent getComponent() {
    return BaseApplication.from(mActivity).getComponent();
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    injectMembers();
  }

  @Override public void onAttach(Activity activity) {
    super.onAttach(activity);
    // The cast throws ClassCastException if the fragment is attached to an activity that is not a
    // ParentActivity.
    mActivity = (ParentActivity) activity;
  }

  protected ParentActivity getHoldingActivity() {
    return mActivity;
  }

  @Override
  public void injectMembers() {
    getComponent().inject(this);
  }

}
