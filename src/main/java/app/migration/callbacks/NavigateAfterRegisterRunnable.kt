/*
 * Leaves the registration screen. It opens MigrationLoadingActivity while the migration is not
 * done, and MainActivity once it is.
 */
package app.migration.callbacks

import android.content.Intent
import kr.pelnolia.playkeyboard.MainActivity
import kr.pelnolia.playkeyboard.application.MigrationLoadingActivity
import kr.pelnolia.playkeyboard.application.UserRegisterActivity

class NavigateAfterRegisterRunnable(private val activity: UserRegisterActivity) : Runnable {
    override fun run() {
        if (!activity.migrationPref.isMigrationDone) {
            val intent = Intent(activity, MigrationLoadingActivity::class.java)
            // FLAG_ACTIVITY_CLEAR_TOP clears activities above the target if the target is already
            // in the task.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            activity.startActivity(intent)
        } else {
            val intent = Intent(activity, MainActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            activity.startActivity(intent)
        }
        // Called in both branches, so the registration screen never stays behind the next screen.
        activity.finish()
    }
}
