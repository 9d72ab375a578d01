// Plain stand-in for the customer-chat SDK's facade (the SDK and its service can't be had here): it keeps the boot
// state, the stored chat push and the chat button's visibility, so the app's code runs; it opens no chat. With no chat
// service to reach, a boot never completes, so the app's own fallbacks (the FAQ, the CS report form) run.
package com.dordavel.channel.plugin.android

import android.app.Activity
import android.content.Context

object ChannelIO {
    private var booted = false
    private var storedPush: Map<String, String>? = null
    private var pushToken: String? = null
    var isChannelButtonVisible = false
        private set

    @JvmStatic fun boot() {}
    @JvmStatic fun shutdown() { booted = false }
    @JvmStatic fun isBooted() = booted

    @JvmStatic fun showChannelButton() { isChannelButtonVisible = true }
    @JvmStatic fun hideChannelButton() { isChannelButtonVisible = false }
    @JvmStatic fun showMessenger(activity: Activity) {}
    @JvmStatic fun openChat(activity: Activity, chatId: String?, message: String?) {}

    /** A chat push carries the key "chat" in its data. */
    @JvmStatic fun isChannelPushNotification(data: Map<String, String>) = data.containsKey("chat")
    @JvmStatic fun receivePushNotification(context: Context, data: Map<String, String>) { storedPush = data }
    @JvmStatic fun hasStoredPushNotification(activity: Activity) = storedPush != null
    @JvmStatic fun openStoredPushNotification(activity: Activity) { storedPush = null }
    @JvmStatic fun initPushToken(token: String) { pushToken = token }
}
