/*
 * Carries one PushOrderModel.DataBean as its payload. The constructor sets it, the setter can
 * replace it, and neither checks for null, so getData may return null.
 */
package com.draralix.www.driver.app.data.api.model.event;

import com.draralix.www.driver.model.response.PushOrderModel;

public class NotifyNewPushEvent {

    private PushOrderModel.DataBean data;

    public NotifyNewPushEvent(PushOrderModel.DataBean data) {
        this.data = data;
    }

    public PushOrderModel.DataBean getData() {
        return data;
    }

    public void setData(PushOrderModel.DataBean data) {
        this.data = data;
    }
}
