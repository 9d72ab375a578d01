/*
 * Loads text emoticons grouped by category from a bundled CSV asset, and keeps a Realm-backed list
 * of recently used ones. Construction reads the asset once into groups, naming each group from a
 * string array resource in the order the headers appear. categories and getEmojies answer from
 * that in-memory list. The recent list lives in Realm: addRecentUsedEmoji moves an emoji to the
 * newest slot by giving it a higher id, and recentUsedEmojies reads from the highest id down.
 */
package kr.pelnolia.keyboardsdk.ext.realm

import android.content.Context
import android.content.res.AssetManager
import io.realm.Realm
import io.realm.Sort
import java.io.InputStream
import kr.pelnolia.keyboardsdk.R
import kr.pelnolia.keyboardsdk.app.repository.TextEmojiRepository
import kr.pelnolia.keyboardsdk.ext.realm.model.RecentTextEmojiModel
import kr.pelnolia.keyboardsdk.ext.realm.module.realmLibraryConfig
import kr.pelnolia.keyboardsdk.func.debug.debugLogger

class RealmTextEmojiRepository(
    val context: Context
) : TextEmojiRepository {

    companion object

    data class Group(
        val category: String,
        val emojies: List<String>,
    )

    /**
     * Filled once by init, and each group holds the very list object that parsing appends to.
     */
    val groups: ArrayList<Group> = ArrayList()

    private fun loadFromAsset(
        assetManager: AssetManager
    ) {
        assetManager
            .open("emoji/text-emojies.csv")
            .use { stream ->
                loadFromFile(stream)
            }
    }

    private fun loadFromFile(
        stream: InputStream
    ) {
        stream
            .bufferedReader()
            .use { reader ->
                loadFromLines(reader.lineSequence())
            }
    }

    private fun loadFromLines(
        lines: Sequence<String>,
    ) {
        // Reassigned at each header, so the lines that follow land in the group just created; for
        // example "# x", "a", "", "b", "# y", "c" gives two groups, [a, b] and [c].
        var list = mutableListOf<String>()
        // Headers are matched to the category array by position, so the file must not have more "#
        // " lines than the array has entries, or categories[index] throws.
        var index = 0
        context.resources.getStringArray(R.array.kbd_text_emoji_categories).also { categories ->
            lines.forEach { line ->
                when {
                    line.startsWith("# ") -> {
                        list = mutableListOf()
                        Group(
                            category = categories[index],
                            emojies = list,
                        )
                            .let { group ->
                                groups.add(group)
                            }
                        index += 1
                    }

                    // Blank lines are skipped, and other lines are trimmed before they are stored.
                    line.isBlank().not() -> list.add(line.trim())
                }
            }
        }
    }

    /**
     * Runs after groups is initialised only because it is declared below it; moved above groups,
     * loading would touch a list that does not exist yet.
     */
    init {
        loadFromAsset(context.assets)
    }

    override val categories: List<String> get() {
        return groups.map { it.category }
    }

    /**
     * An unknown category gives an empty list, and with duplicate names the first group wins.
     */
    override fun getEmojies(category: String): List<String> {
        return groups
            .find { it.category == category }
            ?.emojies
            ?: emptyList()
    }

    /**
     * Opens a write transaction because it first deletes entries stored as a single space, then
     * returns at most 50 emojis, highest id first. Values are copied out as strings before the
     * realm is closed. On error the transaction is cancelled and whatever was collected, possibly
     * nothing, is returned.
     */
    override val recentUsedEmojies: List<String> get() {
        val result = mutableListOf<String>()

        val realm = Realm.getInstance(realmLibraryConfig)

        try {
            realm.beginTransaction()

            // Drop entries stored as a single blank
            realm
                .where(RecentTextEmojiModel::class.java)
                .equalTo(
                    "emoji",
                    " "
                ).findAll().deleteAllFromRealm()

            result.addAll(
                realm
                    .where(RecentTextEmojiModel::class.java)
                    .sort("id", Sort.DESCENDING)
                    .limit(50)
                    .findAll()
                    .map { it.emoji }
            )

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

        return result
    }

    override fun addRecentUsedEmoji(emoji: String) {
        val realm = Realm.getInstance(realmLibraryConfig)

        try {
            realm.beginTransaction()

            realm.where(RecentTextEmojiModel::class.java)
                .equalTo("emoji", emoji)
                .findAll()
                .deleteAllFromRealm()

            // Deleting earlier copies first and then taking the max id + 1 moves a reused emoji to
            // the newest slot; with ids 0–4, re-adding the emoji at id 2 stores it as id 5. In an
            // empty table maxUIntID gives -1, so the first id is 0.
            realm.copyToRealm(
                RecentTextEmojiModel(emoji).apply {
                    id = realm.maxUIntID(RecentTextEmojiModel::class.java) + 1
                }
            )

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
