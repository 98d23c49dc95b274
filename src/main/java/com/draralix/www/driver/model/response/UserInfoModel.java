/*
 * Plain holder for the driver profile that UserManager.loadData fetches and keeps as its current
 * user. Field names match the response keys in the sample, since no @SerializedName is present, so
 * a rename would stop that key from binding. Numeric fields are ints that read 0 when absent,
 * while text and image fields stay null. UserManager.getUser may also return a freshly built
 * instance with all defaults.
 */
package com.draralix.www.driver.model.response;

public class UserInfoModel {

    /**
     * id : 8
     * name :
     * header_url :
     * sex : 1
     * birthday :
     * order_number : 1
     * order_amount : null
     * city_id : 89
     * city_name :
     * ID_number :
     * car_brand : null
     * car_number : null
     * car_color : null
     * car_seats : null
     * ID_in_hand_pic :
     * ID_front_pic :
     * ID_back_pic :
     * license_front_pic : null
     * license_back_pic : null
     * car_pics_url : null
     * today_total_order : 0
     * today_total_amout : 0.00
     */

    private int id;
    private String name;
    /**
     * Not among the sample keys above; null whenever the response omits it.
     */
    private String mobile;
    private String header_url;
    /**
     * Stored as a raw int code; nothing here maps it to a label.
     */
    private int sex;
    private String birthday;
    private int order_number;
    /**
     * A string rather than a number, because the sample allows null; parse it before summing, and
     * expect null.
     */
    private String order_amount;
    private int city_id;
    private String city_name;
    /**
     * The upper-case prefix is part of the JSON key, so the accessor names keep it too.
     */
    private String ID_number;
    /**
     * Declared as Object because the sample only showed null; Gson then produces a String, Double,
     * List or Map depending on the JSON value, so callers must check the runtime type.
     */
    private Object car_brand;
    private Object car_number;
    private Object car_color;
    private Object car_seats;
    /**
     * Image fields hold whatever string the server returns; empty in the sample, with no URL
     * checks here.
     */
    private String ID_in_hand_pic;
    private String ID_front_pic;
    private String ID_back_pic;
    private String license_front_pic;
    private String license_back_pic;
    /**
     * Also Object, so an array of URLs would arrive as a List and a single value as a String.
     */
    private Object car_pics_url;
    /**
     * Counters default to 0 when the key is absent, which a caller cannot tell apart from a real
     * zero.
     */
    private int today_total_order;
    /**
     * Spelled amout to match its key; the amount is a decimal string such as "0.00".
     */
    private String today_total_amout;
    /**
     * Defaults to 0, which is outside the listed codes, until a response sets it.
     */
    private int trip_status;//司机当前状态，1 上班；2 接单；3 下班；

    /**
     * Also used by UserManager.getUserId, where a placeholder instance yields 0.
     */
    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getHeader_url() {
        return header_url;
    }

    public void setHeader_url(String header_url) {
        this.header_url = header_url;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public int getOrder_number() {
        return order_number;
    }

    public void setOrder_number(int order_number) {
        this.order_number = order_number;
    }

    public String getOrder_amount() {
        return order_amount;
    }

    public void setOrder_amount(String order_amount) {
        this.order_amount = order_amount;
    }

    public int getCity_id() {
        return city_id;
    }

    public void setCity_id(int city_id) {
        this.city_id = city_id;
    }

    public String getCity_name() {
        return city_name;
    }

    public void setCity_name(String city_name) {
        this.city_name = city_name;
    }

    public String getID_number() {
        return ID_number;
    }

    public void setID_number(String ID_number) {
        this.ID_number = ID_number;
    }

    public Object getCar_brand() {
        return car_brand;
    }

    public void setCar_brand(Object car_brand) {
        this.car_brand = car_brand;
    }

    public Object getCar_number() {
        return car_number;
    }

    public void setCar_number(Object car_number) {
        this.car_number = car_number;
    }

    public Object getCar_color() {
        return car_color;
    }

    public void setCar_color(Object car_color) {
        this.car_color = car_color;
    }

    public Object getCar_seats() {
        return car_seats;
    }

    public void setCar_seats(Object car_seats) {
        this.car_seats = car_seats;
    }

    public String getID_in_hand_pic() {
        return ID_in_hand_pic;
    }

    public void setID_in_hand_pic(String ID_in_hand_pic) {
        this.ID_in_hand_pic = ID_in_hand_pic;
    }

    public String getID_front_pic() {
        return ID_front_pic;
    }

    public void setID_front_pic(String ID_front_pic) {
        this.ID_front_pic = ID_front_pic;
    }

    public String getID_back_pic() {
        return ID_back_pic;
    }

    public void setID_back_pic(String ID_back_pic) {
        this.ID_back_pic = ID_back_pic;
    }

    public String getLicense_front_pic() {
        return license_front_pic;
    }

    public void setLicense_front_pic(String license_front_pic) {
        this.license_front_pic = license_front_pic;
    }

    public String getLicense_back_pic() {
        return license_back_pic;
    }

    public void setLicense_back_pic(String license_back_pic) {
        this.license_back_pic = license_back_pic;
    }

    public Object getCar_pics_url() {
        return car_pics_url;
    }

    public void setCar_pics_url(Object car_pics_url) {
        this.car_pics_url = car_pics_url;
    }

    public int getToday_total_order() {
        return today_total_order;
    }

    public void setToday_total_order(int today_total_order) {
        this.today_total_order = today_total_order;
    }

    public String getToday_total_amout() {
        return today_total_amout;
    }

    public void setToday_total_amout(String today_total_amout) {
        this.today_total_amout = today_total_amout;
    }

    public int getTrip_status() {
        return trip_status;
    }

    public void setTrip_status(int trip_status) {
        this.trip_status = trip_status;
    }
}
