/*
 * Seeds a fresh install: initialize() sets up keyboards from the system locales, resets the
 * auto-text Realm to the default string array, then updates Firebase topic subscriptions through
 * updateNotificationTopics(), which AppMigration also calls on its own when upgrading old
 * installs.
 */
package kr.pelnolia.playkeyboard.application

import android.content.Context

import io.realm.Realm
import io.realm.exceptions.RealmFileException

import kr.pelnolia.keyboardsdk.PlayKeyboardService
import kr.pelnolia.keyboardsdk.ext.realm.RealmKeyboardRepository
import kr.pelnolia.keyboardsdk.ext.realm.model.AutoTextModel
import kr.pelnolia.keyboardsdk.feature.autotext.AutoTextRealmService
import kr.pelnolia.playkeyboard.R
import kr.pelnolia.playkeyboard.common.func.notification.topic.FirebaseNotificationTopic

class AppFirstRun(@get:JvmName("getContext") val context: Context) {
  val keyboardRepository: RealmKeyboardRepository =
      PlayKeyboardService.factory.createKeyboardRepository()

  fun initialize() {
    // initialize keyboard
    keyboardRepository.initializeBySystemLocales(context)

    // initialize autotext
    try {
      AutoTextRealmService()
          .getRealm()
          .apply {
            AutoTextModel.reset(
                this,
                context.resources.getStringArray(R.array.autotext_default).toList())
            // The Realm is opened only for this reset, so it is closed here once the defaults are
            // written.
            if (!isClosed) close()
          }
    } catch (e: RealmFileException) {
      e.printStackTrace()
      // If the Realm file cannot be opened, the file of the default configuration is deleted and
      // auto-text seeding is skipped for this run.
      Realm.deleteRealm(Realm.getDefaultConfiguration()!!)
    }

    // Subscribe or Unsubscribe FirebaseMessage Topics
    updateNotificationTopics()
  }

  // 1. FirebaseMessage 토픽을 구독-해지함
  // 2. 키보드의 버전을 관리하는 토픽도 추가로 구독
  fun updateNotificationTopics() {
    with(kr.pelnolia.playkeyboard.common.func.notification.service.NotificationServiceImpl(this.context)) {
      (getUserTopic() as FirebaseNotificationTopic).subscribe()
      (getNoticeTopic() as FirebaseNotificationTopic).subscribe()

      // The keyboard-version topic is always subscribed.
      getKeyboardVersionTopic().subscribe()
      (getGuestTopic() as FirebaseNotificationTopic).unsubscribe()
    }
  }

  companion object
}
