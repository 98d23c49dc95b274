/*
 * JPush hands each custom message to onMessage. Gson parses its JSON string into the push model,
 * and the model's data is then posted on EventBus's default bus.
 */
package com.draralix.www.driver.app.receiver;

import android.content.Context;

import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.service.JPushMessageReceiver;

import com.google.gson.Gson;
import com.draralix.www.driver.app.data.api.model.event.NotifyNewPushEvent;
import com.draralix.www.driver.model.response.PushOrderModel;

import org.greenrobot.eventbus.EventBus;

/**
 * Turns a pushed order (a PushOrderModel in the custom message's JSON) into NotifyNewPushEvent.
 */
public class PushMessageReceiver extends JPushMessageReceiver {

    @Override
    public void onMessage(Context context, CustomMessage customMessage) {
        PushOrderModel model = new Gson().fromJson(customMessage.message, PushOrderModel.class);
        // Each subscriber's thread mode decides where it runs; the post itself starts on the
        // receiver's thread.
        EventBus.getDefault().post(new NotifyNewPushEvent(model.getData()));
    }
}
