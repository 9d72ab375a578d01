package kr.pelnolia.keyboardsdk.feature.sticker

import io.realm.Realm
import io.realm.RealmList
import kr.pelnolia.keyboardsdk.data.remote.dto.StickerPackage
import kr.pelnolia.keyboardsdk.ext.realm.model.StickerModel
import kr.pelnolia.keyboardsdk.ext.realm.model.StickerPackageModel
import kr.pelnolia.keyboardsdk.ext.realm.module.realmLibraryConfig
import kr.pelnolia.keyboardsdk.viewmodel.StickerPackageViewModel
import kr.pelnolia.keyboardsdk.viewmodel.StickerViewModel

/**
 * The downloaded sticker packages in the keyboard's Realm. A package's id is its list position:
 * new packages go last, and move renumbers the packages in their new order.
 */
class RealmStickerService : StickerService {

    override val all: List<StickerPackageViewModel>
        get() = Realm.getInstance(realmLibraryConfig).use { realm ->
            sorted(realm).map { model ->
                StickerPackageViewModel(
                    model.packageId, model.packageName, model.mainImgUrl, model.language, model.animatedYn, model.packageArtist,
                    model.stickerList.map { StickerViewModel(it.packageId, it.stickerId, it.imageUrl) }
                )
            }
        }

    override fun isDownloaded(packageId: String): Boolean = Realm.getInstance(realmLibraryConfig).use { realm ->
        realm.where(StickerPackageModel::class.java).equalTo("packageId", packageId).count() > 0
    }

    override fun remove(packageId: String) {
        Realm.getInstance(realmLibraryConfig).use { realm ->
            realm.executeTransaction {
                it.where(StickerModel::class.java).equalTo("packageId", packageId).findAll().deleteAllFromRealm()
                it.where(StickerPackageModel::class.java).equalTo("packageId", packageId).findAll().deleteAllFromRealm()
            }
        }
    }

    /**
     * Stores the package and its stickers; false when the package is already stored.
     */
    override fun create(thumbnail: StickerPackage): Boolean {
        val packageId = thumbnail.packageId.toString()
        if (isDownloaded(packageId)) return false
        Realm.getInstance(realmLibraryConfig).use { realm ->
            realm.executeTransaction {
                val stickers = thumbnail.stickers.map { sticker -> StickerModel(sticker.stickerId.toString(), packageId, sticker.stickerImg) }
                val model = StickerPackageModel(
                    packageId, thumbnail.packageName, thumbnail.packageImg, thumbnail.language,
                    thumbnail.packageAnimated, thumbnail.artistName, RealmList(*stickers.toTypedArray())
                )
                model.id = (sorted(it).lastOrNull()?.id ?: -1) + 1
                it.insertOrUpdate(model)
            }
        }
        return true
    }

    override fun clear() {
        Realm.getInstance(realmLibraryConfig).use { realm ->
            realm.executeTransaction {
                it.delete(StickerPackageModel::class.java)
                it.delete(StickerModel::class.java)
            }
        }
    }

    override fun move(fromPosition: Int, toPosition: Int) {
        Realm.getInstance(realmLibraryConfig).use { realm ->
            realm.executeTransaction {
                val packages = it.copyFromRealm(sorted(it)).toMutableList()
                packages.add(toPosition, packages.removeAt(fromPosition))
                it.delete(StickerPackageModel::class.java)
                packages.forEachIndexed { index, model -> model.id = index }
                it.insertOrUpdate(packages)
            }
        }
    }

    private fun sorted(realm: Realm) = realm.where(StickerPackageModel::class.java).findAll().sortedBy { it.id }
}
