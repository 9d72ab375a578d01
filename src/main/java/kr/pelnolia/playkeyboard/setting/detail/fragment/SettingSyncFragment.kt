/*
 * Backs up and restores the keyboard's settings through a server, encrypting them with a password
 * the user types. Backup in onPasswordConfirmed gathers three SharedPreferences files, the enabled
 * layouts, auto texts, sticker packages and clipboard items into one JSON object, encrypts it with
 * AES and uploads it as Base64. Restore in onPasswordChanged decrypts the downloaded
 * encryptedData, rewrites each store from the JSON, then reloads the keyboard. Both paths first
 * pass through a login check, and a login that returns RESULT_OK resumes them through requestSync.
 */
package kr.pelnolia.playkeyboard.setting.detail.fragment

import app.rx.noop.misc.BackupResponseConsumer
import app.rx.noop.misc.ResponseNoOpConsumer
import app.rx.noop.misc.StickerCreateConsumer
import app.rx.noop.misc.SyncErrorConsumer
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.util.Base64
import android.util.Log
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.TextView

import androidx.core.content.res.ResourcesCompat
import androidx.core.os.bundleOf

import kr.pelnolia.playkeyboard.common.func.coroutines.launchIO

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import javax.crypto.BadPaddingException
import javax.crypto.Cipher

import kr.pelnolia.keyboardsdk.PlayKeyboardService
import kr.pelnolia.keyboardsdk.app.entity.KeyboardLanguage
import kr.pelnolia.keyboardsdk.app.entity.KeyboardLayout
import kr.pelnolia.keyboardsdk.app.repository.KeyboardRepository
import kr.pelnolia.keyboardsdk.data.pref.InstanceID
import kr.pelnolia.keyboardsdk.data.pref.SettingPreference
import kr.pelnolia.keyboardsdk.ext.realm.model.AutoTextModel
import kr.pelnolia.keyboardsdk.feature.autotext.AutoTextRealmService
import kr.pelnolia.keyboardsdk.feature.clipboard.ClipItem
import kr.pelnolia.keyboardsdk.feature.clipboard.realm.ClipboardImpl
import kr.pelnolia.keyboardsdk.feature.sticker.RealmStickerService
import kr.pelnolia.keyboardsdk.func.remote.StickerRxNetworkHelper
import kr.pelnolia.keyboardsdk.func.wordsuggestion.WordSuggestionServiceImpl
import kr.pelnolia.playkeyboard.R
import kr.pelnolia.playkeyboard.common.data.remote.RxNetworkHelper
import kr.pelnolia.playkeyboard.common.func.analysis.analyst
import kr.pelnolia.playkeyboard.common.func.analysis.actionlog.ActionSettingAnalytics
import kr.pelnolia.playkeyboard.common.ui.base.BaseFragment
import kr.pelnolia.playkeyboard.setting.detail.dialog.SettingSyncBackupInstructionDialog
import kr.pelnolia.playkeyboard.setting.detail.dialog.SettingSyncPasswordDialog
import kr.pelnolia.playkeyboard.setting.detail.dialog.SettingSyncRestoreInstructionDialog
import kr.pelnolia.playkeyboard.setting.detail.func.sync.KeyboardSettingSyncObject
import kr.pelnolia.playkeyboard.setting.detail.func.sync.KeyboardSettingSyncService
import kr.pelnolia.playkeyboard.setting.detail.func.sync.PlayAESCryptService
import kr.pelnolia.keyboardsdk.rx.RxBus
import kr.pelnolia.playkeyboard.util.RxEvents
import kr.pelnolia.keyboardsdk.util.Toaster
import kr.pelnolia.playkeyboard.util.UserUtil

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Acts as the target fragment of the instruction and password dialogs, which call back into the
 * Listener methods below.
 */
