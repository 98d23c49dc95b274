/*
 * Page-level fields have only getters, while each ListBean is Serializable and has setters, so an
 * order can be built or changed in the app and passed as one value. The totals other than the
 * count are strings.
 */
package com.draralix.www.driver.model.response;

import java.io.Serializable;
import java.util.List;

/**
 * One page of orders with the totals of the chosen range.
 */
public class MyOrderListModel {

    private List<ListBean> list;
    /**
     * Counts the whole chosen range, so it can exceed getList().size() when the list holds a
     * single page.
     */
    private int total_count;
    /**
     * The distance and amount totals are strings returned as received; callers parse them before
     * any arithmetic.
     */
    private String total_distance;
    private String total_amount;

    public List<ListBean> getList() {
        return list;
    }

    public int getTotal_count() {
        return total_count;
    }

    public String getTotal_distance() {
        return total_distance;
    }

    public String getTotal_amount() {
        return total_amount;
    }

    /**
     * type 1 is an order waiting to be accepted. push, startTime and leftSeconds are kept by the
     * app for pushed orders: when it arrived and the seconds left to accept it.
     */
    public static class ListBean implements Serializable {
        private int id;
        /**
         * An int that defaults to 0 when unset, so a freshly built ListBean is not type 1.
         */
        private int type;
        /**
         * Defaults to false, so an order taken from the list counts as pushed only after
         * setPush(true).
         */
        private boolean push;
        /**
         * A long, wide enough for a millisecond clock reading, and separate from the server's
         * start_time string below.
         */
        private long startTime;
        /**
         * Stays 0 until setLeftSeconds is called.
         */
        private int leftSeconds;
        private int order_type;
        private String order_type_zh;
        private String trip_status_zh;
        private String start_address;
        private String start_location;
        private String end_address;
        private String end_location;
        /**
         * A string like the page totals, so a value such as 12.50 keeps its text form and any
         * rounding is left to callers.
         */
        private String amount;
        /**
         * The server's start time as text, distinct from startTime above; each has its own getter,
         * so mixing them up still compiles.
         */
        private String start_time;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public boolean isPush() {
            return push;
        }

        public void setPush(boolean push) {
            this.push = push;
        }

        public long getStartTime() {
            return startTime;
        }

        public void setStartTime(long startTime) {
            this.startTime = startTime;
        }

        public int getLeftSeconds() {
            return leftSeconds;
        }

        public void setLeftSeconds(int leftSeconds) {
            this.leftSeconds = leftSeconds;
        }

        public void setOrder_type(int order_type) {
            this.order_type = order_type;
        }

        public String getOrder_type_zh() {
            return order_type_zh;
        }

        public void setOrder_type_zh(String order_type_zh) {
            this.order_type_zh = order_type_zh;
        }

        public void setTrip_status_zh(String trip_status_zh) {
            this.trip_status_zh = trip_status_zh;
        }

        public String getStart_address() {
            return start_address;
        }

        public void setStart_address(String start_address) {
            this.start_address = start_address;
        }

        public String getStart_location() {
            return start_location;
        }

        public void setStart_location(String start_location) {
            this.start_location = start_location;
        }

        public String getEnd_address() {
            return end_address;
        }

        public void setEnd_address(String end_address) {
            this.end_address = end_address;
        }

        public void setEnd_location(String end_location) {
            this.end_location = end_location;
        }

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public String getStart_time() {
            return start_time;
        }
    }
}
