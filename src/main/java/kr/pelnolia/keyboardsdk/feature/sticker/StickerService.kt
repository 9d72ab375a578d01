/*
 * Contract for a collection of sticker packages keyed by package id: list them as view models,
 * check download state, add, remove, clear and reorder by position.
 */
package kr.pelnolia.keyboardsdk.feature.sticker

import kr.pelnolia.keyboardsdk.data.remote.dto.StickerPackage
import kr.pelnolia.keyboardsdk.viewmodel.StickerPackageViewModel

interface StickerService {
    val all: List<StickerPackageViewModel>

    fun isDownloaded(packageId: String): Boolean

    fun remove(packageId: String)

    fun create(thumbnail: StickerPackage): Boolean

    fun clear()

    fun move(fromPosition: Int, toPosition: Int)
}
