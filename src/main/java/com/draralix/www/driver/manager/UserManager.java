/*
 * Holds the logged-in driver's session in static fields shared by the whole process. loadData
 * fetches user info over HTTP with the stored token and retries on failure. On success it hands
 * the result to async, which sets the key, the user and the login flag. logout clears them,
 * removes the stored token and secret key, and posts a login-state event. getUser never returns
 * null, because it creates an empty model when none is loaded.
 */
package com.draralix.www.driver.manager;

import com.blankj.utilcode.util.SPUtils;
import com.draralix.www.driver.app.KV;
import com.draralix.www.driver.app.data.api.HttpManager;
import com.draralix.www.driver.app.data.api.model.event.LoginStateChange;
import com.draralix.www.driver.di.RetryWithDelay;
import com.draralix.www.driver.model.response.UserInfoModel;
import com.draralix.www.driver.utils.RxUtils;

import org.greenrobot.eventbus.EventBus;

public class UserManager {
    private static UserInfoModel user;
    private static String secretKey = "";
    private static boolean isLogin;

    public static boolean isLogin() {
        return isLogin;
    }

    public static String getToken() {
        return KV.get("token");
    }

    public static String getUserId() {
        // With no user loaded, getUser supplies an empty model, so this returns "0" rather than
        // failing.
        return "" + getUser().getId();
    }

    public static String getSecretKey() {
        return secretKey;
    }

    public interface LoadUserInfoListener {
        void loadDataSuccess(UserInfoModel userResponseModel);

        void loadDataFail();
    }

    public static void loadData() {
        loadData(null);
    }

    /**
     * 加载用户数据
     */
    public static void loadData(LoadUserInfoListener listener) {
        HttpManager.getInstance()
                .getDataApi()
                .getUserInfo("1", KV.get("token"))
                .compose(RxUtils.applySchedulers())
                .retryWhen(new RetryWithDelay(3, 1000))
                .subscribe(userResponseModel -> {
                    if (userResponseModel.isSuccess()) {
                        if (listener != null) {
                            // The listener is told before async runs, so inside loadDataSuccess
                            // isLogin and getUser() still reflect the previous state.
                            listener.loadDataSuccess(userResponseModel.getData());
                        }
                        async(SPUtils.getInstance().getString("secretKey"), SPUtils.getInstance().getString("token"), userResponseModel.getData());
                    } else {
                        if (listener != null) {
                            listener.loadDataFail();
                        }
                    }
                }, e -> {
                    if (listener != null) {
                        listener.loadDataFail();
                    }
                });
    }

    /**
     * 同步信息
     *
     * @param userResponseModel
     */
    public static void async(String secretKey, String token, UserInfoModel userResponseModel) {
        UserManager.secretKey = secretKey;
        UserManager.user = userResponseModel;
        isLogin = true;
    }

    /**
     * 退出登录
     */
    public static void logout() {
        secretKey = "";
        user = null;
        KV.remove("token");
        KV.remove("secretKey");
        isLogin = false;
        EventBus.getDefault().post(new LoginStateChange(2));
    }

    public static UserInfoModel getUser() {
        // Created on demand after logout or before loading, so callers get zero and null fields
        // rather than a null user.
        if (user == null) {
            user = new UserInfoModel();
        }
        return user;
    }
}
