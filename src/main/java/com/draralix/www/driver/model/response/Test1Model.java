/*
 * Declares an empty model type with no fields, getters or setters.
 */
package com.draralix.www.driver.model.response;

public class Test1Model {
}
