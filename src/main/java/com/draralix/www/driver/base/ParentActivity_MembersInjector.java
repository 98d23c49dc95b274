/*
 * Dagger members injector for ParentActivity. It first runs the injector for RxAppCompatActivity,
 * then assigns toastHelper, apiService and userService from their providers. Both ApiService
 * fields come from one provider through two separate get() calls, so whether they share an
 * instance depends on that provider's scope.
 */
package com.draralix.www.driver.base;

import com.draralix.www.driver.app.data.api.service.ApiService;
import com.draralix.www.driver.utils.ToastHelper;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ParentActivity_MembersInjector implements MembersInjector<ParentActivity> {
  private final MembersInjector<RxAppCompatActivity> supertypeInjector;

  private final Provider<ToastHelper> toastHelperProvider;

  private final Provider<ApiService> apiServiceAndUserServiceProvider;

  public ParentActivity_MembersInjector(
      MembersInjector<RxAppCompatActivity> supertypeInjector,
      Provider<ToastHelper> toastHelperProvider,
      Provider<ApiService> apiServiceAndUserServiceProvider) {
    this.supertypeInjector = supertypeInjector;
    this.toastHelperProvider = toastHelperProvider;
    this.apiServiceAndUserServiceProvider = apiServiceAndUserServiceProvider;
  }

  @Override
  public void injectMembers(ParentActivity instance) {
    // A null instance is rejected with an explicit NullPointerException before any field is
    // touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Supertype fields are injected before this class's own fields.
    supertypeInjector.injectMembers(instance);
    instance.toastHelper = toastHelperProvider.get();
    instance.apiService = apiServiceAndUserServiceProvider.get();
    instance.userService = apiServiceAndUserServiceProvider.get();
  }

  /**
   * Static factory used in place of the constructor; it takes the same three collaborators.
   */
  public static MembersInjector<ParentActivity> create(
      MembersInjector<RxAppCompatActivity> supertypeInjector,
      Provider<ToastHelper> toastHelperProvider,
      Provider<ApiService> apiServiceAndUserServiceProvider) {
    return new ParentActivity_MembersInjector(
        supertypeInjector, toastHelperProvider, apiServiceAndUserServiceProvider);
  }
}
