package com.draralix.www.driver.app.data.api.model.event;

/**
 * Tells the main page that the order with this id changed.
 */
public class NotifyPageMain {

    private int id;

    public NotifyPageMain(String id) {
        this.id = Integer.parseInt(id);
    }

    public int getId() {
        return id;
    }
}
