/*
 * Runnable that restarts provider login on the activity, using its stored migration login type.
 */
package app.ui.activity

import kr.pelnolia.playkeyboard.common.ui.activity.LoginActivity

class LoginTypeRunnable(private val activity: LoginActivity) :
    Runnable {
    override fun run() {
        activity.loginWithProvider(
            activity.loginTypeForMigration
        )
    }
}
