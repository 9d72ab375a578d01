/*
 * Function object that supplies the ApplicationPreference instance obtained from the application
 * context, so callers can fetch it without holding a Context.
 */
package kr.pelnolia.playkeyboard

import kr.pelnolia.playkeyboard.application.PlayApplication
import kr.pelnolia.playkeyboard.common.data.local.sharedpreference.ApplicationPreference

object AppPrefProvider : () -> ApplicationPreference {
    override fun invoke(): ApplicationPreference {
        return ApplicationPreference.getInstance(PlayApplication.instance.applicationContext)
    }
}
