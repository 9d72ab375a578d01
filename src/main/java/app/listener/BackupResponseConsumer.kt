/*
 * Applies a backup lookup response to the sync settings screen and can resume a pending backup or
 * restore. On HTTP 200 with stored data it shows the localized update time, keeps the payload in
 * encryptedData and enables the restore button. With no data it clears text and shows the empty
 * message. Other status codes change nothing and resume nothing.
 */
package app.listener

import android.view.View
import android.widget.Button
import android.widget.TextView
import io.reactivex.functions.Consumer
import kr.pelnolia.playkeyboard.R
import kr.pelnolia.playkeyboard.common.data.remote.repo.SettingBackupResponse
import kr.pelnolia.playkeyboard.setting.detail.fragment.SettingSyncFragment
import kr.pelnolia.keyboardsdk.util.PlayTimeParser
import retrofit2.Response

class BackupResponseConsumer(
    private val fragment: SettingSyncFragment,
    private val resumeBackup: Boolean,
    private val resumeRestore: Boolean,
) : Consumer<Any> {
    override fun accept(o: Any) {
        val response = o as Response<*>
        if (response.code() == 200) {
            val body = response.body()!! as SettingBackupResponse
            val data = body.data
            // When data is null, encryptedData and the restore button are left as they were.
            if (data != null) {
                fragment.text = fragment.getString(
                    R.string.setting_backup_desc_with_data,
                    PlayTimeParser.parseLocalizedTimeFromServer(fragment.requireContext(), data.updatedAt)
                )
                fragment.encryptedData = data.data
                (fragment.view?.findViewById<View>(R.id.backup_content) as TextView).text = fragment.text
                (fragment.view?.findViewById<View>(R.id.btnRestore) as Button).run {
                    alpha = 1.0f
                    isEnabled = true
                }
            } else {
                fragment.text = ""
                (fragment.view?.findViewById<View>(R.id.backup_content) as TextView).text =
                    fragment.getString(R.string.setting_backup_desc_without_data)
            }

            // These run only after the fields above have been updated from this response; with
            // both flags set, backup resumes before restore.
            if (resumeBackup) {
                fragment.onInstructionConfirmed()
            }
            if (resumeRestore) {
                fragment.onRestoreConfirmed()
            }
        }
    }
}
