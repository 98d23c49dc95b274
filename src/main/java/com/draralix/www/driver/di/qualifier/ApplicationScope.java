package com.draralix.www.driver.di.qualifier;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

// obtain object from the same source each time you ask for it.
@Scope
@Retention(RetentionPolicy.RUNTIME)
public @interface ApplicationScope {
}
