/*
 * Holds a title and a content string, readable through getters, with no setters.
 */
package com.draralix.www.driver.model.response;

public class XieyiModel {

    private String title;
    private String content;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
