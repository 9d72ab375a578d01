/*
 * Ignores the response's status and body. It sets the migrate_charge_quota flag in the activity's
 * migration preferences, then calls runMigrationStep on the activity.
 */
package app.migration.callbacks

import io.reactivex.functions.Consumer
import kr.pelnolia.playkeyboard.application.MigrationLoadingActivity
import retrofit2.Response

class MigrationResponseHandler(private val activity: MigrationLoadingActivity) :
    Consumer<Response<*>> {
    override fun accept(t: Response<*>?) {
        with(activity.migrationPref) {
            editor.putBoolean("migrate_charge_quota", true)
            editor.apply()
        }

        activity.runMigrationStep()
    }
}
