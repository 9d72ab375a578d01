/*
 * Registration and broadcast contract for observers of toolbox key changes.
 */
package kr.pelnolia.keyboardsdk.ui.keyboard.toolbox

interface Publisher {
    fun add(observer: Observer)
    fun delete(observer: Observer)
    fun notifyObserver()
}
