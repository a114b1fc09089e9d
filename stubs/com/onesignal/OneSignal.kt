// Stand-in for the OneSignal 3.x push-notification SDK, which no registry here serves at a version
// with this API: startInit(...)...init() only keeps the settings; no notifications arrive.
package com.onesignal

import android.content.Context

object OneSignal {
    enum class OSInFocusDisplayOption { None, InAppAlert, Notification }

    var initialized = false
        private set

    @JvmStatic
    fun startInit(context: Context) = Builder(context.applicationContext)

    class Builder(val context: Context) {
        var inFocusDisplay = OSInFocusDisplayOption.InAppAlert
        var unsubscribeWhenDisabled = false

        fun inFocusDisplaying(option: OSInFocusDisplayOption) = apply { inFocusDisplay = option }

        fun unsubscribeWhenNotificationsAreDisabled(set: Boolean) =
            apply { unsubscribeWhenDisabled = set }

        fun init() {
            initialized = true
        }
    }
}
