/*
 * Handles an Rx error without using the throwable. It clears the stored user token to an empty
 * string and then asks the theme info activity to reset its session.
 */
package app.store.themeinfo.callback

import io.reactivex.functions.Consumer
import kr.pelnolia.playkeyboard.application.PlayApplication
import kr.pelnolia.playkeyboard.store.themeinfo.activity.ThemeInfoActivity

class ResetSessionErrorConsumer internal constructor(private val themeInfoActivity: ThemeInfoActivity) : Consumer<Throwable> {

    @Throws(Exception::class)
    override fun accept(throwable: Throwable) {

        PlayApplication.instance.userToken = ""
        themeInfoActivity.resetSession()

    }
}
