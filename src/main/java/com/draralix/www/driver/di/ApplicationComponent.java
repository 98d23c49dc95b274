/*
 * Declares the Dagger component that injects fields into ParentActivity and TFragment instances
 * from two objects given to its builder.
 */
package com.draralix.www.driver.di;

import com.draralix.www.driver.app.data.api.service.ApiService;
import com.draralix.www.driver.base.ParentActivity;
import com.draralix.www.driver.base.TFragment;
import com.draralix.www.driver.utils.ToastHelper;

import dagger.BindsInstance;
import dagger.Component;

@Component
public interface ApplicationComponent {
    void inject(ParentActivity activity);

    void inject(TFragment fragment);

    /**
     * Both instances must be set before build; otherwise the generated builder throws
     * IllegalStateException.
     */
    @Component.Builder
    interface Builder {
        @BindsInstance
        Builder toastHelper(ToastHelper toastHelper);

        @BindsInstance
        Builder apiService(ApiService apiService);

        ApplicationComponent build();
    }
}
