/*
 * Stores toolbar icon entries in Realm, each identified by a type name and carrying a visibility
 * flag and an integer position. getAll returns the stored entries, and on first use it seeds them
 * from the fixed type list with default positions, where the types in shownTypes start out shown.
 * moveToBefore and moveToAfter move one entry by shifting every entry between its old and new
 * position by one slot, then write its new index and, for ADD or DELETE, its new visibility. These
 * two methods and setIsShown change managed objects without opening a transaction, so callers must
 * already be inside a write transaction, whereas setIcons opens and commits its own.
 */
package kr.pelnolia.keyboardsdk.ext.realm.model

import io.realm.Realm
import io.realm.RealmObject
import io.realm.RealmResults
import io.realm.Sort
import kr.pelnolia.keyboardsdk.app.entity.ToolbarIcon
import kr.pelnolia.keyboardsdk.app.entity.ToolbarIcon.Type

open class ToolbarIconModel() : RealmObject() {
    var type: String = ""

    companion object {
        /**
         * Order here does not set position; getInitIndex assigns each type its starting index.
         */
        private val types = arrayOf(Type.CLIPBOARD, Type.AUTO_TEXT, Type.STICKER,
                Type.TEXT_EMOJI, Type.EMOJI, Type.LIVETHEME,
                Type.VOICEINPUT, Type.FB_MESSENGER, Type.KAKAOTALK, Type.FACEBOOK,
                Type.INSTAGRAM, Type.TWITTER, Type.YOUTUBE)
        /**
         * These six start out shown and take initial indices 0 to 5, with LIVETHEME at 0.
         */
        private val shownTypes = arrayOf(Type.CLIPBOARD, Type.AUTO_TEXT, Type.STICKER,
                Type.TEXT_EMOJI, Type.EMOJI, Type.LIVETHEME)
        /**
         * Only the ADD branch of moveToBefore enforces this limit.
         */
        const val MAX_SIZE = 6

        fun getTypes() : Array<Type> {
            return types
        }

        /**
         * Looks the entry up by type, so target may be an unmanaged copy; nothing happens if no
         * entry has that type.
         */
        fun setIsShown(realm: Realm, target: ToolbarIconModel, isShown: Boolean) {
            realm.where(ToolbarIconModel::class.java)
                    .equalTo("type", target.type)
                    .findFirst()?.apply {
                        this.isShown = isShown
                    }
        }

        /**
         * Moves from to a lower index: entries whose indices lie in targetIndex..from.index-1 each
         * shift up one. Example: from.index 4, to.index 1 gives entries 1, 2, 3 becoming 2, 3, 4,
         * and from becoming 1.
         */
        fun moveToBefore(realm: Realm, from: ToolbarIconModel, to: ToolbarIconModel?, flag: MoveFlag) {
            val targetIndex: Int
            var newValue: Boolean? // 추가되는 값은 true, 위치만 바뀌는 값은 그대로 둠
            when (flag) {
                MoveFlag.DELETE -> {
                    newValue = null
                    if (to == null) return
                    else targetIndex = to.index
                }
                MoveFlag.ADD -> { // 최대 6개까지 가능하므로, 가득 찬 상태에서 하나를 추가하면 가장 마지막 값은 숨김
                    newValue = true
                    // With six entries already shown, the shown entry at index 5 is hidden and
                    // preIs drops to 5, so a brand-new entry takes index 5.
                    var preIs: Int = 0
                    realm.where(ToolbarIconModel::class.java)
                            .equalTo("isShown", true)
                            .findAll().also {
                                preIs = it.size
                            }.takeIf {
                                preIs == MAX_SIZE
                            }?.apply {
                                realm.where(ToolbarIconModel::class.java)
                                        .equalTo("isShown", true)
                                        .equalTo("index", preIs - 1)
                                        .findFirst()?.apply {
                                            isShown = false
                                        }
                                preIs--
                            }
                    targetIndex =
                            if (to == null) preIs // 1. 완전히 새로운 추가
                            else to.index // 2. 삭제됐다가 다시 추가
                }
                MoveFlag.MOVE -> {
                    newValue = null
                    if (to == null) return
                    else targetIndex = to.index
                }
            }
            // Realm between includes both bounds; if targetIndex is greater than from.index - 1,
            // nothing matches and only from is rewritten.
            realm.where(ToolbarIconModel::class.java)
                    .sort("index", Sort.ASCENDING)
                    .between("index", targetIndex, from.index - 1)
                    .findAll().forEach {
                        it.index++
                    }

            // from.index was read above, before this write, so the shift range used the old
            // position.
            realm.where(ToolbarIconModel::class.java)
                    .equalTo("type", from.type)
                    .findFirst()?.apply {
                        index = targetIndex
                        newValue?.let { isShown = it }
                    }
        }

        /**
         * Moves from to a higher index: entries whose indices lie in from.index+1..targetIndex
         * each shift down one. Example: from.index 1, to.index 4 gives entries 2, 3, 4 becoming 1,
         * 2, 3, and from becoming 4.
         */
        fun moveToAfter(realm: Realm, from: ToolbarIconModel, to: ToolbarIconModel?, flag: MoveFlag) {
            val targetIndex: Int
            var newValue: Boolean? // 삭제되는 값은 false, 위치만 바뀌는 값은 그대로 둠
            when (flag) {
                MoveFlag.DELETE -> {
                    newValue = false
                    if (to == null) {
                        // Without a target, the deleted entry goes to the last shown slot, e.g.
                        // six shown gives 5, and is then hidden.
                        targetIndex = realm.where(ToolbarIconModel::class.java)
                                .equalTo("isShown", true)
                                .findAll().size - 1
                    }else {
                        targetIndex = to.index
                    }
                }
                MoveFlag.ADD, MoveFlag.MOVE -> {
                    newValue = null
                    if (to == null) return
                    else targetIndex = to.index
                }
            }
            realm.where(ToolbarIconModel::class.java)
                    .sort("index", Sort.ASCENDING)
                    .between("index", from.index + 1, targetIndex)
                    .findAll().forEach {
                        it.index--
                    }

            realm.where(ToolbarIconModel::class.java)
                    .equalTo("type", from.type)
                    .findFirst()?.apply {
                        index = targetIndex
                        newValue?.let { isShown = it }
                    }
        }

        private fun initialize(realm: Realm): RealmResults<ToolbarIconModel> {
            val iconList = arrayListOf<ToolbarIcon>()
            types.forEach {
                iconList.add(ToolbarIcon(getInitIndex(it), it, shownTypes.contains(it)))
            }
            return setIcons(realm, iconList)
        }


        /**
         * The return inside the inline also block leaves getAll itself, so seeding happens only
         * when the table is empty.
         */
        fun getAll(realm: Realm): RealmResults<ToolbarIconModel> {
            return realm.where(ToolbarIconModel::class.java)
                    .findAll().also {
                        if (it.size == 0) {
                            return initialize(realm)
                        }
                    }
        }

        private fun getInitIndex(type: Type): Int {
            return when (type) {
                Type.CLIPBOARD -> 1
                Type.AUTO_TEXT -> 2
                Type.STICKER -> 3
                Type.TEXT_EMOJI -> 4
                Type.EMOJI -> 5
                Type.LIVETHEME -> 0
                Type.VOICEINPUT -> 6
                Type.FB_MESSENGER -> 7
                Type.KAKAOTALK -> 8
                Type.FACEBOOK -> 9
                Type.INSTAGRAM -> 10
                Type.TWITTER -> 11
                Type.YOUTUBE -> 12
                else -> -1
            }
        }



        /**
         * Replaces every stored entry in one transaction; calling it while a write transaction is
         * already open makes beginTransaction throw.
         */
        fun setIcons(realm: Realm, icons: List<ToolbarIcon>): RealmResults<ToolbarIconModel> {
            realm.beginTransaction()
            realm.where(ToolbarIconModel::class.java)
                    .findAll().deleteAllFromRealm()
            realm.copyToRealm(icons.map { ToolbarIconModel(it.type.name, it.isShown, it.index) })
            realm.commitTransaction()

            return realm.where(ToolbarIconModel::class.java)
                    .findAll()
        }

        enum class MoveFlag {
            ADD, DELETE, MOVE
        }

    }

    var isShown: Boolean = false
    /**
     * Stays -1 until a constructor or a move sets it.
     */
    var index: Int = -1

    constructor(type: String, isShown: Boolean, index: Int) : this() {
        this.type = type
        this.isShown = isShown
        this.index = index
    }

    override fun toString(): String {
        return "ToolbarIconObj(type='$type', isShown=$isShown, index=$index)"
    }


}
