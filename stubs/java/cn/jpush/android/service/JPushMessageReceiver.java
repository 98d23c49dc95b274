// Stand-in for the JPush SDK's receiver base: a pushed broadcast (action cn.jpush.android.intent.RECEIVE_MESSAGE, extra "message") becomes onMessage.
package cn.jpush.android.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.jpush.android.api.CustomMessage;

public abstract class JPushMessageReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        CustomMessage message = new CustomMessage();
        message.message = intent.getStringExtra("message");
        onMessage(context, message);
    }

    public abstract void onMessage(Context context, CustomMessage customMessage);
}
