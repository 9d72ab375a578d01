/*
 * Reads and edits the toolbar icon layout stored in Realm. getIcons maps each stored model to a
 * ToolbarIcon entity. move and setIsShown find rows by comparing the stored type string with the
 * enum name, hand the change to ToolbarIconModel inside one write transaction, and publish a
 * redraw event on RxBus. Errors in these two methods are logged and rolled back rather than
 * thrown.
 */
package kr.pelnolia.keyboardsdk.ext.realm

import io.realm.Realm
import kr.pelnolia.keyboardsdk.app.entity.ToolbarIcon
import kr.pelnolia.keyboardsdk.app.repository.ToolbarRepository
import kr.pelnolia.keyboardsdk.ext.realm.model.ToolbarIconModel
import kr.pelnolia.keyboardsdk.ext.realm.module.realmLibraryConfig
import kr.pelnolia.keyboardsdk.func.debug.debugLogger
import kr.pelnolia.keyboardsdk.rx.RxBus
import kr.pelnolia.keyboardsdk.rx.RxEvents

class RealmToolbarRepository : ToolbarRepository {
    override fun getIcons(): List<ToolbarIcon> {
        // Models are mapped to entities before the realm is closed, so callers get a list that
        // does not depend on the open instance.
        return Realm.getInstance(realmLibraryConfig).let {
            ToolbarIconModel.getAll(it)
                .map(Mapper::map)
                .also { _ ->
                    it.close()
                }
        }
    }

    override fun move(
        source: ToolbarIcon.Type?,
        destination: ToolbarIcon.Type?,
        before: Boolean,
        flag: ToolbarIconModel.Companion.MoveFlag
    ) {
        val realm = Realm.getInstance(realmLibraryConfig)

        try {
            realm.beginTransaction()

            if (source == null) return

            val result = realm
                .where(ToolbarIconModel::class.java)
                .findAll()

            val rawSource = result.find { res -> res.type == source.name }
            // A null destination, or one with no stored row, is passed on to the move helper as a
            // null rawDest.
            val rawDest = result.find { res -> res.type == destination?.name }

            // An unknown source moves nothing and publishes no redraw event.
            if (rawSource == null) return

            // before chooses placement ahead of the destination row, otherwise after it; flag is
            // passed through unchanged.
            if (before) {
                ToolbarIconModel.moveToBefore(
                    realm,
                    rawSource,
                    rawDest,
                    flag,
                )
            }
            else {
                ToolbarIconModel.moveToAfter(
                    realm,
                    rawSource,
                    rawDest,
                    flag,
                )
            }

            // Reached only when the source row exists and the move helper returned without
            // throwing.
            RxBus.publish(RxEvents.EventRedrawToolbar())

            realm.commitTransaction()
        }
        catch (e: Exception) {
            if (realm.isInTransaction) {
                realm.cancelTransaction()
            }
            debugLogger.log(e)
        }
        finally {
            realm.close()
        }
    }

    override fun setIsShown(
        type: ToolbarIcon.Type?,
        boolean: Boolean,
    ) {
        val realm = Realm.getInstance(realmLibraryConfig)

        try {
            realm.beginTransaction()

            if (type == null) return

            val result = realm
                .where(ToolbarIconModel::class.java)
                .findAll()

            val dest = result.find { icon -> icon.type == type.name }

            // A type with no stored row changes nothing and publishes no redraw event.
            if (dest == null) return

            ToolbarIconModel.setIsShown(realm, dest, boolean)

            RxBus.publish(RxEvents.EventRedrawToolbar())

            realm.commitTransaction()
        }
        catch (e: Exception) {
            if (realm.isInTransaction) {
                realm.cancelTransaction()
            }
            debugLogger.log(e)
        }
        finally {
            realm.close()
        }
    }
}
