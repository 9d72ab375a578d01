// Stand-in for the Kakao link SDK (not served from Maven Central): KakaoTalk is never installed, so sharing reports failure.
package com.kakao.sdk.link

import android.content.Context
import com.kakao.sdk.link.model.LinkResult
import com.kakao.sdk.template.model.FeedTemplate

class LinkClient private constructor() {
    /** KakaoTalk is not on this device. */
    fun isKakaoLinkAvailable(context: Context): Boolean = false

    /** Without KakaoTalk no link can be sent: the callback gets an error. */
    fun defaultTemplate(
        context: Context,
        defaultTemplate: FeedTemplate,
        serverCallbackArgs: Map<String, String>? = null,
        callback: (linkResult: LinkResult?, error: Throwable?) -> Unit
    ) = callback(null, IllegalStateException("KakaoTalk is not installed"))

    companion object {
        val instance by lazy { LinkClient() }
    }
}
