/*
 * Runs once per process start: hands the connectivity checker the application context, then starts
 * OneSignal push, showing in-focus messages as notifications and unsubscribing when the user
 * disables notifications.
 */
package com.bravaro.speed

import android.app.Application
import com.bravaro.speed.network.NetworkConnectivityChecker
import com.onesignal.OneSignal

class App : Application() {

    override fun onCreate() {
        super.onCreate()
        initNetworkConnectivityChecker()
        OneSignal.startInit(this)
            .inFocusDisplaying(OneSignal.OSInFocusDisplayOption.Notification)
            .unsubscribeWhenNotificationsAreDisabled(true)
            .init()
    }

    private fun initNetworkConnectivityChecker() {
        NetworkConnectivityChecker.init(applicationContext)
    }
}
