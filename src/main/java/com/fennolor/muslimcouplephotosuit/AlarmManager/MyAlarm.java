/*
 * Application subclass that starts Fabric Crashlytics crash reporting when the process starts and
 * keeps an in-memory notification counter, which starts at zero on each launch.
 */
package com.fennolor.muslimcouplephotosuit.AlarmManager;

import android.app.Application;

import com.crashlytics.android.Crashlytics;

import io.fabric.sdk.android.Fabric;

public class MyAlarm extends Application {

    public int notificationCount;

    @Override
    public void onCreate() {
        super.onCreate();

        Fabric.with(this, new Crashlytics());

        notificationCount = 0 ;
    }

    /**
     * The counter is not saved, so a restarted process begins again from zero.
     */
    public void incrementCount(){
        notificationCount += 1 ; // notificationCount = notificationCount + 1
    }

    public int getNotificationCount(){
        return notificationCount ;
    }
}
