/*
 * Loads emoji lists for each category from string-array resources into a map sorted by category
 * name. It also keeps a bounded list of recently used emoji, mirrored in a Realm store.
 * Construction picks one resource map from the SDK level, the device brand and glyph probes,
 * builds the category list, loads each category, then restores recent emoji from the store.
 * addRecent and deleteRecentEmoji change the in-memory deque and the store together. Glyph probes
 * use Paint.hasGlyph and fall back to comparing text widths where that method is missing.
 */
package kr.pelnolia.keyboardsdk.feature.emoji

import android.annotation.SuppressLint
import android.content.res.Resources
import android.graphics.Paint
import android.os.Build
import io.realm.Realm
import io.realm.RealmQuery
import java.util.ArrayDeque
import java.util.TreeMap
import kr.pelnolia.keyboardsdk.R
import kr.pelnolia.keyboardsdk.ext.realm.model.RecentEmojiModel
import kr.pelnolia.keyboardsdk.ext.realm.module.realmLibraryConfig
import kr.pelnolia.keyboardsdk.func.debug.debugLogger

/**
 * emoji data manage class
 */
class EmojiManager(val resources: Resources) : TreeMap<String, Iterable<Emoji>>() {
    companion object {
        const val TAG = "EmojiManager"
        /**
         * Cap shared by addRecent and loadRecentEmoji; once the deque grows past 64, the head
         * entry is popped and also deleted from the store.
         */
        const val RECENT_EMOJI_MAX_SIZE = 64
        /**
         * Display order of tabs. "recent" is listed here but has no resource entry, because its
         * contents come from the store.
         */
        val EMOJI_CATEGORY = arrayOf("recent", "people", "object", "nature", "place", "symbol", "emoticon", "flag")
        val EMOJI_EIGHT_CATEGORY =
            arrayOf("recent", "people", "nature", "food", "place", "activity", "object", "symbol", "flag")
        /**
         * The "emoticon" entry's resource is never read, because loadEmoji returns a hard-coded
         * list for that category.
         */
        val EMOJI = mapOf(
            "people"   to R.array.emoji_faces,
            "object"   to R.array.emoji_objects,
            "nature"   to R.array.emoji_nature,
            "place"    to R.array.emoji_places,
            "symbol"   to R.array.emoji_symbols,
            "emoticon" to R.array.emoji_emoticons,
            "flag"     to R.array.emoji_flags
        )
        val EMOJI_EIGHT = mapOf(
            "people"   to R.array.emoji_eight_smiley_people,
            "nature"   to R.array.emoji_eight_animals_nature,
            "food"     to R.array.emoji_eight_food_drink,
            "place"    to R.array.emoji_eight_travel_places,
            "activity" to R.array.emoji_eight_activity,
            "object"   to R.array.emoji_eight_objects,
            "symbol"   to R.array.emoji_eight_symbols,
            "flag"     to R.array.emoji_eight_flags
        )
        val EMOJI_EIGHT_v32 = mapOf(
            "people"   to R.array.smileys_emotion,
            "nature"   to R.array.animals_nature,
            "food"     to R.array.food_drink,
            "place"    to R.array.travel_places,
            "activity" to R.array.activities,
            "object"   to R.array.objects,
            "symbol"   to R.array.symbols,
            "flag"     to R.array.flags
        )
        // Used on LG devices running API 30+
        val EMOJI_EIGHT_LG = mapOf(
            "people"   to R.array.emoji_eight_smiley_people_lg,
            "nature"   to R.array.emoji_eight_animals_nature_lg,
            "food"     to R.array.emoji_eight_food_drink_lg,
            "place"    to R.array.emoji_eight_travel_places_lg,
            "activity" to R.array.emoji_eight_activity_lg,
            "object"   to R.array.emoji_eight_objects_lg,
            "symbol"   to R.array.emoji_eight_symbols_lg,
            "flag"     to R.array.emoji_eight_flags_lg
        )
        /**
         * Covers the keys of both category lists, so an icon lookup works whichever list was
         * chosen.
         */
        val EMOJI_ICON = mapOf(
            "recent"   to R.drawable.ic_emoji_recents,
            "people"   to R.drawable.ic_emoji_people,
            "nature"   to R.drawable.ic_emoji_nature,
            "food"     to R.drawable.ic_emoji_food,
            "place"    to R.drawable.ic_emoji_places,
            "activity" to R.drawable.ic_emoji_activity,
            "object"   to R.drawable.ic_emoji_objects,
            "symbol"   to R.drawable.ic_emoji_symbols,
            "emoticon" to R.drawable.ic_emoji_emoticons,
            "flag"     to R.drawable.ic_emoji_flag
        )

        /**
         * On a runtime without hasGlyph, the NoSuchMethodError branch passes only if the flag
         * string measures narrower than 1.25 times the width of the reference emoji.
         */
        @SuppressLint("NewApi")
        private fun canShowFlagEmoji(): Boolean {
            val paint = Paint()
            return try {
                paint.hasGlyph("\uD83C\uDDE8\uD83C\uDDED")
            } catch (e: NoSuchMethodError) {
                paint.measureText("\uD83C\uDDE8\uD83C\uDDED") < paint.measureText("\uD83D\uDC27") * 1.25
            }
        }

        /**
         * Without hasGlyph, the probe passes when the test string measures wider than a reference
         * string.
         */
        @SuppressLint("NewApi")
        private fun canShowUnicodeEightEmoji(): Boolean {
            val paint = Paint()
            return try {
                paint.hasGlyph("\uD83E\uDDC0")
            } catch (e: NoSuchMethodError) {
                paint.measureText("\uD83E\uDDC0") > paint.measureText("\uFFFE")
            }
        }

        /**
         * Public probe for a caller-supplied string, such as a base emoji joined with a SkinTone
         * codePoint. It uses the same fallback as the other probes.
         */
        @SuppressLint("NewApi")
        fun canShowSkinTone(string: String): Boolean {
            val paint = Paint()
            return try {
                paint.hasGlyph(string)
            } catch (e: NoSuchMethodError) {
                paint.measureText(string) > paint.measureText("\uFFFE")
            }
        }
    }

