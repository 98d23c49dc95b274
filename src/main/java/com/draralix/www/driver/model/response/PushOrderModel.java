/*
 * Wraps the offer in a data field that nothing here initializes, so getData() may return null and
 * callers check it before reading the DataBean.
 */
package com.draralix.www.driver.model.response;

/**
 * A pushed order offer.
 */
public class PushOrderModel {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * Read-only: type and orderID are ints, while the addresses, locations and amount are strings
     * returned as received, the same shapes as the matching MyOrderListModel.ListBean fields.
     */
    public static class DataBean {
        private int type;
        private String type_zh;
        private int orderID;
        private String start_address;
        private String start_location;
        private String end_address;
        private String end_location;
        private String amount;

        public int getType() {
            return type;
        }

        public String getType_zh() {
            return type_zh;
        }

        public int getOrderID() {
            return orderID;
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

        public String getAmount() {
            return amount;
        }
    }
}
