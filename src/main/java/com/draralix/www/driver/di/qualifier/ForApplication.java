/*
 * Runtime-retained javax.inject qualifier that separates one binding from others of its type.
 */
package com.draralix.www.driver.di.qualifier;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

@Qualifier
@Retention(RetentionPolicy.RUNTIME)
public @interface ForApplication {
}
