/*
 * Empty class with no fields or methods, so an instance carries meaning only through its type.
 */
package com.draralix.www.driver.app.data.api.model.event;

public class NotifyLoadMore {



}
