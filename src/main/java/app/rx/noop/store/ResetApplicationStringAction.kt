/*
 * A shared RxJava Action that sets the application's applicationString to an empty string; the
 * constructor is private, so instance is the way to get one.
 */
package app.rx.noop.store

import io.reactivex.functions.Action
import kr.pelnolia.playkeyboard.application.PlayApplication

class ResetApplicationStringAction private constructor(): Action {
    companion object {
        val instance = ResetApplicationStringAction()
    }
    override fun run() {
        val application = PlayApplication.instance
        application.applicationString = ""
    }
}
