/*
 * Dagger members injector for TFragment. It runs the RxFragment injector first and then assigns
 * toastHelper and apiService, each from its own provider. A null instance throws a
 * NullPointerException before any assignment.
 */
package com.draralix.www.driver.base;

import com.draralix.www.driver.app.data.api.service.ApiService;
import com.draralix.www.driver.utils.ToastHelper;
import com.trello.rxlifecycle2.components.support.RxFragment;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TFragment_MembersInjector implements MembersInjector<TFragment> {
  private final MembersInjector<RxFragment> supertypeInjector;

  private final Provider<ToastHelper> toastHelperProvider;

  private final Provider<ApiService> apiServiceProvider;

  public TFragment_MembersInjector(
      MembersInjector<RxFragment> supertypeInjector,
      Provider<ToastHelper> toastHelperProvider,
      Provider<ApiService> apiServiceProvider) {
    this.supertypeInjector = supertypeInjector;
    this.toastHelperProvider = toastHelperProvider;
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public void injectMembers(TFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Supertype injection comes first so that fields declared on RxFragment are set before
    // TFragment's own fields.
    supertypeInjector.injectMembers(instance);
    instance.toastHelper = toastHelperProvider.get();
    instance.apiService = apiServiceProvider.get();
  }

  /**
   * Static factory used in place of the constructor; it passes through the supertype injector and
   * both providers unchanged.
   */
  public static MembersInjector<TFragment> create(
      MembersInjector<RxFragment> supertypeInjector,
      Provider<ToastHelper> toastHelperProvider,
      Provider<ApiService> apiServiceProvider) {
    return new TFragment_MembersInjector(
        supertypeInjector, toastHelperProvider, apiServiceProvider);
  }
}
