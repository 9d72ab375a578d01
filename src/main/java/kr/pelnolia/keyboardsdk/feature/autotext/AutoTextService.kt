/*
 * Storage contract for auto-text entries, implemented by AutoTextRealmService.
 */
package kr.pelnolia.keyboardsdk.feature.autotext

interface AutoTextService {
    fun add(autoText: AutoText)
    fun clear()
    fun getAll(): List<AutoText>
    fun remove(id: Int)
}