    /**
     * Called only by addRecent, after the store transaction has finished and the Realm is closed.
     */
    var emojiListener: EmojiListener? = null
    /**
     * The same deque instance is the map value under "recent", so changes to it show through
     * get("recent"). New entries go on the tail and eviction pops the head.
     */
    val recent = ArrayDeque<Emoji>()
    /**
     * Holds tab order separately, since the TreeMap iterates keys alphabetically.
     */
    var categories = arrayListOf<String>()
        internal set

    init {
        val supportEight = canShowUnicodeEightEmoji()
        // Branch order matters: the brand check wins before any glyph probe. The later-API map
        // needs both glyph support and API S. For example, a device on API 31 whose probe fails
        // falls through to EMOJI_EIGHT because it is at least API R.
        val emoji = when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && Build.BRAND == "lge" -> EMOJI_EIGHT_LG
            supportEight && Build.VERSION.SDK_INT >= Build.VERSION_CODES.S -> EMOJI_EIGHT_v32
            supportEight || Build.VERSION.SDK_INT >= Build.VERSION_CODES.R -> EMOJI_EIGHT
            else -> EMOJI
        }

        categories.addAll(if (supportEight || Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) EMOJI_EIGHT_CATEGORY else EMOJI_CATEGORY)
        val supportFlag = canShowFlagEmoji()
        // Dropping "flag" here and skipping its load below keeps the tab list and the map keys in
        // step.
        if (!supportFlag) categories.remove("flag")

        // Put first so the "recent" key exists even before the store is read.
        put("recent", recent)
        for ((type, resId) in emoji) {
            // Some phones don't support Flag Emoji
            if (type == "flag" && !supportFlag) continue

            loadEmoji(type, resId)
        }