class SettingSyncFragment : BaseFragment(), SettingSyncBackupInstructionDialog.Listener,
    SettingSyncRestoreInstructionDialog.Listener, SettingSyncPasswordDialog.Listener {

    /**
     * Holds the downloaded backup as Base64 text; restore does nothing while it is null.
     */
    var encryptedData: String? = null
    /**
     * Passed to both instruction dialogs as the "recent" argument.
     */
    var text: String = ""

    override fun getScreenClass(): String = SettingSyncFragment::class.java.simpleName

    override fun getLayoutId(): Int = R.layout.fragment_setting_backup

    override fun getToolbarId(): Int = 0

    override fun onRestoreConfirmed() {
        // Request code 100 must match the restore branch in onActivityResult, so a login finished
        // there resumes the restore.
        if(UserUtil.requireLoginForResult(this, 100)) {
            if(encryptedData!=null) {
                val dialog = SettingSyncPasswordDialog.newInstance(101)
                dialog.setTargetFragment(this, 0)
                // The tag must stay equal to the one resultCallback looks up, or the cast to
                // SettingSyncPasswordDialog fails.
                dialog.show(parentFragmentManager, "sync_password_restore_dialog")
            }
        }
    }


    override fun onPasswordChanged(password: String) {
        if (encryptedData == null) return
        // The lambda given to the service re-fetches the stored backup with both resume flags off.
        val service = KeyboardSettingSyncService(requireContext(), lifecycle) {
            requestSync(this@SettingSyncFragment, resumeBackup = false, resumeRestore = false)
        }
        // Local copy of the field, already checked for null above, so later steps use one fixed
        // value.
        val encryptedData = encryptedData!!

        // Reports the outcome on the open password dialog: a failure turns its message red and
        // keeps it open, while success logs the event, refreshes settings, hides the keyboard,
        // shows a toast and dismisses it.
        val resultCallback = { success: Boolean ->
            val dialog = parentFragmentManager.findFragmentByTag("sync_password_restore_dialog") as SettingSyncPasswordDialog
            if(!success) {
                (dialog.view?.findViewById<View>(R.id.message) as TextView).setTextColor(ResourcesCompat.getColor(dialog.resources, R.color.pk_red, null))
                (dialog.view?.findViewById<View>(R.id.message) as TextView).text = dialog.getString(R.string.setting_sync_password_failed)
            }
            else {
                analyst.logEvent("user_setting_restore", emptyMap())
                RxBus.publish(RxEvents.EventRefreshSetting())
                inputMethodManager.hideSoftInputFromWindow(requireView().windowToken, InputMethodManager.HIDE_IMPLICIT_ONLY)
                Toaster.toast(requireContext(), getString(R.string.setting_sync_result_msg))
                dialog.dismiss()
            }
        }

        // The key and IV come from the password in the same way as in onPasswordConfirmed, so only
        // the password used for the backup decrypts it.
        val cryptService = PlayAESCryptService(password)
        cryptService.cipher.init(Cipher.DECRYPT_MODE, cryptService.createSecretKey(), cryptService.ivSpec)
        val bytes = Base64.decode(encryptedData, Base64.DEFAULT)
        // A wrong password shows up as a padding failure and leaves the text empty
        val decryptedText = try {
            String(cryptService.cipher.doFinal(bytes), Charsets.UTF_8)
        } catch (e: BadPaddingException) {
            ""
        }
        if (decryptedText.isEmpty()) {
            resultCallback(false)
            return
        }

        // Text that decrypts but is not a JSON object also counts as a wrong password.
        val data = try {
            JSONObject(decryptedText)
        } catch (e: JSONException) {
            resultCallback(false)
            return
        }

        val repository = PlayKeyboardService.factory.createKeyboardRepository()
        // Every array read below ("keyboards", "autotext", "clipboard", "sticker" and the three
        // preference arrays) is one that onPasswordConfirmed writes.
        val keyboards = data.getJSONArray("keyboards")
        val layouts = ArrayList<KeyboardLayout>()
        // Each entry becomes a layout with only its locale and layoutID filled, and setLanguages
        // receives the whole list at once.
        for (i in 0 until keyboards.length()) {
            val keyboard = keyboards.getJSONObject(i)
            val language = KeyboardLanguage(keyboard.getString("locale"), "", "")
            layouts.add(KeyboardLayout(language, keyboard.getString("layoutID"), ""))
        }
        repository.setLanguages(layouts)

        val autoTexts = data.getJSONArray("autotext")
        val texts = ArrayList<String>()
        for (i in 0 until autoTexts.length()) {
            texts.add(autoTexts.getJSONObject(i).getString("text"))
        }
        // Replaces the stored auto texts with the restored ones; the saved "id" values are not
        // read back.
        AutoTextModel.reset(AutoTextRealmService().getRealm(), texts)

        val clipboard = ClipboardImpl()
        val clipItems = data.getJSONArray("clipboard")
        // The clipboard is emptied before inserting, so restored items replace the current ones
        // rather than adding to them.
        clipboard.removeAll()
        // Items are inserted from the last one to the first
        for (i in (0 until clipItems.length()).reversed()) {
            val item = clipItems.getJSONObject(i)
            // valueOf throws on a type name that ClipItem.Type does not declare.
            val type = ClipItem.Type.valueOf(item.getString("type"))
            clipboard.insert(ClipItem(type, item.getString("data")))
        }

        val stickerService = RealmStickerService()
        val stickers = data.getJSONArray("sticker")
        // Local stickers are cleared here, and each package is then fetched again by packageId and
        // stored by StickerCreateConsumer when its response arrives.
        stickerService.clear()
        for (i in 0 until stickers.length()) {
            val packageId = stickers.getJSONObject(i).getString("packageId")
            // Each request gets its own RealmStickerService for its consumer.
            val realmStickerService = RealmStickerService()
            val disposable = StickerRxNetworkHelper(service.context).getClient()
                .getStickerInfo(packageId, InstanceID(service.context).getId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(StickerCreateConsumer(realmStickerService), { error ->
                    Log.d("Debug", error.toString())
                })
            // These requests are still running when resultCallback(true) fires, so the success
            // toast does not wait for stickers.
            service.compositeDisposable.add(disposable)
        }

        val keyboardPreferencesEditor = service.context.getSharedPreferences("setting", Context.MODE_PRIVATE).edit()
        val keyboardPreferences = data.getJSONArray("keyboard_preference")
        // Each array element is an object that may hold one key or none; empty objects written by
        // backup add nothing.
        for (i in 0 until keyboardPreferences.length()) {
            val map = keyboardPreferences.getJSONObject(i)
            map.keys().forEach {
                // JSON stores numbers without their Kotlin type, so keys listed as float
                // preferences are read with getDouble and narrowed, e.g. 0.75 comes back as a
                // Double and is stored with putFloat as 0.75f; the service's putValue stores every
                // other value.
                if (KeyboardSettingSyncObject.floatPreferenceKeys.contains(it)) {
                    keyboardPreferencesEditor.putFloat(it, map.getDouble(it).toFloat())
                } else {
                    service.putValue(keyboardPreferencesEditor, it, map.get(it))
                }
            }
        }
        // All keys of one file are written by a single apply after the loop.
        keyboardPreferencesEditor.apply()

        val notificationPreferencesEditor = service.context.getSharedPreferences("notification", Context.MODE_PRIVATE).edit()
        val notificationPreferences = data.getJSONArray("notification_preference")
        for (i in 0 until notificationPreferences.length()) {
            val map = notificationPreferences.getJSONObject(i)
            map.keys().forEach {
                service.putValue(notificationPreferencesEditor, it, map.get(it))
            }
        }
        notificationPreferencesEditor.apply()

        val toolboxPreferencesEditor = service.context.getSharedPreferences("toolbox", Context.MODE_PRIVATE).edit()
        val toolboxPreferences = data.getJSONArray("toolbox_preference")
        for (i in 0 until toolboxPreferences.length()) {
            val map = toolboxPreferences.getJSONObject(i)
            map.keys().forEach {
                service.putValue(toolboxPreferencesEditor, it, map.get(it))
            }
        }
        toolboxPreferencesEditor.apply()

        // Runs after the three apply calls, whose in-memory changes are already visible, so the
        // reload reads the restored values.
        PlayKeyboardService.reloadPreferences()
        PlayKeyboardService.reloadTheme()

        // Checked after the preferences are restored, so it uses the restored setting.
        if (SettingPreference.getInstance(service.context).isWordSuggestionEnabled) {
            val languageRepo: KeyboardRepository by lazy { PlayKeyboardService.factory.createKeyboardRepository() }
            val wordSuggestionService by lazy { WordSuggestionServiceImpl.getInstance(service.context) }
            // Layouts enabled by the earlier setLanguages call decide which suggestion data are
            // downloaded.
            val enabledLayouts = languageRepo.enabledLayouts
            // Download the data sets of the enabled languages that can be installed
            wordSuggestionService.dataSets.filter { dataSet ->
                enabledLayouts.any { it.language == dataSet.language } && dataSet.isInstallable
            }.forEach { dataSet ->
                launchIO { dataSet.downloadAndInstall() }
            }
        }

        // Tells the server a restore happened; the response is ignored and errors are only logged.
        val disposable = RxNetworkHelper.getClient().notifyRestore()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(ResponseNoOpConsumer.INSTANCE, { error ->
                Log.d("Debug", error.toString())
            })
        service.compositeDisposable.add(disposable)
        // Success is reported once all local writes are done, without waiting for any network call
        // started above.
        resultCallback(true)
    }

    override fun onInstructionConfirmed() {
        // Request code 99 must match the backup branch in onActivityResult.
        if(UserUtil.requireLoginForResult(
                this,
                99
            )
        ) {
            // Tag must differ from the restore dialog's so resultCallback never finds this one.
            val dialog = SettingSyncPasswordDialog.newInstance(100)
            dialog.setTargetFragment(this, 0)
            dialog.show(parentFragmentManager, "sync_password_backup_dialog")
        }
    }

    override fun onPasswordConfirmed(password: String) {
        val service = KeyboardSettingSyncService(requireContext(), lifecycle) {
            requestSync(this@SettingSyncFragment, resumeBackup = false, resumeRestore = false)

        }
        val data = JSONObject()

        val keyboardPreference = service.context.getSharedPreferences("setting", Context.MODE_PRIVATE)
        // Map yields one object per preference, and a key not in syncKeys gives an empty object,
        // e.g. entries a (synced) and b (not) become [{"a":…},{}].
        data.put("keyboard_preference", JSONArray(keyboardPreference.all.map { entry ->
            JSONObject().apply {
                // Only the keys marked for sync are backed up
                if (service.syncKeys.contains(entry.key)) put(entry.key, entry.value)
            }
        }))

        val notificationPreference = service.context.getSharedPreferences("notification", Context.MODE_PRIVATE)
        data.put("notification_preference", JSONArray(notificationPreference.all.map { entry ->
            JSONObject().apply { put(entry.key, entry.value) }
        }))

        val toolboxPreference = service.context.getSharedPreferences("toolbox", Context.MODE_PRIVATE)
        data.put("toolbox_preference", JSONArray(toolboxPreference.all.map { entry ->
            JSONObject().apply { put(entry.key, entry.value) }
        }))

        // Only the locale and layoutID of each enabled layout are kept, which is all restore reads
        // back.
        val keyboards = PlayKeyboardService.factory.createKeyboardRepository().getEnabledKeyboardLayoutModel()
        data.put("keyboards", JSONArray(keyboards.map { model ->
            JSONObject().apply {
                put("locale", model.locale)
                put("layoutID", model.layoutID)
            }
        }))

        data.put("autotext", JSONArray(AutoTextRealmService().getAll().map { autoText ->
            JSONObject().apply {
                put("id", autoText.id)
                put("text", autoText.text)
            }
        }))

        data.put("sticker", JSONArray(RealmStickerService().all.map { model ->
            JSONObject().apply { put("packageId", model.packageId) }
        }))

        // Written in the order all() returns; restore walks this array backwards when inserting.
        data.put("clipboard", JSONArray(ClipboardImpl().all().map { item ->
            JSONObject().apply {
                put("data", item.mData)
                put("type", item.type.toString())
            }
        }))

        val cryptService = PlayAESCryptService(password)
        val plainText = data.toString()
        // Encrypting runs on the calling thread; only the upload below runs on the IO scheduler.
        cryptService.cipher.init(Cipher.ENCRYPT_MODE, cryptService.createSecretKey(), cryptService.ivSpec)
        val encrypted = cryptService.cipher.doFinal(plainText.toByteArray(cryptService.charset))
        // Base64.DEFAULT may break lines, which the DEFAULT decode on restore accepts.
        val encryptedText = String(Base64.encode(encrypted, Base64.DEFAULT), Charsets.UTF_8)

        // The upload's result and errors go to the consumers built on this service.
        val disposable = RxNetworkHelper.getClient().saveSettingBackup(encryptedText)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(BackupResponseConsumer(service), SyncErrorConsumer(service))
        service.compositeDisposable.add(disposable)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled or failed login leaves the flow stopped.
        if (resultCode != Activity.RESULT_OK) return

        // Fetches the backup again with a resume flag, 99 for backup and 100 for restore; other
        // codes are ignored.
        when(requestCode) {
            99 -> requestSync(this, resumeBackup = true, resumeRestore = false)
            100 -> requestSync(this, resumeRestore = true, resumeBackup = false)
        }
    }

    /**
     * Resolved on first use, which needs the fragment attached to a context.
     */
    private val inputMethodManager by lazy {
        requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    }

    override fun setupViews() {

        // Inside run, backUp() and restore() resolve on ActionSettingAnalytics while
        // this@SettingSyncFragment names the fragment.
        ActionSettingAnalytics.run {
            // Fetches the stored backup as soon as the views are set up.
            requestSync(this@SettingSyncFragment, resumeBackup = false, resumeRestore = false)
            (view?.findViewById<View>(R.id.btnBackUp) as Button).setOnClickListener{
                // The instruction dialog shows text as it is when the button is pressed.
                backUp()
                val dialog =
                    SettingSyncBackupInstructionDialog().apply { arguments = bundleOf("recent" to text) }
                dialog.setTargetFragment(this@SettingSyncFragment, 0)
                dialog.show(parentFragmentManager, "sync_backup_dialog")
            }
            (view?.findViewById<View>(R.id.btnRestore) as Button).setOnClickListener {
                // Same flow as backup, with the restore instruction dialog whose confirmation
                // leads to onRestoreConfirmed.
                restore()
                val dialog =
                    SettingSyncRestoreInstructionDialog().apply { arguments = bundleOf("recent" to text) }
                dialog.setTargetFragment(this@SettingSyncFragment, 0)
                dialog.show(parentFragmentManager, "sync_restore_dialog")
            }
        }


    }

    companion object {
        const val defaultMode = 0

        @JvmStatic
        fun requestSync(fragment: SettingSyncFragment, resumeBackup: Boolean = false, resumeRestore: Boolean = false) {
            val disposable = RxNetworkHelper.getClient().getSettingBackup()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(app.listener.BackupResponseConsumer(fragment, resumeBackup, resumeRestore), { error ->
                    Log.d("Debug", error.toString())
                })
            // Registered with the fragment through addDisposable, unlike the calls above that use
            // the service's compositeDisposable.
            fragment.addDisposable(disposable)
        }
    }

}
