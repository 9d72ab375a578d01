/*
 * Declares a store of clip items that can be listed, added to, removed from one at a time, or
 * cleared.
 */
package kr.pelnolia.keyboardsdk.feature.clipboard

interface Clipboard {
    fun all(): List<ClipItem>
    fun insert(clip: ClipItem)
    fun remove(clip: ClipItem)
    fun removeAll()
}
