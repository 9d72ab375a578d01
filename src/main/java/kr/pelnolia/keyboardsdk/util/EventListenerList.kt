package kr.pelnolia.keyboardsdk.util

import java.util.concurrent.CopyOnWriteArrayList

/**
 * Listeners in the order they were added. A listener can add or remove listeners while the list
 * is being walked.
 */
class EventListenerList<T> : Iterable<T> {
    private val listeners = CopyOnWriteArrayList<T>()

    fun add(listener: T): Boolean = listeners.addIfAbsent(listener)

    fun remove(listener: T): Boolean = listeners.remove(listener)

    fun clear() = listeners.clear()

    override fun iterator(): Iterator<T> = listeners.iterator()
}
