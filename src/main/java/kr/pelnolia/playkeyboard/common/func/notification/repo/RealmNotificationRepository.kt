package kr.pelnolia.playkeyboard.common.func.notification.repo

import kr.pelnolia.playkeyboard.common.data.realm.realmTransactionAsync

import io.reactivex.disposables.CompositeDisposable

import kr.pelnolia.playkeyboard.common.data.realm.RealmNotificationModel
import kr.pelnolia.playkeyboard.common.model.NotificationType

/**
 * Each method hands its Realm work as a lambda to realmTransactionAsync on the shared
 * compositeDisposable.
 */
class RealmNotificationRepository(private val compositeDisposable: CompositeDisposable) : NotificationRepository {
    /**
     * Clears isShowNotification (needs reading) on every row with this id. An unknown id matches no row and changes
     * nothing.
     */
    override fun readNotification(id: String) {
        compositeDisposable.realmTransactionAsync({ realm ->
            realm.where(RealmNotificationModel::class.java).equalTo("id", id).findAll().setBoolean("isShowNotification", false)
        })
    }

    /**
     * Clears isShowPopup (badge) on all stored notifications, whether read or not.
     */
    override fun removeBadge() {
        compositeDisposable.realmTransactionAsync({ realm ->
            realm.where(RealmNotificationModel::class.java).findAll().setBoolean("isShowPopup", false)
        })
    }

    /**
     * Default rows get an empty customImageUrl and start unread and badged. timestamp is the insert
     * time in epoch milliseconds.
     */
    override fun insertNotificationDefault(id: String, title: String, content: String, event: String, extra: String?) {
        compositeDisposable.realmTransactionAsync({ realm ->
            RealmNotificationModel.save(
                realm,
                id = id,
                customImageUrl = "",
                showNotification = true,
                showPopup = true,
                type = NotificationType.DEFAULT.name,
                title = title,
                content = content,
                timestamp = System.currentTimeMillis(),
                event = event,
                extra = extra
            )
        })
    }

    /**
     * This is the same as the default insert except for the given customImageUrl and the MARKETING type.
     */
    override fun insertNotificationMarketing(id: String, imageUrl: String, title: String, content: String, event: String, extra: String?) {
        compositeDisposable.realmTransactionAsync({ realm ->
            RealmNotificationModel.save(
                realm,
                id = id,
                customImageUrl = imageUrl,
                showNotification = true,
                showPopup = true,
                type = NotificationType.MARKETING.name,
                title = title,
                content = content,
                timestamp = System.currentTimeMillis(),
                event = event,
                extra = extra
            )
        })
    }

    override fun destroyNotifications(onDestroy: (() -> Unit)?) {
        compositeDisposable.realmTransactionAsync({ realm ->
            realm.where(RealmNotificationModel::class.java).findAll().deleteAllFromRealm()
        }, {
            // The safe call lets a null onDestroy be passed without failing.
            onDestroy?.invoke()
        })
    }
}
