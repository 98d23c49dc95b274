/*
 * Answer envelope with no data; isSuccess holds only when errno equals "0".
 */
package com.draralix.www.driver.app.data.api.model;

public class ResultListModel {
    private String errno;
    private String msg;

    public boolean isSuccess() {
        return "0".equals(errno);
    }

    public String getMsg() {
        return msg;
    }
}
