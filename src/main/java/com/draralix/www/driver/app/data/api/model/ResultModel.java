package com.draralix.www.driver.app.data.api.model;

/**
 * The server's envelope: errno "0" means success, errmsg tells why not, data is the answer.
 */
public class ResultModel<T> {
    private String errno;
    private String errmsg;
    private T data;

    public boolean isSuccess() {
        return "0".equals(errno);
    }

    public String getErrno() {
        return errno;
    }

    public String getErrmsg() {
        return errmsg;
    }

    public T getData() {
        return data;
    }
}
