/*
 * Empty class with no members, so an instance signals only through its type.
 */
package com.draralix.www.driver.app.data.api.model.event;

public class NotifyTokenExpired {
}
