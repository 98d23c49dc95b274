/*
 * Read-only holder for one order: addresses, locations, trip status, distance, time and amount are
 * all strings, and the customer sits in a nested UserBean.
 */
package com.draralix.www.driver.model.response;

/**
 * One order with its customer. trip_status is a stage code such as "130".
 */
public class OrderInfoModel {

    /**
     * Nothing here initializes it, so it stays null unless filled, and callers check before
     * reading the name or mobile.
     */
    private UserBean user;
    private String start_address;
    private String start_location;
    private String end_address;
    private String end_location;
    /**
     * A string code, so comparisons against stage values such as "130" must use equals, not ==.
     */
    private String trip_status;
    private String trip_distance;
    private String trip_time;
    private String amount;

    public UserBean getUser() {
        return user;
    }

    public String getStart_address() {
        return start_address;
    }

    public String getStart_location() {
        return start_location;
    }

    public String getEnd_address() {
        return end_address;
    }

    public String getEnd_location() {
        return end_location;
    }

    public String getTrip_status() {
        return trip_status;
    }

    public String getTrip_distance() {
        return trip_distance;
    }

    public String getTrip_time() {
        return trip_time;
    }

    public String getAmount() {
        return amount;
    }

    /**
     * Holds header_url, name and mobile as strings, each with only a getter.
     */
    public static class UserBean {
        private String header_url;
        private String name;
        private String mobile;

        public String getHeader_url() {
            return header_url;
        }

        public String getName() {
            return name;
        }

        public String getMobile() {
            return mobile;
        }
    }
}
