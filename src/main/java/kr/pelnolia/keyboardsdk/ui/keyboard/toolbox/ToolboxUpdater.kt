/*
 * Publisher that keeps a list of observers. When setToolboxKey is called, it stores the service,
 * key and view and passes them to each observer in the order added. notifyObserver relies on those
 * lateinit fields, so calling it before setToolboxKey throws.
 */
package kr.pelnolia.keyboardsdk.ui.keyboard.toolbox

import kr.pelnolia.keyboardsdk.PlayKeyboardService
import kr.pelnolia.keyboardsdk.ui.keyboard.main.MainKeyboardView
import kr.pelnolia.keyboardsdk.ui.keyboard.toolbox.ui.ToolBoxKey

class ToolboxUpdater : Publisher {
    private val observers: ArrayList<Observer> = ArrayList()
    lateinit var key: ToolBoxKey
    lateinit var currentKeyboardView: MainKeyboardView
    lateinit var service: PlayKeyboardService

    override fun add(observer: Observer) {
        observers.add(observer)
    }

    override fun delete(observer: Observer) {
        // Removes only the first matching entry; add accepts duplicates.
        val i = observers.indexOf(observer)
        if (i >= 0)
            observers.removeAt(i)
    }

    override fun notifyObserver() {
        for (o in observers)
            o.update(service, key, currentKeyboardView)
    }

    fun setToolboxKey(
        service: PlayKeyboardService,
        toolBoxKey: ToolBoxKey,
        currentKeyboardView: MainKeyboardView
    ) {
        this.key = toolBoxKey
        this.currentKeyboardView = currentKeyboardView
        this.service = service
        notifyObserver()
    }
}
