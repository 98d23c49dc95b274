package com.draralix.www.driver.app.data.api.model.event;

/**
 * Asks the page whose class has this simple name to close.
 */
public class NotifyPageClose {

    private String pageClass;

    public NotifyPageClose(String pageClass) {
        this.pageClass = pageClass;
    }

    public String getPageClass() {
        return pageClass;
    }
}
