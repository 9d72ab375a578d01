/*
 * Persists one recently used text emoji in Realm, with an integer id as the primary key.
 */
package kr.pelnolia.keyboardsdk.ext.realm.model

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

/**
 * Saves recently used text-based emojis into DB
 */
open class RecentTextEmojiModel : RealmObject {

    @PrimaryKey
    open var id: Int = 0

    open var emoji: String = ""

    constructor()

    /**
     * Leaves id at 0. Because id is the primary key, the caller must assign distinct ids before
     * saving.
     */
    constructor(emoji: String)
    {
        this.emoji = emoji
    }

    constructor(id: Int, emoji: String)
    {
        this.id = id
        this.emoji = emoji
    }

    override fun toString(): String {
        return "TextEmojiObj(emoji='$emoji')"
    }
}
