/*
 * Declares text emoji lookup by category name plus a recently used list.
 */
package kr.pelnolia.keyboardsdk.app.repository

interface TextEmojiRepository {

    val categories: List<String>

    fun getEmojies(category: String): List<String>

    val recentUsedEmojies: List<String>

    fun addRecentUsedEmoji(emoji: String)
}
