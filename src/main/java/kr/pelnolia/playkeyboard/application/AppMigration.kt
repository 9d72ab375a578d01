/*
 * Brings stored app state up to the current version, which is kept as an integer under "version"
 * in the application preferences. runMigrations() reads the previous value: 0 means a first run,
 * handled by AppFirstRun, while 252 or below resets login and carries notification settings over.
 * Further steps apply by version range, and then 543 is stored so later launches skip them. When
 * online, installed word-suggestion data sets that have updates are reinstalled in the background.
 */
package kr.pelnolia.playkeyboard.application

import android.content.Context

import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase

import java.util.UUID

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import kr.pelnolia.keyboardsdk.PlayKeyboardService
import kr.pelnolia.keyboardsdk.app.entity.ToolbarIcon
import kr.pelnolia.keyboardsdk.data.pref.SettingPreference
import kr.pelnolia.keyboardsdk.data.pref.TutorialPreference
import kr.pelnolia.keyboardsdk.data.pref.UpdatePreference
import kr.pelnolia.keyboardsdk.ext.realm.RealmToolbarRepository
import kr.pelnolia.keyboardsdk.ext.realm.model.ToolbarIconModel
import kr.pelnolia.keyboardsdk.func.wordsuggestion.WordSuggestionDataSet
import kr.pelnolia.keyboardsdk.util.launch as launchInBackground
import kr.pelnolia.playkeyboard.common.data.local.sharedpreference.ApplicationPreference
import kr.pelnolia.playkeyboard.common.data.local.sharedpreference.CredentialPreference
import kr.pelnolia.playkeyboard.common.data.local.sharedpreference.MajorMigrationPreference
import kr.pelnolia.playkeyboard.common.data.local.sharedpreference.NotificationPreference
import kr.pelnolia.playkeyboard.common.data.remote.RxNetworkHelper
import kr.pelnolia.playkeyboard.common.func.analysis.UserProperty
import kr.pelnolia.playkeyboard.util.UserUtil

class AppMigration(@get:JvmName("getContext") val context: Context) {
  val firstRun = AppFirstRun(this.context)
  val tutorialPreference = TutorialPreference.getInstance(context)
  val applicationPreference = ApplicationPreference.getInstance(context)
  /**
   * Reads the same key as runMigrations, so it is true only before the first migration stores 543;
   * it is computed once, at construction.
   */
  var isFirstRun: Boolean = applicationPreference.prefs.getInt("version", 0) == 0

  fun runMigrations() {
    val majorMigrationPreference = MajorMigrationPreference.getInstance()
    val credentialPreference = CredentialPreference.getInstance()
    val notificationPreference = NotificationPreference.getInstance()
    val settingPreference = SettingPreference.getInstance(context)
    val updatePreference = UpdatePreference(context)

    val prevVersion = applicationPreference.prefs.getInt("version", 0)
    // Example: prevVersion 252 counts as old and 253 does not; 0 also satisfies this, but the
    // first-run branch is checked first.
    val isOldVersion = prevVersion <= 252

    if (prevVersion == 0) { // 최초실행
      UserProperty.setLoggedIn(false)
      Firebase.analytics.apply { setUserProperty("is_new_user", true.toString()) }
      firstRun.initialize()

      // 유니크 아이디 만들기
      CredentialPreference.getInstance().let {
        it.credentialEditor.putString("user_uuid", UUID.randomUUID().toString())
        it.credentialEditor.apply()
      }
    } else if (isOldVersion) { // 구 버전 다중 버전업 체크
      majorMigrationPreference.editor.putBoolean("migrate_migration_done", false)
      majorMigrationPreference.editor.apply()

      if (!credentialPreference.isLoggedIn) {
        majorMigrationPreference.setMigrateUser(true)
      }
      // Every old install is logged out; users who were not logged in beforehand are flagged for
      // user migration first.
      credentialPreference.loginEditor.putBoolean("login", false)
      credentialPreference.loginEditor.apply()

      // 알림 토픽 재구독
      firstRun.updateNotificationTopics()

      // 마이그레이션 할 때 noti 설정 이어서 적용
      notificationPreference.edit.putBoolean(
          "attendance", settingPreference.settingPref.getBoolean("noti_today_stamp", true))
      notificationPreference.edit.putBoolean(
          "update", settingPreference.settingPref.getBoolean("noti_update", true))
      notificationPreference.edit.apply()
    }

    // 이전 버전에서 업데이트 하는 경우에만 스티커 아이콘 노출을 위해 적용
    // 1. 기존 노출 아이콘이 5개 이하이고 스티커 아이콘이 없을 경우에만 적용
    // 2. 팝업도 동일한 조건에서만 출력
    if (prevVersion in 1 until 543 && prevVersion <= 486) {
      val realm = RealmToolbarRepository()
      val shownIcons = realm.getIcons().filter { it.isShown }.sortedBy { it.index }
      if (shownIcons.count() <= 5 && shownIcons.firstOrNull { it.type == ToolbarIcon.Type.STICKER } == null) {
        realm.setIsShown(ToolbarIcon.Type.STICKER, true)
        // With four or five shown icons, the sticker icon is moved relative to the third shown
        // icon (index 2 after sorting by index).
        if (shownIcons.count() > 3) {
          realm.move(
              shownIcons[2].type,
              ToolbarIcon.Type.STICKER,
              true,
              ToolbarIconModel.Companion.MoveFlag.MOVE)
        }
        tutorialPreference.needStickerCollectionPopup = true
      }
    }

    // 로그인 유저일 경우 성별/나이 정보 업데이트 팝업을 보여주도록 설정
    if (prevVersion in 1..508 && UserUtil.isLoggedIn()) {
      updatePreference.needAgeGenderUpdate = true
    }

    // Written after all version checks, each of which reads the old value through prevVersion;
    // apply() saves asynchronously.
    applicationPreference.editor.putInt("version", 543)
    applicationPreference.editor.apply()

    if (RxNetworkHelper.isNetworkConnected()) {
      // Runs unbound to any lifecycle, so the migration returns before the update check finishes.
      GlobalScope.launch(kotlinx.coroutines.Dispatchers.Default) {
        val service =
            PlayKeyboardService.factory.createWordSuggestionService(context)
        // Filters installed data sets with an available update into a list before launching; each
        // one is deleted and then downloaded and installed in its own background task.
        service.dataSets
            .let {
              mutableListOf<WordSuggestionDataSet>()
                  .apply {
                    it.forEach { dataSet ->
                      if (dataSet.status == WordSuggestionDataSet.Status.INSTALLED &&
                          dataSet.checkUpdateAvailable()) {
                        add(dataSet)
                      }
                    }
                  }
                  .toList()
            }
            .forEach {
              launchInBackground {
                it.delete()
                it.downloadAndInstall()
              }
            }
      }
    }
  }

  companion object
}
