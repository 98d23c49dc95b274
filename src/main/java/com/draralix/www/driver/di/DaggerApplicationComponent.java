/*
 * Implements the component: the Builder collects a ToastHelper and an ApiService, rejects nulls,
 * and build refuses to proceed until both are set. initialize wraps each instance in a provider
 * that returns that same object, then creates one members injector for ParentActivity and one for
 * TFragment over those shared providers. Each inject call forwards its target to the matching
 * injector, so every injected activity and fragment receives the same two instances.
 */
package com.draralix.www.driver.di;

import com.draralix.www.driver.app.data.api.service.ApiService;
import com.draralix.www.driver.base.ParentActivity;
import com.draralix.www.driver.base.ParentActivity_MembersInjector;
import com.draralix.www.driver.base.TFragment;
import com.draralix.www.driver.base.TFragment_MembersInjector;
import com.draralix.www.driver.utils.ToastHelper;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;
import com.trello.rxlifecycle2.components.support.RxFragment;

import dagger.MembersInjector;
import dagger.internal.InstanceFactory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerApplicationComponent implements ApplicationComponent {
  /**
   * Returns the builder's ToastHelper on every get; this provider and apiServiceProvider are
   * shared by both injectors.
   */
  private Provider<ToastHelper> toastHelperProvider;

  private Provider<ApiService> apiServiceProvider;

  private MembersInjector<ParentActivity> parentActivityMembersInjector;

  private MembersInjector<TFragment> tFragmentMembersInjector;

  private DaggerApplicationComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  /**
   * Each call returns a fresh builder, and each build call on it creates a separate component.
   */
  public static ApplicationComponent.Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    this.toastHelperProvider = InstanceFactory.create(builder.toastHelper);

    this.apiServiceProvider = InstanceFactory.create(builder.apiService);

    // noOp stands in for the RxAppCompatActivity superclass, so nothing above ParentActivity is
    // injected; the two providers follow in the order create expects.
    this.parentActivityMembersInjector =
        ParentActivity_MembersInjector.create(
            MembersInjectors.<RxAppCompatActivity>noOp(), toastHelperProvider, apiServiceProvider);

    this.tFragmentMembersInjector =
        TFragment_MembersInjector.create(
            MembersInjectors.<RxFragment>noOp(), toastHelperProvider, apiServiceProvider);
  }

  @Override
  public void inject(ParentActivity activity) {
    parentActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(TFragment fragment) {
    tFragmentMembersInjector.injectMembers(fragment);
  }

  private static final class Builder implements ApplicationComponent.Builder {
    private ToastHelper toastHelper;

    private ApiService apiService;

    @Override
    public ApplicationComponent build() {
      // The check happens here because a setter that was never called leaves its field null.
      if (toastHelper == null) {
        throw new IllegalStateException(ToastHelper.class.getCanonicalName() + " must be set");
      }
      if (apiService == null) {
        throw new IllegalStateException(ApiService.class.getCanonicalName() + " must be set");
      }
      return new DaggerApplicationComponent(this);
    }

    @Override
    public Builder toastHelper(ToastHelper toastHelper) {
      // Rejects null immediately, so a bad argument fails at this call rather than later at build.
      this.toastHelper = Preconditions.checkNotNull(toastHelper);
      return this;
    }

    @Override
    public Builder apiService(ApiService apiService) {
      this.apiService = Preconditions.checkNotNull(apiService);
      return this;
    }
  }
}
