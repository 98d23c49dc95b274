/*
 * Retrofit interface for the driver app's HTTP API. Every method returns an RxJava Observable of
 * ResultModel, and the call runs only when something subscribes. Many endpoints share one server
 * path for several account kinds: the {type} segment is filled from the type argument, so one
 * method serves each kind. @Query values are appended to the URL, and Retrofit leaves out any that
 * are null. @Field values go in a form-encoded body, which only the @FormUrlEncoded POST methods
 * use.
 */
package com.draralix.www.driver.app.data.api.service;

import com.draralix.www.driver.app.data.api.model.ResultModel;
import com.draralix.www.driver.model.response.ArticleDetailsModel;
import com.draralix.www.driver.model.response.HelpModel;
import com.draralix.www.driver.model.response.JiaoyiTixianRecordModel;
import com.draralix.www.driver.model.response.LoginResp;
import com.draralix.www.driver.model.response.MyOrderListModel;
import com.draralix.www.driver.model.response.OrderInfoModel;
import com.draralix.www.driver.model.response.PassengerModel;
import com.draralix.www.driver.model.response.Test1Model;
import com.draralix.www.driver.model.response.TestModel;
import com.draralix.www.driver.model.response.UserAccountInfoModel;
import com.draralix.www.driver.model.response.UserInfoModel;
import com.draralix.www.driver.model.response.XieyiModel;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface ApiService {


    /**
     * This path has no leading slash, so it resolves under the base URL's path; the paths with a
     * leading slash replace that path from the host root.
     */
    @FormUrlEncoded
    @POST("api/article/get")
    Observable<ResultModel<ArticleDetailsModel>> articleDetails(@Field("articleId") String articleId);

    /**
     * The session token goes in the URL query, as it does for most user-scoped calls here.
     */
    @GET("/api/common/user/info/{type}")
    Observable<ResultModel<UserInfoModel>> getUserInfo(@Path("type") String type,
                                                       @Query("token") String token);

    /**
     * All profile fields are sent as query parameters on a GET. A null argument is left out of the
     * URL, so it is omitted from the request.
     */
    @GET("/api/common/user/update/{type}")
    Observable<ResultModel> updateUserInfo(@Path("type") String type,
                                           @Query("user_name") String userName,
                                           @Query("header_url") String headerUrl,
                                           @Query("sex") String sex,
                                           @Query("birthday") String birthday,
                                           @Query("city_id") String cityId,
                                           @Query("token") String token
    );

    /**
     * The token stays in the query, while both passwords go in the form body.
     */
    @FormUrlEncoded
    @POST("/api/common/change/passwd/{type}")
    Observable<ResultModel> changePsw(@Path("type") String type,
                                      @Query(value = "token") String token,
                                      @Field(value = "old_password") String old_password,
                                      @Field(value = "new_password") String new_password);

    /**
     * Only the mobile number and the captcha identify the account; no token is sent.
     */
    @GET("/api/common/forget/passwd/{type}")
    Observable<ResultModel> forgetPsw(@Path("type") String type,
                                      @Query(value = "mobile") String mobile,
                                      @Query(value = "captcha") String captcha);

    /**
     * Same path as loginByCode; this one posts the password in the form body rather than sending
     * captcha in the query, with login_type passed alongside.
     */
    @FormUrlEncoded
    @POST("/api/common/login/{type}")
    Observable<ResultModel<LoginResp>> loginByPsw(@Path("type") String type,
                                                  @Query("login_type") String login_type,
                                                  @Query(value = "mobile") String mobile,
                                                  @Field(value = "password") String password,
                                                  @Query(value = "registrationId") String registrationId);

    /**
     * The GET variant of the login path sends all five values in the URL query, the captcha
     * included.
     */
    @GET("/api/common/login/{type}")
    Observable<ResultModel<LoginResp>> loginByCode(@Path("type") String type,
                                                   @Query("login_type") String login_type,
                                                   @Query(value = "mobile") String mobile,
                                                   @Query(value = "captcha") String captcha,
                                                   @Query(value = "registrationId") String registrationId);

    /**
     * device_id ties the captcha to the device, and getCode sends that same device_id back later.
     */
    @GET("/api/common/captcha")
    Observable<ResultModel> getImageCode(@Query(value = "type") String type,
                                         @Query(value = "device_id") String device_id);

    /**
     * The Java parameter west_code is sent under the query key nationCode.
     */
    @GET("/api/sms/send/{type}")
    Observable<ResultModel> getCode(@Path("type") String type,
                                    @Query(value = "mobile") String mobile,
                                    @Query(value = "nationCode") String west_code,
                                    @Query(value = "captcha") String captcha,
                                    @Query(value = "device_id") String device_id);


    /**
     * Same endpoint as getCode with the captcha key left out entirely, not sent empty.
     */
    @GET("/api/sms/send/{type}")
    Observable<ResultModel> getCodeWithoutCaptcha(@Path("type") String type,
                                                  @Query(value = "mobile") String mobile,
                                                  @Query(value = "nationCode") String west_code,
                                                  @Query(value = "device_id") String device_id);

    /**
     * Although this adds feedback, it is a GET, so title and content are carried in the URL.
     */
    @GET("/api/common/feedback/add/{type}")
    Observable<ResultModel> feedBack(@Path("type") String type,
                                     @Query(value = "title") String title,
                                     @Query(value = "content") String content,
                                     @Query(value = "token") String token

    );

    @GET("/api/common/help/list/{type}")
    Observable<ResultModel<HelpModel>> helpList(@Path("type") String type,
                                                @Query(value = "token") String token);


    /**
     * No token or type is passed; the request carries only the path.
     */
    @GET("/api/passenger/dict")
    Observable<ResultModel<PassengerModel>> getPassengerDict();


    /**
     * start, stop and driverOnline send no arguments at all; MainService calls driverOnline every
     * four seconds.
     */
    @GET("/api/driver/start")
    Observable<ResultModel> start();

    @GET("/api/driver/stop")
    Observable<ResultModel> stop();

    @GET("/api/driver/online")
    Observable<ResultModel> driverOnline();

    /**
     * An absolute URL makes Retrofit ignore the base URL and call that host directly.
     */
    @GET("http://www.mxnzp.com/api/holiday/list/year/2009")
    Observable<ResultModel<List<TestModel>>> testData();

    /**
     * Also absolute, so it bypasses the configured base URL.
     */
    @GET("http://www.mxnzp.com/api/ip/self")
    Observable<ResultModel<Test1Model>> testData1();

    /**
     * The result payload is decoded as a string-to-string map.
     */
    @GET("/api/common/city/list")
    Observable<ResultModel<Map<String, String>>> getCityList();

    @GET("/api/common/user/account/{type}")
    Observable<ResultModel<UserAccountInfoModel>> getUserAccount(@Path("type") String type,
                                                                 @Query("token") String token);


    /**
     * type is an int here, not a String; LocationService passes 1. A null address is dropped from
     * the query.
     */
    @GET("/api/common/report/location/{type}")
    Observable<ResultModel> reportLocation(@Path("type") int type,
                                           @Query("longitude") String longitude,
                                           @Query("latitude") String latitude,
                                           @Query("address") String address
    );

    /**
     * Card number and name go in the query of a GET.
     */
    @GET("/api/driver/withdraw/card/set")
    Observable<ResultModel> setCard(@Query("card") String card,
                                           @Query("name") String name
    );


    /**
     * Paged with the query key pagesize; getTradeList uses the same key and the same result model.
     */
    @GET("/api/common/user/withdraw/record/{type}")
    Observable<ResultModel<JiaoyiTixianRecordModel>> getRecordList(@Path("type") String type,
                                                     @Query("page") int page,
                                                     @Query("pagesize") int page_size);

    @GET("/api/common/user/trade/record/{type}")
    Observable<ResultModel<JiaoyiTixianRecordModel>> getTradeList(@Path("type") String type,
                                                                   @Query("page") int page,
                                                                   @Query("pagesize") int page_size);


    /**
     * The order list uses the key page_size, not pagesize as in the record lists, so the two can't
     * share one parameter name.
     */
    @GET("/api/driver/order/list")
    Observable<ResultModel<MyOrderListModel>> getMyOrderList(@Query("page") int page,
                                                             @Query("page_size") int pagesize,
                                                             @Query("status") int status,
                                                             @Query("range") int range,
                                                             @Query("token") String token
    );

    /**
     * order_id is an int here, while orderPass takes it as a String.
     */
    @GET("/api/common/order/info/{type}")
    Observable<ResultModel<OrderInfoModel>> getOrderInfo(@Path("type") String type, @Query("order_id") int  order_id);

    /**
     * trip_status carries the new trip state for the given order.
     */
    @GET("/api/driver/order/update")
    Observable<ResultModel> updateOrder(@Query("trip_status") int  trip_status, @Query("order_id") int  order_id);


    /**
     * Retrofit reads each overload on its own, so both orderPass methods hit the same path; this
     * one sends no reject_reason.
     */
    @GET("/api/driver/order/pass")
    Observable<ResultModel> orderPass(@Query("order_id") String  order_id, @Query("status") String  status);
    /**
     * Same request as above with reject_reason added to the query.
     */
    @GET("/api/driver/order/pass")
    Observable<ResultModel> orderPass(@Query("order_id") String  order_id, @Query("status") String  status, @Query("reject_reason") String  reject_reason);



    /**
     * The amount is sent as a String, so its formatting is left to the caller.
     */
    @GET("/api/common/user/withdraw/{type}")
    Observable<ResultModel> withdrawApply(@Path("type") String type,
                                           @Query("amount") String amount//提现金额
    );

    @GET("/api/common/article/tos")
    Observable<ResultModel<XieyiModel>> xieyi();






















}
