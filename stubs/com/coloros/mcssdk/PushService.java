// Stand-in for the OPPO push SDK's PushService (com.coloros.mcssdk), which is not served: a service
// that hands each message it is started with to do__4 (intent extra "appMessage") or do__6 (extra
// "noticeMessage"); subclasses handle them.
package com.coloros.mcssdk;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import unnamed.PushAppMessage;
import unnamed.PushNoticeMessage;

public class PushService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && intent.hasExtra("appMessage")) {
            do__4(this, new PushAppMessage(intent.getStringExtra("appMessage")));
        }
        if (intent != null && intent.hasExtra("noticeMessage")) {
            do__6(this, new PushNoticeMessage(intent.getStringExtra("noticeMessage")));
        }
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public void do__4(Context context, PushAppMessage appMessage) {
    }

    public void do__6(Context context, PushNoticeMessage noticeMessage) {
    }
}
