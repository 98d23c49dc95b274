/*
 * Gson-mapped holder for a response that carries car types, a customer service phone,
 * code-to-label dictionaries for audit, trip, order and trip-status values, and two recommendation
 * lists. Nested static classes mirror nested JSON objects. The dictionary keys are numeric
 * strings, so each one is bound to a field with @SerializedName, and the get_$N/set_$N accessors
 * read and write those fields. There is no logic beyond plain getters and setters, so any field
 * missing from the response stays null.
 */
package com.draralix.www.driver.model.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PassengerModel {

    /**
     * car_type_list : {"move_house":[{"id":2,"title":"搬家空车"},{"id":3,"title":"搬家货车"}]}
     * driver_audit_status : {"1":"待审核","2":"审核通过","3":"审核不通过"}
     * driver_trip_status : {"3":"下班","1":"上班","4":"休息(在线未接单)","2":"手动接单"}
     * order_type_dict : {"2":"空车","3":"货车"}
     * trip_status_list : {"201":"取消行程","160":"确认到达串点","150":"到达串点","140":"前往串点","130":"到达上货点","90":"订单取消","110":"到达起点","100":"前往起点","120":"成功抢单","155":"已确认到达串点"}
     * recommendation_start : []
     * recommendation_place : []
     */

    private CarTypeListBean car_type_list;
    /**
     * Plain string with no format checks; null when the response omits it.
     */
    private String customer_service_phone;
    /**
     * Each dictionary object has a fixed set of keys; a code the server adds later has no field to
     * land in, and Gson drops it.
     */
    private DriverAuditStatusBean driver_audit_status;
    private DriverTripStatusBean driver_trip_status;
    private OrderTypeDictBean order_type_dict;
    /**
     * Keys here are neither contiguous nor ordered, so a lookup by code must go through the
     * matching get_$N method, not an index.
     */
    private TripStatusListBean trip_status_list;
    /**
     * The element type is left open and the sample arrays are empty, so Gson builds generic values
     * such as maps or strings; callers must check types before casting.
     */
    private List<?> recommendation_start;
    private List<?> recommendation_place;

    /**
     * Plain accessors; none copies lists or nested objects, so callers share, and can change, the
     * instances Gson created.
     */
    public CarTypeListBean getCar_type_list() {
        return car_type_list;
    }

    public void setCar_type_list(CarTypeListBean car_type_list) {
        this.car_type_list = car_type_list;
    }

    public String getCustomer_service_phone() {
        return customer_service_phone;
    }

    public void setCustomer_service_phone(String customer_service_phone) {
        this.customer_service_phone = customer_service_phone;
    }

    public DriverAuditStatusBean getDriver_audit_status() {
        return driver_audit_status;
    }

    public void setDriver_audit_status(DriverAuditStatusBean driver_audit_status) {
        this.driver_audit_status = driver_audit_status;
    }

    public DriverTripStatusBean getDriver_trip_status() {
        return driver_trip_status;
    }

    public void setDriver_trip_status(DriverTripStatusBean driver_trip_status) {
        this.driver_trip_status = driver_trip_status;
    }

    public OrderTypeDictBean getOrder_type_dict() {
        return order_type_dict;
    }

    public void setOrder_type_dict(OrderTypeDictBean order_type_dict) {
        this.order_type_dict = order_type_dict;
    }

    public TripStatusListBean getTrip_status_list() {
        return trip_status_list;
    }

    public void setTrip_status_list(TripStatusListBean trip_status_list) {
        this.trip_status_list = trip_status_list;
    }

    /**
     * Returns the live list or null; an empty JSON array gives an empty list.
     */
    public List<?> getRecommendation_start() {
        return recommendation_start;
    }

    public void setRecommendation_start(List<?> recommendation_start) {
        this.recommendation_start = recommendation_start;
    }

    public List<?> getRecommendation_place() {
        return recommendation_place;
    }

    public void setRecommendation_place(List<?> recommendation_place) {
        this.recommendation_place = recommendation_place;
    }

    /**
     * Mirrors the car_type_list object, whose only key move_house holds an array of id/title
     * entries.
     */
    public static class CarTypeListBean {
        /**
         * Null when move_house is absent.
         */
        private List<MoveHouseBean> move_house;

        public List<MoveHouseBean> getMove_house() {
            return move_house;
        }

        public void setMove_house(List<MoveHouseBean> move_house) {
            this.move_house = move_house;
        }

        /**
         * One vehicle option; id is an int, so a missing id reads as 0 rather than null.
         */
        public static class MoveHouseBean {
            /**
             * id : 2
             * title : 搬家空车
             */

            private int id;
            private String title;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }
        }
    }

    public static class DriverAuditStatusBean {
        /**
         * 1 : 待审核
         * 2 : 审核通过
         * 3 : 审核不通过
         */

        @SerializedName("1")
        private String status1;
        @SerializedName("2")
        private String status2;
        /**
         * A missing key leaves its field null; no default label is filled in.
         */
        @SerializedName("3")
        private String status3;

        /**
         * Accessors are named after the key, not the field, so get_$1 returns status1.
         */
        public String get_$1() {
            return status1;
        }

        public void set_$1(String status1) {
            this.status1 = status1;
        }

        public String get_$2() {
            return status2;
        }

        public void set_$2(String status2) {
            this.status2 = status2;
        }

        public String get_$3() {
            return status3;
        }

        public void set_$3(String status3) {
            this.status3 = status3;
        }
    }

    /**
     * Same pattern for keys "1" to "4"; the declaration order follows the sample, not the numbers,
     * and does not affect binding.
     */
    public static class DriverTripStatusBean {
        /**
         * 3 : 下班
         * 1 : 上班
         * 4 : 休息(在线未接单)
         * 2 : 手动接单
         */

        @SerializedName("3")
        private String status3;
        @SerializedName("1")
        private String status1;
        @SerializedName("4")
        private String status4;
        @SerializedName("2")
        private String status2;

        public String get_$3() {
            return status3;
        }

        public void set_$3(String status3) {
            this.status3 = status3;
        }

        public String get_$1() {
            return status1;
        }

        public void set_$1(String status1) {
            this.status1 = status1;
        }

        public String get_$4() {
            return status4;
        }

        public void set_$4(String status4) {
            this.status4 = status4;
        }

        public String get_$2() {
            return status2;
        }

        public void set_$2(String status2) {
            this.status2 = status2;
        }
    }

    /**
     * Holds only keys "2" and "3"; there is no field for key "1", so such a code has no label
     * here.
     */
    public static class OrderTypeDictBean {
        /**
         * 2 : 空车
         * 3 : 货车
         */

        @SerializedName("2")
        private String status2;
        @SerializedName("3")
        private String status3;

        public String get_$2() {
            return status2;
        }

        public void set_$2(String status2) {
            this.status2 = status2;
        }

        public String get_$3() {
            return status3;
        }

        public void set_$3(String status3) {
            this.status3 = status3;
        }
    }

    public static class TripStatusListBean {
        /**
         * 201 : 取消行程
         * 160 : 确认到达串点
         * 150 : 到达串点
         * 140 : 前往串点
         * 130 : 到达上货点
         * 90 : 订单取消
         * 110 : 到达起点
         * 100 : 前往起点
         * 120 : 成功抢单
         * 155 : 已确认到达串点
         */

        @SerializedName("201")
        private String status201;
        @SerializedName("160")
        private String status160;
        @SerializedName("150")
        private String status150;
        @SerializedName("140")
        private String status140;
        @SerializedName("130")
        private String status130;
        @SerializedName("90")
        private String status90;
        @SerializedName("110")
        private String status110;
        @SerializedName("100")
        private String status100;
        @SerializedName("120")
        private String status120;
        @SerializedName("155")
        private String status155;

        /**
         * Each getter returns the label string for its code, or null when the response omitted
         * that key.
         */
        public String get_$201() {
            return status201;
        }

        public void set_$201(String status201) {
            this.status201 = status201;
        }

        public String get_$160() {
            return status160;
        }

        public void set_$160(String status160) {
            this.status160 = status160;
        }

        public String get_$150() {
            return status150;
        }

        public void set_$150(String status150) {
            this.status150 = status150;
        }

        public String get_$140() {
            return status140;
        }

        public void set_$140(String status140) {
            this.status140 = status140;
        }

        public String get_$130() {
            return status130;
        }

        public void set_$130(String status130) {
            this.status130 = status130;
        }

        public String get_$90() {
            return status90;
        }

        public void set_$90(String status90) {
            this.status90 = status90;
        }

        public String get_$110() {
            return status110;
        }

        public void set_$110(String status110) {
            this.status110 = status110;
        }

        public String get_$100() {
            return status100;
        }

        public void set_$100(String status100) {
            this.status100 = status100;
        }

        public String get_$120() {
            return status120;
        }

        public void set_$120(String status120) {
            this.status120 = status120;
        }

        public String get_$155() {
            return status155;
        }

        public void set_$155(String status155) {
            this.status155 = status155;
        }
    }
}
