// Plain stand-in for the customer-chat SDK's web-view attachment helper (the SDK can't be had here): callers only create it.
package com.dordavel.channel.plugin.android.activity.webview

class WebViewAttachmentModule