        loadRecentEmoji()
    }

    /**
     * Returns false without touching the store when the emoji is already the newest entry.
     * Otherwise it removes every equal copy, appends the emoji, evicts the oldest entry beyond 64,
     * and replaces the stored row.
     */
    fun addRecent(emoji: Emoji): Boolean {
        if (!recent.isEmpty() && recent.last() == emoji) return false
        else recent.removeAll { it == emoji }
        recent.add(emoji)
        if (recent.size > RECENT_EMOJI_MAX_SIZE) deleteRecentEmoji(recent.pop())
        // Re-puts the same deque reference. The value is unchanged.
        put("recent", recent)

        val realm = Realm.getInstance(realmLibraryConfig)
        realm.executeTransaction {
            // Stored rows are matched by code when it is positive, otherwise by outputText. When
            // neither applies, nothing is deleted and the insert alone runs.
            val query = when {
                emoji.code > 0 -> {
                    it.where(RecentEmojiModel::class.java).apply { equalTo("code", emoji.code) }
                }
                emoji.outputText != null -> {
                    it.where(RecentEmojiModel::class.java).apply { equalTo("outputText", emoji.outputText) }
                }
                else -> null
            }
            query?.findAll()?.deleteAllFromRealm()

            it.insert(RecentEmojiModel(emoji))
        }
        realm.close()
        emojiListener?.onRecentEmojiInserted(emoji)

        return true
    }

    /**
     * Removes every equal entry from the deque, then deletes store rows whose label matches the
     * emoji's label.
     */
    fun deleteRecentEmoji(emoji: Emoji) {
        recent.removeAll { emoji == it }

        val realm = Realm.getInstance(realmLibraryConfig)
        realm.executeTransaction {
            it.where(RecentEmojiModel::class.java).apply { equalTo("label", emoji.label) }.findAll().deleteAllFromRealm()
        }
        realm.close()
    }

    @SuppressLint("NewApi")
    private fun hasGlyphSafe(paint: Paint, emoji: Emoji): Boolean {
        // Below API M every emoji counts as displayable, so nothing is filtered out.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) paint.hasGlyph(emoji.label) else true
    }

    fun loadEmoji(category: String, array: Int) {
        // Emoticons are built from fixed ASCII strings. The array argument is ignored for this
        // category.
        if (category == "emoticon") {
            val list = listOf(
                "=-O", ":-P", ";-)", ":-(", ":-)", ":-!",
                ":-$", "B-)", ":O<", ":-*", ":-D", ":'(",
                ":-\\", "0:-)", ":-["
            )
            put(category, list.map { Emoji(it) })
            return
        }

        try {
            // index is the position in the resource array before glyph filtering, so kept entries
            // can have gaps. For example, with three entries and an unsupported middle one, the
            // kept indices are 0 and 2.
            val list = resources.getStringArray(array).mapIndexed { i, s ->
                Emoji.fromCodeSpec(s).apply { index = i }
            }
            val paint = Paint()
            put(category, list.filter { hasGlyphSafe(paint, it) })
        } catch (e: NumberFormatException) {
            val list = resources.getStringArray(array).map { Emoji(it) }
            put(category, list)
        } catch (e: Exception) {
            // Any other failure is only logged, the category is never put, and get returns null
            // for it.
            debugLogger.log(e)
        }
    }

    /**
     * Replaces the deque's contents with every stored row that passes the glyph check. It then
     * trims from the head, deleting each trimmed emoji from the store as well.
     */
    fun loadRecentEmoji() {
        val paint = Paint()
        val realm = Realm.getInstance(realmLibraryConfig)
        realm.where(RecentEmojiModel::class.java).findAll().also {
            recent.clear()
            recent.addAll(it.map { row -> row.toEmoji() }.filter { emoji -> hasGlyphSafe(paint, emoji) }.toList())
        }
        realm.close()
        while (recent.size > RECENT_EMOJI_MAX_SIZE) deleteRecentEmoji(recent.pop())
    }

    /**
     * This override and the ones below only forward to TreeMap, so lookups and iteration behave
     * like a plain sorted map.
     */
    override val entries: MutableSet<MutableMap.MutableEntry<String, Iterable<Emoji>>>
        get() = super.entries
    override val keys: MutableSet<String>
        get() = super.keys
    override val values: MutableCollection<Iterable<Emoji>>
        get() = super.values

    override fun containsKey(key: String): Boolean {
        return super.containsKey(key)
    }

    override fun containsValue(value: Iterable<Emoji>): Boolean {
        return super.containsValue(value)
    }

    override fun get(key: String): Iterable<Emoji>? {
        return super.get(key)
    }

    override val size: Int
        get() = super.size

    override fun getOrDefault(key: String, defaultValue: Iterable<Emoji>): Iterable<Emoji> {
        return super.getOrDefault(key, defaultValue)
    }

    override fun remove(key: String): Iterable<Emoji>? {
        return super.remove(key)
    }

    override fun remove(key: String, value: Iterable<Emoji>): Boolean {
        return super.remove(key, value)
    }

    /**
     * Notified once for each successful addRecent.
     */
    interface EmojiListener {
        fun onRecentEmojiInserted(emoji: Emoji)
    }

    /**
     * Each codePoint can be checked with canShowSkinTone before it is offered.
     */
    enum class SkinTone(val codePoint: String) {
        Fitzpatrick1("\uD83C\uDFFB"),
        Fitzpatrick2("\uD83C\uDFFC"),
        Fitzpatrick3("\uD83C\uDFFD"),
        Fitzpatrick4("\uD83C\uDFFE"),
        Fitzpatrick5("\uD83C\uDFFF")
    }
}
