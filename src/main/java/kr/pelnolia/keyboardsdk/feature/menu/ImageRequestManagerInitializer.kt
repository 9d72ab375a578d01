/*
 * Returns a Glide request manager bound to the application context of the running keyboard
 * service.
 */
package kr.pelnolia.keyboardsdk.feature.menu

import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import kr.pelnolia.keyboardsdk.PlayKeyboardService

object ImageRequestManagerInitializer : () -> RequestManager {
    override fun invoke(): RequestManager = Glide.with(PlayKeyboardService.keypadService!!.applicationContext)
}
