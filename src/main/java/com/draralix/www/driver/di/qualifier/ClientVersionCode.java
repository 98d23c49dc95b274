/*
 * Runtime-retained javax.inject qualifier that picks out one binding among several of the same
 * type.
 */
package com.draralix.www.driver.di.qualifier;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

@Qualifier
@Retention(RetentionPolicy.RUNTIME)
public @interface ClientVersionCode {
}
