package kr.pelnolia.keyboardsdk.theme.live

import java.util.concurrent.Future
import java.util.concurrent.TimeUnit

/**
 * A Future that is already done and holds its value, for results served from a cache.
 */
class SimpleFutureImpl<T>(private val value: T) : Future<T> {
    override fun cancel(mayInterruptIfRunning: Boolean) = false
    override fun isCancelled() = false
    override fun isDone() = true
    override fun get(): T = value
    override fun get(timeout: Long, unit: TimeUnit): T = value
}
